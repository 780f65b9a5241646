/*
 * Immutable protobuf message for one SMS, built with the Wire library, carrying thirteen scalar
 * fields with tags 1 to 13. Messages come only from the nested Builder, whose public fields the
 * private constructor assigns one by one into final fields. A second Builder constructor seeds
 * those fields from an existing message, so a copy can be changed and rebuilt. equals compares
 * every field, and hashCode combines the same fields in the same order and caches the result.
 */
package com.brarofen.message.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SMS extends Message {

  /**
   * No code in this class reads these defaults; unset builder fields stay null in the built SMS.
   */
  public static final String DEFAULT_ADDRESS = "";
  public static final String DEFAULT_BODY = "";
  public static final String DEFAULT_SERVICE_CENTER = "";
  public static final String DEFAULT_SIM_ID = "";
  public static final String DEFAULT_SUBJECT = "";
  public static final Long DEFAULT_ID = 0L;
  public static final Long DEFAULT_THREAD_ID = 0L;
  public static final Long DEFAULT_DATE = 0L;
  public static final Integer DEFAULT_PROTOCOL = 0;
  public static final Integer DEFAULT_READ = 0;
  public static final Integer DEFAULT_STATUS = 0;
  public static final Integer DEFAULT_TYPE = 0;
  public static final Long DEFAULT_PERSON = 0L;

  /**
   * Each tag number identifies its field in encoded bytes, so tags must stay unique and unchanged
   * for data already written to decode.
   */
  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long id;

  @ProtoField(tag = 2, type = Datatype.INT64)
  public final Long thread_id;

  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String address;

  @ProtoField(tag = 4, type = Datatype.INT64)
  public final Long date;

  @ProtoField(tag = 5, type = Datatype.INT32)
  public final Integer protocol;

  @ProtoField(tag = 6, type = Datatype.INT32)
  public final Integer read;

  /**
   * status
   */
  @ProtoField(tag = 7, type = Datatype.INT32)
  public final Integer status;

  @ProtoField(tag = 8, type = Datatype.INT32)
  public final Integer type;

  @ProtoField(tag = 9, type = Datatype.STRING)
  public final String subject;

  @ProtoField(tag = 10, type = Datatype.STRING)
  public final String body;

  @ProtoField(tag = 11, type = Datatype.STRING)
  public final String service_center;

  @ProtoField(tag = 12, type = Datatype.INT64)
  public final Long person;
  
  @ProtoField(tag = 13, type = Datatype.STRING)
  public final String sim_id;

  /**
   * There are no list fields, so every value is a direct assignment. Later setter calls on the
   * builder replace only the builder's own fields and cannot change this message.
   */
  private SMS(Builder builder) {
    super(builder);
    this.id = builder.id;
    this.thread_id = builder.thread_id;
    this.address = builder.address;
    this.date = builder.date;
    this.protocol = builder.protocol;
    this.read = builder.read;
    this.status = builder.status;
    this.type = builder.type;
    this.subject = builder.subject;
    this.body = builder.body;
    this.service_center = builder.service_center;
    this.person = builder.person;
    this.sim_id = builder.sim_id;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof SMS)) {
      return false;
    }
    SMS o = (SMS) other;
    // The comparison stops at the first mismatched field. Because of the instanceof check, an SMS
    // never equals an MMS or any object of another type.
    return equals(id, o.id)
        && equals(thread_id, o.thread_id)
        && equals(address, o.address)
        && equals(date, o.date)
        && equals(protocol, o.protocol)
        && equals(read, o.read)
        && equals(status, o.status)
        && equals(type, o.type)
        && equals(subject, o.subject)
        && equals(body, o.body)
        && equals(service_center, o.service_center)
        && equals(person, o.person)
        && equals(sim_id, o.sim_id);
  }

  @Override
  public int hashCode() {
    // 0 means the hash is not yet computed. Because the fields are final, the cached value stays
    // correct once stored.
    int result = hashCode;
    if (result == 0) {
      // Example with id 1 and thread_id 2 and the rest null: the hash starts at 1, then 1*37+2 =
      // 39, then each null field multiplies by 37 and adds 0. Overflow simply wraps around.
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (thread_id != null ? thread_id.hashCode() : 0);
      result = result * 37 + (address != null ? address.hashCode() : 0);
      result = result * 37 + (date != null ? date.hashCode() : 0);
      result = result * 37 + (protocol != null ? protocol.hashCode() : 0);
      result = result * 37 + (read != null ? read.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (subject != null ? subject.hashCode() : 0);
      result = result * 37 + (body != null ? body.hashCode() : 0);
      result = result * 37 + (service_center != null ? service_center.hashCode() : 0);
      // A Long hashes as its high and low 32 bits XORed, so non-negative person values below 2^31
      // hash to themselves.
      result = result * 37 + (person != null ? person.hashCode() : 0);
      result = result * 37 + (sim_id != null ? sim_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Every field starts null. Setters assign and return this for chaining, and nothing in this
   * class validates fields.
   */
  public static final class Builder extends Message.Builder<SMS> {

    public Long id;
    public Long thread_id;
    public String address;
    public Long date;
    public Integer protocol;
    public Integer read;
    public Integer status;
    public Integer type;
    public String subject;
    public String body;
    public String service_center;
    public Long person;
    public String sim_id;

    public Builder() {
      super();
    }

    public Builder(SMS message) {
      super(message);
      // A null message leaves every field null, the same as the no-argument constructor.
      if (message == null) return;
      this.id = message.id;
      this.thread_id = message.thread_id;
      this.address = message.address;
      this.date = message.date;
      this.protocol = message.protocol;
      this.read = message.read;
      this.status = message.status;
      this.type = message.type;
      this.subject = message.subject;
      this.body = message.body;
      this.service_center = message.service_center;
      this.person = message.person;
      this.sim_id = message.sim_id;
    }
    
    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder thread_id(Long thread_id) {
      this.thread_id = thread_id;
      return this;
    }

    public Builder address(String address) {
      this.address = address;
      return this;
    }

    public Builder date(Long date) {
      this.date = date;
      return this;
    }

    /**
     * TP-Protocol-Identifier
     */
    public Builder protocol(Integer protocol) {
      this.protocol = protocol;
      return this;
    }

    public Builder read(Integer read) {
      this.read = read;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    /**
     * MSG_TYPE
     */
    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    /**
     * Subject
     */
    public Builder subject(String subject) {
      this.subject = subject;
      return this;
    }

    /**
     * Message body
     */
    public Builder body(String body) {
      this.body = body;
      return this;
    }

    public Builder service_center(String service_center) {
      this.service_center = service_center;
      return this;
    }

    public Builder person(Long person) {
      this.person = person;
      return this;
    }

    public Builder sim_id(String sim_id) {
      this.sim_id = sim_id;
      return this;
    }
    
    @Override
    public SMS build() {
      // Each call creates a new SMS from the builder's current values, so one builder can produce
      // several messages.
      return new SMS(this);
    }
  }
}
