package com.brarofen.mariosdk.plugin.apk.http.model;

import java.io.Serializable;

/**
 * A FAQ category or question: its id, title and answer.
 */
public class FaqItem implements Serializable {
  private static final long serialVersionUID = 1L;

  private long id;
  private String title;
  private String content;

  public long getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }
}
