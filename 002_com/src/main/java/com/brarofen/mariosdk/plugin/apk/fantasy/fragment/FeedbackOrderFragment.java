/*
 * Shows a payment-problem feedback form and turns what the player enters into a support ticket
 * sent through ZendeskHelper. onViewCreated finds the input fields, shows the version and the
 * chosen order, and wires the order row and the submit button. Tapping the order row asks the host
 * activity, through OnFeedbackActionListener, to let the player pick an order, which comes back
 * through setOrder. On submit, onClick checks the inputs and writes a plain-text report that also
 * carries account, VIP level, SDK version, order and FAQ tag data. submitFeedback then maps that
 * report onto ticket fields, sends it and closes the screen.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.oakenshield.feedback.RequestInfo;
import com.brarofen.oakenshield.feedback.ZendeskHelper;
import com.brarofen.oakenshield.fragment.HideIMEFragment;
import com.brarofen.oakenshield.model.Order;
import com.brarofen.oakenshield.model.VipModel;
import com.brarofen.oakenshield.model.ZendeskModels;
import com.brarofen.oakenshield.storage.LocalStorage;
import com.brarofen.oakenshield.util.SLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import o.LogPage;
import o.AppVersion;
import o.WindowUtil;

import org.json.JSONObject;

public class FeedbackOrderFragment extends HideIMEFragment implements View.OnClickListener {

  private static final String logTag = FeedbackOrderFragment.class.getSimpleName();

  private EditText paymentProblemInput;

  private EditText contactMobileInput;

  private EditText playerRoleInput;

  private EditText playerZoneInput;

  private LocalStorage localStorage;

  /**
   * Order the complaint is about; it stays null until setOrder is called, and both the order row
   * text and the report read it.
   */
  private Order order;

  //订单这一项入口
  private TextView orderText;

  private Activity activity;

  private VipModel vipModel;

  /**
   * Value for the fixed category custom field that submitFeedback adds to every ticket; the code
   * shown never assigns it.
   */
  String defaultCategory;

  private View rootView;

  @Override
  public void onAttach(Activity activity) {
    // Keeps the activity and makes a fresh VipModel each time the fragment is attached.
    super.onAttach(activity);
    this.activity = activity;
    vipModel = new VipModel();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // onClick and getUsername2 read this storage later, so it must be set here before the view can
    // be used.
    localStorage = LocalStorage.getCurrentConfig();
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.v2_feedback_order_fragment, container, false);
  }

  @Override
  public void onViewCreated(View rootView, Bundle savedInstanceState) {
    LogManager.getInstance().bindPage(rootView, new LogPage("/feedback")).logShow(rootView.getContext());
    this.rootView = rootView;
    TextView version = (TextView) this.rootView.findViewById(R.id.version);
    version.setText(getString(R.string.feedback_version, AppVersion.getMajor() + "." + AppVersion.getMinor()));
    orderText = (TextView) this.rootView.findViewById(R.id.wdj_feedback_order);
    // The order can be set before the view exists, so the label is refreshed here from whatever
    // order is already held.
    if (order != null) {
      orderText.setText("订单号：" + order.id);
    } else {
      orderText.setText("请选择你的订单");
    }
    orderText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LogManager.getInstance().bindModule(v, "feedback").bindElement(v, ViewLogPackage.Element.BUTTON, ViewLogPackage.Action.REDIRECT, "redirect").logClick(v);
        FragmentActivity activity = getActivity();
        // Only a host activity that implements the listener can open the order picker; any other
        // host makes the tap log a click and do nothing else.
        if (activity instanceof OnFeedbackActionListener) {
          ((OnFeedbackActionListener) activity).show4(FeedbackOrderFragment.this);
        }
      }
    });
    paymentProblemInput = (EditText) this.rootView.findViewById(R.id.feedback_payment_problem_description);
    showSdkVersion();
    contactMobileInput = (EditText) this.rootView.findViewById(R.id.feedback_customer_contact_information_mobile);
    playerRoleInput = (EditText) this.rootView.findViewById(R.id.feedback_player_role_name_input);
    playerZoneInput = (EditText) this.rootView.findViewById(R.id.feedback_player_zone_input);
    this.rootView.findViewById(R.id.feedback_submit_button).setOnClickListener(this);
    int orientation = WindowUtil.getScreenOrientation(getActivity());
    // The scroll fix is only installed in portrait and reverse portrait, where the layout may
    // scroll under the keyboard.
    if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
      final ScrollView scrollArea = ((ScrollView) this.rootView.findViewById(R.id.scroll_area));
      scrollArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          // Posting defers the fix until the current layout pass ends, so fixScrollPosition sees
          // final sizes; it runs again after every global layout.
          scrollArea.post(new Runnable() {
            @Override
            public void run() {
              WindowUtil.fixScrollPosition(scrollArea);
            }
          });
        }
      });
    }
    loadCategories();
  }

  /**
   * Category lists fetched by loadCategories; subCategoryNames holds one list per top category, in
   * the same order as topCategories.
   */
  private List<ZendeskModels.TicketCategoryItem> topCategories;
  private List<ZendeskModels.TicketCategoryItem> subCategories;
  private List<List<String>> subCategoryNames;

  private void loadCategories() {
    // The two numeric arguments select which category set ZendeskHelper returns.
    topCategories = ZendeskHelper.getInstance().getCategoies(getActivity(), 21330019);
    subCategories = ZendeskHelper.getInstance().getCategoies(getActivity(), 21373865);

    List<String> topCategoryNames = new ArrayList<String>();
    subCategoryNames = new ArrayList<List<String>>();
    List<String> subCategoryList;
    String topCategoryValue;
    for (ZendeskModels.TicketCategoryItem topItem : topCategories) {
      subCategoryList = new ArrayList<String>();
      topCategoryValue = topItem.getValue();
      for (ZendeskModels.TicketCategoryItem subItem : subCategories) {
        // Subcategories are grouped by prefix: a sub value that starts with a top value belongs to
        // it, so one sub item can land under several top items whose values share a prefix.
        if (subItem.getValue().startsWith(topCategoryValue)) {
          subCategoryList.add(subItem.getName());
        }
      }
      subCategoryNames.add(subCategoryList);
      topCategoryNames.add(topItem.getName());
    }
  }


  /**
   * 读取接入版的SDK版本
   */
  private void showSdkVersion() {
    String jsonVersion = LocalStorage.loadJarVersionFromAssets(getActivity());
    String version;
    // A failed parse of the asset JSON is only logged, so a missing or broken version file never
    // stops the form from loading.
    try {
      JSONObject json = new JSONObject(jsonVersion);
      version = "，接入版 " + json.optString("gamesdk_version");
    } catch (Exception e) {
      Log.e("FEED", "version", e);
    }
  }

  @Override
  public void onClick(final View view) {
    LogManager.getInstance().bindModule(view, "feedback").bindElement(view, ViewLogPackage.Element.BUTTON, ViewLogPackage.Action.SUBMIT, "confirm").logClick(view);
    int viewId = view.getId();
    // Dials a fixed support number when the contact view is tapped; only the submit button is
    // wired to this listener in onViewCreated.
    if (R.id.feedback_customer_service_contact_information_mobile == viewId) {
      Intent i = new Intent();
      i.setAction(Intent.ACTION_DIAL);
      i.setData(Uri.parse("tel:4000000000"));
      getActivity().startActivity(i);
    } else if (R.id.feedback_submit_button == viewId) {
      // Hiding the keyboard is posted to the view's queue and skipped if the view has lost its
      // context by then.
      view.post(new Runnable() {
        @Override
        public void run() {
          if (view.getContext() == null) {
            return;
          }
          InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
      });
      // A newline is put in front of the description, so the length check below only rejects input
      // of fewer than two characters; for example "a" gives a length of 2 and is refused.
      final String feedback_payment_problem_description = "\n" + paymentProblemInput.getText().toString();
      final String feedback_customer_contact_information = contactMobileInput.getText().toString();

      if (TextUtils.isEmpty(feedback_payment_problem_description) || feedback_payment_problem_description.length() < 3) {
        showToast("请填写完整的问题信息");
        return;
      }

      if (TextUtils.isEmpty(feedback_customer_contact_information)) {
        showToast("请填写正确的手机号");
        return;
      }

      // The app label names the game in the report, and the contact email is either the user's
      // name if it looks like an email or the fixed fallback address.
      String mAppName = getAppName();
      String contactEmail = getContactEmail();

      StringBuilder sb = new StringBuilder();
      sb.append("您好,\n您运营的游戏「").append(mAppName).append("」收到玩家投诉，投诉信息如下:\n");
      sb.append("反馈内容:\n").append(feedback_payment_problem_description);

      sb.append(formatAccount(contactEmail));
      sb.append("\n游戏角色: ").append(playerRoleInput.getText().toString());
      sb.append("\n所在分区: ").append(playerZoneInput.getText().toString());
      sb.append("\n联系方式：").append(contactMobileInput.getText().toString());

      // The report is built as fixed labelled lines, and the order line is only added when an
      // order has been chosen.
      int vipLever = localStorage.getVipLever();
      sb.append("\n当前用户vip等级: ").append(vipLever);
      sb.append("\nSDK版本号: ").append(LocalStorage.getSdkVersion());
      if (order != null) {
        sb.append("\n用户投诉订单为: ").append(order.id).append(" ").append(order.orderName)
            .append(", 金额 ").append(order.money)
            .append(",订单状态为").append(order.status);
      }

      // Storage is read again here so the FAQ tag comes from the config that is current at submit
      // time.
      LocalStorage localStorage = LocalStorage.getCurrentConfig();
      if (localStorage != null) {
        String tag = localStorage.get("faq_tag");
        if (!TextUtils.isEmpty(tag)) {
          sb.append("\nFAQ: ").append(tag);
        }
      }

      sb.append("\n为保障用户权益，请立即处理，示例助手真诚地感谢您的支持。");

      HashMap<String, String> map = new HashMap<String, String>();
      // Numeric keys become custom field ids in submitFeedback; feedback_comments becomes the
      // ticket comment.
      map.put("21199120", contactMobileInput.getText().toString()); // 联系方式
      map.put("21636774", contactEmail); // 邮箱
      map.put("21636784", mAppName);
      map.put("feedback_comments", sb.toString());
      submitFeedback(map);

    }
  }

  /**
   * Builds the ticket from the map, sends it and closes the screen with onBackPressed; it returns
   * the request object, or null for an empty map, which leaves the screen open.
   */
  private ZendeskModels.TicktetRequest submitFeedback(final Map<String, String> map) {
    if (map == null || map.isEmpty()) {
      return null;
    }
    ZendeskModels.Ticket zendeskTicket = new ZendeskModels.Ticket();
    Set<Map.Entry<String, String>> entries = map.entrySet();
    List<ZendeskModels.TicketCustomFieldOptionItem> customfieldEntries = new ArrayList<ZendeskModels.TicketCustomFieldOptionItem>();
    int itemId;
    for (Map.Entry<String, String> entry : entries) {
      String key = entry.getKey();
      String value = entry.getValue();
      // Empty values are skipped, so a blank role, zone or email never becomes a custom field.
      if (TextUtils.isEmpty(value)) {
        continue;
      }

      if ("feedback_comments".equals(entry.getKey())) {
        ZendeskModels.TicketComment comment = new ZendeskModels.TicketComment();
        comment.setBody(value);
        zendeskTicket.setComment(comment);
      } else if ("feedback_email".equals(key)) { // 单独设置邮箱
        ZendeskModels.TicketRequester requester = new ZendeskModels.TicketRequester();
        requester.setName(value);
        requester.setEmail(value);
        zendeskTicket.setRequester(requester);
      } else {
        // Any key that is neither known text key nor an integer is dropped without error.
        try {
          itemId = Integer.parseInt(key);
        } catch (NumberFormatException e) {
          continue;
        }
        ZendeskModels.TicketCustomFieldOptionItem customFieldOptionItem = new ZendeskModels.TicketCustomFieldOptionItem(itemId, value);
        customfieldEntries.add(customFieldOptionItem);
      }
      SLog.d(logTag, entry.getKey() + "--->" + entry.getValue());
    }

    //默认增加分类
    ZendeskModels.TicketCustomFieldOptionItem cutomFieldSubjiect = new ZendeskModels.TicketCustomFieldOptionItem(21330019, defaultCategory);
    // The category field is added after the loop, so it is always last in the custom field list.
    customfieldEntries.add(cutomFieldSubjiect);

    zendeskTicket.setCustom_fields(customfieldEntries);

    // 主题
    zendeskTicket.setSubject(getString(R.string.wdj_payment_feedback_subject_default));

    ZendeskModels.TicktetRequest ticktetRequest = new ZendeskModels.TicktetRequest();
    ticktetRequest.setTicket(zendeskTicket);
    // The ticket is sent to the payment ticket URL and the fragment closes at once, without
    // waiting for a result.
    ZendeskHelper.getInstance().submitTicket(ticktetRequest, RequestInfo.PAYMENT_ZENDESK_CREATE_TICKET.getURL(), false);
    getActivity().onBackPressed();
    return ticktetRequest;
  }

  private void showToast(final String text) {
    // Null or empty text shows no toast; the application context is used so the toast does not
    // hold the activity.
    if (TextUtils.isEmpty(text)) {
      return;
    }
    Toast.makeText(getActivity().getApplicationContext(), text, Toast.LENGTH_LONG).show();
  }

  private String formatAccount(String feedback_email) {
    StringBuilder result = new StringBuilder("\n示例助手账号: ");
    String text = "未知";
    // With the fallback address the report shows the stored username, or "未知" when there is none;
    // any other address is shown as is.
    if ("noreply@mailer.example".equals(feedback_email)) {
      String username2 = getUsername2();
      if (!TextUtils.isEmpty(username2)) {
        text = username2;
      }
    } else {
      text = feedback_email;
    }
    return result.append(text).toString();
  }

  private String getAppName() {
    // If the label lookup fails or is empty, a fixed client name is used, so the report never
    // lacks a game name.
    String mAppName = null;
    PackageManager packageManager = getActivity().getPackageManager();
    try {
      ApplicationInfo applicationInfo = packageManager
          .getApplicationInfo(getActivity().getApplicationInfo().packageName, 0);
      mAppName = (String) packageManager.getApplicationLabel(applicationInfo);
    } catch (PackageManager.NameNotFoundException ignored) {
    }

    if (TextUtils.isEmpty(mAppName)) {
      mAppName = "通过示例助手手机客户端";
    }

    return mAppName;
  }

  private String getUsername2() {
    // Returns null when no user is stored, which makes getContactEmail use the fallback address.
    return localStorage.getUser() != null ? localStorage.getUser().getUsername() : null;
  }

  private String getContactEmail() {
    String contactEmail = getUsername2();
    // Null, empty or malformed usernames all fall back to the fixed address.
    if (!EmailValidator.getInstance().isValidEmail(contactEmail)) {
      contactEmail = "noreply@mailer.example";
    }
    return contactEmail;
  }

  public static class EmailValidator {

    private Pattern emailPattern;
    private Matcher matcher;
    /**
     * One shared instance is built when the class loads; the pattern is compiled once in the
     * constructor.
     */
    private static EmailValidator instance = new EmailValidator();
    private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
        + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    public EmailValidator() {
      emailPattern = Pattern.compile(EMAIL_PATTERN);
    }

    public static EmailValidator getInstance() {
      return instance;
    }

    public boolean isValidEmail(String email) {
      if (TextUtils.isEmpty(email)) {
        return false;
      }
      // The matcher is kept in a field and replaced on every call.
      matcher = emailPattern.matcher(email);
      return matcher.matches();
    }
  }

  /**
   * Implemented by the host activity to show the order picker for this fragment.
   */
  public interface OnFeedbackActionListener {
    public void show4(FeedbackOrderFragment fragment);
  }

  public void setOrder(Order order) {
    this.order = order;
    // A null order leaves the current label unchanged, and orderText must already exist for the
    // label to be set.
    if (order != null) {
      orderText.setText("订单号：" + order.id);
    }
  }
}
