package com.brarofen.push.protocol;

import java.util.List;

/**
 * A push entity of the first protocol version: its parts (notification, intent, download,
 * redirect) as the default parser reads them.
 */
public class PushEntityV1 extends StandardPushEntity {

  public static class Notification {
    private String type;
    private String icon;

    public String getType() {
      return type;
    }

    public String getIcon() {
      return icon;
    }
  }

  public static class Intent {
    private String target;
    private String component;
    private String action;
    private String category;
    private String data;
    private String type;
    private List<Extra> extras;

    public String getTarget() {
      return target;
    }

    public String getComponent() {
      return component;
    }

    public String getAction() {
      return action;
    }

    public String getCategory() {
      return category;
    }

    public String getData() {
      return data;
    }

    public String getType() {
      return type;
    }

    public List<Extra> getExtras() {
      return extras;
    }

    public static class Extra {
      private String type;
      private String key;
      private String value;

      public String getType() {
        return type;
      }

      public String getKey() {
        return key;
      }

      public String getValue() {
        return value;
      }
    }
  }

  public static class IntentV2 {
    private String target;
    private String intentUri;

    public String getTarget() {
      return target;
    }

    public void setTarget(String target) {
      this.target = target;
    }

    public String getIntentUri() {
      return intentUri;
    }

    public void setIntentUri(String intentUri) {
      this.intentUri = intentUri;
    }
  }

  public static class Download {
    private String type;
    private String url;

    public String getType() {
      return type;
    }

    @Override
    public String toString() {
      return "Download{type=" + type + ", url=" + url + "}";
    }
  }

  public static class Redirect {
    private Download download;
    private Intent intent;
    private IntentV2 intentV2;

    public Download getDownload() {
      return download;
    }

    public Intent getIntent() {
      return intent;
    }

    public IntentV2 getIntentV2() {
      return intentV2;
    }
  }
}
