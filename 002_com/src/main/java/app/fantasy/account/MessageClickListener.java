/*
 * Click handler built with a sub bar view and a context. On click it opens FFActivity on the
 * MSG_PANEL item with a null arguments bundle, then logs a MSG_PANEL event.
 */
package app.fantasy.account;

import android.content.Context;
import android.view.View;

import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.view.StartingSubBarView;
import com.brarofen.mariosdk.plugin.apk.utils.LogHelper;

public class MessageClickListener implements View.OnClickListener {

    final StartingSubBarView view;
    final Context context;

    public MessageClickListener(StartingSubBarView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        FFActivity.launch(context, FFActivity.FFItem.MSG_PANEL, null);

        LogHelper.logFinalFantasy(LogHelper.FinalFantasyType.MSG_PANEL);
    }

}
