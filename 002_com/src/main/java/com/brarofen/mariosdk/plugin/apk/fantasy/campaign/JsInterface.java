package com.brarofen.mariosdk.plugin.apk.fantasy.campaign;

/**
 * marker for interfaces exposed to js
 * */
public interface JsInterface {
	
}
