package com.ixdetor.ReferralBanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Catches the store's com.android.vending.INSTALL_REFERRER broadcast. Its "referrer" extra is a
 * query string such as "referrals=fair&utm_source=x"; the referrals value is stored as
 * SYBannerDeepLinkActivity stores a deep link's, so the next start shows that banner.
 */
public class SYReferrerCatcherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra(SYBannerKeys.APP_STORE_REFERRER_PARAMETER);
        if(referrer != null){
            // A leading "?" makes the bare query string a URI whose parameters can be read.
            String queryReferrals = Uri.parse("?" + referrer).getQueryParameter(SYBannerKeys.APP_BANNER_REFERRALS_PARAMETER);
            if(queryReferrals != null){
                SharedPreferences pref = context.getSharedPreferences(SYBannerKeys.APP_BANNER_FILE_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor prefEdit = pref.edit();
                prefEdit.putString(SYBannerKeys.APP_BANNER_REFERRALS_PARAMETER, queryReferrals);
                prefEdit.putBoolean(SYBannerKeys.APP_BANNER_DIALOG_IS_SHOW_AGAIN_KEY, true);
                prefEdit.commit();
            }
        }
    }

}
