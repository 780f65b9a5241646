/*
 * Click handler that starts LeaderboardActivity from the stored context, then logs a LEADERBOARD
 * event.
 */
package app.fantasy.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarofen.mariosdk.plugin.apk.activity.LeaderboardActivity;
import com.brarofen.mariosdk.plugin.apk.fantasy.floating.view.StartingSubBarView;
import com.brarofen.mariosdk.plugin.apk.utils.LogHelper;

public class LeaderboardClickListener implements View.OnClickListener {

    final StartingSubBarView view;
    final Context context;

    public LeaderboardClickListener(StartingSubBarView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, LeaderboardActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that is
        // not an activity, such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        LogHelper.logFinalFantasy(LogHelper.FinalFantasyType.LEADERBOARD);
    }

}
