/*
 * Bridges the ad page's JavaScript calls to native code. Each of the three bridge methods first
 * notifies the optional injector callback and then runs the inherited behaviour. If no injector is
 * set, only the inherited behaviour runs.
 */
package com.brarofen.mariosdk.plugin.apk.fantasy.campaign;

import android.webkit.JavascriptInterface;

/**
 * 注入给广告页的js
 */
public class MarioInjectedJsInterface extends MarioSdkInterface {

	public interface WebViewInjector{
		void onRecharge();
		void feedback();
		void checkChargeHistory();
	}
	
	/**
	 * Optional listener; null until setWebViewInjector is called, and it may be replaced at any
	 * time.
	 */
	WebViewInjector webViewInjector;
	
	public void setWebViewInjector(WebViewInjector webViewInjector) {
		this.webViewInjector = webViewInjector;
	}
	
	@Override
	@JavascriptInterface
	public void recharge() {
		if (webViewInjector != null) {
			webViewInjector.onRecharge();
		}

		super.recharge();
	}
	
	@Override
	@JavascriptInterface
	public void feedback() {
		if (webViewInjector!= null) {
			webViewInjector.feedback();
		}

		super.feedback();
	}
	
	@Override
	@JavascriptInterface
	public void checkChargeHistory() {
		if (webViewInjector!= null) {
			webViewInjector.checkChargeHistory();
		}

		super.checkChargeHistory();
	}
}
