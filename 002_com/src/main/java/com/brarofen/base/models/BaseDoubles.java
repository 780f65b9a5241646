/*
 * Wire protocol-buffer message holding one repeated double field (tag 1) as a list; instances are
 * made only through the nested Builder, whose build passes itself to the private constructor, and
 * equality and hashing look at that list alone.
 */
package com.brarofen.base.models;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

import com.squareup.wire.ProtoField;

public final class BaseDoubles extends Message {
    public static final List<Double> DEFAULT_VAL = Collections.emptyList();
    @ProtoField(label = Message.Label.REPEATED, tag = 1, type = Message.Datatype.DOUBLE)
    public final List<Double> val;

    private BaseDoubles(Builder builder) {
        super(builder);
        this.val = immutableCopyOf(builder.val);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BaseDoubles)) {
            return false;
        }
        return equals(this.val, ((BaseDoubles) other).val);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; a null
        // list hashes to 1, and an empty list also gives 1 under the List contract, so either
        // value sticks in the cache.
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

    public static final class Builder extends Message.Builder<BaseDoubles> {
        public List<Double> val;

        public Builder() {
        }

        public Builder(BaseDoubles message) {
            super(message);
            if (message != null) {
                this.val = BaseDoubles.copyOf(message.val);
            }
        }

        public Builder val(List<Double> val) {
            this.val = val;
            return this;
        }

        @Override
        public BaseDoubles build() {
            return new BaseDoubles(this);
        }
    }
}
