/*
 * Wire message carrying one repeated int32 field, tag 1, as the list val; callers fill a Builder
 * and call build, which passes the builder to the private constructor, and equals and hashCode
 * depend only on val.
 */
package com.brarofen.base.models;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

import com.squareup.wire.ProtoField;

public final class BaseInts extends Message {
    public static final List<Integer> DEFAULT_VAL = Collections.emptyList();
    @ProtoField(label = Message.Label.REPEATED, tag = 1, type = Message.Datatype.INT32)
    public final List<Integer> val;

    private BaseInts(Builder builder) {
        super(builder);
        this.val = immutableCopyOf(builder.val);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BaseInts)) {
            return false;
        }
        return equals(this.val, ((BaseInts) other).val);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Hash is computed lazily and kept in the inherited hashCode field; 0 marks not computed,
        // and a null list yields 1 instead of 0.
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

    public static final class Builder extends Message.Builder<BaseInts> {
        public List<Integer> val;

        public Builder() {
        }

        public Builder(BaseInts message) {
            super(message);
            if (message != null) {
                this.val = BaseInts.copyOf(message.val);
            }
        }

        /**
         * Stores the given list reference in the builder and returns the builder, so setters can
         * be chained before build.
         */
        public Builder val(List<Integer> val) {
            this.val = val;
            return this;
        }

        @Override
        public BaseInts build() {
            return new BaseInts(this);
        }
    }
}
