/*
 * Builds and runs a form for sending a message to a friend. onCreateView sizes the container,
 * loads two fonts, binds the views and fills the labels from the shared XML parser, in that order,
 * because each step uses fields set by the one before. Label entries from the parser choose which
 * view shows them and store a required flag per field id. Those flags decide which inputs
 * validateFormData checks when send is pressed. It then scrolls to the first error shown, or packs
 * the inputs into name/value pairs and hands them to SYMainActivity to send now or later.
 */
package com.ixdetor;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdetor.CustomClasses.SYFieldObject;
import com.ixdetor.XML.SYXMLParser;
import com.ixdetor.util.DeviceUtil;
import com.ixdetor.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SYTellFriendFragment extends Fragment implements View.OnClickListener{
	
	View view;
	
	Typeface boldTypeface;
	Typeface textEditTypeFace;
	
	iXApplication application;
	SYXMLParser xmlParser;
	
	/**
	 * Both widths are set to half of completeTextViewWidth in onCreateView and must be set before
	 * initializeLayoutViews applies them.
	 */
	int maxTextViewWidth;
	int maxErrorMessageViewWidth;
	
	/**
	 * Usable width inside the container, equal to the container's layout width minus the
	 * horizontal padding on both sides.
	 */
	int completeTextViewWidth;
	
	ScrollView scrollView;
	
	
	TextView tellFriendTitle_TextView;
	
	TextView friendName_TextView;
	TextView friendName_ErrorMessageTextView;
	EditText friendName_EditText;
	
	TextView friendEmail_TextView;
	TextView friendEmail_ErrorMessageTextView;
	EditText friendEmail_EditText;
		
	TextView yourName_TextView;
	TextView yourName_ErrorMessageTextView;
	EditText yourName_EditText;
	
	TextView yourEmail_TextView;
	TextView yourEmail_ErrorMessageTextView;
	EditText yourEmail_EditText;
	
	TextView messgae_TextView;
	TextView message_ErrorMessageTextView;
	EditText message_EditText;
	
	TextView sendCopy_TextView;
	CheckBox sendCopy_CheckBox;
	
	Button clear_Button;
	Button send_Button;
	
	/**
	 * Maps each field id from the parser to its required flag; rebuilt on every
	 * populateDataFromXmlToForm and read by key in validateFormData.
	 */
	HashMap<String, Boolean> fieldRequiredMap;	
	/**
	 * Holds the first error view filled during one validation pass, so the order of checks in
	 * validateFormData decides where the form scrolls.
	 */
	View firstViewThatHasErrorMessage = null;
		
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
    		
			view = inflater.inflate(R.layout.tell_friend_fragment, container, false);
			
			scrollView = (ScrollView) view.findViewById(R.id.tellFriendScrollView);
				
			fieldRequiredMap = new HashMap<String, Boolean>(); 
			
			application = ((iXApplication)getActivity().getApplication());
			xmlParser = application.getXmlParserSharedInstance();
			
			LinearLayout containerLayout = (LinearLayout)view.findViewById(R.id.tellFriendContainerLayout);
			
			int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
			// On tablets the container is fixed at 400dp, or at the screen width minus 20dp when
			// 400dp would not fit; on other devices its layout params keep the width set in the
			// layout.
			boolean isTablet = DeviceUtil.isTablet(getActivity());
			if(isTablet){
				int widthInDp = 400;
				int widthInPx = DeviceUtil.convertFromDpToPx(getActivity(), widthInDp);
				if( widthInPx >= screenWidth){
					widthInPx = screenWidth - DeviceUtil.convertFromDpToPx(getActivity(), 20);
				}
				containerLayout.getLayoutParams().width = widthInPx;
				containerLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				
			}
			
			// The padding dimension is doubled to cover left and right.
			int padding = (int)getResources().getDimension(R.dimen.inquery_form_layout_padding_left_right) * 2;
			// For example, an 800px container with 20px padding per side gives 760px, so each max
			// width below becomes 380px.
			completeTextViewWidth = (containerLayout.getLayoutParams().width - padding);
			
			maxTextViewWidth = (int)(completeTextViewWidth * 0.50);
			maxErrorMessageViewWidth = (int)(completeTextViewWidth * 0.50);
		
			// Fonts must be loaded before initializeLayoutViews, which applies them to the error
			// and input views.
			boldTypeface = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Museo Sans 300.otf");
			textEditTypeFace = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Museo Sans 500.otf");
			
			
			
			initializeLayoutViews();
			
			// Runs after initializeLayoutViews because it writes labels into the views that method
			// binds.
			populateDataFromXmlToForm();	
			
			return view;
		}
	
	/**
	 * Looks up every form view in the inflated layout, applies the max width and fonts to the
	 * error and input views, and registers this fragment as the click handler of both buttons.
	 */
	public void initializeLayoutViews(){
		tellFriendTitle_TextView = (TextView)view.findViewById(R.id.tellFriendTitle_TextView);
		
		// to
		friendName_TextView = (TextView)view.findViewById(R.id.friendName_TextView);
		friendName_ErrorMessageTextView = (TextView)view.findViewById(R.id.friendName_ErrorMessageTextView);
		friendName_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
		friendName_ErrorMessageTextView.setTypeface(boldTypeface);
		friendName_EditText = (EditText)view.findViewById(R.id.friendName_EditText);
		friendName_EditText.setTypeface(textEditTypeFace);
		
		// email to
		friendEmail_TextView = (TextView)view.findViewById(R.id.friendEmail_TextView);
		friendEmail_ErrorMessageTextView = (TextView)view.findViewById(R.id.friendEmail_ErrorMessageTextView);
		friendEmail_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
		friendEmail_ErrorMessageTextView.setTypeface(boldTypeface);
		friendEmail_EditText = (EditText)view.findViewById(R.id.friendEmail_EditText);
		friendEmail_EditText.setTypeface(textEditTypeFace);
		
		//from
		yourName_TextView = (TextView)view.findViewById(R.id.yourName_TextView);
		yourName_ErrorMessageTextView = (TextView)view.findViewById(R.id.yourName_ErrorMessageTextView);
		yourName_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
		yourName_ErrorMessageTextView.setTypeface(boldTypeface);
		yourName_EditText = (EditText)view.findViewById(R.id.yourName_EditText);
		yourName_EditText.setTypeface(textEditTypeFace);
		
		//email from
		yourEmail_TextView = (TextView)view.findViewById(R.id.yourEmail_TextView);
		yourEmail_ErrorMessageTextView = (TextView)view.findViewById(R.id.yourEmail_ErrorMessageTextView);
		yourEmail_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
		yourEmail_ErrorMessageTextView.setTypeface(boldTypeface);
		yourEmail_EditText = (EditText)view.findViewById(R.id.yourEmail_EditText);
		yourEmail_EditText.setTypeface(textEditTypeFace);
		
		//message
		messgae_TextView = (TextView)view.findViewById(R.id.messgae_TextView);
		message_ErrorMessageTextView = (TextView)view.findViewById(R.id.message_ErrorMessageTextView);
		message_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
		message_ErrorMessageTextView.setTypeface(boldTypeface);
		message_EditText = (EditText)view.findViewById(R.id.message_EditText);
		message_EditText.setTypeface(textEditTypeFace);
		
		//send copy
		sendCopy_TextView = (TextView)view.findViewById(R.id.sendCopy_TextView);
		sendCopy_CheckBox = (CheckBox)view.findViewById(R.id.sendCopy_CheckBox);
		
		//Buttons
		clear_Button = (Button)view.findViewById(R.id.clear_Button);
		send_Button  = (Button)view.findViewById(R.id.send_Button);
		
		clear_Button.setOnClickListener(this);
		send_Button.setOnClickListener(this);
	}
	
	/**
	 * Resolves each parser text, which names a string resource, to its localized value through
	 * StringUtil, then writes the title and field labels.
	 */
	public void populateDataFromXmlToForm(){
		
		tellFriendTitle_TextView.setTypeface(boldTypeface);
		
		int titleStringIdentifier = StringUtil.getStringResourcesIdentifier(xmlParser.getTellFriendTitle());
		String title = getActivity().getResources().getString(titleStringIdentifier);
		tellFriendTitle_TextView.setText(title);
		
		ArrayList<SYFieldObject> fields =  xmlParser.getTellFriendFieldsList();
		
		// Cleared first so that flags from an earlier load, such as before a language change, do
		// not linger.
		fieldRequiredMap.clear();
		
		for(SYFieldObject field: fields){
			
			String fieldIdentifier = field.getId();
			String labelString = field.getLabel();
			
			int stringIdentifier = StringUtil.getStringResourcesIdentifier(labelString);
			String localizedLabelString = getResources().getString(stringIdentifier);
			
			TextView textView = null;
				
			boolean isRequired = field.isRequired();
			
			fieldRequiredMap.put(fieldIdentifier, isRequired);
				
			if(isRequired){
				// A required label gets an asterisk, e.g. "Name" becomes "Name*".
				localizedLabelString += "*";
			}
			

			// The field id selects the target view. The two buttons fit here because Button
			// extends TextView. The emailCopy label is the only one without a max width.
			if(fieldIdentifier.equals("to")){
				textView = friendName_TextView;
				textView.setMaxWidth(maxTextViewWidth);
				textView.setTypeface(boldTypeface);
				
			}else if(fieldIdentifier.equals("emailTo")){
				textView = friendEmail_TextView;
				textView.setMaxWidth(maxTextViewWidth);
				textView.setTypeface(boldTypeface);
				
			}else if(fieldIdentifier.equals("from")){
				textView = yourName_TextView;
				textView.setMaxWidth(maxTextViewWidth);
				textView.setTypeface(boldTypeface);
				
			}else if(fieldIdentifier.equals("emailFrom")){
				textView = yourEmail_TextView;
				textView.setMaxWidth(maxTextViewWidth);
				textView.setTypeface(boldTypeface);
				
			}else if(fieldIdentifier.equals("msg")){
				textView = messgae_TextView;
				textView.setMaxWidth(maxTextViewWidth);
				textView.setTypeface(boldTypeface);
				
			}else if(fieldIdentifier.equals("emailCopy")){
				textView = sendCopy_TextView;
				textView.setTypeface(boldTypeface);
				
			}else if(fieldIdentifier.equals("send")){
				textView = send_Button;
				textView.setMaxWidth(maxTextViewWidth);
				textView.setTypeface(boldTypeface);
								
			}else if(fieldIdentifier.equals("clear")){
				textView = clear_Button;
				textView.setMaxWidth(maxTextViewWidth);
				textView.setTypeface(boldTypeface);
				
			}
			
			// An unrecognised id leaves textView null, so its label is not shown, although its
			// required flag was still stored above.
			if(textView != null){
				textView.setText(localizedLabelString);
			}
			
			
		}
		
		
		
	}
	
	/**
	 * Empties all five inputs and unchecks the copy box; error texts are left to
	 * resetErrorMessages.
	 */
	public void resetFormData(){
		
		friendName_EditText.setText("");
		friendEmail_EditText.setText("");
		yourName_EditText.setText("");
		yourEmail_EditText.setText("");
		message_EditText.setText("");
		sendCopy_CheckBox.setChecked(false);
	}
	/**
	 * Also forgets the first error view, so the next validation pass starts fresh.
	 */
	public void resetErrorMessages(){
		
		firstViewThatHasErrorMessage = null;
		
		friendName_ErrorMessageTextView.setText("");
		friendEmail_ErrorMessageTextView.setText("");
		yourName_ErrorMessageTextView.setText("");
		yourEmail_ErrorMessageTextView.setText("");
		message_ErrorMessageTextView.setText("");
	}
	
	/**
	 * Labels are re-read in the new language first, then errors and entered data are cleared.
	 */
	public void updateFragmentWhenLanguageChanged(){
		Log.i("Language Changed", "Tell freind fragment");
		populateDataFromXmlToForm();
		resetErrorMessages();
		resetFormData();
		
	}
	
	@Override
	public void onClick(View v) {
		
		// Both buttons share this handler, so it dispatches on the clicked view's id.
		switch (v.getId()) {
		
		case R.id.clear_Button:
			resetFormData();
			resetErrorMessages();
			break;
		
		case R.id.send_Button:
			validateFormData(v);
			break;

		default:
			break;
		}
		
	}
	
	

/**
 * Trims every input, then checks required fields in the fixed order to, emailTo, from, emailFrom,
 * msg. Fields not flagged as required are not checked at all, including the email format.
 */
public void validateFormData(View v){
		
		// Clearing first means any error text shown afterwards and the recorded first error view
		// belong to this pass only.
		resetErrorMessages();
		
		boolean isDataValid = true;
		
		
		//Parsing data from form
		String friendName = friendName_EditText.getText().toString();
		if(friendName != null){
			friendName = friendName.trim();
		}
		
		String friendEmail = friendEmail_EditText.getText().toString();
		if(friendEmail != null){
			friendEmail = friendEmail.trim();
		}
		
		String yourName = yourName_EditText.getText().toString();
		if(yourName != null){
			yourName = yourName.trim();
		}
		
		String yourEmail = yourEmail_EditText.getText().toString();
		if(yourEmail != null){
			yourEmail = yourEmail.trim();
		}
		
		String message = message_EditText.getText().toString();
		if(message != null){
			message = message.trim();
		}
		
		if(fieldRequiredMap.get("to")){
			
			if(friendName != null){
				if(friendName.isEmpty()){
					//Show this error message
					isDataValid = false;
					setRequiredFieldFriendNameMsg();
				}
			}else{
				setRequiredFieldFriendNameMsg();
			}
		}
		
		// Email fields have two messages for the same error view: a required message when empty
		// and a format message when StringUtil.isValidEmail rejects the text.
		if(fieldRequiredMap.get("emailTo")){
			
			if(friendEmail != null){
				
				if(friendEmail.isEmpty()){
					//Show this error message
					isDataValid = false;
					//Required empty
					setRequiredFieldFriendEmailMsg();
				}else if(!StringUtil.isValidEmail(friendEmail)){
					//Show this error message
					isDataValid = false;
					setRequiredFieldFriendEmailErrorMsg();
				}
				
			}else{
				setRequiredFieldFriendEmailMsg();
			}
		}
		
		if(fieldRequiredMap.get("from")){
			
			if(yourName != null){
				if(yourName.isEmpty()){
					//Show this error message
					isDataValid = false;
					setRequiredFieldYourNameMsg();
				}
			}else{
				setRequiredFieldYourNameMsg();
			}
		}
		
		if(fieldRequiredMap.get("emailFrom")){
			
			if(yourEmail != null){
				
				if(yourEmail.isEmpty()){
					//Show this error message
					isDataValid = false;
					setRequiredFieldYourEmailMsg();
				}else if(!StringUtil.isValidEmail(yourEmail)){
					//Show this error message
					isDataValid = false;
					setRequiredFieldYourEmailErrorMsg();
				}
				
			}else{
				setRequiredFieldYourEmailMsg();
			}
		}
		
		if(fieldRequiredMap.get("msg")){
			
			if(message != null){
				if(message.isEmpty()){
					//Show this error message
					isDataValid = false;
					setRequiredFieldMessageMsg();
				}
			}else{
				setRequiredFieldMessageMsg();
			}
		}
		
		
		if(!isDataValid){
			
			//Scroll so that the first error message is visible
			View parentView = ((View)firstViewThatHasErrorMessage.getParent());
			
			// Sums getTop of each ancestor, from the error view's parent up to the scroll view, to
			// get the parent's vertical offset inside the scroll content.
			int yDistanceToControlsView = 0;
			
			while(!parentView.equals(scrollView)){
				
				yDistanceToControlsView += parentView.getTop();
				
				parentView = ((View)parentView.getParent());
				
			}
			
			int topInScrollView = (yDistanceToControlsView + firstViewThatHasErrorMessage.getTop());
			int bottomInScrollView = (yDistanceToControlsView + firstViewThatHasErrorMessage.getBottom());
			int height = firstViewThatHasErrorMessage.getHeight();
			
			// Aims one view height above the error view's centre, less 10dp. E.g. an offset of
			// 300, a top of 20, a bottom of 60 and a height of 40 give a centre of 350 and a
			// target of 310; at 2x density 10dp is 20px, so the form scrolls to 290.
			int scrollPosition = (((topInScrollView + bottomInScrollView)/2) - height) - DeviceUtil.convertFromDpToPx(getActivity(), 10);
			
			scrollView.smoothScrollTo(0, scrollPosition);
			
			// Cleared so a later pass does not reuse this view.
			firstViewThatHasErrorMessage = null;
		}else{
			//Here the form is valid and send the mail
			
			Boolean isSendCopyEmail = sendCopy_CheckBox.isChecked();
			String isSendCopyEmailString;
			if(isSendCopyEmail){
				isSendCopyEmailString = "true";
			}else{
				isSendCopyEmailString = "false";
			}
			
			// Keys match the field ids used in fieldRequiredMap, preceded by an action entry
			// naming the request.
			List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			
			nameValuePairs.add(new BasicNameValuePair("action","sendEmailToFriend"));
			nameValuePairs.add(new BasicNameValuePair("to",friendName));
			nameValuePairs.add(new BasicNameValuePair("emailTo",friendEmail));
			nameValuePairs.add(new BasicNameValuePair("from",yourName));
			nameValuePairs.add(new BasicNameValuePair("emailFrom",yourEmail));
			nameValuePairs.add(new BasicNameValuePair("msg",message));
			nameValuePairs.add(new BasicNameValuePair("emailCopy",isSendCopyEmailString));
			
			// The cast requires the hosting activity to be SYMainActivity.
			SYMainActivity activity = ((SYMainActivity)getActivity());
			
			// Without a connection the user is told the request will be sent later and the pairs
			// are passed to the activity's offline handler; with a connection they are submitted
			// directly. The form is closed in both cases.
			if(!DeviceUtil.isConnectedToInternet(getActivity())){
				
				Toast.makeText(getActivity(), R.string.inquery_will_submitt_later_msg, Toast.LENGTH_LONG).show();
				
				activity.handleOfflineTellFriendForm(nameValuePairs, false ,true);
				
				activity.closeTellAFreindForm();
			}else{
				activity.submittTellAFreindForm(nameValuePairs, false);
				activity.closeTellAFreindForm();
			}
		}
	}
	
	/**
	 * Each setRequiredField method resolves the parser's message name to a string resource, shows
	 * it in that field's error view, and records the view only if no earlier check recorded one.
	 */
	public void setRequiredFieldFriendNameMsg(){
		
		int stringIdentifier = StringUtil.getStringResourcesIdentifier(xmlParser.getTellFriendToNameMsg());
		String localText = getResources().getString(stringIdentifier);
		friendName_ErrorMessageTextView.setText(localText);
		
		if(firstViewThatHasErrorMessage == null){
			firstViewThatHasErrorMessage = friendName_ErrorMessageTextView;
		}
		
	}
	
	public void setRequiredFieldFriendEmailMsg(){
		
		int stringIdentifier = StringUtil.getStringResourcesIdentifier(xmlParser.getTellFriendToEmailMsg());
		String errMsg = getResources().getString(stringIdentifier);
		friendEmail_ErrorMessageTextView.setText(errMsg);
		
		if(firstViewThatHasErrorMessage == null){
			firstViewThatHasErrorMessage = friendEmail_ErrorMessageTextView;
		}
	}
	
	/**
	 * Uses the parser's format-error message for the friend email, written into the same view as
	 * the required message.
	 */
	public void setRequiredFieldFriendEmailErrorMsg(){
		
		int stringIdentifier = StringUtil.getStringResourcesIdentifier(xmlParser.getTellFriendToEmailErrMsg());
		String errMsg = getResources().getString(stringIdentifier);
		friendEmail_ErrorMessageTextView.setText(errMsg);
		
		if(firstViewThatHasErrorMessage == null){
			firstViewThatHasErrorMessage = friendEmail_ErrorMessageTextView;
		}
	}

	public void setRequiredFieldYourNameMsg(){

		int stringIdentifier = StringUtil.getStringResourcesIdentifier(xmlParser.getTellFriendFromNameMsg());
		String localText = getResources().getString(stringIdentifier);
		yourName_ErrorMessageTextView.setText(localText);
		
		if(firstViewThatHasErrorMessage == null){
			firstViewThatHasErrorMessage = yourName_ErrorMessageTextView;
		}
	}

	public void setRequiredFieldYourEmailMsg(){

		int stringIdentifier = StringUtil.getStringResourcesIdentifier(xmlParser.getTellFriendFromEmailMsg());
		String errMsg = getResources().getString(stringIdentifier);
		yourEmail_ErrorMessageTextView.setText(errMsg);
		
		if(firstViewThatHasErrorMessage == null){
			firstViewThatHasErrorMessage = yourEmail_ErrorMessageTextView;
		}
	}
	
	/**
	 * Format-error counterpart of setRequiredFieldYourEmailMsg, sharing its error view.
	 */
	public void setRequiredFieldYourEmailErrorMsg(){

		int stringIdentifier = StringUtil.getStringResourcesIdentifier(xmlParser.getTellFriendFromEmailErrMsg());
		String errMsg = getResources().getString(stringIdentifier);
		yourEmail_ErrorMessageTextView.setText(errMsg);
		
		if(firstViewThatHasErrorMessage == null){
			firstViewThatHasErrorMessage = yourEmail_ErrorMessageTextView;
		}
	}

	/**
	 * The message field is the last one checked, so its view becomes the scroll target only when
	 * no other field failed.
	 */
	public void setRequiredFieldMessageMsg(){

		int stringIdentifier = StringUtil.getStringResourcesIdentifier(xmlParser.getTellFriendMessageMsg());
		String errMsg = getResources().getString(stringIdentifier);
		message_ErrorMessageTextView.setText(errMsg);
		
		if(firstViewThatHasErrorMessage == null){
			firstViewThatHasErrorMessage = message_ErrorMessageTextView;
		}
	}
}
