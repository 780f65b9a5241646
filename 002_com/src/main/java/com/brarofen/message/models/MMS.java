/*
 * Immutable protobuf message for one MMS, built with the Wire library, holding ids, a date and
 * flags plus repeated address and part lists. The private constructor only accepts a Builder and
 * copies its public fields into final fields, passing the two lists through immutableCopyOf.
 * equals compares all eleven fields. hashCode folds the same fields with a factor of 37 and caches
 * the result in the inherited hashCode field. A Builder can also be seeded from an existing
 * message, so a few fields can be changed and a new message built.
 */
package com.brarofen.message.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class MMS extends Message {

  /**
   * Nothing in this class reads these constants; a field left unset on the Builder is null in the
   * built message, not this default.
   */
  public static final String DEFAULT_SUB = "";
  public static final Long DEFAULT_ID = 0L;
  public static final Long DEFAULT_THREAD_ID = 0L;
  public static final List<MMSAddr> DEFAULT_ADDR = Collections.emptyList();
  public static final List<MMSPart> DEFAULT_PART = Collections.emptyList();
  public static final Long DEFAULT_DATE = 0L;
  public static final Integer DEFAULT_MSG_BOX = 0;
  public static final Integer DEFAULT_READ = 0;
  public static final Long DEFAULT_M_ID = 0L;
  public static final Integer DEFAULT_SUB_CS = 0;
  public static final Integer DEFAULT_OTR_ATT = 0;

  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long id;

  @ProtoField(tag = 2, type = Datatype.INT64)
  public final Long thread_id;

  @ProtoField(tag = 3, label = Label.REPEATED)
  public final List<MMSAddr> addr;

  @ProtoField(tag = 4, label = Label.REPEATED)
  public final List<MMSPart> part;

  /**
   * date
   */
  @ProtoField(tag = 5, type = Datatype.INT64)
  public final Long date;

  @ProtoField(tag = 6, type = Datatype.INT32)
  public final Integer msg_box;

  @ProtoField(tag = 7, type = Datatype.INT32)
  public final Integer read;

  @ProtoField(tag = 8, type = Datatype.INT64)
  public final Long m_id;

  /**
   * subject
   */
  @ProtoField(tag = 9, type = Datatype.STRING)
  public final String sub;

  @ProtoField(tag = 10, type = Datatype.INT32)
  public final Integer sub_cs;

  /**
   * Tags 11 to 37 are unused here. The tag number, not the field's position, identifies this value
   * in encoded bytes, so changing it breaks reading data that was already written.
   */
  @ProtoField(tag = 38, type = Datatype.INT32)
  public final Integer otr_att;

  private MMS(Builder builder) {
    super(builder);
    this.id = builder.id;
    this.thread_id = builder.thread_id;
    this.addr = immutableCopyOf(builder.addr);
    this.part = immutableCopyOf(builder.part);
    this.date = builder.date;
    this.msg_box = builder.msg_box;
    this.read = builder.read;
    this.m_id = builder.m_id;
    this.sub = builder.sub;
    this.sub_cs = builder.sub_cs;
    this.otr_att = builder.otr_att;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof MMS)) {
      return false;
    }
    MMS o = (MMS) other;
    // List fields compare with List.equals, so the same addresses or parts in a different order
    // make two messages unequal.
    return equals(id, o.id)
        && equals(thread_id, o.thread_id)
        && equals(addr, o.addr)
        && equals(part, o.part)
        && equals(date, o.date)
        && equals(msg_box, o.msg_box)
        && equals(read, o.read)
        && equals(m_id, o.m_id)
        && equals(sub, o.sub)
        && equals(sub_cs, o.sub_cs)
        && equals(otr_att, o.otr_att);
  }

  @Override
  public int hashCode() {
    // Zero marks the cache as empty, so a message whose hash really is 0 recomputes it on every
    // call. The fields are final, so a cached value cannot go stale.
    int result = hashCode;
    if (result == 0) {
      // Example with only id 5 set: Long 5 hashes to 5, then a null thread_id gives 5*37+0 = 185.
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (thread_id != null ? thread_id.hashCode() : 0);
      // Null lists add 1, which is the hash an empty List returns, so a null list and an empty
      // list hash alike.
      result = result * 37 + (addr != null ? addr.hashCode() : 1);
      result = result * 37 + (part != null ? part.hashCode() : 1);
      result = result * 37 + (date != null ? date.hashCode() : 0);
      result = result * 37 + (msg_box != null ? msg_box.hashCode() : 0);
      result = result * 37 + (read != null ? read.hashCode() : 0);
      result = result * 37 + (m_id != null ? m_id.hashCode() : 0);
      result = result * 37 + (sub != null ? sub.hashCode() : 0);
      result = result * 37 + (sub_cs != null ? sub_cs.hashCode() : 0);
      result = result * 37 + (otr_att != null ? otr_att.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Setters only assign and return this for chaining. Nothing here checks fields, and build() just
   * hands the builder to the private constructor.
   */
  public static final class Builder extends Message.Builder<MMS> {

    public Long id;
    public Long thread_id;
    public List<MMSAddr> addr;
    public List<MMSPart> part;
    public Long date;
    public Integer msg_box;
    public Integer read;
    public Long m_id;
    public String sub;
    public Integer sub_cs;
    public Integer otr_att;

    public Builder() {
      super();
    }

    public Builder(MMS message) {
      super(message);
      // A null message yields an empty builder with every field null.
      if (message == null) return;
      this.id = message.id;
      this.thread_id = message.thread_id;
      this.addr = copyOf(message.addr);
      this.part = copyOf(message.part);
      this.date = message.date;
      this.msg_box = message.msg_box;
      this.read = message.read;
      this.m_id = message.m_id;
      this.sub = message.sub;
      this.sub_cs = message.sub_cs;
      this.otr_att = message.otr_att;
    }

    /**
     * _id
     */
    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    /**
     * thread_id
     */
    public Builder thread_id(Long thread_id) {
      this.thread_id = thread_id;
      return this;
    }
    
    /**
     * addresses
     */
    public Builder addr(List<MMSAddr> addr) {
      // The given list is stored as is, so changes made to it before build() show up in the built
      // message.
      this.addr = addr;
      return this;
    }

    /**
     * content
     */
    public Builder part(List<MMSPart> part) {
      this.part = part;
      return this;
    }
    
    public Builder date(Long date) {
      this.date = date;
      return this;
    }

    /**
     * message box type
     */
    public Builder msg_box(Integer msg_box) {
      this.msg_box = msg_box;
      return this;
    }

    /**
     * read status
     */
    public Builder read(Integer read) {
      this.read = read;
      return this;
    }
    
    /**
     * mms message_id
     */
    public Builder m_id(Long m_id) {
      this.m_id = m_id;
      return this;
    }

    public Builder sub(String sub) {
      this.sub = sub;
      return this;
    }

    public Builder sub_cs(Integer sub_cs) {
      this.sub_cs = sub_cs;
      return this;
    }
    
    public Builder otr_att(Integer otr_att) {
      this.otr_att = otr_att;
      return this;
    }

    @Override
    public MMS build() {
      return new MMS(this);
    }
  }
}
