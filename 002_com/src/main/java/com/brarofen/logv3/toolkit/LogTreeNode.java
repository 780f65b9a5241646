package com.brarofen.logv3.toolkit;

import com.brarofen.logv3.model.packages.ExtraPackage;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/** One tagged view in a log tree: module, vertical, uri, view package, index and extras. */
public class LogTreeNode {
  public final String module;
  public final LogTreeNode parent;
  public final List<LogTreeNode> children = new ArrayList<LogTreeNode>();
  public UrlPackage.Vertical vertical;
  public UriSegment logPageUriSegment;
  public String logPageUriAnchor;
  public List<BasicNameValuePair> logPageUriParams;
  public ViewPackage viewPackage;
  public ViewLogPackage.IndexPackage indexPackage;
  public ExtraPackage.Builder extraPackagesBuilder;

  public LogTreeNode(LogTreeNode parent) {
    this(null, parent);
  }

  public LogTreeNode(String module, LogTreeNode parent) {
    this.module = module;
    this.parent = parent;
  }

  public void setVertical(UrlPackage.Vertical vertical) {
    this.vertical = vertical;
  }

  public void setLogPageUriSegment(UriSegment logPageUriSegment) {
    this.logPageUriSegment = logPageUriSegment;
  }

  public void setLogPageUriAnchor(String logPageUriAnchor) {
    this.logPageUriAnchor = logPageUriAnchor;
  }

  public void setLogPageUriParams(List<BasicNameValuePair> logPageUriParams) {
    this.logPageUriParams = logPageUriParams;
  }

  public void setViewPackage(ViewPackage viewPackage) {
    this.viewPackage = viewPackage;
  }

  public void setIndexPackage(ViewLogPackage.IndexPackage indexPackage) {
    this.indexPackage = indexPackage;
  }

  public void setExtraPackagesBuilder(ExtraPackage.Builder extraPackagesBuilder) {
    this.extraPackagesBuilder = extraPackagesBuilder;
  }

  public void addChild(LogTreeNode child) {
    children.add(child);
  }
}
