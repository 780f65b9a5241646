/*
 * Click handler built with a sub bar view and a context. On click it opens FFActivity on the
 * ACCOUNT item with a null arguments bundle, then records an ACCOUNT event through LogHelper.
 */
package app.fantasy.account;

import android.content.Context;
import android.view.View;

import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.view.StartingSubBarView;
import com.brarofen.mariosdk.plugin.apk.utils.LogHelper;

public class AccountClickListener implements View.OnClickListener {

    final StartingSubBarView view;
    final Context context;

    public AccountClickListener(StartingSubBarView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The launch runs before the log call, so if the launch throws, no event is logged.
        FFActivity.launch(context, FFActivity.FFItem.ACCOUNT, null);

        LogHelper.logFinalFantasy(LogHelper.FinalFantasyType.ACCOUNT);
    }

}
