/*
 * Groups one-character string constants by screen area, naming the value each icon slot uses; each
 * value is a single letter, and no two constants share one.
 */
package com.ixdetor.FontUtil;

/**
 * Fields in an interface are implicitly public, static and final, so a class that implements this
 * interface can use the names unqualified.
 */
public interface SYCustomIconNames {

	/* All Tab Bar Icons */
	
	
	public static final String iXU_Tabbar_APPLY_ICON_NORMAL = "A";
	/**
	 * Normal and selected variants of a tab icon take consecutive letters, as A and B here.
	 */
	public static final String iXU_Tabbar_APPLY_ICON_SELECTED = "B";
	
	public static final String iXU_Tabbar_MAP_ICON_NORMAL = "C";
	public static final String iXU_Tabbar_MAP_ICON_SELECTED = "D";

	public static final String iXU_Tabbar_SEARCH_ICON = "E";
	public static final String iXU_Tabbar_SHARE_ICON_NORMAL = "F";
	public static final String iXU_Tabbar_SHARE_ICON_SELECTED = "G";
	public static final String iXU_Tabbar_LANGUAGE_ICON = "H";
	public static final String iXU_Tabbar_HOME_ICON_NORMAL = "I";
	public static final String iXU_Tabbar_HOME_ICON_SELECTED = "J";
	public static final String iXU_Tabbar_MORE_ICON_NORMAL = "K";
	public static final String iXU_Tabbar_MORE_ICON_SELECTED = "L";

	public static final String iXU_Tabbar_EMAIL_ICON_NORMAL = "M";
	public static final String iXU_Tabbar_EMAIL_ICON_SELECTED = "N";

	/* All More Options ListView Icons */
	public static final String iXU_MORE_OPTIONS_SKYPEBE_ICON = "c";
	/**
	 * Values are case-sensitive: lower-case letters such as c, l, k and a are distinct from the
	 * upper-case ones, so changing the case picks another value.
	 */
	public static final String iXU_MORE_OPTIONS_EMAIl_PHONE_ICON = "O";
	public static final String iXU_MORE_OPTIONS_SEARCH_PHONE_ICON = "P";
	public static final String iXU_MORE_OPTIONS_PHOTO_GALLARY_ICON = "Q";
	public static final String iXU_MORE_OPTIONS_MAP_PHONE_ICON = "R";
	public static final String iXU_MORE_OPTIONS_TESTIMONIAL_ICON = "S";
	public static final String iXU_MORE_OPTIONS_VIDEO_GALLARY_ICON = "T";
	public static final String iXU_MORE_OPTIONS_ADMINLOGIN_ICON = "l";
	
	/* All Page Navigation Bar Icons */
	public static final String iXU_NAVIGATION_BAR_BACKWARD_ICON = "Y";
	public static final String iXU_NAVIGATION_BAR_FORWARD_ICON = "Z";

	/* All Common Icons */
	public static final String iXU_LOGIN_ICON = "k";

	/* All Gallary View Icons */
	public static final String iXU_GALLARY_FULL_SCREEN_CLOSE_ICON = "a";
}
