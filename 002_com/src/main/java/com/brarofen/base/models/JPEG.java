/*
 * Wire message with one required bytes field, content, at tag 1; the Builder collects it, build
 * runs the required-field check before the private constructor stores it, and equality and hashing
 * use content alone.
 */
package com.brarofen.base.models;

import com.squareup.wire.Message;

import com.squareup.wire.ByteString;
import com.squareup.wire.ProtoField;

public final class JPEG extends Message {
    public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
    public final ByteString content;

    private JPEG(Builder builder) {
        super(builder);
        this.content = builder.content;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof JPEG)) {
            return false;
        }
        return equals(this.content, ((JPEG) other).content);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // The result is cached in the inherited hashCode field, where 0 means not yet computed;
        // with null content the hash stays 0, so it is recomputed on each call instead of being
        // kept.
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

    public static final class Builder extends Message.Builder<JPEG> {
        public ByteString content;

        public Builder() {
        }

        public Builder(JPEG message) {
            super(message);
            if (message != null) {
                this.content = message.content;
            }
        }

        public Builder content(ByteString content) {
            this.content = content;
            return this;
        }

        @Override
        public JPEG build() {
            // Runs the inherited required-field check, because content is labeled REQUIRED, before
            // any message is constructed.
            checkRequiredFields();
            return new JPEG(this);
        }
    }
}
