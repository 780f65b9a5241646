package com.brarofen.mariosdk.plugin.apk.fantasy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.fantasy.account.fragment.AccountFantasyFragment;
import com.brarofen.mariosdk.plugin.apk.fantasy.campaign.CampaignFragment;
import com.brarofen.mariosdk.plugin.apk.fantasy.event.EventListFragment;
import com.brarofen.mariosdk.plugin.apk.fantasy.fragment.FeedbackCategoryFragment;
import com.brarofen.mariosdk.plugin.apk.fantasy.fragment.FeedbackDetailFragment;
import com.brarofen.mariosdk.plugin.apk.fantasy.fragment.FeedbackFaqFragment;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.GiftFragment;
import com.brarofen.mariosdk.plugin.apk.fantasy.share.ShareFragment;
import com.brarofen.mariosdk.plugin.apk.fantasy.fragment.OnFragmentChangeListener;
import com.brarofen.mariosdk.plugin.apk.manager.MarioAccountManager;

import app.fantasy.account.FragmentChangeListener;
import app.fantasy.account.LoginThenStartListener;

/**
 * The host of the SDK's pages (account, gifts, events, messages, group, share, feedback...). Each
 * page is a fragment shown for one FFItem; pages switch through onFragmentChange. A launch while
 * no user is in opens the login first, and the page once the user is in.
 */
public class FFActivity extends FragmentActivity
    implements OnFragmentChangeListener, FragmentChangeListener {

  public static final String ARGUMENT_TYPE = "argumentType";
  public static final String ARGUMENT_BUNDLE = "argumentBundle";

  public enum FFItem {
    HOME, ACCOUNT, GIFT, EVENT, Campaign, MSG_PANEL, GROUP, SHARE, FEEDBACK_CATEGORY,
    FEEDBACK_FAQ, FEEDBACK_DETAIL, PAY_HISTORY
  }

  public static void launch(Context context, FFItem item, Bundle bundle) {
    Intent intent = new Intent(context, FFActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    if (MarioAccountManager.getInstance().isLogin()) {
      intent.putExtra(ARGUMENT_TYPE, item);
      intent.putExtra(ARGUMENT_BUNDLE, bundle);
      context.startActivity(intent);
    } else {
      MarioAccountManager.getInstance().loginWdj(
          new LoginThenStartListener(intent, item, bundle, context));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mario_sdk_ff_activity);
    if (savedInstanceState == null) {
      FFItem item = (FFItem) getIntent().getSerializableExtra(ARGUMENT_TYPE);
      onFragmentChange(item == null ? FFItem.ACCOUNT : item,
          getIntent().getBundleExtra(ARGUMENT_BUNDLE), false);
    }
  }

  @Override
  public void onFragmentChange(FFItem item, Bundle extra, boolean switchAnimation) {
    Fragment fragment = newPage(item);
    if (extra != null) {
      fragment.setArguments(extra);
    }
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if (switchAnimation) {
      transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    transaction.replace(com.brarofen.paysdk.api.R.id.wdj_pay_fragment_container, fragment)
        .commit();
  }

  /**
   * The page of each item. An item whose page is not in the build yet shows its title.
   */
  static Fragment newPage(FFItem item) {
    switch (item) {
      case ACCOUNT:
        return new AccountFantasyFragment();
      case MSG_PANEL:
        return TitlePageFragment.newInstance(R.string.mario_sdk_message_panel_title);
      case GROUP:
        return TitlePageFragment.newInstance(R.string.mario_sdk_jump_to_group);
      case GIFT:
        return new GiftFragment();
      case EVENT:
        return new EventListFragment();
      case Campaign:
        return new CampaignFragment();
      case FEEDBACK_CATEGORY:
        return new FeedbackCategoryFragment();
      case FEEDBACK_FAQ:
        return new FeedbackFaqFragment();
      case FEEDBACK_DETAIL:
        return new FeedbackDetailFragment();
      case SHARE:
        return new ShareFragment();
      default:
        return TitlePageFragment.newInstance(R.string.mario_sdk_fantasy_label);
    }
  }

  /**
   * A page that shows only its title.
   */
  public static class TitlePageFragment extends Fragment {
    private static final String TITLE = "title";

    static TitlePageFragment newInstance(int title) {
      TitlePageFragment fragment = new TitlePageFragment();
      Bundle args = new Bundle();
      args.putInt(TITLE, title);
      fragment.setArguments(args);
      return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.mario_sdk_ff_title_page, container, false);
      ((TextView) view.findViewById(R.id.mario_sdk_ff_title)).setText(getArguments().getInt(TITLE));
      return view;
    }
  }
}
