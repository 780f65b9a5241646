package com.brarofen.logv3.toolkit;

import com.brarofen.logv3.model.packages.ViewLogPackage;

/** What a view tag says about the view: its name, element, action and value. */
public class ViewPackage {
  public String name;
  public ViewLogPackage.Action action;
  public ViewLogPackage.Element element;
  public String value;
}
