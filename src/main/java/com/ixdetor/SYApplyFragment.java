/*
 * Runs an inquiry form: onCreateView inflates the layout, sizes the form column, wires up each
 * input and picker view, then labels and shows or hides each row from the field list held by the
 * shared XML parser. List answers (country, citizenship, program, majors, start date, start term,
 * how-did-you-hear) are picked in SYDialogActivity, which is started for a result with the current
 * selection; onActivityResult writes the answer back into the fragment's lists and value labels.
 * Submit runs validateFormData. It checks each shown, required field using fieldRequiredMap and
 * fieldHiddenMap, then either scrolls to the first error or builds an SYInqueryFormObject and
 * hands it to SYMainActivity. initializeLayoutViews must run before initializeListViews and
 * populateDataFromXmlToForm, because both use the views it looks up.
 */
package com.ixdetor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdetor.CustomClasses.SYFieldObject;
import com.ixdetor.CustomClasses.SYInqueryFormObject;
import com.ixdetor.CustomClasses.SYInqueryHowDidYouHearObject;
import com.ixdetor.CustomClasses.SYInqueryMajorObject;
import com.ixdetor.CustomClasses.SYInqueryNationObject;
import com.ixdetor.CustomClasses.SYInqueryProgramObject;
import com.ixdetor.CustomClasses.SYInqueryStartDateObject;
import com.ixdetor.CustomClasses.SYInqueryTermsObject;
import com.ixdetor.CustomClasses.SYInquiryListObject;
import com.ixdetor.InqueryFormListView.InqueryMajorsInlineListViewAdapter;
import com.ixdetor.XML.SYInqueryFormXMLParser;
import com.ixdetor.util.DeviceUtil;
import com.ixdetor.util.ImageUtils;
import com.ixdetor.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class SYApplyFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {

	/**
	 * Root view inflated in onCreateView. Later lookups such as the title, the submit and reset
	 * buttons, and the radio buttons go through it, so it must be set before any other method
	 * runs.
	 */
	View view;
	TextView headerTextView;
	ScrollView scrollView;
	SYInqueryFormXMLParser xmlParser;
	EditText leadSource_EditText;
	TextView leadSource_ErrorMessageTextView;
	EditText firstName_EditText;
	TextView firstName_ErrorMessageTextView;
	EditText surname_EditText;
	TextView surname_ErrorMessageTextView;
	EditText city_EditText;
	TextView city_ErrorMessageTextView;
	TextView country_ValueTextView;
	TextView country_ErrorMessageTextView;
	/**
	 * Selection returned by the country picker. It is replaced as a whole on each result, and the
	 * label and the submitted value both use the text of its last element.
	 */
	ArrayList<SYInqueryNationObject>countries;
	EditText postal_EditText;
	TextView postal_ErrorMessageTextView;
	EditText streetAddress_EditText;
	TextView streetAddress_ErrorMessageTextView;
	EditText requestEmail_EditText;
	TextView requestEmail_ErrorMessageTextView;
	EditText confirmEmail_EditText;
	TextView confirmEmail_ErrorMessageTextView;
	EditText phone_EditText;
	TextView phone_ErrorMessageTextView;
	TextView dob_ValueTextView;
	TextView dob_ErrorMessageTextView;
	/**
	 * Stays null until a date is picked for date of birth. Validation treats null as "not
	 * entered", and resetFormData sets it back to null.
	 */
	Date birthDate;
	RadioGroup gender_RadioGroup;
	TextView citizenship_ValueTextView;
	TextView citizenship_ErrorMessageTextView;
	/**
	 * Citizenship selection returned by the picker. It is cleared and refilled in place, never
	 * reassigned after initializeListViews.
	 */
	ArrayList<SYInqueryNationObject>citizenShipList;
	ListView majors_Listview;
	TextView majors_ValueTextView;
	/**
	 * Majors picked in the majors dialog. majorsAdapter is built on this same list object, so the
	 * list must only be cleared or refilled, never replaced, or the inline list would stop showing
	 * changes.
	 */
	ArrayList<SYInqueryMajorObject>majors;
	/**
	 * Adapter for the inline majors list. It is set on the ListView again after each change to
	 * majors so the rows are rebuilt from the current contents.
	 */
	InqueryMajorsInlineListViewAdapter majorsAdapter;
	/**
	 * Error label for the majors row, filled when majors is required and the list is empty.
	 */
	TextView MajorTextHidden_ErrorMessageTextView;
	/**
	 * Row that holds the majors list. Tapping it opens the majors picker, and it is hidden when
	 * the XML marks the major field hidden.
	 */
	RelativeLayout majorsSectionContainerLayout;
	TextView aboutus_ValueTextView;
	TextView aboutus_ErrorMessageTextView;
	/**
	 * How-did-you-hear selection. Its last value decides whether the "other" row is shown.
	 */
	ArrayList<SYInqueryHowDidYouHearObject> aboutUsList;
	
	
	EditText other_EditText;
	TextView other_ErrorMessageTextView;
	EditText comments_EditText;
	TextView comments_ErrorMessageTextView;
	
	/**
	 * Row holding the "other" text input. It is shown only when the chosen how-did-you-hear value
	 * equals the parser's other-field value, and the hearOther check runs only while it is
	 * visible.
	 */
	RelativeLayout otherSectionLayout;
	ArrayList<SYInqueryStartDateObject>startDateList;
	TextView startDate_ValueTextView;
	TextView startDate_ErrorMessageTextView;
	ArrayList<SYInqueryTermsObject>startTermList;
	TextView startTerm_ValueTextView;
	TextView startTerm_ErrorMessageTextView;
	
	ArrayList<SYInqueryProgramObject>programsList;
	/**
	 * Program last returned by the program picker. It is sent to the majors dialog, and a change
	 * of program id clears the majors already picked.
	 */
	SYInqueryProgramObject selectedProgram=null;
	EditText sms_EditText;
	TextView sms_ErrorMessageTextView;
	
	TextView program_ValueTextView;
	TextView program_ErrorMessageTextView;
	Typeface boldTypeface;
	Typeface textEditTypeFace ;
	/**
	 * Inner width of the form column, computed in onCreateView as the container width minus the
	 * left and right padding.
	 */
	int completeTextViewWidth;
	/**
	 * 65% of the inner width, set as the maximum width of each field label.
	 */
	int maxTextViewWidth;
	/**
	 * 35% of the inner width, set as the maximum width of each error label, so label plus error
	 * fit on one line.
	 */
	int maxErrorMessageViewWidth;
	/**
	 * First error label filled during the current validation pass. validateFormData scrolls to it,
	 * then resets it to null.
	 */
	View firstViewThatHasErrorMessage=null;
	/**
	 * Form column width in pixels, set only on tablets and 0 otherwise. It is passed to every
	 * picker as "listWidth".
	 */
	int layoutWidthInPX=0;
	/**
	 * Required flag per XML field id, rebuilt by populateDataFromXmlToForm. validateFormData
	 * unboxes the value for each id it checks.
	 */
	HashMap<String, Boolean> fieldRequiredMap;
	/**
	 * Hidden flag per XML field id. A hidden field is skipped by validation whatever its required
	 * flag says.
	 */
	HashMap<String, Boolean> fieldHiddenMap;
	iXApplication application;
	/**
	 * Request code shared by all pickers. onActivityResult tells them apart by the "listID" extra,
	 * not by this code.
	 */
	private static final  int INQUIRY_LIST_REQUEST_CODE=100;
	/**
	 * Chooses which field onDateSet writes to. The date-of-birth tap sets it to true before the
	 * dialog returns.
	 */
	boolean isBirthdate=false;
	/**
	 * Parsed date set by onDateSet when the start-date branch runs. The submitted start date comes
	 * from startDateList instead.
	 */
	Date startDate;
	ImageView backgroundImageView;
	/**
	 * Private preferences holding the lead-mode flag and the last lead source value.
	 */
	SharedPreferences sharedPreferences;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching, because the fragment manager adds the returned view to the
		// container.
		view = inflater.inflate(R.layout.apply_fragment,container,false);
		backgroundImageView  = (ImageView) view.findViewById(R.id.inquiryBackgroundView);
		// The parser is the application-wide instance, so the field list and messages are shared
		// with other screens.
		application=(iXApplication)getActivity().getApplication();
		xmlParser=application.getInqueryXMlParserSharedInstance();
		// Two typefaces are loaded from assets: boldTypeface for labels, error texts and buttons,
		// and textEditTypeFace for inputs and the gender radio buttons.
		boldTypeface =Typeface.createFromAsset(getActivity().getAssets(),"fonts/Museo Sans 300.otf");
		textEditTypeFace =Typeface.createFromAsset(getActivity().getAssets(),"fonts/Museo Sans 500.otf");
		scrollView = (ScrollView) view.findViewById(R.id.inqueryScrollView);
		majorsSectionContainerLayout = (RelativeLayout) view.findViewById(R.id.majorsSectionContainerLayout);
		// Both maps are created empty here and filled by populateDataFromXmlToForm at the end of
		// this method.
		fieldRequiredMap=new HashMap<String, Boolean>();
		fieldHiddenMap=new HashMap<String, Boolean>();
		int screenWidth=getActivity().getResources().getDisplayMetrics().widthPixels;


		LinearLayout containerLayout = (LinearLayout) view.findViewById(R.id.inqueryContainerLayout);
		boolean isTablet=DeviceUtil.isTablet(getActivity());
		// On tablets the column is fixed at 400 dp. If that reaches the screen width, it is
		// narrowed to the screen width minus a converted 20 dp margin. For example, a 720 px
		// screen with 800 px for 400 dp and a 40 px margin gives 680 px.
		if(isTablet){
			int widthInDp=400;
			int widthInPx=DeviceUtil.convertFromDpToPx(getActivity(), widthInDp);
			if(widthInPx>=screenWidth){
				widthInPx=screenWidth-DeviceUtil.convertFromDpToPx(getActivity(), 20);
			}
			containerLayout.getLayoutParams().width=widthInPx;
			containerLayout.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
			layoutWidthInPX=widthInPx;
		}
		// The padding dimension is doubled for both sides. With a 680 px column and 20 px per side
		// this gives 640 inner pixels, 416 for labels (0.65) and 224 for errors (0.35), with
		// fractions truncated.
		int padding=(int)getResources().getDimension(R.dimen.inquery_form_layout_padding_left_right)*2;
		// These widths must be computed before initializeLayoutViews and
		// populateDataFromXmlToForm, which apply them as maximum widths.
		completeTextViewWidth=containerLayout.getLayoutParams().width-padding;
		maxTextViewWidth=(int)(completeTextViewWidth*0.65);
		maxErrorMessageViewWidth=(int)(completeTextViewWidth*0.35);
		sharedPreferences = getActivity().getSharedPreferences("leadSource_Settings" , Context.MODE_PRIVATE);
		// Order matters: the background needs only the image view, the layout views must exist
		// before the lists are bound, and the XML labels are applied last.
		setBackGroundImageForForm();
		initializeLayoutViews();
		initializeListViews();
		populateDataFromXmlToForm(view);
		return view;
	}
	
	/**
	 * Reloads the form background sized to the current display. It is called on creation and again
	 * after configuration changes so the decode size follows the new orientation.
	 */
	public void setBackGroundImageForForm(){
		try {
	         // Clears the current image first so the previous drawable is released before a new
	         // bitmap is decoded. Failures here are ignored.
	         backgroundImageView.setImageResource(0);
		} catch (Exception e) {
			
		}
		
		// The image is resolved by name, and 0 means no such resource, in which case the view is
		// left empty.
		int imageIdentifier = StringUtil.getResourcesIdentifier("inquiry_main_image", "png");
		if (imageIdentifier != 0) {
			
			DisplayMetrics displaymetrics = new DisplayMetrics();
			int height=0;
			int width=0;
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			 
			height = displaymetrics.heightPixels;
			width = displaymetrics.widthPixels;
			// On displays of 320 dpi or more the requested size is cut to a third, e.g. 1080×1920
			// becomes 360×640, so a smaller sample of the bitmap is decoded.
			if (displaymetrics.densityDpi>=320){
				
				height=height/3;
				width=width/3;
			}
			
			Drawable drawable=ImageUtils.decodeSampledBitmapFromResource(getResources(), imageIdentifier,width,height );
			backgroundImageView.setImageDrawable(drawable);
		}
	}
	
	/**
	 * Called only when the host activity handles configuration changes itself. Then the fragment
	 * is not recreated, so the background is rescaled here.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		setBackGroundImageForForm();
		
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
	}
	
	/**
	 * Reapplies localized text after a language switch: the title, then every field label through
	 * populateDataFromXmlToForm. Errors and entered data are cleared so no text from the old
	 * language remains.
	 */
	public void updateFragmentWhenLanguageChanged(){
		Log.i("Language Changed","Apply fragment");
		TextView titleTextview = (TextView) view.findViewById(R.id.inqueryTitletextView);
		titleTextview.setText(getResources().getString(R.string.inquiry_form_title));
		populateDataFromXmlToForm(view);
		
		resetErrorMessages();
		resetFormData();
		
	}
	/**
	 * Receives the answer from SYDialogActivity. Only RESULT_OK with this fragment's request code
	 * and non-null data is handled. "listID" names the view that opened the picker, and
	 * "selectedData" carries the chosen items in an SYInquiryListObject.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==Activity.RESULT_OK){
			if(requestCode==INQUIRY_LIST_REQUEST_CODE){

				if (data != null) {
					
					
					int listID=data.getIntExtra("listID", -1);
					SYInquiryListObject selectedObject=( SYInquiryListObject) data.getSerializableExtra("selectedData");
					switch (listID) {
					case R.id.contry_ValueTextView:
						// Each case replaces the local list with the returned one and shows the
						// text of the last element. An empty result leaves an empty label.
						countries.clear();
						countries.addAll(selectedObject.getSelectedcountriesListl());
						String country="";
						for(final SYInqueryNationObject obj:countries){
							country=obj.getSelectText();
						}
						country_ValueTextView.setText(country);
						break;
					case R.id.startDate_ValueTextView:
						startDateList.clear();
						startDateList.addAll(selectedObject.getSelectedStartDateList());
						String startDate="";
						for(final SYInqueryStartDateObject obj:startDateList){
							startDate=obj.getSelectText();
						}
						startDate_ValueTextView.setText(startDate);
						break;
					case R.id.startTerm_ValueTextView:
						startTermList.clear();
						startTermList.addAll(selectedObject.getSelectedTermsList());
						String startTerm="";
						for(final SYInqueryTermsObject obj:startTermList){
							startTerm=obj.getSelectText();
						}
						startTerm_ValueTextView.setText(startTerm);
						break;
					case R.id.citizenship_ValueTextView:
						citizenShipList.clear();
						citizenShipList.addAll(selectedObject.getSelectedCitizenShipList());
						
						String ceitizenShip="";
						for(final SYInqueryNationObject obj:citizenShipList){
							ceitizenShip=obj.getSelectText();
						}
						citizenship_ValueTextView.setText(ceitizenShip);
						break;
					// Program results show getSelectValue, while country, citizenship and start
					// values show getSelectText.
					case R.id.program_ValueTextView:
						
						programsList.clear();
						programsList.addAll(selectedObject.getSelectedProgramList());
						String program="";
						for(final SYInqueryProgramObject obj:programsList){
							program=obj.getSelectValue();
							
							// A program whose id differs from the previously selected one empties
							// the majors and collapses the inline list, since the majors dialog is
							// filtered by selectedProgram. The first selection, with
							// selectedProgram still null, keeps any majors.
							if(selectedProgram!=null&&!obj.getId().equals(selectedProgram.getId())){
								majors.clear();
								majors_Listview.setAdapter(majorsAdapter);
								majors_Listview.setVisibility(View.INVISIBLE);
								majors_ValueTextView.setVisibility(View.VISIBLE);
								updateMajorsListViewHeight();
							}
							selectedProgram=obj;
						}
						program_ValueTextView.setText(program);
						break;
					case R.id.majors_Listview:
						majors.clear();
						majors.addAll(selectedObject.getSelectedMajors());
						
						// The adapter is set again so the ListView rebuilds its rows from the
						// refilled majors list, then the height is recomputed to fit them.
						majors_Listview.setAdapter(majorsAdapter);
						updateMajorsListViewHeight();
						break;
					case R.id.aboutus_ValueTextView:
						aboutUsList.clear();
						aboutUsList.addAll(selectedObject.getSelectedAboutUsList());
						
						String aboutUS="";
						for(final SYInqueryHowDidYouHearObject obj:aboutUsList){
							aboutUS=obj.getSelectValue();
						}
						aboutus_ValueTextView.setText(aboutUS);
						
						// The "other" row appears only when the chosen value equals the parser's
						// other-field value. If the parser has none, the row stays hidden.
						String xmlOtherFieldValue=xmlParser.getOtherFieldValue();
						if(xmlOtherFieldValue!=null&&xmlOtherFieldValue.equals(aboutUS)){
							otherSectionLayout.setVisibility(View.VISIBLE);
						}
						else{
							otherSectionLayout.setVisibility(View.GONE);
						}
						
						break;
					default:
						break;
					}

				}

			

			}
		}
	}
	
	/**
	 * Makes the majors ListView as tall as all its rows so it does not scroll inside the
	 * ScrollView. Each row is measured at most as wide as the list with unbounded height, and the
	 * dividers between rows are added. For example, three 48 px rows with 2 px dividers give 144 +
	 * 2×2 = 148 px.
	 */
	public void updateMajorsListViewHeight(){
		int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(majors_Listview.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < majorsAdapter.getCount(); i++) {
            View listItem = majorsAdapter.getView(i, null, majors_Listview);
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        int heightForList=(totalHeight + (majors_Listview.getDividerHeight() * (majorsAdapter.getCount() - 1)));
        ViewGroup.LayoutParams params = majors_Listview.getLayoutParams();
        params.height =heightForList;
        majors_Listview.setLayoutParams(params);
        majors_Listview.requestLayout();
        // A non-empty selection shows the list and hides the placeholder text, and an empty one
        // does the reverse. Both views stay in the layout because INVISIBLE, not GONE, is used.
        if(majors.size()>0){
        	majors_Listview.setVisibility(View.VISIBLE);
        	majors_ValueTextView.setVisibility(View.INVISIBLE);
        }
        else{
        	majors_Listview.setVisibility(View.INVISIBLE);
        	majors_ValueTextView.setVisibility(View.VISIBLE);
        }

	}
	
	/**
	 * Opens the majors picker with the current majors, the selected program and whether the
	 * program field is hidden. That flag defaults to true when the field list has no "program"
	 * entry.
	 */
	public void openDialogAtivityForMajors(){
		Intent intent = new Intent(getActivity(),SYDialogActivity.class);
		intent.putExtra("listID", R.id.majors_Listview);
		intent.putExtra("listWidth", layoutWidthInPX);
		SYInquiryListObject selectedMajorsObject= new SYInquiryListObject();
		selectedMajorsObject.setSelectedMajors(majors);
		intent.putExtra("selectedData",selectedMajorsObject);
		intent.putExtra("selectedProgram",selectedProgram);
		
		// Works on a copy of the parser's field list, so it is only read here.
		ArrayList<SYFieldObject> fields=new ArrayList<SYFieldObject>(xmlParser.getFieldsList());
		boolean isProgramHidden=true;
		for(final SYFieldObject field:fields){
			if(field.getId().equals("program")){
				isProgramHidden=field.isHidden();
			}
		}
		intent.putExtra("programssFieldIsHidden",isProgramHidden);
		
		startActivityForResult(intent,INQUIRY_LIST_REQUEST_CODE);
		
	}
	
	@Override
	public void onClick(final View v) {
		
		// Ignore further taps on the same view for a short while
		v.setClickable(false);
		// A Handler created on the UI thread runs the re-enable on the same thread 500 ms later.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

		public void run() {
		v.setClickable(true);
		}
		}, 500);
		
		switch (v.getId()) {
		case R.id.contry_ValueTextView:
			// Each picker case follows the same pattern: the view id as "listID", the tablet
			// width, and the current selection wrapped in an SYInquiryListObject. onActivityResult
			// switches on the same id.
			Intent intent = new Intent(getActivity(),SYDialogActivity.class);
			intent.putExtra("listID", R.id.contry_ValueTextView);
			intent.putExtra("listWidth", layoutWidthInPX);
			SYInquiryListObject selectedCountriesObject= new SYInquiryListObject();
			selectedCountriesObject.setSelectedcountriesListl(countries);
			intent.putExtra("selectedData",selectedCountriesObject);
			startActivityForResult(intent,INQUIRY_LIST_REQUEST_CODE);
			break;
		case R.id.startDate_ValueTextView:
			Intent startIntent = new Intent(getActivity(),SYDialogActivity.class);
			startIntent.putExtra("listID", R.id.startDate_ValueTextView);
			startIntent.putExtra("listWidth", layoutWidthInPX);
			SYInquiryListObject selectedStartDateObject= new SYInquiryListObject();
			selectedStartDateObject.setSelectedStartDateList(startDateList);
			startIntent.putExtra("selectedData",selectedStartDateObject);
			startActivityForResult(startIntent,INQUIRY_LIST_REQUEST_CODE);
			break;
		case R.id.startTerm_ValueTextView:
			Intent termsIntent = new Intent(getActivity(),SYDialogActivity.class);
			termsIntent.putExtra("listID", R.id.startTerm_ValueTextView);
			termsIntent.putExtra("listWidth", layoutWidthInPX);
			SYInquiryListObject selectedStartTermObject= new SYInquiryListObject();
			selectedStartTermObject.setSelectedTermsList(startTermList);
			termsIntent.putExtra("selectedData",selectedStartTermObject);
			startActivityForResult(termsIntent,INQUIRY_LIST_REQUEST_CODE);
			
			break;
			
			
		case R.id.dob_ValueTextView:
			
			// The dialog opens on the stored birth date, or on today when none has been picked.
			// Calendar months are 0-based, matching DatePickerDialog.
			final Calendar cal= Calendar.getInstance();
			if (birthDate!=null) {
				
				cal.setTime(birthDate);
			}
			
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			int day = cal.get(Calendar.DAY_OF_MONTH);
			
			DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
			
			datePickerDialog.show();
			// Marks the pending dialog as the birth-date one, so onDateSet fills dob_ValueTextView
			// and birthDate.
			isBirthdate=true;
			break;
		case R.id.citizenship_ValueTextView:
			Intent citizenShipintent = new Intent(getActivity(),SYDialogActivity.class);
			citizenShipintent.putExtra("listID", R.id.citizenship_ValueTextView);
			citizenShipintent.putExtra("listWidth", layoutWidthInPX);
			SYInquiryListObject selectedCitizenShip= new SYInquiryListObject();
			selectedCitizenShip.setSelectedCitizenShipList(citizenShipList);
			citizenShipintent.putExtra("selectedData",selectedCitizenShip);
			startActivityForResult(citizenShipintent,INQUIRY_LIST_REQUEST_CODE);
			break;
		case R.id.program_ValueTextView:
			Intent programIntent = new Intent(getActivity(),SYDialogActivity.class);
			programIntent.putExtra("listID", R.id.program_ValueTextView);
			programIntent.putExtra("listWidth", layoutWidthInPX);
			SYInquiryListObject selectedProgramObject= new SYInquiryListObject();
			selectedProgramObject.setSelectedProgramList(programsList);
			programIntent.putExtra("selectedData",selectedProgramObject);
			startActivityForResult(programIntent,INQUIRY_LIST_REQUEST_CODE);
			break;
		case R.id.majorsSectionContainerLayout:
			openDialogAtivityForMajors();
			
			break;
		case R.id.aboutus_ValueTextView:
			Intent aboutUSintent = new Intent(getActivity(),SYDialogActivity.class);
			aboutUSintent.putExtra("listID", R.id.aboutus_ValueTextView);
			aboutUSintent.putExtra("listWidth", layoutWidthInPX);
			SYInquiryListObject selectedAboutUsObject= new SYInquiryListObject();
			selectedAboutUsObject.setSelectedAboutUsList(aboutUsList);
			aboutUSintent.putExtra("selectedData",selectedAboutUsObject);
			startActivityForResult(aboutUSintent,INQUIRY_LIST_REQUEST_CODE);
			break;
		// Reset clears errors before the data, matching updateFragmentWhenLanguageChanged.
		case R.id.reset_Button:
			resetErrorMessages();
			resetFormData();
			break;
		case R.id.submit_Button:
			validateFormData(v);
			break;
			
		default:
			break;
		}
		
	}
	
	
	/**
	 * Turns the picked date into an MM/dd/yyyy string, shows it, and parses it back into a Date.
	 * isBirthdate picks which field gets it.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		
		// DatePicker months are 0-based, so one is added. Month and day are zero-padded, e.g. year
		// 1990, monthOfYear 2, day 5 gives "03/05/1990".
		monthOfYear = monthOfYear + 1;
		String monthString = monthOfYear + "";
		if (monthOfYear < 10) {
			monthString = "0" + monthOfYear;
		}
		String dayString = dayOfMonth + "";
		if (dayOfMonth < 10) {
			dayString = "0" + dayOfMonth;
		}
		// This formatter uses the default locale and the parsed Date is midnight local time of the
		// picked day. Parse failures are only logged, leaving the previous Date in place.
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
		
		String dateString=monthString+"/"+dayString+"/"+year;
		 if(isBirthdate){
			 dob_ValueTextView.setText(dateString);
				try {
					 birthDate =formatter.parse(dateString);
				} catch (android.net.ParseException e) {
					e.printStackTrace();
				} catch (java.text.ParseException e) {
					
					e.printStackTrace();
				}
		 }
		 else{
			 startDate_ValueTextView.setText(dateString);
				try {
					startDate =formatter.parse(dateString);
				} catch (android.net.ParseException e) {
					e.printStackTrace();
				} catch (java.text.ParseException e) {
					
					e.printStackTrace();
				}
		 }
		 
		
		
		
	}
	
	/**
	 * Lead mode comes from a stored flag that defaults to false when it has never been written.
	 * This class only reads it.
	 */
	public boolean isLeadSource(){
	
		return sharedPreferences.getBoolean("isLeadSource", false);
		
	}
	
	/**
	 * commit writes synchronously, so the value is on disk before the form is closed in
	 * validateFormData.
	 */
	public void setLeadSourceValue(String leadValue){
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("leadSourceValue", leadValue);
		editor.commit();
		
	}
	
	/**
	 * Returns an empty string when no lead source has been stored yet.
	 */
	public String getLeadSourceValue(){
		
		return sharedPreferences.getString("leadSourceValue", "");
		
	}
	
	/**
	 * Applies the XML field list to the form. Each field gets its localized label (with "*" when
	 * required), the label width and typeface, and its row hidden when flagged. The required and
	 * hidden flags are recorded in the two maps that validation reads.
	 */
	public void populateDataFromXmlToForm(View v){
		
		boolean isLead = isLeadSource();
		
		

		TextView fieldTextView=null;
		String localizedLabelString;
		
		// Copies the parser's list so the lead_source removal below does not change the shared
		// instance.
		ArrayList<SYFieldObject> fields=new ArrayList<SYFieldObject>(xmlParser.getFieldsList());

		// Outside lead mode the lead source field is dropped and its row hidden
		if(isLead == false){
			
			// Removes from the end backwards, so removing by index does not shift the elements
			// still to be visited.
			for(int i = fields.size() - 1; i >= 0; i--){
				SYFieldObject field=fields.get(i);
				if(field.getId().equals("lead_source"))
					fields.remove(i);
			}
			
			
			RelativeLayout inqueryLeadSource = (RelativeLayout) v.findViewById(R.id.inqueryLeadSource);
			inqueryLeadSource.setVisibility(View.GONE);

		}
		
		// The maps are rebuilt from scratch, so ids missing from the current list have no entry
		// after a language change.
		fieldRequiredMap.clear();
		fieldHiddenMap.clear();
		for(final SYFieldObject field:fields){
			String labelString=field.getLabel();
			// The XML label is a resource name. It is turned into an id and then into text for the
			// current language.
			int stringIdentifier=StringUtil.getStringResourcesIdentifier(labelString);
			localizedLabelString=getResources().getString(stringIdentifier);
			fieldTextView=null;
			
			boolean isRequired=field.isRequired();
			boolean isHidden=field.isHidden();
			String fieldIdentifier=field.getId();
			
			// In lead mode the XML required flags are overridden: only lead_source and firstName
			// are required, and every other field becomes optional.
			if(isLead){
				
				if(fieldIdentifier.equals("lead_source") || fieldIdentifier.equals("firstName"))
					isRequired = true;
				else
					isRequired = false;
				
				
				// Prefills the lead source input with the value saved at the last successful
				// submit. It runs on every loop pass but always sets the same value.
				leadSource_EditText.setText(getLeadSourceValue());
			}
				
				
			
			fieldRequiredMap.put(fieldIdentifier, isRequired);
			fieldHiddenMap.put(fieldIdentifier, isHidden);
			// The asterisk is added after the lead-mode override, so it reflects the flag
			// validation will actually use.
			if(isRequired){
				localizedLabelString=localizedLabelString+"*";
			}
			
			if(fieldIdentifier.equals("lead_source")){
				
				fieldTextView=(TextView) v.findViewById(R.id.leadSource_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inqueryLeadSource = (RelativeLayout) v.findViewById(R.id.inqueryLeadSource);
					inqueryLeadSource.setVisibility(View.GONE);
					
				}
			}
			else if(fieldIdentifier.equals("firstName")){
				
				fieldTextView=(TextView) v.findViewById(R.id.firstName_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inqueryFirstName = (RelativeLayout) v.findViewById(R.id.inqueryFirstName);
					inqueryFirstName.setVisibility(View.GONE);
					
				}
			}
			else if(fieldIdentifier.equals("surname")){
				fieldTextView=(TextView) v.findViewById(R.id.surname_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inqueryLastName = (RelativeLayout) v.findViewById(R.id.inqueryLastName);
					inqueryLastName.setVisibility(View.GONE);
					
				}
			}
			else if(fieldIdentifier.equals("city")){
				fieldTextView=(TextView) v.findViewById(R.id.city_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inqueryCity = (RelativeLayout) v.findViewById(R.id.inqueryCity);
					inqueryCity.setVisibility(View.GONE);
					
				}
			}
			else if(fieldIdentifier.equals("country")){
				fieldTextView=(TextView) v.findViewById(R.id.country_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inqueryCountry = (RelativeLayout) v.findViewById(R.id.inqueryCountry);
					inqueryCountry.setVisibility(View.GONE);
				}
			}
			else if(fieldIdentifier.equals("postal")){
				fieldTextView=(TextView) v.findViewById(R.id.postal_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inqueryPostal = (RelativeLayout) v.findViewById(R.id.inqueryPostal);
					inqueryPostal.setVisibility(View.GONE);
					
				}
			}
			else if(fieldIdentifier.equals("streetAddress")){
				fieldTextView=(TextView) v.findViewById(R.id.streetAddress_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inqueryStreetAddress = (RelativeLayout) v.findViewById(R.id.inqueryStreetAddress);
					inqueryStreetAddress.setVisibility(View.GONE);
				}
			}
			else if(fieldIdentifier.equals("requestEmail")){
				fieldTextView=(TextView) v.findViewById(R.id.requestEmail_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inqueryEmail = (RelativeLayout) v.findViewById(R.id.inqueryEmail);
					inqueryEmail.setVisibility(View.GONE);
				}
			}
			else if(fieldIdentifier.equals("confirmEmail")){
				fieldTextView=(TextView) v.findViewById(R.id.confirmEmail_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inqueryConfirmEmail = (RelativeLayout) v.findViewById(R.id.inqueryConfirmEmail);
					inqueryConfirmEmail.setVisibility(View.GONE);
				}
			} 
			else if(fieldIdentifier.equals("phone")){
				fieldTextView=(TextView) v.findViewById(R.id.phone_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inqueryPhone = (RelativeLayout) v.findViewById(R.id.inqueryPhone);
					inqueryPhone.setVisibility(View.GONE);
				}
			} 
			else if(fieldIdentifier.equals("dob")){
				fieldTextView=(TextView) v.findViewById(R.id.dob_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inqueryBirthdate = (RelativeLayout) v.findViewById(R.id.inqueryBirthdate);
					inqueryBirthdate.setVisibility(View.GONE);
				}
			} 
			else if(fieldIdentifier.equals("gender")){
				fieldTextView=(TextView) v.findViewById(R.id.gender_TextView);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					
					RelativeLayout inqueryGender = (RelativeLayout) v.findViewById(R.id.inqueryGender);
					inqueryGender.setVisibility(View.GONE);
				}
			}
			else if(fieldIdentifier.equals("genderMale")){
				// The gender radio buttons take the input typeface and no maximum width, unlike
				// the row labels.
				fieldTextView=(RadioButton) v.findViewById(R.id.genderMale);
				fieldTextView.setTypeface(textEditTypeFace);
				if(isHidden){
					RadioButton genderMale = (RadioButton) v.findViewById(R.id.genderMale);
					genderMale.setVisibility(View.GONE);
				}
			} 
			else if(fieldIdentifier.equals("genderFemale")){
				fieldTextView=(RadioButton) v.findViewById(R.id.genderFemale);
				fieldTextView.setTypeface(textEditTypeFace);
				if(isHidden){
					RadioButton genderFemale = (RadioButton) v.findViewById(R.id.genderFemale);
					genderFemale.setVisibility(View.GONE);
				}
			} 
			else if(fieldIdentifier.equals("start_date")){
				fieldTextView=(TextView) v.findViewById(R.id.startDate_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inqueryStartDate = (RelativeLayout) v.findViewById(R.id.inqueryStartDate);
					inqueryStartDate.setVisibility(View.GONE);
				}
			}
			else if(fieldIdentifier.equals("start_term")){
				fieldTextView=(TextView) v.findViewById(R.id.startTerm_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inqueryStartTerm = (RelativeLayout) v.findViewById(R.id.inqueryStartTerm);
					inqueryStartTerm.setVisibility(View.GONE);
				}
			}
			else if(fieldIdentifier.equals("sms")){
				fieldTextView=(TextView) v.findViewById(R.id.sms_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inquerySMS = (RelativeLayout) v.findViewById(R.id.inquerySMS);
					inquerySMS.setVisibility(View.GONE);
				}
			}
			else if(fieldIdentifier.equals("citizenship")){
				fieldTextView=(TextView) v.findViewById(R.id.citizenship_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inqueryCitizenship = (RelativeLayout) v.findViewById(R.id.inqueryCitizenship);
					inqueryCitizenship.setVisibility(View.GONE);
				}
			}
			else if(fieldIdentifier.equals("program")){
				fieldTextView=(TextView) v.findViewById(R.id.program_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inqueryProgram = (RelativeLayout) v.findViewById(R.id.inqueryProgram);
					inqueryProgram.setVisibility(View.GONE);
					
					
				}
			}
			else if(fieldIdentifier.equals("major")){
				fieldTextView=(TextView) v.findViewById(R.id.majors_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					
					// Hiding the major field hides the whole majors container, including the list
					// and its placeholder.
					majorsSectionContainerLayout.setVisibility(View.GONE);
				}
			}
			else if(fieldIdentifier.equals("aboutus")){
				fieldTextView=(TextView) v.findViewById(R.id.aboutus_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inqueryAboutUs = (RelativeLayout) v.findViewById(R.id.inqueryAboutUs);
					inqueryAboutUs.setVisibility(View.GONE);
				}
			}
			else if(fieldIdentifier.equals("comments")){
				fieldTextView=(TextView) v.findViewById(R.id.comments_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					RelativeLayout inqueryComments = (RelativeLayout) v.findViewById(R.id.inqueryComments);
					inqueryComments.setVisibility(View.GONE);
				}
			}
			else if(fieldIdentifier.equals("hearOther")){
				fieldTextView=(TextView) v.findViewById(R.id.other_TextView);
				fieldTextView.setMaxWidth(maxTextViewWidth);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					
					// hearOther hides the same row that onActivityResult toggles, so a later
					// how-did-you-hear result can show it again.
					otherSectionLayout.setVisibility(View.GONE);
					
					
				}
			}
			else if(fieldIdentifier.equals("submit")){
				fieldTextView=(Button) v.findViewById(R.id.submit_Button);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					
					Button submitButton = (Button) v.findViewById(R.id.submit_Button);
					submitButton.setVisibility(View.GONE);
					
				}
			}
			else if(fieldIdentifier.equals("reset")){
				fieldTextView=(Button) v.findViewById(R.id.reset_Button);
				fieldTextView.setTypeface(boldTypeface);
				if(isHidden){
					
					Button resetButton = (Button) v.findViewById(R.id.reset_Button);
					resetButton.setVisibility(View.GONE);
					
				}
			}
			// Ids not matched above get no label but still enter both maps.
			if(fieldTextView!=null){
				fieldTextView.setText(localizedLabelString);
			}
			
		}
		
		// Rebinding the adapter refreshes the majors rows after the labels change.
		majors_Listview.setAdapter(majorsAdapter);
		
	}

	/**
	 * Creates the empty selection lists and binds the majors adapter. It must run after
	 * initializeLayoutViews, which finds majors_Listview, and before any picker result arrives.
	 */
	public void initializeListViews(){
		
		// No choice mode, because a tap on a row opens the picker through onItemClick instead of
		// toggling the row.
		majors_Listview.setChoiceMode(ListView.CHOICE_MODE_NONE);
		majors=new ArrayList<SYInqueryMajorObject>();
		countries=new ArrayList<SYInqueryNationObject>();
		citizenShipList=new ArrayList<SYInqueryNationObject>();
		aboutUsList=new ArrayList<SYInqueryHowDidYouHearObject>();
		programsList=new ArrayList<SYInqueryProgramObject>();
		startDateList=new ArrayList<SYInqueryStartDateObject>();
		startTermList=new ArrayList<SYInqueryTermsObject>();
		majorsAdapter=new InqueryMajorsInlineListViewAdapter(getActivity(), majors);
		
		majors_Listview.setOnItemClickListener(this);
		// Starts collapsed with the placeholder text shown, the same state resetFormData returns
		// to.
		majors_Listview.setVisibility(View.INVISIBLE);
		majors_ValueTextView.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Looks up each input, value label and error label, sets typefaces and error widths, and
	 * registers this fragment as click listener on the pickers, the majors container and both
	 * buttons. It relies on maxErrorMessageViewWidth already being set by onCreateView.
	 */
	public void initializeLayoutViews(){
		
		majorsSectionContainerLayout.setOnClickListener(this);
		Button submittButton = (Button) view.findViewById(R.id.submit_Button);
		
		
		Button resetButton = (Button) view.findViewById(R.id.reset_Button);
		
		resetButton.setOnClickListener(this);
		submittButton.setOnClickListener(this);
		TextView titleTextview = (TextView) view.findViewById(R.id.inqueryTitletextView);
		titleTextview.setTypeface(boldTypeface);
		otherSectionLayout = (RelativeLayout) view.findViewById(R.id.other_RelativeLayout);
			//Lead Source
			leadSource_EditText = (EditText) view.findViewById(R.id.leadSource_EditText);
			leadSource_ErrorMessageTextView = (TextView) view.findViewById(R.id.leadSource_ErrorMessageTextView);
			leadSource_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			
			leadSource_EditText.setTypeface(textEditTypeFace);
			leadSource_ErrorMessageTextView.setTypeface(boldTypeface);
			
			//--first Name
			firstName_EditText = (EditText) view.findViewById(R.id.firstName_EditText);
			firstName_ErrorMessageTextView = (TextView) view.findViewById(R.id.firstName_ErrorMessageTextView);
			firstName_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			firstName_EditText.setTypeface(textEditTypeFace);
			firstName_ErrorMessageTextView.setTypeface(boldTypeface);
			//--Surname
			surname_EditText = (EditText) view.findViewById(R.id.surname_EditText);
			surname_ErrorMessageTextView = (TextView) view.findViewById(R.id.surname_ErrorMessageTextView);
			surname_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			surname_EditText.setTypeface(textEditTypeFace);
			surname_ErrorMessageTextView.setTypeface(boldTypeface);
			//--City
			city_EditText = (EditText) view.findViewById(R.id.city_EditText);
			city_ErrorMessageTextView = (TextView) view.findViewById(R.id.city_ErrorMessageTextView);
			city_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			city_EditText.setTypeface(textEditTypeFace);
			city_ErrorMessageTextView.setTypeface(boldTypeface);
			//-- Country
			country_ValueTextView = (TextView) view.findViewById(R.id.contry_ValueTextView);
			country_ErrorMessageTextView = (TextView) view.findViewById(R.id.country_ErrorMessageTextView);
			country_ValueTextView.setOnClickListener(this);
			country_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			country_ValueTextView.setTypeface(textEditTypeFace);
			country_ErrorMessageTextView.setTypeface(boldTypeface);
			//-- Postal
			postal_EditText = (EditText) view.findViewById(R.id.postal_EditText);
			postal_ErrorMessageTextView = (TextView) view.findViewById(R.id.postal_ErrorMessageTextView);
			postal_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			postal_EditText.setTypeface(textEditTypeFace);
			postal_ErrorMessageTextView.setTypeface(boldTypeface);
			//--Street Address
			streetAddress_EditText = (EditText) view.findViewById(R.id.streetAddress_EditText);
			streetAddress_ErrorMessageTextView = (TextView) view.findViewById(R.id.streetAddress_ErrorMessageTextView);
			streetAddress_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			streetAddress_EditText.setTypeface(textEditTypeFace);
			streetAddress_ErrorMessageTextView.setTypeface(boldTypeface);
			//--Email
			requestEmail_EditText = (EditText) view.findViewById(R.id.requestEmail_EditText);
			requestEmail_ErrorMessageTextView = (TextView) view.findViewById(R.id.requestEmail_ErrorMessageTextView);
			requestEmail_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			requestEmail_EditText.setTypeface(textEditTypeFace);
			requestEmail_ErrorMessageTextView.setTypeface(boldTypeface);
			//--Confirm Email
			confirmEmail_EditText = (EditText) view.findViewById(R.id.confirmEmail_EditText);
			confirmEmail_ErrorMessageTextView = (TextView) view.findViewById(R.id.confirmEmail_ErrorMessageTextView);
			confirmEmail_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			confirmEmail_EditText.setTypeface(textEditTypeFace);
			confirmEmail_ErrorMessageTextView.setTypeface(boldTypeface);
			//--Phone
			phone_EditText = (EditText) view.findViewById(R.id.phone_EditText);
			phone_ErrorMessageTextView = (TextView) view.findViewById(R.id.phone_ErrorMessageTextView);
			phone_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			phone_EditText.setTypeface(textEditTypeFace);
			phone_ErrorMessageTextView.setTypeface(boldTypeface);
			//--Date of Birthdate
			dob_ValueTextView = (TextView) view.findViewById(R.id.dob_ValueTextView);
			dob_ErrorMessageTextView = (TextView) view.findViewById(R.id.dob_ErrorMessageTextView);
			dob_ValueTextView.setOnClickListener(this);
			dob_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			dob_ValueTextView.setTypeface(textEditTypeFace);
			dob_ErrorMessageTextView.setTypeface(boldTypeface);
			//--gender
			gender_RadioGroup = (RadioGroup) view.findViewById(R.id.gender_RadioGroup);
			//-- Ceitizen Ship
			citizenship_ValueTextView = (TextView) view.findViewById(R.id.citizenship_ValueTextView);
			citizenship_ErrorMessageTextView = (TextView) view.findViewById(R.id.citizenship_ErrorMessageTextView);
			citizenship_ValueTextView.setOnClickListener(this);
			citizenship_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			citizenship_ValueTextView.setTypeface(textEditTypeFace);
			citizenship_ErrorMessageTextView.setTypeface(boldTypeface);
			//-- Majors
			
			majors_Listview = (ListView) view.findViewById(R.id.majors_Listview);
			majors_ValueTextView = (TextView) view.findViewById(R.id.majors_ValueTextView);
			MajorTextHidden_ErrorMessageTextView = (TextView) view.findViewById(R.id.majors_ErrorMessageTextView);
			MajorTextHidden_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			MajorTextHidden_ErrorMessageTextView.setTypeface(boldTypeface);
			//-- aboutus
			aboutus_ValueTextView = (TextView) view.findViewById(R.id.aboutus_ValueTextView);
			aboutus_ErrorMessageTextView = (TextView) view.findViewById(R.id.aboutus_ErrorMessageTextView);
			aboutus_ValueTextView.setOnClickListener(this);
			aboutus_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			aboutus_ValueTextView.setTypeface(textEditTypeFace);
			aboutus_ErrorMessageTextView.setTypeface(boldTypeface);
			//--Other
			other_EditText = (EditText) view.findViewById(R.id.other_EditText);
			other_ErrorMessageTextView = (TextView) view.findViewById(R.id.other_ErrorMessageTextView);
			other_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			other_EditText.setTypeface(textEditTypeFace);
			other_ErrorMessageTextView.setTypeface(boldTypeface);
			//--Comments
			comments_EditText = (EditText) view.findViewById(R.id.comments_EditText);
			comments_ErrorMessageTextView = (TextView) view.findViewById(R.id.comments_ErrorMessageTextView);
			comments_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			comments_EditText.setTypeface(textEditTypeFace);
			comments_ErrorMessageTextView.setTypeface(boldTypeface);
			startDate_ValueTextView = (TextView) view.findViewById(R.id.startDate_ValueTextView);
			startDate_ErrorMessageTextView = (TextView) view.findViewById(R.id.startDate_ErrorMessageTextView);
			startDate_ValueTextView.setOnClickListener(this);
			startDate_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			startDate_ValueTextView.setTypeface(textEditTypeFace);
			startDate_ErrorMessageTextView.setTypeface(boldTypeface);
			startTerm_ValueTextView = (TextView) view.findViewById(R.id.startTerm_ValueTextView);
			startTerm_ErrorMessageTextView = (TextView) view.findViewById(R.id.startTerm_ErrorMessageTextView);
			startTerm_ValueTextView.setOnClickListener(this);
			startTerm_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			startTerm_ValueTextView.setTypeface(textEditTypeFace);
			startTerm_ErrorMessageTextView.setTypeface(boldTypeface);
			sms_EditText = (EditText) view.findViewById(R.id.sms_EditText);
			sms_ErrorMessageTextView = (TextView) view.findViewById(R.id.sms_ErrorMessageTextView);
			sms_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			sms_EditText.setTypeface(textEditTypeFace);
			sms_ErrorMessageTextView.setTypeface(boldTypeface);
			//-- Program
			program_ValueTextView = (TextView) view.findViewById(R.id.program_ValueTextView);
			program_ErrorMessageTextView = (TextView) view.findViewById(R.id.program_ErrorMessageTextView);
			program_ValueTextView.setOnClickListener(this);
			program_ErrorMessageTextView.setMaxWidth(maxErrorMessageViewWidth);
			program_ValueTextView.setTypeface(textEditTypeFace);
			program_ErrorMessageTextView.setTypeface(boldTypeface);
		
			
	}
	
	/**
	 * Empties and hides every error label and forgets the first error view, so the next validation
	 * starts clean and scrolls to a fresh first error.
	 */
	public void resetErrorMessages(){
		firstViewThatHasErrorMessage=null;
		leadSource_ErrorMessageTextView.setText("");
		leadSource_ErrorMessageTextView.setVisibility(View.GONE);
		firstName_ErrorMessageTextView.setText("");
		firstName_ErrorMessageTextView.setVisibility(View.GONE);
		surname_ErrorMessageTextView.setText("");
		surname_ErrorMessageTextView.setVisibility(View.GONE);
		city_ErrorMessageTextView.setText("");
		city_ErrorMessageTextView.setVisibility(View.GONE);
		country_ErrorMessageTextView.setText("");
		country_ErrorMessageTextView.setVisibility(View.GONE);
		postal_ErrorMessageTextView.setText("");
		postal_ErrorMessageTextView.setVisibility(View.GONE);
		streetAddress_ErrorMessageTextView.setText("");
		streetAddress_ErrorMessageTextView.setVisibility(View.GONE);
		requestEmail_ErrorMessageTextView.setText("");
		requestEmail_ErrorMessageTextView.setVisibility(View.GONE);
		confirmEmail_ErrorMessageTextView.setText("");
		confirmEmail_ErrorMessageTextView.setVisibility(View.GONE);
		phone_ErrorMessageTextView.setText("");
		phone_ErrorMessageTextView.setVisibility(View.GONE);
		dob_ErrorMessageTextView.setText("");
		dob_ErrorMessageTextView.setVisibility(View.GONE);
		startDate_ErrorMessageTextView.setText("");
		startDate_ErrorMessageTextView.setVisibility(View.GONE);
		startTerm_ErrorMessageTextView.setText("");
		startTerm_ErrorMessageTextView.setVisibility(View.GONE);
		sms_ErrorMessageTextView.setText("");
		sms_ErrorMessageTextView.setVisibility(View.GONE);
		citizenship_ErrorMessageTextView.setText("");
		citizenship_ErrorMessageTextView.setVisibility(View.GONE);
		program_ErrorMessageTextView.setText("");
		program_ErrorMessageTextView.setVisibility(View.GONE);
		MajorTextHidden_ErrorMessageTextView.setText("");
		MajorTextHidden_ErrorMessageTextView.setVisibility(View.GONE);
		aboutus_ErrorMessageTextView.setText("");
		aboutus_ErrorMessageTextView.setVisibility(View.GONE);
		other_ErrorMessageTextView.setText("");
		other_ErrorMessageTextView.setVisibility(View.GONE);
		comments_ErrorMessageTextView.setText("");
		comments_ErrorMessageTextView.setVisibility(View.GONE);
		
	}
	
/**
 * Clears every input and selection back to its starting state. Lists are cleared in place so
 * majorsAdapter stays bound to majors.
 */
public void resetFormData(){
		
		leadSource_EditText.setText("");
		firstName_EditText.setText("");
		surname_EditText.setText("");
		city_EditText.setText("");
		country_ValueTextView.setText("");
		postal_EditText.setText("");
		streetAddress_EditText.setText("");
		requestEmail_EditText.setText("");
		confirmEmail_EditText.setText("");
		phone_EditText.setText("");
		sms_EditText.setText("");
		dob_ValueTextView.setText("");
		birthDate=null;
		startDate_ValueTextView.setText("");
		startDate=null;
		startTerm_ValueTextView.setText("");
		// Gender is cleared and then set to the male button, so a reset form always has a gender
		// checked.
		gender_RadioGroup.clearCheck();
		gender_RadioGroup.check(R.id.genderMale);
			
		majors.clear();
		citizenShipList.clear();
		aboutUsList.clear();
		countries.clear();
		programsList.clear();
		// With no program remembered, the next program pick will not clear majors.
		selectedProgram=null;
		startDateList.clear();
		startTermList.clear();
		
		aboutus_ValueTextView.setText("");
		citizenship_ValueTextView.setText("");
		program_ValueTextView.setText("");
		majors_Listview.setAdapter(majorsAdapter);
		other_EditText.setText("");
		comments_EditText.setText("");
		majors_Listview.setVisibility(View.INVISIBLE);
		majors_ValueTextView.setVisibility(View.VISIBLE);
		otherSectionLayout.setVisibility(View.GONE);
		
		 
		 
		
		// Runs last so the now-empty majors list is resized and swapped back to the placeholder.
		updateMajorsListViewHeight();
		
		
	}
	
	/**
	 * The message comes from the parser as a resource name and is localized before display. Only
	 * the first call in a validation pass records its view, so scrolling targets the earliest
	 * failure in check order.
	 */
	public void setRequiredFieldErrorMessage(final TextView v){
		
		String errorMsg =xmlParser.getFieldRequiredMessage();
		int stringIdentifier=StringUtil.getStringResourcesIdentifier(errorMsg);
		String localizedErrorMsg=getResources().getString(stringIdentifier);
		v.setText(localizedErrorMsg);
		if(firstViewThatHasErrorMessage==null){
			firstViewThatHasErrorMessage=v;
		}
	}
	
	/**
	 * Same lookup as setRequiredFieldErrorMessage, using the parser's invalid-field message.
	 * Validation uses it for phone numbers that fail the format check.
	 */
	public void setInvalidFieldErrorMessage(final TextView v){
		
		String errorMsg =xmlParser.getInvalidFieldMessage();
		int stringIdentifier=StringUtil.getStringResourcesIdentifier(errorMsg);
		String localizedErrorMsg=getResources().getString(stringIdentifier);
		v.setText(localizedErrorMsg);
		if(firstViewThatHasErrorMessage==null){
			firstViewThatHasErrorMessage=v;
		}
	}
	
	/**
	 * Uses the parser's invalid-email message for either email field when the address fails the
	 * format check.
	 */
	public void setInvalidEmailErrorMessage(final TextView v){
		
		String errorMsg =xmlParser.getInvalidEmailMessage();
		int stringIdentifier=StringUtil.getStringResourcesIdentifier(errorMsg);
		String localizedErrorMsg=getResources().getString(stringIdentifier);
		v.setText(localizedErrorMsg);
		if(firstViewThatHasErrorMessage==null){
			firstViewThatHasErrorMessage=v;
		}
	}
	
	/**
	 * Shown on the confirmation label when both emails are filled in but differ. It is recorded as
	 * the first error only if no earlier check failed.
	 */
	public void setEmailNotMatchErrorMessage(final TextView v){
		
		String errorMsg =xmlParser.getEmailNotMatchMessage();
		int stringIdentifier=StringUtil.getStringResourcesIdentifier(errorMsg);
		String localizedErrorMsg=getResources().getString(stringIdentifier);
		v.setText(localizedErrorMsg);
		if(firstViewThatHasErrorMessage==null){
			firstViewThatHasErrorMessage=v;
		}
	}

	/**
	 * Checks the form and, if every check passes, builds and hands off the submission. Each check
	 * shows an error label and clears isDataValid. A failure scrolls to the first error and
	 * returns without submitting.
	 */
	public void validateFormData(final View v){

		resetErrorMessages();
		boolean isDataValid=true;
		// The "other" row's visibility is read before any checks, because the hearOther check
		// applies only while that row is shown.
		boolean isOtherSectionVisible=false;
		if(otherSectionLayout.getVisibility()==View.VISIBLE){
			isOtherSectionVisible=true;
		}

		// Every text input is trimmed, so input made only of spaces counts as empty.
		String leadSource=leadSource_EditText.getText().toString();

		if (leadSource != null) {
			leadSource = leadSource.trim();
		}

		boolean isLead = isLeadSource();
		
		String firstName=firstName_EditText.getText().toString();

		if (firstName != null) {
			firstName = firstName.trim();
		}

		String surName=surname_EditText.getText().toString();
		if (surName != null) {
			surName = surName.trim();
		}
		String cityName=city_EditText.getText().toString();
		if (cityName != null) {
			cityName = cityName.trim();
		}
		String postalText=postal_EditText.getText().toString();
		if (postalText != null) {
			postalText = postalText.trim();
		}
		String streetAddress=streetAddress_EditText.getText().toString();
		if (streetAddress != null) {
			streetAddress = streetAddress.trim();
		}
		String requestEmail=requestEmail_EditText.getText().toString();
		if (requestEmail != null) {
			requestEmail = requestEmail.trim();
		}
		String confirmEmail=confirmEmail_EditText.getText().toString();
		if (confirmEmail != null) {
			confirmEmail = confirmEmail.trim();
		}
		String phoneString=phone_EditText.getText().toString();
		if (phoneString != null) {
			phoneString = phoneString.trim();
		}

		String otherText=other_EditText.getText().toString();
		if (otherText != null) {
			otherText = otherText.trim();
		}
		String commentsText=comments_EditText.getText().toString();
		if (commentsText != null) {
			commentsText = commentsText.trim();
		}
		String smsText=sms_EditText.getText().toString();
		if (smsText != null) {
			smsText = smsText.trim();
		}
		
		
		
		//-- Validation
		
		
		if(isLead)
		{
			// The lead source is checked only in lead mode. Outside it the field is removed from
			// the list, so the maps have no entry for it.
			if(!fieldHiddenMap.get("lead_source")){
				if(fieldRequiredMap.get("lead_source")){
					if(leadSource!=null){
						if(leadSource.isEmpty()){
							isDataValid=false;
							leadSource_ErrorMessageTextView.setVisibility(View.VISIBLE);
							setRequiredFieldErrorMessage(leadSource_ErrorMessageTextView);
						}
						
					}
					else{
						leadSource_ErrorMessageTextView.setVisibility(View.VISIBLE);
						setRequiredFieldErrorMessage(leadSource_ErrorMessageTextView);
					}
				}
			}
		}
		
		
		
		// Each field is checked only when it is not hidden and is required. An optional field
		// passes even when empty.
		if(!fieldHiddenMap.get("firstName")){
			if(fieldRequiredMap.get("firstName")){
				if(firstName!=null){
					if(firstName.isEmpty()){
						isDataValid=false;
						firstName_ErrorMessageTextView.setVisibility(View.VISIBLE);
						setRequiredFieldErrorMessage(firstName_ErrorMessageTextView);
					}
					
				}
				else{
					
					firstName_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(firstName_ErrorMessageTextView);
				}
			}
		}
		if(!fieldHiddenMap.get("surname")){
			if(fieldRequiredMap.get("surname")){
				if(surName!=null){
					if(surName.isEmpty()){
						isDataValid=false;
						surname_ErrorMessageTextView.setVisibility(View.VISIBLE);
						setRequiredFieldErrorMessage(surname_ErrorMessageTextView);
					}
					
				}
				else{
					surname_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(surname_ErrorMessageTextView);
				}
			}
		}
		if(!fieldHiddenMap.get("city")){
			if(fieldRequiredMap.get("city")){
				if(cityName!=null){
					if(cityName.isEmpty()){
						isDataValid=false;
						city_ErrorMessageTextView.setVisibility(View.VISIBLE);
						setRequiredFieldErrorMessage(city_ErrorMessageTextView);
					}
					
				}
				else{
					city_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(city_ErrorMessageTextView);
				}
			}
		}
		// Picker-based fields count as filled when their selection list is non-empty. The label
		// text is not checked.
		if(!fieldHiddenMap.get("country")){
			if(fieldRequiredMap.get("country")){
				int selectedCountriesCount = countries.size();
				if(selectedCountriesCount==0){
					isDataValid=false;
					country_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(country_ErrorMessageTextView);
				}
			}
		}
		if(!fieldHiddenMap.get("postal")){
			if(fieldRequiredMap.get("postal")){
				if(postalText!=null){
					if(postalText.isEmpty()){
						isDataValid=false;
						postal_ErrorMessageTextView.setVisibility(View.VISIBLE);
						setRequiredFieldErrorMessage(postal_ErrorMessageTextView);
					}
					
				}
				else{
					postal_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(postal_ErrorMessageTextView);
				}
			}
		}
		if(!fieldHiddenMap.get("streetAddress")){
			if(fieldRequiredMap.get("streetAddress")){
				if(streetAddress!=null){
					if(streetAddress.isEmpty()){
						isDataValid=false;
						streetAddress_ErrorMessageTextView.setVisibility(View.VISIBLE);
						setRequiredFieldErrorMessage(streetAddress_ErrorMessageTextView);
					}
					
				}
				else{
					streetAddress_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(streetAddress_ErrorMessageTextView);
				}
			}
		}
		if(!fieldHiddenMap.get("sms")){
			if(fieldRequiredMap.get("sms")){
				if(smsText!=null){
					if(smsText.isEmpty()){
						isDataValid=false;
						sms_ErrorMessageTextView.setVisibility(View.VISIBLE);
						setRequiredFieldErrorMessage(sms_ErrorMessageTextView);
					}
					
				}
				else{
					sms_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(sms_ErrorMessageTextView);
				}
			}
		}
		// A filled email is checked with StringUtil.isValidEmail, and an empty one gets the
		// required message instead of the format message.
		if(!fieldHiddenMap.get("requestEmail")){
			if(fieldRequiredMap.get("requestEmail")){
				if(requestEmail!=null){
					if(requestEmail.isEmpty()){
						isDataValid=false;
						requestEmail_ErrorMessageTextView.setVisibility(View.VISIBLE);
						setRequiredFieldErrorMessage(requestEmail_ErrorMessageTextView);
					}
					else{
						boolean isValidEmail=StringUtil.isValidEmail(requestEmail);
						if(!isValidEmail){
							isDataValid=false;
							requestEmail_ErrorMessageTextView.setVisibility(View.VISIBLE);
							setInvalidEmailErrorMessage(requestEmail_ErrorMessageTextView);
						}
					}
					
				}
				else{
					requestEmail_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(requestEmail_ErrorMessageTextView);
				}
			}
		}
		
		if(!fieldHiddenMap.get("confirmEmail")){
			if(fieldRequiredMap.get("confirmEmail")){
				if(confirmEmail!=null){
					if(confirmEmail.isEmpty()){
						isDataValid=false;
						confirmEmail_ErrorMessageTextView.setVisibility(View.VISIBLE);
						setRequiredFieldErrorMessage(confirmEmail_ErrorMessageTextView);
					}
					else{
						boolean isValidEmail=StringUtil.isValidEmail(confirmEmail);
						if(!isValidEmail){
							isDataValid=false;
							confirmEmail_ErrorMessageTextView.setVisibility(View.VISIBLE);
							setInvalidEmailErrorMessage(confirmEmail_ErrorMessageTextView);
						}
					}
				}
				else{
					confirmEmail_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(confirmEmail_ErrorMessageTextView);
				}
			}
		}
		if(requestEmail!=null && confirmEmail!=null && !requestEmail.isEmpty() && !confirmEmail.isEmpty()){
			if(!requestEmail.equals(confirmEmail)){
				confirmEmail_ErrorMessageTextView.setVisibility(View.VISIBLE);
				isDataValid=false;
				setEmailNotMatchErrorMessage(confirmEmail_ErrorMessageTextView);
			}
		}
		
		if(!fieldHiddenMap.get("phone")){
			if(fieldRequiredMap.get("phone")){
				if(phoneString!=null){
					if(phoneString.isEmpty()){
						isDataValid=false;
						phone_ErrorMessageTextView.setVisibility(View.VISIBLE);
						setRequiredFieldErrorMessage(phone_ErrorMessageTextView);
					}
					else{
						
						// A filled phone number must pass StringUtil.isValidPhoneNumber, and
						// failures get the invalid-field message.
						boolean isValidPhone=StringUtil.isValidPhoneNumber(phoneString);
						if(!isValidPhone){
							isDataValid=false;
							phone_ErrorMessageTextView.setVisibility(View.VISIBLE);
							setInvalidFieldErrorMessage(phone_ErrorMessageTextView);
						}
					}
				}
				else{
					phone_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(phone_ErrorMessageTextView);
				}
			}
		}
		if(!fieldHiddenMap.get("dob")){
			if(fieldRequiredMap.get("dob")){
				// The date of birth counts as entered once birthDate has been parsed from the
				// picker. The label text is not read.
				if(birthDate==null){
					isDataValid=false;
					dob_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(dob_ErrorMessageTextView);
				}
				
			}
		}
		
		
		if(!fieldHiddenMap.get("start_date")){
			if(fieldRequiredMap.get("start_date")){
				int startDateListCount = startDateList.size();
				if(startDateListCount==0){
					isDataValid=false;
					startDate_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(startDate_ErrorMessageTextView);
				}
			}
		}
		
		if(!fieldHiddenMap.get("start_term")){
			if(fieldRequiredMap.get("start_term")){
				int startTermListCount = startTermList.size();
				if(startTermListCount==0){
					isDataValid=false;
					startTerm_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(startTerm_ErrorMessageTextView);
				}
			}
		}
		if(!fieldHiddenMap.get("citizenship")){
			if(fieldRequiredMap.get("citizenship")){
				int selectedCitizenShipCount = citizenShipList.size();
				if(selectedCitizenShipCount==0){
					isDataValid=false;
					citizenship_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(citizenship_ErrorMessageTextView);
				}
			}
		}
		if(!fieldHiddenMap.get("program")){
			if(fieldRequiredMap.get("program")){
				int selectedProgramCount = programsList.size();
				if(selectedProgramCount==0){
					isDataValid=false;
					program_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(program_ErrorMessageTextView);
				}
			}
		}
		if(!fieldHiddenMap.get("major")){
			if(fieldRequiredMap.get("major")){
				int selectedMajorsCount = majors.size();
				if(selectedMajorsCount==0){
					isDataValid=false;
					MajorTextHidden_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(MajorTextHidden_ErrorMessageTextView);
				}
			}
		}
		if(!fieldHiddenMap.get("aboutus")){
			if(fieldRequiredMap.get("aboutus")){
				int selectedAboutUsCount = aboutUsList.size();
				if(selectedAboutUsCount==0){
					isDataValid=false;
					aboutus_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(aboutus_ErrorMessageTextView);
				}
			}
		}
		if(!fieldHiddenMap.get("hearOther")){
			if(fieldRequiredMap.get("hearOther")){
				
					// "Other" text is required only while its row is visible, i.e. when the
					// other-field value was chosen for how-did-you-hear.
					if(isOtherSectionVisible){
					if(otherText!=null){
						
						if(otherText.isEmpty()){
							isDataValid=false;
							other_ErrorMessageTextView.setVisibility(View.VISIBLE);
							setRequiredFieldErrorMessage(other_ErrorMessageTextView);
						}
					}
					else{
						other_ErrorMessageTextView.setVisibility(View.VISIBLE);
						setRequiredFieldErrorMessage(other_ErrorMessageTextView);
					}
				}
			}
		}
		if(!fieldHiddenMap.get("comments")){
			if(fieldRequiredMap.get("comments")){
				if(commentsText!=null){
					
					if(commentsText.isEmpty()){
						isDataValid=false;
						comments_ErrorMessageTextView.setVisibility(View.VISIBLE);
						setRequiredFieldErrorMessage(comments_ErrorMessageTextView);
					}
				}
				else{
					comments_ErrorMessageTextView.setVisibility(View.VISIBLE);
					setRequiredFieldErrorMessage(comments_ErrorMessageTextView);
				}
			}
		}
		
		
		// Scrolls the ScrollView so the first error is in view. Adding getTop of each ancestor up
		// to the ScrollView gives the error label's parent offset inside the scroll content.
		if(isDataValid==false){
			// Scroll so that the first error message is in view
			View parentView=(View)firstViewThatHasErrorMessage.getParent();
			
			int yDistanceToControlsView=0;
			while(!parentView.equals(scrollView)){
				int top=parentView.getTop();
				yDistanceToControlsView +=top;
				
				parentView=(View)parentView.getParent();
				
			}
			
			// For example, with an offset of 900, top 10 and bottom 40, the midpoint is 925.
			// Taking away the 30 px height and a 20 px margin (10 dp) gives 875, so the label sits
			// just below the top edge.
			int topInScrollView=yDistanceToControlsView+firstViewThatHasErrorMessage.getTop();
			int bottomInScrollView=yDistanceToControlsView+firstViewThatHasErrorMessage.getBottom();
			
			int height=firstViewThatHasErrorMessage.getHeight();
			
			int scrollPosition=((topInScrollView+bottomInScrollView)/2)-(height)-DeviceUtil.convertFromDpToPx(getActivity(), 10);
			scrollView.smoothScrollTo(0, scrollPosition);
			// Cleared after use so the next pass records its own first error.
			firstViewThatHasErrorMessage=null;
			
			return;
		}
		
		
		// Gender is taken from the checked button's position in the group: 0 is "Male" and 1 is
		// "Female". With nothing checked the lookup gives null, indexOfChild returns -1 and gender
		// stays empty, as it does when the field is hidden.
		String gender="";
		if(!fieldHiddenMap.get("gender")){
			int selectedId = gender_RadioGroup.getCheckedRadioButtonId();
			 RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
			 int idx = gender_RadioGroup.indexOfChild(radioButton);
			 if(idx==0){
				 gender="Male";
			 }
			 else if(idx==1){
				 gender="Female";
			 }
		}
		
		
		
		// Each major is prefixed with a comma, so "Art" and "Math" become ",Art,Math".
		String majorsString="";
		for(final SYInqueryMajorObject obj:majors){
			majorsString=majorsString+","+obj.getSelectText();
		}
		// Single-choice fields take the value of the last selected element, or an empty string
		// when nothing was picked.
		String programString="";
		for(final SYInqueryProgramObject obj:programsList){
			programString=obj.getSelectValue();
		}
		String country="";
		for(final SYInqueryNationObject obj:countries){
			country=obj.getSelectText();
		}
		String ceitizenShip="";
		for(final SYInqueryNationObject obj:citizenShipList){
			ceitizenShip=obj.getSelectText();
		}
		String aboutUS="";
		for(final SYInqueryHowDidYouHearObject obj:aboutUsList){
			aboutUS=obj.getSelectValue();
		}
		String birthDateString="";
		// A fixed English locale keeps the submitted date format independent of the device
		// language.
		Locale locale = new Locale("en");
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", locale);
		if(birthDate!=null){
			birthDateString=formatter.format(birthDate);
		}
		
		String startDateString="";
		for(final SYInqueryStartDateObject obj:startDateList){
			startDateString=obj.getSelectValue();
		}
		
		String startTermString="";
		for(final SYInqueryTermsObject obj:startTermList){
			startTermString=obj.getSelectValue();
		}
		
		if(leadSource == null)
			leadSource = "";
		
		// Stores the lead source before the hand-off, so populateDataFromXmlToForm can prefill it
		// on the next form in lead mode.
		setLeadSourceValue(leadSource);
		// The host activity must be SYMainActivity, otherwise this cast throws.
		SYMainActivity activity=(SYMainActivity)getActivity();
		
		SYInqueryFormObject inqueryObject=new SYInqueryFormObject();
		inqueryObject.setLeadSource(leadSource);
		inqueryObject.setFirstName(firstName);
		inqueryObject.setSurName(surName);
		inqueryObject.setCity(cityName);
		inqueryObject.setCountry(country);
		inqueryObject.setPostalText(postalText);
		inqueryObject.setStreetAddress(streetAddress);
		inqueryObject.setRequestEmail(requestEmail);
		inqueryObject.setConfirmEmail(confirmEmail);
		inqueryObject.setPhoneString(phoneString);
		inqueryObject.setBirthDateString(birthDateString);
		inqueryObject.setGender(gender);
		inqueryObject.setStartDate(startDateString);
		inqueryObject.setStartTerm(startTermString);
		inqueryObject.setSms(smsText);
		inqueryObject.setCeitizenShip(ceitizenShip);
		inqueryObject.setProgram(programString);
		inqueryObject.setMajors(majorsString);
		inqueryObject.setAboutUS(aboutUS);
		inqueryObject.setOtherText(otherText);
		inqueryObject.setCommentsText(commentsText);
		
		// The form object goes to saveInqueryForm before the connectivity check. Offline, the user
		// sees a "will submit later" message and the activity registers its receiver. Online, the
		// activity fetches and submits from its database. Both branches then close the form.
		activity.saveInqueryForm(inqueryObject);
		if(!DeviceUtil.isConnectedToInternet(getActivity())){
			Toast.makeText(getActivity(), R.string.inquery_will_submitt_later_msg, Toast.LENGTH_LONG).show();
			activity.handleOfflineDataByRegisterBroadcastReceiver();
			activity.closeInqueryForm();
		}
		else{
			activity.fetchAndSubmitInqueryFormFromDataBase(null,false);
			activity.closeInqueryForm();
		}
		
	}

	/**
	 * Any tap on a majors row reopens the majors picker with the current selection instead of
	 * changing that row. Taps from other lists are ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
		Log.d("Sdsdfdf", "message111111");
		if(parent.getId()==R.id.majors_Listview)
		{
			Log.d("Sdsdfdf", "message");
			openDialogAtivityForMajors();
		}
		
	}
	
	
	
}
