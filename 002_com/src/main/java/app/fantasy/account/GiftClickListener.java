/*
 * Click handler built with a sub bar view and a context. On click it opens FFActivity on the GIFT
 * item with a null arguments bundle, then logs a GIFT event through LogHelper.
 */
package app.fantasy.account;

import android.content.Context;
import android.view.View;

import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.view.StartingSubBarView;
import com.brarofen.mariosdk.plugin.apk.utils.LogHelper;

public class GiftClickListener implements View.OnClickListener {

    final StartingSubBarView view;
    final Context context;

    public GiftClickListener(StartingSubBarView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        FFActivity.launch(context, FFActivity.FFItem.GIFT, null);

        LogHelper.logFinalFantasy(LogHelper.FinalFantasyType.GIFT);
    }

}
