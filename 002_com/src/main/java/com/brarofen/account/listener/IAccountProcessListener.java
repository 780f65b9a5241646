package com.brarofen.account.listener;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;

/** The result of one account operation (the runnables), on the main thread. */
public interface IAccountProcessListener {
  void onSuccess(AccountBean accountBean, String type);

  void onCancel();

  void onFailure(WandouResponse wandouResponse);
}
