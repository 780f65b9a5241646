package com.brarofen.mariosdk.plugin.apk.fantasy.gift.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.listener.DialogButtonListener;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.model.WelcomeModel;

public class DialogView {

    /**
     * Holds only the most recently created dialog. Each create call overwrites it, so
     * dismissDialog closes only the latest one.
     */
    private static Dialog dialog;

    /**
     * Throws NullPointerException if neither create method has run yet.
     */
    public static void dismissDialog() {
        dialog.dismiss();
    }

    public static void createDialogTwoChoice(Context context, WelcomeModel item, final DialogButtonListener listener) {
        // Inflated with a null parent; the dialog supplies the window the view is laid out in.
        View widget = LayoutInflater.from(context).inflate(R.layout.mario_sdk_game_gift_dialog_two_choice, null);

        TextView title = (TextView) widget.findViewById(R.id.notification_title);
        TextView info = (TextView) widget.findViewById(R.id.notification_description);
        final Button ignore_btn = (Button) widget.findViewById(R.id.button_ignore);
        final Button ok_btn = (Button) widget.findViewById(R.id.button_view);

        title.setText(item.getTitle());
        info.setText(item.getDesc());
        ignore_btn.setText(item.getIgnore());
        ok_btn.setText(item.getOk());

        ignore_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whatever dialog the static field holds at click time, then notifies
                // the listener. A null listener only closes the dialog.
                dismissDialog();
                if (listener != null) {
                    listener.ignore();
                }
            }
        });

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (listener != null) {
                    listener.ok();
                }
            }
        });

        dialog = new Dialog(context, R.style.mario_sdk_gift_dialog);
        dialog.setContentView(widget);
        // A touch outside cancels the dialog without calling ignore() or ok().
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Same as the two-choice dialog, but the layout has only the ignore button, so ok() is never
     * called from here.
     */
    public static void createDialogOneChoice(Activity activity, WelcomeModel item, final DialogButtonListener listener) {
        View widget = LayoutInflater.from(activity).inflate(R.layout.mario_sdk_game_gift_dialog_one_choice, null);

        TextView title = (TextView) widget.findViewById(R.id.notification_title);
        TextView info = (TextView) widget.findViewById(R.id.notification_description);
        final Button ignore_btn = (Button) widget.findViewById(R.id.button_ignore);

        title.setText(item.getTitle());
        info.setText(item.getDesc());
        ignore_btn.setText(item.getIgnore());

        ignore_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (listener != null) {
                    listener.ignore();
                }
            }
        });

        dialog = new Dialog(activity, R.style.mario_sdk_gift_dialog);
        dialog.setContentView(widget);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
