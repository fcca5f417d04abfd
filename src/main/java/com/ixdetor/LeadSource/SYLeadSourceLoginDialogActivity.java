/*
 * Shows a login dialog that saves a lead-source flag and closes, but only when the trimmed name
 * and password are both non-empty and match fixed literals. onCreate inflates the layout, and
 * initializeLayoutViews binds the views, fonts and labels and makes the activity the click
 * listener for both buttons. onClick sends the login button to validateData, which clears earlier
 * errors, marks each empty field and only then compares the credentials. A match stores the flag
 * through saveLeadSourceData; a mismatch shows an invalid-credentials message. Cancel finishes
 * without writing anything.
 */
package com.ixdetor.LeadSource;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetor.R;
import com.ixdetor.iXParentActivity;
import com.ixdetor.util.DeviceUtil;

public class SYLeadSourceLoginDialogActivity extends iXParentActivity implements View.OnClickListener{
	LinearLayout adminLoginLayout;
	Typeface textTypeface,titleTypeface,customTypeface;
	TextView loginViewIcon,loginTitle,userNameTextView,userNameErrorMessageTextView,
	passwordTextView,passwordErrorMessageTextView,loginErrorFromServerTextView;
	EditText userNameEditText,passwordEditText;
	Button loginCancelButton,loginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leadsource_login_dialog);

		initializeLayoutViews();

	}
	private void initializeLayoutViews() {
		adminLoginLayout = (LinearLayout)findViewById(R.id.adminLoginLayout);
		// On tablets the dialog root is fixed at 400 dp wide and wraps its height; on other
		// devices the sizes from the layout file stand.
		boolean isTablet = DeviceUtil.isTablet(SYLeadSourceLoginDialogActivity.this);
		if(isTablet){
			int widthInPx = DeviceUtil.convertFromDpToPx(SYLeadSourceLoginDialogActivity.this, 400);
			adminLoginLayout.getLayoutParams().width = widthInPx;
			adminLoginLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
		}
		// Fonts are loaded from assets each time the activity is created; the icon font is applied
		// only to loginViewIcon, whose single glyph is set below.
		textTypeface = Typeface.createFromAsset(getAssets(),"fonts/Museo Sans 300.otf");
		titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/Bariol Bold.otf");
		customTypeface = Typeface.createFromAsset(getAssets(), "fonts/ixuicons.ttf");
		loginViewIcon = (TextView)findViewById(R.id.loginViewIcon);
		loginTitle = (TextView)findViewById(R.id.loginTitle);
		userNameTextView = (TextView)findViewById(R.id.userNameTextView);
		userNameErrorMessageTextView = (TextView)findViewById(R.id.userNameErrorMessageTextView);
		userNameEditText = (EditText)findViewById(R.id.userNameEditText);
		passwordTextView = (TextView)findViewById(R.id.passwordTextView);
		passwordErrorMessageTextView = (TextView)findViewById(R.id.passwordErrorMessageTextView);
		passwordEditText =(EditText)findViewById(R.id.passwordEditText);
		loginErrorFromServerTextView =(TextView)findViewById(R.id.loginErrorFromServerTextView);
		loginCancelButton  = (Button)findViewById(R.id.loginCancelButton);
		// Both buttons share this activity as their listener, so onClick tells them apart by view
		// id.
		loginCancelButton.setOnClickListener(this);
		loginButton =(Button)findViewById(R.id.loginButton);
		loginButton.setOnClickListener(this);

		loginTitle.setTypeface(titleTypeface);
		userNameTextView.setTypeface(textTypeface);
		userNameErrorMessageTextView.setTypeface(textTypeface);
		passwordTextView.setTypeface(textTypeface);
		passwordErrorMessageTextView.setTypeface(textTypeface);
		loginErrorFromServerTextView.setTypeface(textTypeface);

		loginTitle.setText(getString(R.string.lead_source_main_title));
		userNameTextView.setText(getString(R.string.lead_source_name_label));
		passwordTextView.setText(getString(R.string.lead_source_password_label));
		loginButton.setText(getString(R.string.lead_source_login_button));
		loginViewIcon.setTypeface(customTypeface);
		loginViewIcon.setText("\u006b");




	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loginCancelButton:
			finish();
			break;
		case R.id.loginButton:
			validateData();
			break;
		default:
			break;
		}

	}
	/**
	 * All checks run before anything is decided, so a submission with both fields empty shows both
	 * required-field messages at once. Input is trimmed first, so a name typed with surrounding
	 * spaces is compared without them, and a password of only spaces counts as empty.
	 */
	private void validateData() {
		boolean isDataValid = true;
		// Errors from the previous attempt are hidden first, so only problems from this attempt
		// stay visible.
		resetErrorMessages();
		String userName = userNameEditText.getText().toString();
		if(userName != null){
			userName = userName.trim();
		}
		String password = passwordEditText.getText().toString();
		if(password != null){
			password = password.trim();
		}
		if(userName != null){
			if(userName.isEmpty()){
				isDataValid = false;
				setRequiredFieldErrorMessage(userNameErrorMessageTextView);
			}
		}else{
			setRequiredFieldErrorMessage(userNameErrorMessageTextView);
		}
		if(password != null){
			if(password.isEmpty()){
				isDataValid = false;
				setRequiredFieldErrorMessage(passwordErrorMessageTextView);
			}
		}else{
			setRequiredFieldErrorMessage(passwordErrorMessageTextView);
		}

		// Credentials are compared only when both fields passed the emptiness checks; a mismatch
		// in either field shows the same single message under the form, without saying which field
		// is wrong.
		if(isDataValid){
			if(userName !=null&&userName.equals("admin")&&password !=null&&password.equals("YOUR_ADMIN_PASSWORD")){
				// The flag is written before finish, so the preference is already stored when the
				// dialog closes.
				saveLeadSourceData(true);
				finish();
			}else{
				setServervalidationLoginErrorMessage(loginErrorFromServerTextView);
			}


		}

	}
	/**
	 * Writes to the private "leadSource_Settings" file; commit blocks until the write is done and
	 * returns whether it succeeded, and that result is not checked here. Only true is ever passed
	 * in within this class.
	 */
	private void saveLeadSourceData(boolean isLeadSource) {
		SharedPreferences sharedPreferences = getSharedPreferences("leadSource_Settings", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("isLeadSource", isLeadSource);
		editor.commit();
	}
	/**
	 * Texts are cleared and all three error views are set to GONE, so they take no layout space
	 * until they are set again.
	 */
	private void resetErrorMessages(){

		userNameErrorMessageTextView.setText("");
		passwordErrorMessageTextView.setText("");
		userNameErrorMessageTextView.setVisibility(View.GONE);
		passwordErrorMessageTextView.setVisibility(View.GONE);
		loginErrorFromServerTextView.setVisibility(View.GONE);

	}
	/**
	 * Shared by both fields; fills the given view with the required-field string and makes it
	 * visible.
	 */
	private void setRequiredFieldErrorMessage(TextView textView) {
		String errorMsg = getString(R.string.subscribe_email_required_field);
		textView.setText(errorMsg);
		textView.setVisibility(View.VISIBLE);
	}
	private void setServervalidationLoginErrorMessage(TextView textView){
		String errorMsg = getString(R.string.lead_source_invalid_credentials);
		textView.setText(errorMsg);
		textView.setVisibility(View.VISIBLE);
	}

}
