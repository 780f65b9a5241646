/*
 * Main-looper handler for delayed work posted by FloatingWindowManager. Message 1 puts the main
 * button into its idle look. Message 2 snaps the button to the nearest side edge, pushes the new
 * layout and saves the position.
 */
package app.fantasy.account;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FloatingHandler extends Handler {

    final FloatingWindowManager owner;

    FloatingHandler(FloatingWindowManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.mainButton.setIdle();
                break;

            case 2:
                // False keeps the current style unless it is null or shows the small icon of the
                // other side.
                owner.snapToEdge(false);
                if (owner.mainButtonAdded)
                    owner.windowManager.updateViewLayout(owner.mainButton, owner.mainLayoutParams);

                // The position is saved after snapping, so the store holds the edge-pinned
                // coordinates.
                FloatingPositionStore.setPosition(new Point(owner.mainLayoutParams.x,
                        owner.mainLayoutParams.y));
                break;
        }
    }

}
