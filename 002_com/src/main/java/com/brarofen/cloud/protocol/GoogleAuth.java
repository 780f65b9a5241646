/*
 * Holds a protobuf message of two optional strings, token and authcode. Callers fill a Builder
 * through its chained setters, and build() copies both values into an immutable instance that
 * compares and hashes by those two fields.
 */
package com.brarofen.cloud.protocol;

import com.squareup.wire.Message;

import com.squareup.wire.ProtoField;

public final class GoogleAuth extends Message {

  public static final String DEFAULT_TOKEN = "";
  public static final String DEFAULT_AUTHCODE = "";

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String token;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String authcode;

  /**
   * Fields left unset in the builder stay null here; the DEFAULT_ constants are not applied.
   */
  private GoogleAuth(Builder builder) {
    super(builder);
    this.token = builder.token;
    this.authcode = builder.authcode;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GoogleAuth)) return false;
    GoogleAuth o = (GoogleAuth) other;
    return equals(token, o.token)
        && equals(authcode, o.authcode);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks an uncomputed cache, so a message whose fields hash to 0, such as both null,
    // recomputes on every call.
    if (result == 0) {
      result = token != null ? token.hashCode() : 0;
      // Example: token "a" (hash 97) with authcode null gives 97 * 37 + 0 = 3589.
      result = result * 37 + (authcode != null ? authcode.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GoogleAuth> {

    public String token;
    public String authcode;

    public Builder() {
      super();
    }

    public Builder(GoogleAuth m) {
      super(m);
      if (m == null) return;
      this.token = m.token;
      this.authcode = m.authcode;
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    public Builder authcode(String authcode) {
      this.authcode = authcode;
      return this;
    }

    @Override
    public GoogleAuth build() {
      return new GoogleAuth(this);
    }
  }
}
