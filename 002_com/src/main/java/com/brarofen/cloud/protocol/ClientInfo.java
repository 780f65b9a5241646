package com.brarofen.cloud.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/**
 * Who logs in to the command server: the device and how it can be reached.
 */
public final class ClientInfo extends Message {

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String id;

  @ProtoField(tag = 2, type = Datatype.BOOL)
  public final Boolean acceptConnection;

  @ProtoField(tag = 3, type = Datatype.ENUM)
  public final ClientType clientType;

  @ProtoField(tag = 4, type = Datatype.STRING)
  public final String clientId;

  @ProtoField(tag = 5, type = Datatype.STRING)
  public final String model;

  @ProtoField(tag = 6, type = Datatype.STRING)
  public final String ip;

  @ProtoField(tag = 7, type = Datatype.STRING)
  public final String port;

  @ProtoField(tag = 8, type = Datatype.STRING)
  public final String authcode;

  @ProtoField(tag = 9, label = Label.REPEATED)
  public final List<NameValue> attribute;

  private ClientInfo(Builder builder) {
    super(builder);
    this.id = builder.id;
    this.acceptConnection = builder.acceptConnection;
    this.clientType = builder.clientType;
    this.clientId = builder.clientId;
    this.model = builder.model;
    this.ip = builder.ip;
    this.port = builder.port;
    this.authcode = builder.authcode;
    this.attribute = immutableCopyOf(builder.attribute);
  }

  public static final class Builder extends Message.Builder<ClientInfo> {

    public String id;
    public Boolean acceptConnection;
    public ClientType clientType;
    public String clientId;
    public String model;
    public String ip;
    public String port;
    public String authcode;
    public List<NameValue> attribute;

    public Builder() {
      super();
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder acceptConnection(Boolean acceptConnection) {
      this.acceptConnection = acceptConnection;
      return this;
    }

    public Builder clientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }

    public Builder clientId(String clientId) {
      this.clientId = clientId;
      return this;
    }

    public Builder model(String model) {
      this.model = model;
      return this;
    }

    public Builder ip(String ip) {
      this.ip = ip;
      return this;
    }

    public Builder port(String port) {
      this.port = port;
      return this;
    }

    public Builder authcode(String authcode) {
      this.authcode = authcode;
      return this;
    }

    public Builder attribute(List<NameValue> attribute) {
      this.attribute = attribute;
      return this;
    }

    @Override
    public ClientInfo build() {
      return new ClientInfo(this);
    }
  }
}
