/*
 * Wire message holding a repeated int64 field at tag 1 as the list val; a Builder gathers the
 * list, build turns it into a message through the private constructor, and equals and hashCode
 * compare and hash only that list.
 */
package com.brarofen.base.models;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

import com.squareup.wire.ProtoField;

public final class BaseLongs extends Message {
    public static final List<Long> DEFAULT_VAL = Collections.emptyList();
    @ProtoField(label = Message.Label.REPEATED, tag = 1, type = Message.Datatype.INT64)
    public final List<Long> val;

    private BaseLongs(Builder builder) {
        super(builder);
        this.val = immutableCopyOf(builder.val);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BaseLongs)) {
            return false;
        }
        return equals(this.val, ((BaseLongs) other).val);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Lazily fills the cached hash: 0 means unset, a non-null list contributes its own
        // hashCode, and null gives 1 so the cache is still set.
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

    public static final class Builder extends Message.Builder<BaseLongs> {
        public List<Long> val;

        public Builder() {
        }

        public Builder(BaseLongs message) {
            super(message);
            if (message != null) {
                // The list from the source message is passed through copyOf before being kept in
                // the builder.
                this.val = BaseLongs.copyOf(message.val);
            }
        }

        public Builder val(List<Long> val) {
            this.val = val;
            return this;
        }

        @Override
        public BaseLongs build() {
            return new BaseLongs(this);
        }
    }
}
