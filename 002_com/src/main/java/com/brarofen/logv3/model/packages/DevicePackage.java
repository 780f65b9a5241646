package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The device the log comes from.
 */
public final class DevicePackage extends Message {

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String os;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String os_version;

  @ProtoField(tag = 3, type = Datatype.INT32)
  public final Integer sdk_int;

  @ProtoField(tag = 4, type = Datatype.STRING)
  public final String model;

  @ProtoField(tag = 5, type = Datatype.STRING)
  public final String brand;

  @ProtoField(tag = 6, type = Datatype.STRING)
  public final String rom_version;

  @ProtoField(tag = 7, type = Datatype.STRING)
  public final String rom_name;

  @ProtoField(tag = 8, type = Datatype.STRING)
  public final String launcher_name;

  @ProtoField(tag = 9, type = Datatype.STRING)
  public final String cpu;

  @ProtoField(tag = 10, type = Datatype.STRING)
  public final String screen;

  @ProtoField(tag = 11, type = Datatype.STRING)
  public final String mac;

  @ProtoField(tag = 12, type = Datatype.STRING)
  public final String imei;

  @ProtoField(tag = 13, type = Datatype.STRING)
  public final String imsi;

  @ProtoField(tag = 14, type = Datatype.STRING)
  public final String android_id;

  @ProtoField(tag = 15, type = Datatype.INT64)
  public final Long memory_size;

  @ProtoField(tag = 16, type = Datatype.INT64)
  public final Long sdcard1_size;

  @ProtoField(tag = 17, type = Datatype.INT64)
  public final Long sdcard2_size;

  private DevicePackage(Builder builder) {
    super(builder);
    this.os = builder.os;
    this.os_version = builder.os_version;
    this.sdk_int = builder.sdk_int;
    this.model = builder.model;
    this.brand = builder.brand;
    this.rom_version = builder.rom_version;
    this.rom_name = builder.rom_name;
    this.launcher_name = builder.launcher_name;
    this.cpu = builder.cpu;
    this.screen = builder.screen;
    this.mac = builder.mac;
    this.imei = builder.imei;
    this.imsi = builder.imsi;
    this.android_id = builder.android_id;
    this.memory_size = builder.memory_size;
    this.sdcard1_size = builder.sdcard1_size;
    this.sdcard2_size = builder.sdcard2_size;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DevicePackage)) return false;
    DevicePackage o = (DevicePackage) other;
    return equals(os, o.os)
        && equals(os_version, o.os_version)
        && equals(sdk_int, o.sdk_int)
        && equals(model, o.model)
        && equals(brand, o.brand)
        && equals(rom_version, o.rom_version)
        && equals(rom_name, o.rom_name)
        && equals(launcher_name, o.launcher_name)
        && equals(cpu, o.cpu)
        && equals(screen, o.screen)
        && equals(mac, o.mac)
        && equals(imei, o.imei)
        && equals(imsi, o.imsi)
        && equals(android_id, o.android_id)
        && equals(memory_size, o.memory_size)
        && equals(sdcard1_size, o.sdcard1_size)
        && equals(sdcard2_size, o.sdcard2_size);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = (os != null ? os.hashCode() : 0);
      result = result * 37 + (os_version != null ? os_version.hashCode() : 0);
      result = result * 37 + (sdk_int != null ? sdk_int.hashCode() : 0);
      result = result * 37 + (model != null ? model.hashCode() : 0);
      result = result * 37 + (brand != null ? brand.hashCode() : 0);
      result = result * 37 + (rom_version != null ? rom_version.hashCode() : 0);
      result = result * 37 + (rom_name != null ? rom_name.hashCode() : 0);
      result = result * 37 + (launcher_name != null ? launcher_name.hashCode() : 0);
      result = result * 37 + (cpu != null ? cpu.hashCode() : 0);
      result = result * 37 + (screen != null ? screen.hashCode() : 0);
      result = result * 37 + (mac != null ? mac.hashCode() : 0);
      result = result * 37 + (imei != null ? imei.hashCode() : 0);
      result = result * 37 + (imsi != null ? imsi.hashCode() : 0);
      result = result * 37 + (android_id != null ? android_id.hashCode() : 0);
      result = result * 37 + (memory_size != null ? memory_size.hashCode() : 0);
      result = result * 37 + (sdcard1_size != null ? sdcard1_size.hashCode() : 0);
      result = result * 37 + (sdcard2_size != null ? sdcard2_size.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DevicePackage> {

    public String os;
    public String os_version;
    public Integer sdk_int;
    public String model;
    public String brand;
    public String rom_version;
    public String rom_name;
    public String launcher_name;
    public String cpu;
    public String screen;
    public String mac;
    public String imei;
    public String imsi;
    public String android_id;
    public Long memory_size;
    public Long sdcard1_size;
    public Long sdcard2_size;

    public Builder() {
    }

    public Builder(DevicePackage message) {
      super(message);
      if (message == null) return;
      this.os = message.os;
      this.os_version = message.os_version;
      this.sdk_int = message.sdk_int;
      this.model = message.model;
      this.brand = message.brand;
      this.rom_version = message.rom_version;
      this.rom_name = message.rom_name;
      this.launcher_name = message.launcher_name;
      this.cpu = message.cpu;
      this.screen = message.screen;
      this.mac = message.mac;
      this.imei = message.imei;
      this.imsi = message.imsi;
      this.android_id = message.android_id;
      this.memory_size = message.memory_size;
      this.sdcard1_size = message.sdcard1_size;
      this.sdcard2_size = message.sdcard2_size;
    }

    public Builder os(String os) {
      this.os = os;
      return this;
    }

    public Builder os_version(String os_version) {
      this.os_version = os_version;
      return this;
    }

    public Builder sdk_int(Integer sdk_int) {
      this.sdk_int = sdk_int;
      return this;
    }

    public Builder model(String model) {
      this.model = model;
      return this;
    }

    public Builder brand(String brand) {
      this.brand = brand;
      return this;
    }

    public Builder rom_version(String rom_version) {
      this.rom_version = rom_version;
      return this;
    }

    public Builder rom_name(String rom_name) {
      this.rom_name = rom_name;
      return this;
    }

    public Builder launcher_name(String launcher_name) {
      this.launcher_name = launcher_name;
      return this;
    }

    public Builder cpu(String cpu) {
      this.cpu = cpu;
      return this;
    }

    public Builder screen(String screen) {
      this.screen = screen;
      return this;
    }

    public Builder mac(String mac) {
      this.mac = mac;
      return this;
    }

    public Builder imei(String imei) {
      this.imei = imei;
      return this;
    }

    public Builder imsi(String imsi) {
      this.imsi = imsi;
      return this;
    }

    public Builder android_id(String android_id) {
      this.android_id = android_id;
      return this;
    }

    public Builder memory_size(Long memory_size) {
      this.memory_size = memory_size;
      return this;
    }

    public Builder sdcard1_size(Long sdcard1_size) {
      this.sdcard1_size = sdcard1_size;
      return this;
    }

    public Builder sdcard2_size(Long sdcard2_size) {
      this.sdcard2_size = sdcard2_size;
      return this;
    }

    @Override
    public DevicePackage build() {
      return new DevicePackage(this);
    }
  }
}
