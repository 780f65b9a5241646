/*
 * Holds text sizes and paddings as mutable statics, and init scales the integer sizes and paddings
 * once through DisplayScaler. ScreenDimens.init calls this first. The float text sizes and the -1
 * values are not touched by init and keep their declared values.
 */
package app.core;

import android.content.Context;

public final class TextDimens {

	public static int smallTextSize = 12;
	public static int unsetWidth = -1;
	public static int unsetHeight = -1;
	public static int unsetMargin = -1;
	public static int tinyPadding = 4;
	public static int smallPadding = 8;
	public static int mediumPadding = 12;
	public static int largePadding = 16;
	public static float titleTextSize = 18.0F;
	public static float subtitleTextSize = 17.0F;
	public static float bodyTextSize = 16.0F;
	public static float captionTextSize = 16.0F;
	public static float hintTextSize = 12.0F;
	public static int actionBarHeight = 54;
	public static int iconSmallSize = 20;
	public static int listRowHeight = 60;

	/**
	 * Set at the end of the first init. Later calls return at once, so each size is scaled only
	 * once.
	 */
	private static boolean initialized = false;

	public static final void init(Context ctx) {
		if (initialized) {
			return;
		}
		smallTextSize = DisplayScaler.scale(ctx, smallTextSize);
		actionBarHeight = DisplayScaler.scale(ctx, actionBarHeight);
		iconSmallSize = DisplayScaler.scale(ctx, iconSmallSize);
		tinyPadding = DisplayScaler.scale(ctx, tinyPadding);
		smallPadding = DisplayScaler.scale(ctx, smallPadding);
		mediumPadding = DisplayScaler.scale(ctx, mediumPadding);
		largePadding = DisplayScaler.scale(ctx, largePadding);
		listRowHeight = DisplayScaler.scale(ctx, listRowHeight);

		initialized = true;
	}
}
