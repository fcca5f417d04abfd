/*
 * Shows a referral banner as a dialog screen whose message and icon come from a SYReferralObject
 * passed as a serializable intent extra. Both buttons close it. The show-again button first stores
 * false under the show-again key, in the same preferences file where the deep-link activity and
 * the referrer receiver store true. On tablets the container is given a fixed width of 400 dp.
 */
package com.ixdetor.ReferralBanner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdetor.R;
import com.ixdetor.iXParentActivity;
import com.ixdetor.util.DeviceUtil;
import com.ixdetor.util.StringUtil;

public class SYBannerDialogActivity extends iXParentActivity implements View.OnClickListener{
    RelativeLayout dialogContainer;
    Button okButton;
    Button showAgainButton;
    ImageView dialogIconImage;
    TextView dialogTitleTextView;
    
    Typeface textTypeface;
    Typeface titleTypeface;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_dialog);
        
        initializeView();
    }
    
    private void initializeView(){
        dialogContainer = (RelativeLayout)findViewById(R.id.dialogContainer);
        
        okButton = (Button)findViewById(R.id.okButton);
        okButton.setOnClickListener(this);
        showAgainButton = (Button)findViewById(R.id.showAgainButton);
        showAgainButton.setOnClickListener(this);
        
        dialogIconImage = (ImageView)findViewById(R.id.dialogIconImage);
        dialogTitleTextView = (TextView)findViewById(R.id.dialogTitleTextView);
        
        // The title view and both buttons are given the 300-weight face.
        textTypeface = Typeface.createFromAsset(getAssets(), "fonts/Museo Sans 300.otf");
        titleTypeface= Typeface.createFromAsset(getAssets(), "fonts/Museo Sans 500.otf");
        
        dialogTitleTextView.setTypeface(textTypeface);
        
        showAgainButton.setTypeface(textTypeface);
        okButton.setTypeface(textTypeface);
        
        // For Tablet Device //
        if (DeviceUtil.isTablet(SYBannerDialogActivity.this)) {
            int widthInPx = DeviceUtil.convertFromDpToPx(SYBannerDialogActivity.this, 400);
            // Edits the container's existing layout params in place, before the first layout pass,
            // so the new width and the wrap-content height take effect when the dialog is first
            // drawn.
            dialogContainer.getLayoutParams().width = widthInPx;
            dialogContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        
        // Get Referral Object Intent and set Text View //
        Intent intent = getIntent();
        SYReferralObject referralObject = (SYReferralObject) intent.getSerializableExtra(SYBannerKeys.REFERRAL_OBJECT_INTENT);
        // Without the extra, the title and icon keep whatever the layout defines.
        if(referralObject != null){
            dialogTitleTextView.setText(referralObject.getMessage());

            // Resolve the logo string to a "png" drawable resource identifier
            int logoResourceId = StringUtil.getResourcesIdentifier(referralObject.getLogo(), "png");
            // The drawable id is the one the lookup returns for the object's logo name.
            dialogIconImage.setImageResource(logoResourceId);
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.okButton:
            finish();
            break;
            
        // Only this button changes the stored flag; OK leaves it as it was.
        case R.id.showAgainButton:
            SharedPreferences pref = getSharedPreferences(SYBannerKeys.APP_BANNER_FILE_NAME, MODE_PRIVATE);
            SharedPreferences.Editor prefEdit = pref.edit();
            prefEdit.putBoolean(SYBannerKeys.APP_BANNER_DIALOG_IS_SHOW_AGAIN_KEY, false);
            // commit writes synchronously, so false is stored before the activity finishes.
            prefEdit.commit();
            finish();
            break;

        default:
            break;
        }
    }
    
}
