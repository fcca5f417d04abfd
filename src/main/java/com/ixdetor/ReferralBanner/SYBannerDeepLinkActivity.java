/*
 * Handles an incoming deep-link URI with no screen of its own. If the link has a referrals query
 * parameter, its value is saved to the banner preferences file and the show-again flag is set to
 * true. The main activity is then started with a boolean referrals extra, and this activity
 * finishes.
 */
package com.ixdetor.ReferralBanner;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.ixdetor.SYMainActivity;

public class SYBannerDeepLinkActivity extends Activity{
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent != null){
            Uri deepLink = intent.getData();
            if(deepLink != null){
                openAppBannerDeepLink(deepLink);
            }
        }
        // finish runs in every case, so this activity always closes; with no intent data the main
        // activity is not started.
        finish();
    }
    
    private void openAppBannerDeepLink(Uri deepLink){
        String queryReferrals = deepLink.getQueryParameter(SYBannerKeys.APP_BANNER_REFERRALS_PARAMETER);
        if(queryReferrals != null){
            SharedPreferences pref = getSharedPreferences(SYBannerKeys.APP_BANNER_FILE_NAME, MODE_PRIVATE);
            SharedPreferences.Editor prefEdit = pref.edit();
            prefEdit.putString(SYBannerKeys.APP_BANNER_REFERRALS_PARAMETER, queryReferrals);
            prefEdit.putBoolean(SYBannerKeys.APP_BANNER_DIALOG_IS_SHOW_AGAIN_KEY, true);
            // commit writes synchronously, so both values are stored before the main activity is
            // launched.
            prefEdit.commit();
        }
        Intent appIntent = new Intent(this, SYMainActivity.class);
        // The extra is true even when the link had no referrals value and nothing was saved.
        appIntent.putExtra(SYBannerKeys.APP_BANNER_REFERRALS_PARAMETER, true);
        startActivity(appIntent);
    }

}
