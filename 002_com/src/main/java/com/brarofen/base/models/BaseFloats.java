/*
 * Wire message wrapping a single repeated float field at tag 1, exposed as the final list val; the
 * Builder gathers the list and build hands it to the private constructor, which stores it through
 * immutableCopyOf.
 */
package com.brarofen.base.models;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

import com.squareup.wire.ProtoField;

public final class BaseFloats extends Message {
    public static final List<Float> DEFAULT_VAL = Collections.emptyList();
    @ProtoField(label = Message.Label.REPEATED, tag = 1, type = Message.Datatype.FLOAT)
    public final List<Float> val;

    private BaseFloats(Builder builder) {
        super(builder);
        this.val = immutableCopyOf(builder.val);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BaseFloats)) {
            return false;
        }
        return equals(this.val, ((BaseFloats) other).val);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Zero in the cached field means not yet computed; the list hash is worked out once and
        // stored, and a null list falls back to 1.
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

    public static final class Builder extends Message.Builder<BaseFloats> {
        public List<Float> val;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing message so its list can be replaced and rebuilt; a null
         * message leaves val null.
         */
        public Builder(BaseFloats message) {
            super(message);
            if (message != null) {
                this.val = BaseFloats.copyOf(message.val);
            }
        }

        public Builder val(List<Float> val) {
            this.val = val;
            return this;
        }

        @Override
        public BaseFloats build() {
            return new BaseFloats(this);
        }
    }
}
