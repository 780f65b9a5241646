package com.brarofen.mariosdk.plugin.apk.model.appmanager;

/**
 * One installed package, in the short field names the upload uses: package, version code,
 * signature MD5, version name, first install and last update time.
 */
public class UpgradeLocalAppInfo {
  private String p;
  private String vc;
  private String s;
  private String vn;
  private long fi;
  private long lu;

  public void setP(String p) {
    this.p = p;
  }

  public void setVc(String vc) {
    this.vc = vc;
  }

  public void setS(String s) {
    this.s = s;
  }

  public void setVn(String vn) {
    this.vn = vn;
  }

  public void setFi(long fi) {
    this.fi = fi;
  }

  public void setLu(long lu) {
    this.lu = lu;
  }
}
