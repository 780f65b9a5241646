/*
 * Click handler that takes a screenshot of the current activity, then opens FFActivity on the
 * SHARE item with a null arguments bundle and logs a SHARE event.
 */
package app.fantasy.account;

import android.content.Context;
import android.view.View;

import com.brarofen.mariosdk.plugin.apk.WandouGamesImpl;
import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.view.StartingSubBarView;
import com.brarofen.mariosdk.plugin.apk.utils.LogHelper;
import com.brarofen.mariosdk.plugin.apk.utils.ScreenShotUtils;

public class ShareClickListener implements View.OnClickListener {

    final StartingSubBarView view;
    final Context context;

    public ShareClickListener(StartingSubBarView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The screenshot comes first, while the current activity is still the one to capture,
        // before the share screen opens over it.
        ScreenShotUtils.takeScreenShot(WandouGamesImpl.getCurrentActivity());
        FFActivity.launch(context, FFActivity.FFItem.SHARE, null);

        LogHelper.logFinalFantasy(LogHelper.FinalFantasyType.SHARE);
    }

}
