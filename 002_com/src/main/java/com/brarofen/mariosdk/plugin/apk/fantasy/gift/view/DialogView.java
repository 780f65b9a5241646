/*
 * Builds gift dialogs with one or two buttons, filling the title, description and button labels
 * from a WelcomeModel, and keeps the latest dialog in one static slot so dismissDialog can close
 * it from elsewhere. Each create method inflates its layout and fills the text. It then wires each
 * button to dismiss that dialog before calling the listener. Last, it stores the dialog in the
 * slot, attaches the dismiss hook and shows it. The hook empties the slot only while the slot
 * still points at the dialog being dismissed.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.gift.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarofen.mariosdk.plugin.apk.R;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.listener.DialogButtonListener;
import com.brarofen.mariosdk.plugin.apk.fantasy.gift.model.WelcomeModel;

public class DialogView {

    /**
     * Holds the most recently created dialog; each create call overwrites it without dismissing
     * any earlier dialog.
     */
    private static Dialog dialog;

    /**
     * Does nothing if no dialog is currently held.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The identity check keeps a newer dialog's reference: show A, then B (slot = B); dismissing A
     * leaves the slot at B, and dismissing B sets it to null.
     */
    private static void clearOnDismiss(final Dialog current) {
        current.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == current) {
                    dialog = null;
                }
            }
        });
    }

    /**
     * Two-button variant; the listener may be null, in which case both buttons only close the
     * dialog.
     */
    public static void createDialogTwoChoice(Context context, WelcomeModel item, final DialogButtonListener listener) {
        View widget = LayoutInflater.from(context).inflate(R.layout.mario_sdk_game_gift_dialog_two_choice, null);

        TextView title = (TextView) widget.findViewById(R.id.notification_title);
        TextView info = (TextView) widget.findViewById(R.id.notification_description);
        final Button ignore_btn = (Button) widget.findViewById(R.id.button_ignore);
        final Button ok_btn = (Button) widget.findViewById(R.id.button_view);

        title.setText(item.getTitle());
        info.setText(item.getDesc());
        ignore_btn.setText(item.getIgnore());
        ok_btn.setText(item.getOk());

        // Created before the click handlers so they capture this exact dialog as current and
        // dismiss it, not whatever the static slot holds when the button is pressed.
        final Dialog current = new Dialog(context, R.style.mario_sdk_gift_dialog);

        ignore_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses this dialog, then notifies
                // the listener. A null listener only closes the dialog.
                current.dismiss();
                if (listener != null) {
                    listener.ignore();
                }
            }
        });

        // Same order as the ignore button: dismiss first, then call ok.
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.dismiss();
                if (listener != null) {
                    listener.ok();
                }
            }
        });

        // Stored before the hook is attached and the dialog is shown, because the hook compares
        // against this slot.
        dialog = current;
        clearOnDismiss(current);
        dialog.setContentView(widget);
        // A touch outside cancels the dialog. That dismisses it and runs the hook, but neither
        // listener method is called.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Single-button variant; only ignore is ever called, and ok never fires from this dialog.
     */
    public static void createDialogOneChoice(Activity activity, WelcomeModel item, final DialogButtonListener listener) {
        View widget = LayoutInflater.from(activity).inflate(R.layout.mario_sdk_game_gift_dialog_one_choice, null);

        TextView title = (TextView) widget.findViewById(R.id.notification_title);
        TextView info = (TextView) widget.findViewById(R.id.notification_description);
        final Button ignore_btn = (Button) widget.findViewById(R.id.button_ignore);

        title.setText(item.getTitle());
        info.setText(item.getDesc());
        ignore_btn.setText(item.getIgnore());

        final Dialog current = new Dialog(activity, R.style.mario_sdk_gift_dialog);

        ignore_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.dismiss();
                if (listener != null) {
                    listener.ignore();
                }
            }
        });

        dialog = current;
        clearOnDismiss(current);
        dialog.setContentView(widget);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
