package com.brarofen.account.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.brarofen.account.AccountParams;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the account screens' fragments. Reads the params and the account manager (by its key)
 * from the arguments, runs account operations off the main thread behind a "submitting" dialog and
 * hands their results to onAccountSuccess/Cancel/Failure.
 */
public abstract class AccountBaseFragment extends Fragment {
  static final String EXTRA_PARAMS = "account.intent.extra.ACCOUNT_PARAMS";
  static final String EXTRA_MANAGER_KEY = "account.intent.extra.ACCOUNT_MANAGER_KEY";

  private static final Map<String, WDJAccountManager> MANAGERS = new HashMap<String, WDJAccountManager>();

  /** The host activity, told when the account screens end. */
  public interface IAccountCycleListener {
    void onAccountFinish(FragmentActivity activity, AccountParamConstants.FinishType type,
        AccountBean accountBean);
  }

  /** Told which account fragment is showing. */
  public interface IFragmentChangedListener {
    void onFragmentChanged(AccountParamConstants.FragmentType type);
  }

  /** Told of each tap on a fragment's buttons. */
  public interface OnViewWidgetClickedListener {
    void onViewWidgetClicked(View view);
  }

  protected View contentView;
  protected AccountParams accountParams;
  protected Dialog submitDialog;
  protected IFragmentChangedListener fragmentListener;
  protected OnViewWidgetClickedListener onViewWidgetClickedListener;
  protected WDJAccountManager wdjAccountManager;

  protected final IAccountProcessListener processListener = new IAccountProcessListener() {
    @Override
    public void onSuccess(AccountBean accountBean, String type) {
      dismissSubmitDialog();
      onAccountSuccess(accountBean, type);
    }

    @Override
    public void onCancel() {
      dismissSubmitDialog();
      onAccountCancel();
    }

    @Override
    public void onFailure(WandouResponse wandouResponse) {
      dismissSubmitDialog();
      onAccountFailure(wandouResponse);
    }
  };

  /** Keeps manager under a key that a screen's arguments can carry. */
  public static String saveAccountManager(WDJAccountManager manager) {
    String key = String.valueOf(System.identityHashCode(manager));
    synchronized (MANAGERS) {
      MANAGERS.put(key, manager);
    }
    return key;
  }

  public static WDJAccountManager loadAccountManager(String key) {
    synchronized (MANAGERS) {
      return key == null ? null : MANAGERS.get(key);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof IFragmentChangedListener) {
      fragmentListener = (IFragmentChangedListener) context;
    }
    if (context instanceof OnViewWidgetClickedListener) {
      onViewWidgetClickedListener = (OnViewWidgetClickedListener) context;
    }
  }

  /** Runs once the content view is inflated: reads the params and the manager. */
  protected void onInflated() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      accountParams = arguments.getParcelable(EXTRA_PARAMS);
      wdjAccountManager = loadAccountManager(arguments.getString(EXTRA_MANAGER_KEY));
    }
  }

  abstract void showErrorMsg(WandouResponse wandouResponse);

  protected abstract void onAccountSuccess(AccountBean accountBean, String type);

  protected abstract void onAccountCancel();

  protected abstract void onAccountFailure(WandouResponse wandouResponse);

  public FragmentManager getSupportFragmentManager() {
    return getActivity().getSupportFragmentManager();
  }

  /** Shows the "submitting" dialog with message and runs operation on its own thread. */
  protected void submit(Runnable operation, int messageId) {
    submitDialog = ProgressDialog.show(getActivity(), null, getString(messageId));
    new Thread(operation).start();
  }

  private void dismissSubmitDialog() {
    if (submitDialog != null) {
      submitDialog.dismiss();
    }
  }

  /** Tells the host activity that the account screens end. */
  protected void finishAccount(AccountParamConstants.FinishType type, AccountBean accountBean) {
    FragmentActivity activity = getActivity();
    if (activity instanceof IAccountCycleListener) {
      ((IAccountCycleListener) activity).onAccountFinish(activity, type, accountBean);
    }
  }
}
