/*
 * Holds the names shared by the banner classes: the preferences file, its keys, the broadcast
 * extra and URI query parameters, and the referral-object intent extra.
 */
package com.ixdetor.ReferralBanner;

public interface SYBannerKeys {
    // RECEIVER KEYS //
    public static final String APP_STORE_REFERRER_PARAMETER = "referrer";
    public static final String APP_BANNER_FILE_NAME = "com.ixdetor.appbanner";
    public static final String APP_BANNER_REFERRALS_PARAMETER = "referrals";
    public static final String APP_BANNER_DIALOG_IS_SHOW_AGAIN_KEY = "isShowAgain";
    
    // INTENT KEYS //
    public static final String REFERRAL_OBJECT_INTENT = "referralObjectIntent";
}
