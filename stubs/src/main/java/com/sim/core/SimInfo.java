package com.sim.core;

/**
 * Stand-in for the dual-SIM SDK's SimInfo (com.sim.core): one SIM card of the device, named by its
 * subscription id.
 */
public class SimInfo {

  private final String subid;

  public SimInfo(String subid) {
    this.subid = subid;
  }

  public String getSubid() {
    return subid;
  }
}
