/*
 * Holds layout sizes as mutable statics. They start as unscaled defaults, and init converts them
 * once through DisplayScaler. init also records the display density and the display's shorter and
 * longer sides in pixels. init calls TextDimens.init first, then returns early on any later call,
 * so no value is scaled twice. Code that reads these fields before init gets the unscaled
 * defaults.
 */
package app.core;

import android.content.Context;

public final class ScreenDimens {
	public static int topBarHeight = 48;
	public static int iconPadding = 8;
	public static int dividerHeight = 4;
	public static int itemSpacing = 12;
	public static int cardPadding = 8;
	public static int cardInset = 8;
	public static int strokeWidth = 4;
	public static int cornerRadius = 8;
	public static int borderWidth = 2;
	public static int shadowSize = 16;
	public static int listItemHeight = 52;
	/**
	 * init does not scale this value, so it stays 320 afterwards, and the same holds for offsetX
	 * and offsetY.
	 */
	public static int cardWidth = 320;
	public static int buttonRadius = 32;
	public static int bottomBarHeight = 54;
	public static int tabHeight = 45;
	public static int avatarSize = 35;
	public static int thumbnailSize = 40;
	public static int toolbarHeight = 54;
	public static int smallTextMargin = 10;
	/**
	 * After init, this field holds the longer side of the display in pixels.
	 */
	public static int zeroOffsetY = 0;
	public static int labelWidth = 28;
	public static int inputHeight = 30;
	public static int hintOffset = 22;
	public static int headerHeight = 40;
	/**
	 * Takes the bar height default of 54 when the class loads. init then scales this field on its
	 * own instead of copying the scaled bar height.
	 */
	public static int footerHeight = bottomBarHeight;
	public static int dialogWidth = 46;
	public static int dialogHeight = 45;
	public static int iconSize = 32;
	public static int dotSize = 6;
	public static int badgeSize = 25;
	public static int maxWidth = 95;
	public static int captionSize = 25;
	public static int captionHeight = 25;
	/**
	 * init passes this through DisplayScaler like the sizes, so afterwards it is one unit at
	 * display scale.
	 */
	public static int scaleFactor = 1;
	/**
	 * Stays zero until init sets it to the shorter side of the display in pixels.
	 */
	public static int screenWidth = 0;
	public static int minSize = 5;

	/**
	 * Once true, init only runs the TextDimens call and returns.
	 */
	private static boolean initialized = false;

	public static int offsetX = 0;
	public static int offsetY = 0;
	/**
	 * init rounds the density to the nearest whole number, so 1.5 becomes 2 and 2.625 becomes 3.
	 */
	public static int density = 1;

	public static void init(Context ctx) {
		// This call comes before the guard and depends on TextDimens's own flag to skip repeated
		// work.
		TextDimens.init(ctx);
		if (initialized) {
			return;
		}

		topBarHeight = DisplayScaler.scale(ctx, topBarHeight);
		iconPadding = DisplayScaler.scale(ctx, iconPadding);
		dividerHeight = DisplayScaler.scale(ctx, dividerHeight);
		itemSpacing = DisplayScaler.scale(ctx, itemSpacing);
		cardPadding = DisplayScaler.scale(ctx, cardPadding);
		cardInset = DisplayScaler.scale(ctx, cardInset);
		strokeWidth = DisplayScaler.scale(ctx, strokeWidth);
		cornerRadius = DisplayScaler.scale(ctx, cornerRadius);
		borderWidth = DisplayScaler.scale(ctx, borderWidth);
		shadowSize = DisplayScaler.scale(ctx, shadowSize);
		listItemHeight = DisplayScaler.scale(ctx, listItemHeight);
		buttonRadius = DisplayScaler.scale(ctx, buttonRadius);
		bottomBarHeight = DisplayScaler.scale(ctx, bottomBarHeight);
		tabHeight = DisplayScaler.scale(ctx, tabHeight);
		avatarSize = DisplayScaler.scale(ctx, avatarSize);
		thumbnailSize = DisplayScaler.scale(ctx, thumbnailSize);
		toolbarHeight = DisplayScaler.scale(ctx, toolbarHeight);
		smallTextMargin = DisplayScaler.scale(ctx, smallTextMargin);
		labelWidth = DisplayScaler.scale(ctx, labelWidth);
		inputHeight = DisplayScaler.scale(ctx, inputHeight);
		hintOffset = DisplayScaler.scale(ctx, hintOffset);
		headerHeight = DisplayScaler.scale(ctx, headerHeight);
		dialogWidth = DisplayScaler.scale(ctx, dialogWidth);
		dialogHeight = DisplayScaler.scale(ctx, dialogHeight);
		iconSize = DisplayScaler.scale(ctx, iconSize);
		dotSize = DisplayScaler.scale(ctx, dotSize);
		footerHeight = DisplayScaler.scale(ctx, footerHeight);
		badgeSize = DisplayScaler.scale(ctx, badgeSize);
		maxWidth = DisplayScaler.scale(ctx, maxWidth);
		captionSize = DisplayScaler.scale(ctx, captionSize);
		captionHeight = DisplayScaler.scale(ctx, captionHeight);
		scaleFactor = DisplayScaler.scale(ctx, scaleFactor);

		density = (int) (ctx.getResources().getDisplayMetrics().density + 0.5);

		screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
		zeroOffsetY = ctx.getResources().getDisplayMetrics().heightPixels;
		// Swap so that screenWidth holds the shorter side
		if (screenWidth > zeroOffsetY) {
			// Swaps the two values with addition and subtraction, without a temporary. Example:
			// width 1920 and height 1080 give 3000, then 1920, then 1080, so the width becomes
			// 1080 and the height 1920.
			screenWidth = screenWidth + zeroOffsetY;
			zeroOffsetY = screenWidth - zeroOffsetY;
			screenWidth = screenWidth - zeroOffsetY;
		}

		minSize = DisplayScaler.scale(ctx, minSize);
		// Set only after every field has been converted.
		initialized = true;
	}
}
