/*
 * Shows a form for sending a message to the student of a testimonial, then passes the filled-in
 * data to the hosting activity. onCreateView computes widths and typefaces, then calls three
 * methods in a fixed order: createDataArray builds five field descriptors, initializeLayoutViews
 * looks up the views and styles them, and populateDataFromXmlToForm writes localized labels and
 * fills the required-flag map. The send button runs validateFormData. It reads that map, and the
 * error-message setters record the first failing view so it can scroll there. When validation
 * passes, it builds name-value pairs, hands them to SYMainActivity, closes the fragment and logs
 * tracking events.
 */
package com.ixdetor;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdetor.CustomClasses.SYFieldObject;
import com.ixdetor.CustomClasses.SYTestimonialObject;
import com.ixdetor.XML.SYXMLParser;
import com.ixdetor.util.DeviceUtil;
import com.ixdetor.util.SYTrackingUtil;
import com.ixdetor.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * Class that handles the contact student fragment view
 *
 */
@SuppressLint("ValidFragment")
public class SYContactStudentFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Root view inflated in onCreateView; initializeLayoutViews searches it for every form
	 * control.
	 */
	View                                 view;
	
	iXApplication                        application;
	
	/**
	 * Shared parser from the application; validateFormData reads the email subject's string
	 * resource name from it.
	 */
	SYXMLParser                          xmlParser;
	
	/**
	 * Field descriptors filled by createDataArray and read in list order by
	 * populateDataFromXmlToForm.
	 */
	ArrayList<SYFieldObject>             elementsArray;
	
	TextView                             contactStudentTitle;
	Button                               contactStudentBackButton;
	ScrollView                           scrollView;
	
	TextView                             contactStudentYourName_TextView;
	EditText                             contactStudentYourName_EditText;
	TextView                             contactStudentYourName_ErrorMessageTextView;
	
	TextView                             contactStudentYourEmail_TextView;
	EditText                             contactStudentYourEmail_EditText;
	TextView                             contactStudentYourEmail_ErrorMessageTextView;
	
	TextView                             contactStudentMessgae_TextView;
	EditText                             contactStudentMessage_EditText;
	TextView                             contactStudentMessage_ErrorMessageTextView;
	
	Button                               contactStudentClear_Button;
	Button                               contactStudentSend_Button;
	
	/**
	 * Maps each descriptor id to its required flag. validateFormData unboxes get() for the three
	 * input ids, so populateDataFromXmlToForm must have run before send is pressed, or unboxing a
	 * missing entry throws NullPointerException.
	 */
	HashMap<String, Boolean>             fieldRequiredMap;
	
	/**
	 * These ids are both keys into fieldRequiredMap and parameter names in the pairs built by
	 * validateFormData.
	 */
	String                               CONTACT_STUDENT_FORM_YOUR_NAME_FIELD_ID    = "from";
	String                               CONTACT_STUDENT_FORM_YOUR_EMAIL_FIELD_ID   = "emailFrom";
	String                               CONTACT_STUDENT_FORM_MESSAGE_FIELD_ID      = "msg";
	String                               CONTACT_STUDENT_FORM_SEND_BUTTON_ID        = "send";
	String                               CONTACT_STUDENT_FORM_CLEAR_BUTTON_ID       = "clear";
	
	/**
	 * Parameter names for the student's full name, the student's address and the localized
	 * subject.
	 */
	String                               STUDENT_NAME_KEY                           = "to";
	String                               STUDENT_EMAIL_KEY                          = "emailTo";
	String                               EMAIL_SUBJECT_KEY                          = "emailSubject";
	
	/**
	 * Parameter names for the comma-joined CC and BCC lists; each is sent only when its list
	 * yields a non-empty string.
	 */
	String                               CC_ID                                      = "emailCC";
	String                               BCC_ID                                     = "emailBCC";
	
	/**
	 * Usable container width after horizontal padding; label and error-message widths are each
	 * capped at half of it.
	 */
	int                                  completeTextViewWidth;
	int                                  maxTextViewWidth;
	int                                  maxErrorMessageViewWidth;
	
	Typeface                             boldTypeface;
	Typeface                             textEditTypeFace;
	
	/**
	 * First error view set during the current validation pass. The setters assign it only while it
	 * is null, so the check order name, email, message decides which view is scrolled to. It is
	 * cleared by resetErrorMessages and again after scrolling.
	 */
	View                                 firstViewThatHasErrorMessage               = null;
	
	/**
	 * Source of the student's first and last name, email and CC/BCC lists, used for tracking and
	 * for the submitted parameters.
	 */
	SYTestimonialObject                  testimonialObject;
	Context                              context;
	
	/**
	 * Data comes through this constructor rather than an arguments bundle. The class therefore has
	 * no no-argument constructor, which is why the ValidFragment lint check is suppressed.
	 */
	public SYContactStudentFragment(SYTestimonialObject testimonialObj, Context mContext)
	{
		testimonialObject    = testimonialObj;
		context              = mContext;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.contact_student_fragment, container, false);
		
		iXApplication application = (iXApplication)getActivity().getApplication();
		xmlParser                 = application.getXmlParserSharedInstance();
		
		contactStudentBackButton  = (Button)view.findViewById(R.id.contactStudentBackButton);
		contactStudentTitle       = (TextView)view.findViewById(R.id.contactStudentTitle);
		contactStudentBackButton.setOnClickListener(this);
		
		// On phones the title is limited to 200dp, converted to pixels for the current density.
		if(DeviceUtil.isTablet(getActivity()) == false)
		{
			int maxLength = DeviceUtil.convertFromDpToPx(getActivity(), 200);
			contactStudentTitle.setMaxWidth(maxLength);
		}
		
		scrollView                = (ScrollView)view.findViewById(R.id.contactStudentScrollView);
		
		fieldRequiredMap = new HashMap<String, Boolean>();
		
		iXApplication application1 = (iXApplication)getActivity().getApplication();
		xmlParser                  = application1.getXmlParserSharedInstance();
		
		LinearLayout containerLayout = (LinearLayout)view.findViewById(R.id.contactStudentContainerLayout);

		int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
		
		boolean isTablet = DeviceUtil.isTablet(getActivity());
		
		// On tablets the container is fixed at 400dp. If that reaches the screen width, it becomes
		// the screen width minus 20dp: at density 2 with an 800px screen, 800px is replaced by 800
		// - 40 = 760px.
		if(isTablet == true)
		{
			int widthInDp = 400;
			int widthInPx = DeviceUtil.convertFromDpToPx(getActivity(), widthInDp);
			if(widthInPx >= screenWidth)
			{
				widthInPx = screenWidth - DeviceUtil.convertFromDpToPx(getActivity(), 20);
			}
			containerLayout.getLayoutParams().width  = widthInPx;
			containerLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		
		// The padding dimension is doubled to cover both the left and the right side. With a 760px
		// container and 16px padding, completeTextViewWidth is 760 - 32 = 728.
		int padding          = ((int)getResources().getDimension(R.dimen.inquery_form_layout_padding_left_right)) * 2;
		completeTextViewWidth = containerLayout.getLayoutParams().width - padding;
	    
		// Continuing that example, labels and error messages are both capped at (int)(728 * 0.50)
		// = 364px.
		maxTextViewWidth         = (int) (completeTextViewWidth * 0.50);
		maxErrorMessageViewWidth = (int) (completeTextViewWidth * 0.50);

		// The first typeface styles labels, buttons and error messages; the second styles the
		// three text inputs.
		boldTypeface     = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Museo Sans 300.otf");
		textEditTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Museo Sans 500.otf");
		
		// Create the Elements Array
		elementsArray = new ArrayList<SYFieldObject>();
		
		// Create DataArray
		createDataArray();
		
		// Initialize layout views
		initializeLayoutViews();
		
		// Populate Data from XML to form
		populateDataFromXmlToForm();
		
		return view;
	}
	
	/**
	 * Hides the soft keyboard whenever the fragment pauses, for example when it is popped after
	 * sending or closing.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		
		hideKeyboard();
	}
	
	/**
	 * Used by the back button and by both outcomes of a send. It logs a close event to both
	 * tracking channels, then pops the fragment back stack to remove this form.
	 */
	public void closeContactStudentFragment()
	{
		iXApplication application = (iXApplication)getActivity().getApplication();
		String        language    = application.getSelectedLanguage();
		
		// Log tracking event
		SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(), language, "-1");
		
		// Full name is first and last name joined by one space, for example "A" and "B" give "A
		// B".
		String studentFullName = testimonialObject.getStudentFirstName()+" "+testimonialObject.getStudentLastName();
		
		String trackingEventValue = "Close Send to Student: "+studentFullName;
		SYTrackingUtil.sendTrackingEventWithCategory(getActivity(), "Testimonials", "Click", trackingEventValue, null);
		SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), "Testimonials", "Click", trackingEventValue, language, "-1");
		
		FragmentManager manger = getFragmentManager();
		
		manger.popBackStack();
	}
	
	/**
	 * Must run after onCreateView has computed maxErrorMessageViewWidth and the typefaces, and
	 * before populateDataFromXmlToForm, which writes to the label and button fields assigned here.
	 * The title and back-button texts come from fixed string resources; the other labels are set
	 * later.
	 */
	public void initializeLayoutViews()
	{
		Typeface bariolBoldTypeFace    = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Bariol Bold.otf");
		Typeface bariolRegularTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Bariol Regular.otf");
		
		contactStudentTitle.setTypeface(bariolBoldTypeFace);
		contactStudentBackButton.setTypeface(bariolRegularTypeFace);
		
		String labelText     = getResources().getString(R.string.testimonials_emails_title_label);
		
		contactStudentTitle.setText(labelText);
		
		labelText        = getResources().getString(R.string.close_button);
		
		contactStudentBackButton.setText(labelText);
		
		contactStudentYourName_TextView              = (TextView)view.findViewById(R.id.contactStudentYourName_TextView);
		contactStudentYourName_ErrorMessageTextView  = (TextView)view.findViewById(R.id.contactStudentYourName_ErrorMessageTextView);
		contactStudentYourName_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
		contactStudentYourName_ErrorMessageTextView.setTypeface(boldTypeface);
		contactStudentYourName_EditText              = (EditText)view.findViewById(R.id.contactStudentYourName_EditText);
		contactStudentYourName_EditText.setTypeface(textEditTypeFace);
		
		contactStudentYourEmail_TextView             = (TextView)view.findViewById(R.id.contactStudentYourEmail_TextView);
		contactStudentYourEmail_ErrorMessageTextView = (TextView)view.findViewById(R.id.contactStudentYourEmail_ErrorMessageTextView);
		contactStudentYourEmail_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
		contactStudentYourEmail_ErrorMessageTextView.setTypeface(boldTypeface);
		contactStudentYourEmail_EditText             = (EditText)view.findViewById(R.id.contactStudentYourEmail_EditText);
		contactStudentYourEmail_EditText.setTypeface(textEditTypeFace);
		
		contactStudentMessgae_TextView               = (TextView)view.findViewById(R.id.contactStudentMessgae_TextView);
		contactStudentMessage_ErrorMessageTextView   = (TextView)view.findViewById(R.id.contactStudentMessage_ErrorMessageTextView);
		contactStudentMessage_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
		contactStudentMessage_ErrorMessageTextView.setTypeface(boldTypeface);
		contactStudentMessage_EditText               = (EditText)view.findViewById(R.id.contactStudentMessage_EditText);
		contactStudentMessage_EditText.setTypeface(textEditTypeFace);
		
		contactStudentClear_Button                   = (Button)view.findViewById(R.id.contactStudentClear_Button);
		contactStudentSend_Button                    = (Button)view.findViewById(R.id.contactStudentSend_Button);
		
		contactStudentClear_Button.setOnClickListener(this);
		contactStudentSend_Button.setOnClickListener(this);
	}
	
	/**
	 * Rebuilds the list in a fixed order: three required inputs, then the send and clear buttons
	 * as optional entries. Labels are string resource names, not text; populateDataFromXmlToForm
	 * resolves them.
	 */
	public void createDataArray()
	{
		elementsArray.clear();
		
		SYFieldObject fieldObject = new SYFieldObject();
		fieldObject.setId(CONTACT_STUDENT_FORM_YOUR_NAME_FIELD_ID);
		fieldObject.setLabel("testimonials_emails_name_label");
		fieldObject.setRequired(true);
		elementsArray.add(fieldObject);
		
		fieldObject = new SYFieldObject();
		fieldObject.setId(CONTACT_STUDENT_FORM_YOUR_EMAIL_FIELD_ID);
		fieldObject.setLabel("testimonials_emails_email_label");
		fieldObject.setRequired(true);
		elementsArray.add(fieldObject);
		
		fieldObject = new SYFieldObject();
		fieldObject.setId(CONTACT_STUDENT_FORM_MESSAGE_FIELD_ID);
		fieldObject.setLabel("testimonials_emails_message_label");
		fieldObject.setRequired(true);
		elementsArray.add(fieldObject);
		
		fieldObject = new SYFieldObject();
		fieldObject.setId(CONTACT_STUDENT_FORM_SEND_BUTTON_ID);
		fieldObject.setLabel("testimonials_emails_submit");
		fieldObject.setRequired(false);
		elementsArray.add(fieldObject);
		
		fieldObject = new SYFieldObject();
		fieldObject.setId(CONTACT_STUDENT_FORM_CLEAR_BUTTON_ID);
		fieldObject.setLabel("testimonials_emails_reset");
		fieldObject.setRequired(false);
		elementsArray.add(fieldObject);
	}
	
	/**
	 * For each descriptor, resolves the label name to a resource id and loads its localized text.
	 * A required field gets "*" appended, so "testimonials_emails_name_label" shows as its text
	 * followed by "*". The text is written to the view whose id matches.
	 */
	public void populateDataFromXmlToForm()
	{
		fieldRequiredMap.clear();
		
		String    fieldID;
		String    labelText;
		int       stringIdentifier;
		String    localizedLabelText;
		TextView  textView;
		boolean   isRequired;
		
		for(SYFieldObject fieldObject : elementsArray)
		{
			fieldID            = fieldObject.getId();
			labelText          = fieldObject.getLabel();
			
			stringIdentifier   = StringUtil.getStringResourcesIdentifier(labelText);
			localizedLabelText = getResources().getString(stringIdentifier);
			
			textView           = null;
			
			isRequired         = fieldObject.isRequired();
			
			// Recorded before the view match, so every descriptor gets a map entry even if no view
			// matches its id.
			fieldRequiredMap.put(fieldID, isRequired);
			
			if(isRequired == true)
			{
				localizedLabelText+="*";
			}
			
			if(fieldID.equals(CONTACT_STUDENT_FORM_YOUR_NAME_FIELD_ID))
			{
				textView = contactStudentYourName_TextView;
				textView.setMaxWidth(maxTextViewWidth);
				textView.setTypeface(boldTypeface);
			}
			else if(fieldID.equals(CONTACT_STUDENT_FORM_YOUR_EMAIL_FIELD_ID))
			{
				textView = contactStudentYourEmail_TextView;
				textView.setMaxWidth(maxTextViewWidth);
				textView.setTypeface(boldTypeface);
			}
			else if(fieldID.equals(CONTACT_STUDENT_FORM_MESSAGE_FIELD_ID))
			{
				textView = contactStudentMessgae_TextView;
				textView.setMaxWidth(maxTextViewWidth);
				textView.setTypeface(boldTypeface);
			}
			else if(fieldID.equals(CONTACT_STUDENT_FORM_SEND_BUTTON_ID))
			{
				// Buttons are TextView subclasses, so the buttons go through the same width,
				// typeface and text path as the labels.
				textView = contactStudentSend_Button;
				textView.setMaxWidth(maxTextViewWidth);
				textView.setTypeface(boldTypeface);
			}
			else if(fieldID.equals(CONTACT_STUDENT_FORM_CLEAR_BUTTON_ID))
			{
				textView = contactStudentClear_Button;
				textView.setMaxWidth(maxTextViewWidth);
				textView.setTypeface(boldTypeface);
			}
			
			// An id matching none of the five constants leaves textView null, and its label is
			// then skipped.
			if(textView != null)
			{
				textView.setText(localizedLabelText);
			}
		}
	}
	
	/**
	 * Clears only the typed input; the clear button also calls resetErrorMessages to remove the
	 * messages.
	 */
	public void resetFormData()
	{
		contactStudentYourName_EditText.setText("");
		contactStudentYourEmail_EditText.setText("");
		contactStudentMessage_EditText.setText("");
	}
	
	/**
	 * Clears the first-error marker along with the texts, so the next validation pass starts with
	 * no recorded error view.
	 */
	public void resetErrorMessages()
	{
		firstViewThatHasErrorMessage = null;
		
		contactStudentYourName_ErrorMessageTextView.setText("");
		contactStudentYourEmail_ErrorMessageTextView.setText("");
		contactStudentMessage_ErrorMessageTextView.setText("");
	}
	

	/**
	 * Only the back, clear and send buttons register this listener; any other id falls through the
	 * switch unhandled.
	 */
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.contactStudentBackButton:
				closeContactStudentFragment();
				break;
			case R.id.contactStudentClear_Button:
				resetFormData();
				resetErrorMessages();
				break;
			case R.id.contactStudentSend_Button:
				validateFormData(v);
				break;
		}
	}
	
	/**
	 * Validates the three inputs in order. On failure it scrolls to the first error and returns;
	 * otherwise it builds the request, submits it or reports being offline, closes the form and
	 * logs a send event.
	 */
	public void validateFormData(View v)
	{
		// Resetting first clears messages from an earlier attempt so only current errors show.
		resetErrorMessages();
		
		boolean dataIsValid = true;
		
		// Trimming makes an input of only spaces count as empty.
		String yourName    = contactStudentYourName_EditText.getText().toString();
		if(yourName != null)
		{
			yourName = yourName.trim();
		}
		
		String yourEmail   = contactStudentYourEmail_EditText.getText().toString();
		if(yourEmail != null)
		{
			yourEmail = yourEmail.trim();
		}
		
		String message     = contactStudentMessage_EditText.getText().toString();
		if(message != null)
		{
			message = message.trim();
		}
		
		// Validate your name
		if(fieldRequiredMap.get(CONTACT_STUDENT_FORM_YOUR_NAME_FIELD_ID))
		{
			if(yourName != null)
			{
				if(yourName.isEmpty())
				{
					dataIsValid = false;
					
					setRequiredFieldYourNameMsg();
				}
			}
			else
			{
				setRequiredFieldYourNameMsg();
			}
		}
	
		// Validate Your Email
		if(fieldRequiredMap.get(CONTACT_STUDENT_FORM_YOUR_EMAIL_FIELD_ID))
		{
			if(yourEmail != null)
			{
				if(yourEmail.isEmpty())
				{
					dataIsValid = false;
					
					setRequiredFieldYourEmailMsg();
				}
				else
				{
					// A non-empty email is checked by StringUtil.isValidEmail; a bad address gets
					// the invalid-email message instead of the required one.
					boolean emailAddressIsValid = StringUtil.isValidEmail(yourEmail);
					
					if(emailAddressIsValid == false)
					{
						dataIsValid = false;
						
						setRequiredFieldYourEmailErrorMsg();
					}
				}
			}
			else
			{
				setRequiredFieldYourEmailMsg();
			}
		}
		
		// Validate message
		if(fieldRequiredMap.get(CONTACT_STUDENT_FORM_MESSAGE_FIELD_ID))
		{
			if(message != null)
			{
				if(message.isEmpty())
				{
					dataIsValid = false;
					
					setRequiredFieldMessageMsg();
				}
			}
			else
			{
				setRequiredFieldMessageMsg();
			}
		}
		
		// Check for errors
		if(dataIsValid == false)
		{
			// Whenever dataIsValid is false a setter has just run, so the marker is non-null here.
			// Starting from the error view's parent, the loop adds each ancestor's top until it
			// reaches scrollView. The sum is the offset of the error view's parent inside the
			// scroll content, which requires the error view to sit inside scrollView.
			View view        = (View)firstViewThatHasErrorMessage.getParent();
			int  viewYOffset = 0;
			
			while(view.equals(scrollView) == false)
			{
			   viewYOffset += view.getTop();
			   view = (View)view.getParent();
			}
			
			int viewTop  = viewYOffset + firstViewThatHasErrorMessage.getTop();
			int viewBottom = viewYOffset + firstViewThatHasErrorMessage.getBottom();

			int distance = firstViewThatHasErrorMessage.getHeight();
			// Aims the scroll a little above the error view. With an offset of 300, a top of 40, a
			// bottom of 80 and density 2: viewTop 340, viewBottom 380, midpoint 360, minus height
			// 40, minus 20px gives 300, which puts the error view 40px below the top edge.
			int yScroll  = ((viewTop + viewBottom) / 2) - distance - DeviceUtil.convertFromDpToPx(getActivity(), 10);
			scrollView.smoothScrollTo(0, yScroll);
			
			// Cleared after use so a later pass records its own first error.
			firstViewThatHasErrorMessage = null;
			
			return;
		}
		
		// The first pair names the request action; the sender's trimmed name, email and message
		// follow, keyed by their field ids.
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		        
		nameValuePairs.add(new BasicNameValuePair("action", "sendEmailToStudent"));
		nameValuePairs.add(new BasicNameValuePair(CONTACT_STUDENT_FORM_YOUR_NAME_FIELD_ID, yourName));
		nameValuePairs.add(new BasicNameValuePair(CONTACT_STUDENT_FORM_YOUR_EMAIL_FIELD_ID, yourEmail));
		nameValuePairs.add(new BasicNameValuePair(CONTACT_STUDENT_FORM_MESSAGE_FIELD_ID, message));
		
		String studentFullName = testimonialObject.getStudentFirstName() + " " + testimonialObject.getStudentLastName();
		
		nameValuePairs.add(new BasicNameValuePair(STUDENT_NAME_KEY, studentFullName));
		nameValuePairs.add(new BasicNameValuePair(STUDENT_EMAIL_KEY, testimonialObject.getEmail()));
		
		// The parser gives a resource name, which is resolved to localized text; "{studentName}"
		// is replaced, so "Message for {studentName}" becomes "Message for A B".
		int stringIdentifier = StringUtil.getStringResourcesIdentifier(xmlParser.getTestimonialEmailSubject());
		String subject       = getResources().getString(stringIdentifier);
		subject              = subject.replace("{studentName}", studentFullName);
		
		nameValuePairs.add(new BasicNameValuePair(EMAIL_SUBJECT_KEY, subject));
		
		// CC Emails
		ArrayList<String> ccEmailsArray = testimonialObject.getCcEmails();
		String            ccEmail       = "";
		String            eachCCEmail;
		
		// A comma goes before every entry except the first, so ["p", "q"] becomes "p,q" and an
		// empty list gives "".
		for(int i = 0; i<ccEmailsArray.size(); i++)
		{
			eachCCEmail   = ccEmailsArray.get(i);
			
			if(i != 0)
			{
				eachCCEmail = ","+eachCCEmail;
			}
			
			ccEmail+=eachCCEmail;
		}
		
		// BCC Emails
		ArrayList<String> bccEmailsArray = testimonialObject.getBccEmails();
		String            bccEmail       = "";
		String            eachBCCEmail;
		
		for(int i = 0; i<bccEmailsArray.size(); i++)
		{
			eachBCCEmail   = bccEmailsArray.get(i);
			
			if(i != 0)
			{
				eachBCCEmail = ","+eachBCCEmail;
			}
			
			bccEmail+=eachBCCEmail;
		}
		
		// Empty strings mean the CC or BCC list was empty, and the key is then left out of the
		// request.
		if(ccEmail.equals("") == false)
		{
			nameValuePairs.add(new BasicNameValuePair(CC_ID, ccEmail));
		}
		
		if(bccEmail.equals("") == false)
		{
			nameValuePairs.add(new BasicNameValuePair(BCC_ID, bccEmail));
		}
		
		Log.d("TAAGAGDS","nameValuePairs = "+nameValuePairs);
		
		// The host activity must be SYMainActivity, or this cast throws ClassCastException.
		SYMainActivity mainActivity = (SYMainActivity)getActivity();
		
		// When offline, a toast is shown and the form closes without submitting, so the typed text
		// is not kept. Both branches close the form.
		boolean connectedToInternet = DeviceUtil.isConnectedToInternet(getActivity());
		
		if(connectedToInternet == false)
		{
			Toast.makeText(getActivity(), R.string.internet_error_message, Toast.LENGTH_LONG).show();
			
			closeContactStudentFragment();
		}
		else
		{
			mainActivity.submittContactStudentForm(nameValuePairs,false);
			
			closeContactStudentFragment();
		}
		
		// Reached in both the online and the offline branch, so a send event is logged even when
		// nothing was submitted.
		iXApplication application = (iXApplication)getActivity().getApplication();
		String        language    = application.getSelectedLanguage();
		
		// Log tracking event
		SYTrackingUtil.setAllCustomVariablesWithLanguage(getActivity(), language, "-1");
		
		
		String trackingEventValue = "Send to Student: "+studentFullName;
		SYTrackingUtil.sendTrackingEventWithCategory(getActivity(), "Testimonials", "Click", trackingEventValue, null);
		SYTrackingUtil.sendTrackingEventToGoogleAnalytics(getActivity(), "Testimonials", "Click", trackingEventValue, language, "-1");
	}
	
	/**
	 * Each of these setters loads a localized message by resource name, writes it to one field's
	 * error view, and claims the first-error marker only if no earlier field has claimed it.
	 */
	public void setRequiredFieldYourNameMsg()
	{
		int stringIdentifier = StringUtil.getStringResourcesIdentifier("testimonials_emails_required_msg");
		
		String localText = getResources().getString(stringIdentifier);
		
		contactStudentYourName_ErrorMessageTextView.setText(localText);
		
		if(firstViewThatHasErrorMessage == null)
			firstViewThatHasErrorMessage = contactStudentYourName_ErrorMessageTextView;
	}
	
	public void setRequiredFieldYourEmailMsg()
	{
		int stringIdentifier = StringUtil.getStringResourcesIdentifier("testimonials_emails_required_msg");
		String errMsg          = getResources().getString(stringIdentifier);

		contactStudentYourEmail_ErrorMessageTextView.setText(errMsg);
		
		if(firstViewThatHasErrorMessage == null)
			firstViewThatHasErrorMessage = contactStudentYourEmail_ErrorMessageTextView;
	}
	
	/**
	 * Uses the invalid-email resource but the same error view as the required-email message.
	 */
	public void setRequiredFieldYourEmailErrorMsg()
	{
		int stringIdentifier = StringUtil.getStringResourcesIdentifier("testimonials_emails_invalid_email");
		String errMsg          = getResources().getString(stringIdentifier);

		contactStudentYourEmail_ErrorMessageTextView.setText(errMsg);
		
		if(firstViewThatHasErrorMessage == null)
			firstViewThatHasErrorMessage = contactStudentYourEmail_ErrorMessageTextView;
	}
	
	public void setRequiredFieldMessageMsg()
	{
		int stringIdentifier = StringUtil.getStringResourcesIdentifier("testimonials_emails_required_msg");
		String errMsg          = getResources().getString(stringIdentifier);

		contactStudentMessage_ErrorMessageTextView.setText(errMsg);
		
		if(firstViewThatHasErrorMessage == null)
			firstViewThatHasErrorMessage = contactStudentMessage_ErrorMessageTextView;
	}
	
	/**
	 * Uses the window token of the fragment's root view to close the soft keyboard.
	 */
	private void hideKeyboard() 
	{   
	    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	    
	    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}
}
