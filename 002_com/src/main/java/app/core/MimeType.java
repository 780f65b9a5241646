package app.core;

/**
 * Holds a MIME string that is split at the first '/'.
 */
public abstract class MimeType implements HasMimeType {
  private final String mimeType;
  private final String type;
  private final String subType;


  public MimeType(String mimeType) {
    if (mimeType == null)
      throw new IllegalArgumentException("MIME type may not be null");

    this.mimeType = mimeType;
    int pos = mimeType.indexOf('/');
    if (pos != -1) {
      this.type = mimeType.substring(0, pos);
      // For "text/html", type is "text" and subType is "html".
      this.subType = mimeType.substring(pos + 1);
    } else {
      // Without a '/', the whole string becomes the type and subType is null.
      type = mimeType;
      subType = null;
    }
  }
  

  /**
   * Get the MIME type of this item.
   */
  @Override
  public String getMimeType() {
    return mimeType;
  }

}
