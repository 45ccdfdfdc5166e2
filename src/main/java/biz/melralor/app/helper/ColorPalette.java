/*
 * Shared colour strings in #RRGGBB form. The fields are public and not final, so any reassignment
 * is seen by every user.
 */
package biz.melralor.app.helper;

public final class ColorPalette {
	
	public static String colorLightGray = "#D7D7D7";
	public static String colorGreen     = "#65BF2B";
	public static String colorBlack     = "#191919";
	public static String colorWhite     = "#FFFFFF";
	public static String colorPaleGray  = "#E6E6E6";
	public static String colorSlate     = "#353B47";
}
