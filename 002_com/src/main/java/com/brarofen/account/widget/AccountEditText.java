package com.brarofen.account.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.brarofen.account.AccountErrorType;
import com.brarofen.account.R;
import com.brarofen.account.util.AccountUtils;

/**
 * An account input field. Its content_type attribute (username, password, telephone, realname,
 * sfz) names the rule isValid checks.
 */
public class AccountEditText extends EditText {
  private static final int TYPE_USERNAME = 0;
  private static final int TYPE_PASSWORD = 1;
  private static final int TYPE_TELEPHONE = 2;
  private static final int TYPE_REALNAME = 3;
  private static final int TYPE_SFZ = 4;

  /** 15 digits, or 17 digits and a digit or X. */
  private static final String SFZ_REGEX = "[0-9]{15}|[0-9]{17}[0-9Xx]";

  private final int contentType;

  public AccountEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.account_edit_text);
    contentType = a.getInt(R.styleable.account_edit_text_content_type, TYPE_USERNAME);
    a.recycle();
  }

  /** The message for what is wrong with the text, or "" when it is valid. */
  public String isValid() {
    String text = getText().toString().trim();
    switch (contentType) {
      case TYPE_PASSWORD:
        return message(AccountUtils.checkAccountPassword(text));
      case TYPE_TELEPHONE:
        return message(AccountUtils.checkTelephone(text));
      case TYPE_REALNAME:
        return TextUtils.isEmpty(text) ? getContext().getString(R.string.account_sdk_realname_empty) : "";
      case TYPE_SFZ:
        return text.matches(SFZ_REGEX) ? "" : getContext().getString(R.string.account_sdk_sfz_invalid);
      default:
        // With no password the check reports PASSWORD_EMPTY only once the username has passed.
        AccountErrorType type = AccountUtils.checkAccountUsernameAndPassword(text, null);
        return type == AccountErrorType.PASSWORD_EMPTY ? "" : message(type);
    }
  }

  private String message(AccountErrorType type) {
    int id;
    switch (type) {
      case OK:
        return "";
      case USERNAME_EMPTY:
        id = R.string.account_sdk_username_empty;
        break;
      case USERNAME_INVALID:
        id = R.string.account_sdk_username_invalid;
        break;
      case USERNAME_TOO_LONG:
        id = R.string.account_sdk_username_too_long;
        break;
      case PASSWORD_EMPTY:
        id = R.string.account_sdk_password_empty;
        break;
      case PASSWORD_TOO_SHORT:
        id = R.string.account_sdk_password_least_length;
        break;
      case PASSWORD_TOO_LONG:
        id = R.string.account_sdk_password_too_long;
        break;
      case PASSWORD_INVALID:
        id = R.string.account_sdk_password_invalid;
        break;
      case TEL_EMPTY:
        id = R.string.account_sdk_tel_empty;
        break;
      case TEL_INVALID:
        id = R.string.account_sdk_tel_invalid;
        break;
      case EMAIL_EMPTY:
        id = R.string.account_sdk_email_empty;
        break;
      default:
        id = R.string.account_sdk_email_invalid;
        break;
    }
    return getContext().getString(id);
  }
}
