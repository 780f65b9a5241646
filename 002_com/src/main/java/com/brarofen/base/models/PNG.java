/*
 * Wire message with a single REQUIRED bytes field, content, at tag 1; a Builder sets content,
 * build checks required fields and then calls the private constructor, and equals and hashCode
 * rely only on content.
 */
package com.brarofen.base.models;

import com.squareup.wire.Message;

import com.squareup.wire.ByteString;
import com.squareup.wire.ProtoField;

public final class PNG extends Message {
    public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
    public final ByteString content;

    private PNG(Builder builder) {
        super(builder);
        this.content = builder.content;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PNG)) {
            return false;
        }
        return equals(this.content, ((PNG) other).content);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // 0 in the cached field means not computed; null content gives 0 again, so that case never
        // stays cached and is worked out on every call.
        if (result == 0) {
            int i = 0;
            if (this.content != null) {
                i = this.content.hashCode();
            }
            this.hashCode = i;
            return i;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PNG> {
        public ByteString content;

        public Builder() {
        }

        public Builder(PNG message) {
            super(message);
            if (message != null) {
                // The source message's content reference is assigned directly, not passed through
                // copyOf as the list-based messages are.
                this.content = message.content;
            }
        }

        public Builder content(ByteString content) {
            this.content = content;
            return this;
        }

        @Override
        public PNG build() {
            checkRequiredFields();
            return new PNG(this);
        }
    }
}
