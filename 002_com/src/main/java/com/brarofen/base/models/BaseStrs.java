/*
 * Wire message with one repeated string field, tag 1, held as the list val; instances come only
 * from Builder.build, which calls the private constructor, and two messages are equal when their
 * val lists are equal.
 */
package com.brarofen.base.models;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

import com.squareup.wire.ProtoField;

public final class BaseStrs extends Message {
    public static final List<String> DEFAULT_VAL = Collections.emptyList();
    @ProtoField(label = Message.Label.REPEATED, tag = 1, type = Message.Datatype.STRING)
    public final List<String> val;

    private BaseStrs(Builder builder) {
        super(builder);
        this.val = immutableCopyOf(builder.val);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BaseStrs)) {
            return false;
        }
        return equals(this.val, ((BaseStrs) other).val);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // The inherited hashCode field acts as a cache where 0 means not yet computed; for
        // example, a null val stores and returns 1.
        if (result == 0) {
            int i = 1;
            if (this.val != null) {
                i = this.val.hashCode();
            }
            this.hashCode = i;
            return i;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BaseStrs> {
        public List<String> val;

        public Builder() {
        }

        public Builder(BaseStrs message) {
            super(message);
            // A null source message leaves val null, and the constructor then passes that null to
            // immutableCopyOf.
            if (message != null) {
                this.val = BaseStrs.copyOf(message.val);
            }
        }

        public Builder val(List<String> val) {
            this.val = val;
            return this;
        }

        @Override
        public BaseStrs build() {
            return new BaseStrs(this);
        }
    }
}
