/* Stand-in for QuickSDK's Extend: channel facts. This stand-in is no channel of its own (type 0). */
package com.quicksdk;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return 0;
    }
}
