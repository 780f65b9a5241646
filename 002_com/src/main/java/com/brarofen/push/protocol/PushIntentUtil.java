/*
 * Turns a PushEntityV1.Intent description into an android.content.Intent and serializes it with
 * toUri(0) into the URI string that IntentV2 carries beside the target. parseIntent does the
 * mapping, and the other two methods build on it; a null source yields an empty Intent rather than
 * null.
 */
package com.brarofen.push.protocol;

import android.content.ComponentName;
import android.net.Uri;
import android.text.TextUtils;

public class PushIntentUtil {

  private PushIntentUtil() {
  }

  public static PushEntityV1.IntentV2 convertPushIntent(PushEntityV1.Intent oldIntent) {
    if (oldIntent == null) {
      return new PushEntityV1.IntentV2();
    }
    PushEntityV1.IntentV2 intent = new PushEntityV1.IntentV2();
    // The target is copied as is; only the intent fields become the URI.
    intent.setTarget(oldIntent.getTarget());
    android.content.Intent intent2 = parseIntent(oldIntent);
    if (intent2 != null) {
      intent.setIntentUri(intent2.toUri(0));
    }
    return intent;
  }

  public static String getIntentUri(PushEntityV1.Intent oldIntent) {
    android.content.Intent intent = parseIntent(oldIntent);
    if (intent != null) {
      return intent.toUri(0);
    }
    return "";
  }

  /**
   * Any exception stops the mapping, but the partly filled intent is still returned.
   */
  public static android.content.Intent parseIntent(PushEntityV1.Intent oldIntent) {
    if (oldIntent == null) {
      return new android.content.Intent();
    }
    android.content.Intent intent = new android.content.Intent();
    try {
      // Expects "package/class"; text without a slash unflattens to null, leaving no component.
      if (!TextUtils.isEmpty(oldIntent.getComponent())) {
        intent.setComponent(ComponentName.unflattenFromString(oldIntent.getComponent()));
      }

      intent.setAction(oldIntent.getAction());

      if (!TextUtils.isEmpty(oldIntent.getCategory())) {
        intent.addCategory(oldIntent.getCategory());
      }

      Uri data = null;
      String type = null;
      if (!TextUtils.isEmpty(oldIntent.getData())) {
        data = Uri.parse(oldIntent.getData());
      }
      if (!TextUtils.isEmpty(oldIntent.getType())) {
        type = oldIntent.getType();
      }
      // setData clears the type and setType clears the data, so both together need the combined
      // call.
      if (data != null && type != null) {
        intent.setDataAndType(data, type);
      } else if (data != null) {
        intent.setData(data);
      } else if (type != null) {
        intent.setType(type);
      }

      if (oldIntent.getExtras() != null) {
        for (PushEntityV1.Intent.Extra content : oldIntent.getExtras()) {
          // A missing type means string; matching ignores case, and an unknown type drops the
          // extra.
          String type1 = content.getType() == null ? "string"
              : content.getType().toLowerCase();
          if ("string".equals(type1)) {
            intent.putExtra(content.getKey(), content.getValue());
          } else if ("int".equals(type1)) {
            // A bad number leaves the loop, so for extras [a int "5", b int "x", c string "y"]
            // only a=5 is kept.
            intent.putExtra(content.getKey(), Integer.valueOf(content.getValue()));
          } else if ("double".equals(type1)) {
            intent.putExtra(content.getKey(), Double.valueOf(content.getValue()));
          } else if ("boolean".equals(type1)) {
            // Boolean.valueOf never throws: anything but "true", in any case, gives false.
            intent.putExtra(content.getKey(), Boolean.valueOf(content.getValue()));
          } else if ("long".equals(type1)) {
            intent.putExtra(content.getKey(), Long.parseLong(content.getValue()));
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return intent;
  }

}
