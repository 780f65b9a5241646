/*
 * Static helpers that an account-flow FragmentActivity calls from its own lifecycle and input
 * callbacks. onCreate sets the content view and places an AccountFragment in
 * R.id.account_fragment_layout. Its arguments carry the ACCOUNT_PARAMS parcelable and the
 * ACCOUNT_MANAGER_KEY string copied from the launching intent. Later helpers look up whatever
 * fragment now sits in that same container, or the web view fragment tagged "forgetPassword".
 * onActivityResult uses the intent's manager key to find the WDJAccountManager whose Sina SSO
 * handler gets the result.
 */
package com.brarofen.account.util;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.brarofen.account.AccountParams;
import com.brarofen.account.R;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.fragment.AccountBaseFragment;
import com.brarofen.account.fragment.AccountFragment;
import com.brarofen.account.fragment.AccountLoginFragment;
import com.brarofen.account.fragment.AccountRegisterFragment;
import com.brarofen.account.fragment.WebViewFragment;
import com.brarofen.account.listener.IOptionsItemSelected;
import com.brarofen.account.manage.WDJAccountManager;

/**
 * Only static methods; the private constructor keeps the class from being instantiated.
 */
public class AccountActivityUtils {
  private AccountActivityUtils() {}

  /**
   * Returns true only when the back press was used to reset the "forgetPassword" web view. In
   * every other case it returns false, so the activity's normal back handling still runs, even
   * after the cancel callback below has fired.
   */
  public static boolean onKeyDown(FragmentActivity activity, int keyCode, KeyEvent event) {
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
    		WebViewFragment fragment = (WebViewFragment)activity.getSupportFragmentManager().findFragmentByTag("forgetPassword");
	        // Once the password-recovery page has navigated away, reset it to its start page instead of going back
	        if(fragment != null && fragment.getWebview().canGoBack() && !fragment.getWebview().getUrl().startsWith("http://www.account-portal.example/account")) {
	      		// The format argument is an empty string, so the start page is loaded with a blank
	      		// username parameter.
	      		fragment.getWebview().loadUrl(String.format("http://www.account-portal.example/account/?source=p3&username=%s#find","") );
	      		// History is cleared after the reload so that later back presses do not walk
	      		// through the pages just left.
	      		fragment.getWebview().clearHistory();
	            return true;
	        } else {
        	  // With no back stack entries, this back press will close the activity, so a listener
        	  // activity is first told the flow ended as CANCEL with no data. With entries, the
        	  // press only pops a fragment and no callback is made.
        	  if (activity instanceof AccountBaseFragment.IAccountCycleListener && activity
        			.getSupportFragmentManager() != null
        			&& activity.getSupportFragmentManager()
        			  .getBackStackEntryCount() < 1) {
        		AccountBaseFragment.IAccountCycleListener listener = (AccountBaseFragment.IAccountCycleListener) activity;
        		listener.onAccountFinish(activity, AccountParamConstants.FinishType.CANCEL, null);
	          }
        	  break;
	        }
        default:
          break;
      }
    }
    return false;
  }

  /**
   * Same as the two-argument form, using the SDK's default layout.
   */
  public static void onConfigurationChanged(FragmentActivity activity) {
    if (activity == null)
      return;
    onConfigurationChanged(activity, R.layout.account_sdk_main_activity);
  }

  /**
   * Setting the content view again discards the old view tree. So a login or register fragment in
   * the container is rebuilt from its own arguments and re-added under the same tag. Any other
   * fragment is left as it is, and a layoutId of 0 skips setContentView.
   */
  public static void onConfigurationChanged(FragmentActivity activity, int layoutId) {
    if (activity == null)
      return;
    if (layoutId != 0) {
      activity.setContentView(layoutId);
    }

    Fragment fragment =
        activity.getSupportFragmentManager().findFragmentById(R.id.account_fragment_layout);
    Fragment newFragment = null;
    if (fragment != null && fragment instanceof AccountLoginFragment) {
      newFragment = AccountLoginFragment.newInstance(fragment.getArguments());
      FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(R.id.account_fragment_layout, newFragment, "login");
      // commitAllowingStateLoss lets the replacement go through even after the activity's state
      // has been saved; the change may then be missing after a restore.
      fragmentTransaction.commitAllowingStateLoss();
    } else if (fragment != null && fragment instanceof AccountRegisterFragment) {
      newFragment = AccountRegisterFragment.newInstance(fragment.getArguments());
      FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(R.id.account_fragment_layout, newFragment, "register");
      fragmentTransaction.commitAllowingStateLoss();
    }
  }

  /**
   * Does nothing unless the intent carries a non-empty manager key and the loaded manager has a
   * Sina SSO handler; the request code, result code and data are passed on unchanged.
   */
  public static void onActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
    if(activity == null) return;
    String account_manager_key =
      activity.getIntent().getStringExtra("account.intent.extra.ACCOUNT_MANAGER_KEY");
    if (TextUtils.isEmpty(account_manager_key)) {
      return;
    }
    WDJAccountManager accountManager = AccountBaseFragment.loadAccountManager(account_manager_key);
    if (accountManager != null
      && accountManager.getSinaSsoHandler() != null) {
    	accountManager.getSinaSsoHandler().authorizeCallBack(requestCode, resultCode, data);
    }
  }

  /**
   * Unlike the overload below, this has no null check, always uses the default layout and builds
   * the fragment with its constructor.
   */
  public static void onCreate(FragmentActivity activity) {
    activity.setContentView(R.layout.account_sdk_main_activity);
    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
    AccountFragment newFragment = new AccountFragment();
    AccountParams accountParams =
      activity.getIntent().getParcelableExtra("account.intent.extra.ACCOUNT_PARAMS");
    Bundle b = new Bundle();
    b.putParcelable("account.intent.extra.ACCOUNT_PARAMS", accountParams);
    b.putString("account.intent.extra.ACCOUNT_MANAGER_KEY", activity.getIntent().getStringExtra(
    		"account.intent.extra.ACCOUNT_MANAGER_KEY"));
    newFragment.setArguments(b);
    ft.replace(R.id.account_fragment_layout, newFragment, "accountContainer");
    ft.commit();
  }

  /**
   * A layoutId of 0 selects the default layout; otherwise the given layout must contain
   * account_fragment_layout.
   */
  public static void onCreate(FragmentActivity activity, int layoutId) {
    if (activity == null) {
      return;
    }
    if (layoutId == 0) {
      activity.setContentView(R.layout.account_sdk_main_activity);
    } else {
      activity.setContentView(layoutId);
    }
    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
    AccountFragment newFragment =
      (AccountFragment) Fragment.instantiate(activity, AccountFragment.class.getName());
    AccountParams accountParams =
      activity.getIntent().getParcelableExtra("account.intent.extra.ACCOUNT_PARAMS");
    Bundle b = new Bundle();
    b.putParcelable("account.intent.extra.ACCOUNT_PARAMS", accountParams);
    b.putString("account.intent.extra.ACCOUNT_MANAGER_KEY",
      activity.getIntent().getStringExtra("account.intent.extra.ACCOUNT_MANAGER_KEY"));
    newFragment.setArguments(b);
    // The zero-id check runs before the commit, so an IllegalArgumentException leaves the
    // transaction uncommitted.
    if (R.id.account_fragment_layout == 0) {
      throw new IllegalArgumentException(
        "layout must have id name of account_fragment_layout");
    }
    ft.replace(R.id.account_fragment_layout, newFragment, "accountContainer");
    ft.commit();
  }

  public static void onDestroy(FragmentActivity activity) {
  }

  /**
   * Passes the item title to the container's fragment only when that fragment implements
   * IOptionsItemSelected.
   */
  public static final void onOptionsItemSelected(FragmentActivity activity, String itemTitle) {
    if (activity == null)
      return;
    Fragment fragment =
      activity.getSupportFragmentManager().findFragmentById(R.id.account_fragment_layout);
    if (fragment != null && fragment instanceof IOptionsItemSelected) {
      ((IOptionsItemSelected) fragment).onOptionsItemMenuSelected(itemTitle);
    }
  }

  /**
   * True only when the container holds a login or register fragment; false for a null activity, an
   * empty container or any other fragment.
   */
  public static boolean needAddRenRen(FragmentActivity activity) {
    if (activity == null)
      return false;
    Fragment fragment =
      activity.getSupportFragmentManager().findFragmentById(R.id.account_fragment_layout);
    if (fragment != null
      && (fragment instanceof AccountLoginFragment || fragment instanceof AccountRegisterFragment)) {
      return true;
    }
    return false;
  }
}
