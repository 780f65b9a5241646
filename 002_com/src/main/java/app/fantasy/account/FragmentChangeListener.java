/*
 * Callback that switches to an FFActivity item, given its arguments bundle and whether to animate
 * the change.
 */
package app.fantasy.account;

import android.os.Bundle;

import com.brarofen.mariosdk.plugin.apk.fantasy.activity.FFActivity;

/**
 * On fragment changed
 */
public interface FragmentChangeListener {

    void onFragmentChange(FFActivity.FFItem item, Bundle arguments, boolean animate);

}
