/*
 * Gathers constants shared across the app: intent extra names, preference file and key names,
 * locale codes, asset paths for HTML pages and fonts, response-status keys, menu option tags, the
 * API path and values sent with inquiry requests. As interface fields they are implicitly public,
 * static and final, so any class reads them through the interface name.
 */
package com.ixdetor.util;

public interface SYGlobalKeys {

	public final String INTENT_PARAMETER_LIST_SELECTED_DATA_EXTRAS_NAME = "selectedData";

	public final String INTENT_PARAMETER_LIST_WIDTH_EXTRAS_NAME = "listWidth";

	public final String INTENT_PARAMETER_LIST_ID_EXTRAS_NAME = "listID";

	public final String INTENT_PARAMETER_SUBSCRIBE_DATA_EXTRAS_NAME = "subscribeData";
	
	public final String INTENT_PARAMETER_PROGRAMS_FIELD_IS_HIDDEN = "programssFieldIsHidden";
	
	public final String INTENT_PARAMETER_SELECTED_PROGRAM_EXTRAS_NAME = "selectedProgram";

	public final String FILE_NAME = "Language_Setting";

	public final String LANG_KEY = "Lang";

	public final String CHINESE_TRADITIONAL_LOCALE_CODE = "zh-Hant";

	public final String CHINESE_SIMPLIFIED_LOCALE_CODE = "zh-Hans";

	/**
	 * The same language has one code for Android and another for iOS, so code mapping between
	 * platforms must pick the right one.
	 */
	public final String INDONISIANL_LOCALE_CODE_ANDROID = "in";

	public final String INDONISIANL_LOCALE_CODE_iOS = "id";

	public final String LEAD_SOURCE_FILE_NAME = "leadSource_Settings";

	public final String INTENT_SUBSCRIBE_NOTIFICATION_TITLE = "subscribeNotificationTitle";

	public final String INTENT_SUBSCRIBE_NOTIFICATION_MESSGAE = "subscribeNotificationMessage";

	public final String INTENT_IS_SUBSCRIBE_NOTIFICATION = "isSubscribeNotification";

	public final String INTENT_GOOGLE_CLOUD_MESSGING_TITLE = "title";

	public final String INTENT_GOOGLE_CLOUD_MESSGING_MESSGAE = "msg";

	public final String GOOGLE_CLOUD_MESSGING_DEVICE_TYPE = "a";

	public final String RESPONSE_STATUS_KEY = "status";

	public final String RESPONSE_STATUS_SUCCESS_KEY = "success";
	
	/**
	 * The folder constants end with a slash and the extension starts with a dot, so a page path
	 * can be built by plain concatenation with a file name.
	 */
	public final String HTML_FOLDER = "html/";
	
	public final String MAP_HTML_FOLDER = "mapHtml/";
	
	public final String HTML_FILE_EXTENTION = ".html";

	/**
	 * The font paths are relative to the assets folder and contain spaces, so they must be used
	 * exactly as written.
	 */
	public final String SYFONT_MUSEO_300 = "fonts/Museo 300.otf";

	public final String SYFONT_MUSEO_100 = "fonts/Museo 100.otf";

	public final String SYFONT_MUSEO_SANS_100 = "fonts/Museo Sans 100.otf";

	public final String SYFONT_MUSEO_SANS_300 = "fonts/Museo Sans 300.otf";

	public final String SYFONT_MUSEO_SANS_500 = "fonts/Museo Sans 500.otf";

	public final String SYFONT_BARIOL_BOLD = "fonts/Bariol Bold.otf";

	public final String SYFONT_BARIOL_REGULAR = "fonts/Bariol Regular.otf";

	public final String SYFONT_KG_ALWAYS_A_GOOD_TIME = "fonts/KG Always A Good Time.ttf";

	public final String SYFONT_HEROIC_CONDENSED_REGULAR = "fonts/Heroic Condensed Regular.ttf";

	public final String SYFONT_IXU_ICONS_FONT = "fonts/ixuicons.ttf";

	public final String ANDROID_ASSETS_FOLDER_URL = "file:///android_asset/";

	public final int SUBSCRIBE_NOTIFICATION_PERIOD = 2;

	public final int SUBSCRIBE_DAYS_PERIOD = 5;

	public final int SUBSCRIBE_REQUEST_CODE = 222;

	public final String SHARED_PREFRENCES_REGISTERATION_ID = "regID";

	/**
	 * This must match the authority the content provider declares, or URIs built with it resolve
	 * to no provider.
	 */
	public static final String AUTHORITY = "com.ixdetor.uic.ZipFileContentProvider";

	public static final String bugsense_key_production = "BUGSENSE_PRODUCTION_KEY";

	public static final String bugsense_key_debug = "BUGSENSE_DEBUG_KEY";

	/**
	 * The nine tags run from 0 to 8 with no gaps or repeats, so a new option needs a number none
	 * of these use.
	 */
	public final int photoGallaryMoreOptionTag = 0;

	public final int videoGallaryMoreOptionTag = 1;

	public final int testimonialsGallaryMoreOptionTag = 2;

	public final int searchMoreOptionTag = 3;

	public final int emailMoreOptionTag = 4;

	public final int mapMoreOptionTag = 5;

	public final int skypeMeetingMoreOptionPhoneTag = 6;

	public final int adminLoginMoreOptionPhoneTag = 7;

	public final int facebookLikeMoreOptionTag = 8;
	
	/**
	 * This is a relative path with no leading slash, so a base URL it is appended to needs its own
	 * trailing slash.
	 */
	public final String URL_FOR_ALL_COLLEGE = "app/api/handlers.php";
	
	/**
	 * InqueryFormSubmissionUtil sends this as the "channel" POST parameter.
	 */
	public final String channelValue = "mob";
	
	public final String INQUIRY_FORM_LEAD_VALUE_KEY = "leadSourceValue";
	
	public final String INQUIRY_SRC_KEY = "src";
	
	public final String IS_LEAD_SOURCE_KEY = "isLeadSource";

	public final String inquiryBackgroundImageName = "inquiry_main_image";
	
	public final int FORM_WIDTH_IN_DP_TABLETS = 400;
}
