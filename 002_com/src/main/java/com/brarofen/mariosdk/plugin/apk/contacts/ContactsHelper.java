/*
 * Registers a ContactsChangeReceiver on the application context for one fixed custom broadcast
 * action. It does nothing when the context or its application context is null.
 */
package com.brarofen.mariosdk.plugin.apk.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class ContactsHelper {

	public static void initReceiver(Context context) {
		if (context == null || context.getApplicationContext() == null) {
			return;
		}

		final String action = "pheonix.intent.action.HANDLE_WIFI_CHANGED_HAS_DIFF";
		IntentFilter filter = new IntentFilter(action);
		// Each call builds and registers a new receiver instance, so two calls register two
		// receivers for the same action.
		BroadcastReceiver receiver = new ContactsChangeReceiver();
		// The receiver is registered on the application context, so it stays tied to the app
		// process rather than to the component that called this method.
		context.getApplicationContext().registerReceiver(receiver, filter);
	}
	
}
