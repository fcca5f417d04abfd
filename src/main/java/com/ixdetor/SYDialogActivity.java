/*
 * Shows one of the inquiry form's pick lists in a dialog-style screen and hands the user's choice
 * back to the caller as an activity result. The caller passes "listID" (the id of the form field
 * being edited), the form's current choices and, for majors, the chosen program; onCreate uses
 * listID to choose the title, the items, the adapter and the choice mode, then checks the earlier
 * choice again. Items come from the application's shared inquiry XML parser, except the start
 * years, which are built from the current year. In a single-choice list a tap returns at once; a
 * multi-choice list shows the done button instead. Both paths run sendSelectedObjectToInquiryForm,
 * which reads the checked positions, and then finish.
 */
package com.ixdetor;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdetor.CustomClasses.SYInqueryHowDidYouHearObject;
import com.ixdetor.CustomClasses.SYInqueryMajorObject;
import com.ixdetor.CustomClasses.SYInqueryNationObject;
import com.ixdetor.CustomClasses.SYInqueryProgramObject;
import com.ixdetor.CustomClasses.SYInqueryStartDateObject;
import com.ixdetor.CustomClasses.SYInqueryTermsObject;
import com.ixdetor.CustomClasses.SYInquiryListObject;
import com.ixdetor.InqueryFormListView.InqueryAboutUsListViewAdapter;
import com.ixdetor.InqueryFormListView.InqueryCountryListViewAdapter;
import com.ixdetor.InqueryFormListView.InqueryMajorsListViewAdapter;
import com.ixdetor.InqueryFormListView.InqueryProgramListViewAdapter;
import com.ixdetor.InqueryFormListView.InqueryStartDateListViewAdapter;
import com.ixdetor.InqueryFormListView.InqueryStartTermListViewAdapter;
import com.ixdetor.XML.SYInqueryFormXMLParser;
import com.ixdetor.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as its own row-click and button-click listener; onCreate, sendSelectedObjectToInquiryForm
 * and onItemClick each branch on listID, so a new list type needs a case in all three.
 */
public class SYDialogActivity extends iXParentActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * View id of the form field that opened this screen, read from the "listID" extra and sent
	 * back in the result so the caller knows which field to update. When the extra is absent it is
	 * -1, which reaches only the default branches: no items are loaded and the result carries no
	 * data.
	 */
	int listID;
	ListView inquiry_Listview;
	TextView inquiryTitleTextView,inquirySubtitleTextView;
	Typeface itemTypeface;
	/**
	 * Shared parser instance taken from the application, so every dialog reads the same parsed
	 * lists and the same multi-selection flags.
	 */
	SYInqueryFormXMLParser xmlParser;
	Button doneButton;
	
	/**
	 * Program chosen on the form, from the "selectedProgram" extra; only the majors case reads it,
	 * to filter majors by program id.
	 */
	SYInqueryProgramObject selectedProgram = null;
	/**
	 * From the "programssFieldIsHidden" extra; when no program is chosen, true shows every major
	 * and false leaves the majors list empty.
	 */
	boolean isProgramHidden = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.activity_dialog);
		  // Loaded from the app's assets and applied only to the title text.
		  itemTypeface = Typeface.createFromAsset(getAssets(),"fonts/Museo Sans 500.otf");
		  inquiry_Listview = (ListView)findViewById(R.id.inquiry_Listview);
		  
		  doneButton = (Button)findViewById(R.id.doneButton);
		  
		  inquiryTitleTextView = (TextView)findViewById(R.id.inquiryTitleTextView);
		  inquiryTitleTextView.setTypeface(itemTypeface);
		  
		  inquirySubtitleTextView = (TextView)findViewById(R.id.inquirySubtitleTextView);
		  
		  // The done button and row taps both end in sendSelectedObjectToInquiryForm, but a row
		  // tap does so only for single-choice lists.
		  doneButton.setOnClickListener(this);
		  inquiry_Listview.setOnItemClickListener(this);
		  Intent intent = getIntent();
			// -1 is the fallback when the caller sends no id; it matches none of the cases below.
			listID = intent.getIntExtra("listID", -1);
		  // getting the selected objects is done from the main screen 
		  // we should send a unique list id to know which fields is selected.
		  SYInquiryListObject selectedObject = (SYInquiryListObject)intent.getSerializableExtra("selectedData");
		 
		  selectedProgram = (SYInqueryProgramObject)intent.getSerializableExtra("selectedProgram");
		  isProgramHidden = intent.getBooleanExtra("programssFieldIsHidden",true);
		  // Width in pixels taken from the caller, -1 when absent; it is applied only on tablets,
		  // and only when the caller actually sent one.
		  int layoutWidthInPX = intent.getIntExtra("listWidth",-1);
		  Log.d("layoutWidthInPX", "width " + layoutWidthInPX);
		  if(DeviceUtil.isTablet(this) && layoutWidthInPX != -1)
		  {
			  ViewGroup.LayoutParams listParams = inquiry_Listview.getLayoutParams();
			  listParams.width = layoutWidthInPX;
			  inquiry_Listview.setLayoutParams(listParams);
		  }
		  iXApplication application = (iXApplication)getApplication();
		  xmlParser = application.getInqueryXMlParserSharedInstance();
		  
		  // Starts as single choice; only the nation, major and how-did-you-hear lists can switch
		  // to multiple, each by its own parser flag. Program, start term and start date always
		  // stay single, and sendSelectedObjectToInquiryForm relies on that when it reads
		  // getCheckedItemPosition for them.
		  int choicemode = ListView.CHOICE_MODE_SINGLE;
		  SYInqueryNationObject selectedCountry;
		  SYInqueryStartDateObject selectedStartDateObject;
		  SYInqueryTermsObject selectedTermObject;
		  SYInqueryNationObject selectedCitizenship;
		  SYInqueryProgramObject selectedProgramObject;
		  
		  SYInqueryHowDidYouHearObject selectedaboutUs;
		  int selectedIndex;
		  
		  // Hidden by default. A list that allows multiple selection makes it visible again.
		  doneButton.setVisibility(View.GONE); // hide the done button
		// Each case follows the same order: set the title, take the earlier choice, pick the
		// choice mode, load the items, find the matching index, set mode and adapter, then check
		// and scroll. Checking must come after setAdapter, because ListView.setAdapter clears the
		// checked states.
		switch (listID) {
		case R.id.contry_ValueTextView:
			inquiryTitleTextView.setText(R.string.inquery_country);
			 selectedCountry = null;
			// Only element 0 of the earlier selection is looked up, so in a multi-choice list just
			// one earlier choice is checked again.
			if(selectedObject.getSelectedcountriesListl() != null && selectedObject.getSelectedcountriesListl().size() > 0)
			{
				selectedCountry = selectedObject.getSelectedcountriesListl().get(0);
			}
			
			if(xmlParser.isNationsListMultiSelection())
			{
				choicemode = ListView.CHOICE_MODE_MULTIPLE;
				doneButton.setVisibility(View.VISIBLE);
			}
			ArrayList<SYInqueryNationObject> countriesForDialog = xmlParser.getNationsList();
			
			// Stays -1 when nothing matches; setItemChecked(-1, true) then stores a check under
			// key -1, which the reading side skips with its keyAt(i) >= 0 test.
			selectedIndex = -1;
			for (int i = 0 ; i< countriesForDialog.size() ;i++ )
			{
				SYInqueryNationObject country = countriesForDialog.get(i);
				
				// A match needs both the display text and the value to be equal; a null entry or
				// no earlier choice leaves the index at -1.
				if(country != null && selectedCountry != null && country.getSelectText().equals(selectedCountry.getSelectText()) && country.getSelectValue().equals(selectedCountry.getSelectValue()))
				{
					selectedIndex = i;
					break;
				}
			}
			
			InqueryCountryListViewAdapter countryAdapterForDialog = new InqueryCountryListViewAdapter(this, countriesForDialog);
			inquiry_Listview.setChoiceMode(choicemode);
			inquiry_Listview.setAdapter(countryAdapterForDialog);
			
			inquiry_Listview.setItemChecked(selectedIndex, true);
			inquiry_Listview.setSelection(selectedIndex); // to scroll to the selected item
			break;
		// Same steps as the country case, on the same nations list and the same multi-selection
		// flag, but it reads and later returns the citizenship selection.
		case R.id.citizenship_ValueTextView:
			 
			  inquiryTitleTextView.setText(R.string.inquery_citizenship);
			  selectedCitizenship = null;
			if(selectedObject.getSelectedCitizenShipList() != null && selectedObject.getSelectedCitizenShipList().size() > 0)
			{
				selectedCitizenship = selectedObject.getSelectedCitizenShipList().get(0);
			}
			
			if(xmlParser.isNationsListMultiSelection())
			{
				choicemode = ListView.CHOICE_MODE_MULTIPLE;
				doneButton.setVisibility(View.VISIBLE);
			}
			ArrayList<SYInqueryNationObject> citizenShipListForDialog = xmlParser.getNationsList();
			selectedIndex = -1;
			for (int i = 0; i < citizenShipListForDialog.size(); i++) {

				SYInqueryNationObject citizen = citizenShipListForDialog
						.get(i);

				if (citizen != null && selectedCitizenship != null
						&& citizen.getSelectText().equals(selectedCitizenship.getSelectText())
						&& citizen.getSelectValue().equals(selectedCitizenship.getSelectValue())) {
					selectedIndex = i;
					break;
				}
			}
			
			InqueryCountryListViewAdapter citizenAdapterForDialog = new InqueryCountryListViewAdapter(this, citizenShipListForDialog);
			inquiry_Listview.setChoiceMode(choicemode);
			inquiry_Listview.setAdapter(citizenAdapterForDialog);
			inquiry_Listview.setItemChecked(selectedIndex, true);
			inquiry_Listview.setSelection(selectedIndex); // to scroll to the selected item
			break;
		// No multi-selection flag is checked here, so the program list is always single choice.
		case R.id.program_ValueTextView:
			inquiryTitleTextView.setText(R.string.inquery_program);
			 selectedProgramObject = null;
				if(selectedObject.getSelectedProgramList() != null && selectedObject.getSelectedProgramList().size() > 0)
				{
					selectedProgramObject = selectedObject.getSelectedProgramList().get(0);
				}
				
				ArrayList<SYInqueryProgramObject> programObjectLists = xmlParser.getProgramsList();
				selectedIndex = -1;
				for (int i = 0 ; i < programObjectLists.size() ; i++)
				{
					SYInqueryProgramObject programObject = programObjectLists.get(i);
					
					if(programObject != null && selectedProgramObject != null && programObject.getSelectText().equals(selectedProgramObject.getSelectText()) && programObject.getSelectValue().equals(selectedProgramObject.getSelectValue()))
					{
						selectedIndex = i;
						break;
					}
				}
				InqueryProgramListViewAdapter programListViewAdapter = new InqueryProgramListViewAdapter(this, programObjectLists);
				inquiry_Listview.setChoiceMode(choicemode);
				inquiry_Listview.setAdapter(programListViewAdapter);
				inquiry_Listview.setItemChecked(selectedIndex, true);
				inquiry_Listview.setSelection(selectedIndex); // to scroll to the selected item
			break;
		// Start terms are also always single choice; their items come from the parser's terms
		// list.
		case R.id.startTerm_ValueTextView:
			inquiryTitleTextView.setText(R.string.inquery_startTerm);
			 selectedTermObject = null;
				if(selectedObject.getSelectedTermsList() != null && selectedObject.getSelectedTermsList().size() > 0)
				{
					selectedTermObject = selectedObject.getSelectedTermsList().get(0);
				}
				
				ArrayList<SYInqueryTermsObject> terms = xmlParser.getTermsList();
				selectedIndex = -1;
				for (int i = 0 ; i < terms.size() ; i++)
				{
					SYInqueryTermsObject term = terms.get(i);
					
					if(term != null && selectedTermObject != null && term.getSelectText().equals(selectedTermObject.getSelectText()) && term.getSelectValue().equals(selectedTermObject.getSelectValue()))
					{
						selectedIndex = i;
						break;
					}
				}
				InqueryStartTermListViewAdapter startTermListViewAdapter = new InqueryStartTermListViewAdapter(this, terms);
				inquiry_Listview.setChoiceMode(choicemode);
				inquiry_Listview.setAdapter(startTermListViewAdapter);
				inquiry_Listview.setItemChecked(selectedIndex, true);
				inquiry_Listview.setSelection(selectedIndex); // to scroll to the selected item
			break;
		// The only list not taken from the parser; its items are built here on each open.
		case R.id.startDate_ValueTextView:
			inquiryTitleTextView.setText(R.string.inquery_startDate);
			 selectedStartDateObject = null;
				if(selectedObject.getSelectedStartDateList() != null && selectedObject.getSelectedStartDateList().size() > 0)
				{
					selectedStartDateObject = selectedObject.getSelectedStartDateList().get(0);
				}
				
				// offer the current year and the four following ones
				ArrayList<SYInqueryStartDateObject> startDateLists = new ArrayList<SYInqueryStartDateObject>();
				Calendar calendar = Calendar.getInstance();
				int year = calendar.get(Calendar.YEAR);
				// For a current year Y the loop makes five entries, Y through Y+4, with text and
				// value the same string; an earlier start year below Y therefore finds no match
				// and nothing is checked.
				for (int i = 0; i < 5; i++) {
					SYInqueryStartDateObject startDateObject = new SYInqueryStartDateObject();
					String selectText = String.valueOf(i + year);
					String selectValue = String.valueOf(i + year);
					startDateObject.setSelectText(selectText);
					startDateObject.setSelectValue(selectValue);
					startDateLists.add(startDateObject);

				}
				
				selectedIndex = -1;
				for (int i = 0 ; i< startDateLists.size() ;i++) {
					SYInqueryStartDateObject startDateObject = startDateLists.get(i);
					
					if(startDateObject != null && selectedStartDateObject != null && startDateObject.getSelectText().equals(selectedStartDateObject.getSelectText()) && startDateObject.getSelectValue().equals(selectedStartDateObject.getSelectValue()))
					{
						selectedIndex = i;
						break;
					}
				}
				
				InqueryStartDateListViewAdapter startDateListViewAdapter = new InqueryStartDateListViewAdapter(this, startDateLists);
				inquiry_Listview.setChoiceMode(choicemode);
				inquiry_Listview.setAdapter(startDateListViewAdapter);
				inquiry_Listview.setItemChecked(selectedIndex, true);
				inquiry_Listview.setSelection(selectedIndex); // to scroll to the selected item
			break;
		// This case is keyed on the majors list view's id rather than a value text view's, and the
		// caller must send that id for it to run.
		case R.id.majors_Listview:
		
			  inquiryTitleTextView.setText(R.string.inquery_major);
			
			// In multi-choice mode the subtitle is shown with a hint string; in single-choice mode
			// the subtitle and the done button are both hidden.
			if(xmlParser.isMajorsListMultiSelection())
			{
				choicemode = ListView.CHOICE_MODE_MULTIPLE;
				doneButton.setVisibility(View.VISIBLE);
				inquirySubtitleTextView.setVisibility(View.VISIBLE);
				inquirySubtitleTextView.setText(R.string.inquiry_form_multiselection_hent);
			}
			else
			{
				doneButton.setVisibility(View.GONE); // hide the done button
				inquirySubtitleTextView.setVisibility(View.GONE);
			}
			
			// only the majors of the selected program, or all of them when the program field is hidden
			ArrayList<SYInqueryMajorObject> majorsForDialog = new ArrayList<SYInqueryMajorObject>();
			// Keeps only majors whose program id equals the chosen program's id; a chosen program
			// with a null id yields an empty list.
			if (selectedProgram != null) {
				for (SYInqueryMajorObject majorObject : xmlParser
						.getMajorsList()) {
					String programID = selectedProgram.getId();
					if (programID != null
							&& majorObject.getProgramID().equals(programID)) {
						majorsForDialog.add(majorObject);
					}
				}
			}
			else if (isProgramHidden) {
				majorsForDialog.addAll(xmlParser.getMajorsList());
			}
			
			// The adapter is set before the check loop so that its setItemChecked calls are not
			// cleared by setAdapter.
			InqueryMajorsListViewAdapter majorsAdapterForDialog = new InqueryMajorsListViewAdapter(this,majorsForDialog);
			inquiry_Listview.setChoiceMode(choicemode);
			inquiry_Listview.setAdapter(majorsAdapterForDialog);
			
			  selectedIndex = -1;
			// Each row is compared with every earlier choice, and each match checks its row. Rows
			// are scanned in order, so selectedIndex keeps the lowest match for scrolling: earlier
			// choices matching rows 2 and 5 check both rows and scroll to row 2. No position -1 is
			// ever checked here.
			for (int i = 0; i <  majorsForDialog.size(); i++) {
				 
				 SYInqueryMajorObject majorObj = majorsForDialog.get(i);
				 for(SYInqueryMajorObject selectedMajorObject : selectedObject.getSelectedMajors())
				 {
					 if(majorObj != null && selectedMajorObject != null &&  majorObj.getSelectText().equals(selectedMajorObject.getSelectText()) && majorObj.getSelectValue().equals(selectedMajorObject.getSelectValue()))
					 {
						 Log.d("dddddd","index"+i);
						 if(selectedIndex == -1)
						 {
							 selectedIndex = i;
						 }
						 inquiry_Listview.setItemChecked(i, true);
						 break;
					 }
				 }
			 }
			// Scrolls to the first checked major; with no match the index is -1.
			inquiry_Listview.setSelection(selectedIndex);
			break;
		// Same steps as the country case, driven by the how-did-you-hear list and its own
		// multi-selection flag.
		case R.id.aboutus_ValueTextView:
			 
			  inquiryTitleTextView.setText(R.string.inquery_aboutus);
				 selectedaboutUs = null;
					if(selectedObject.getSelectedAboutUsList() != null && selectedObject.getSelectedAboutUsList().size() > 0)
					{
						selectedaboutUs = selectedObject.getSelectedAboutUsList().get(0);
					}
					
					if(xmlParser.isHowDidYouHearListMultiSelection())
					{
						choicemode = ListView.CHOICE_MODE_MULTIPLE;
						doneButton.setVisibility(View.VISIBLE);
					}
					ArrayList<SYInqueryHowDidYouHearObject> aboutUsListForDialog = xmlParser.getHowDidYouHearList();
					selectedIndex = -1;
					for (int i = 0 ; i< aboutUsListForDialog.size(); i++) {
						 SYInqueryHowDidYouHearObject aboutObj = aboutUsListForDialog.get(i);
						 
						 if(aboutObj != null && selectedaboutUs != null && aboutObj.getSelectText().equals(selectedaboutUs.getSelectText()) && aboutObj.getSelectValue().equals(selectedaboutUs.getSelectValue()))
						 {
							 selectedIndex = i;
							 break;
						 }
					 }
					InqueryAboutUsListViewAdapter aboutUsAdapterForDialog = new InqueryAboutUsListViewAdapter(this, aboutUsListForDialog);
					inquiry_Listview.setChoiceMode(choicemode);
					inquiry_Listview.setAdapter(aboutUsAdapterForDialog);
					inquiry_Listview.setItemChecked(selectedIndex, true);
					inquiry_Listview.setSelection(selectedIndex); // to scroll to the selected item

			
			break;

		default:
			break;
		}
		
		 
		 
	}
	
	
	/**
	 * Builds the result from the list's check state for the current listID. Each case gathers the
	 * checked items into a new SYInquiryListObject with only that field's list set, then puts it
	 * and listID into returnIntent. The setResult at the end replaces any earlier call, because
	 * only the last result set before finish reaches the caller, so the caller always receives
	 * returnIntent.
	 */
	public void sendSelectedObjectToInquiryForm()
	{
		Intent returnIntent = new Intent();
		
		
		switch (listID) {
		case R.id.contry_ValueTextView:
			ArrayList<SYInqueryNationObject> selectedCountryArray = new ArrayList<SYInqueryNationObject>();
			// Every checked position, so a multi-selection list sends all of its choices. The
			// preselection may have checked position -1, which holds no item.
			SparseBooleanArray checkedCountries = inquiry_Listview.getCheckedItemPositions();
			// Entries of the SparseBooleanArray can be false after a row is unchecked, so valueAt
			// is tested as well. Keys are held in ascending order, so the chosen items come out in
			// list order.
			for(int i=0 ; i< checkedCountries.size() ;i++)
			{
				if(checkedCountries.valueAt(i) && checkedCountries.keyAt(i) >= 0)
				{
				selectedCountryArray.add((SYInqueryNationObject)inquiry_Listview.getItemAtPosition(checkedCountries.keyAt(i)));
				}
			}
			
			SYInquiryListObject selectedObj = new SYInquiryListObject();
			selectedObj.setSelectedcountriesListl(selectedCountryArray);
			
			
			Intent intentToReturn = new Intent();
			returnIntent.putExtra("listID",listID);
			returnIntent.putExtra("selectedData",selectedObj);
		    setResult(RESULT_OK,intentToReturn);
			break;
		case R.id.citizenship_ValueTextView:
			ArrayList<SYInqueryNationObject> selectedCitizenshipsArray = new ArrayList<SYInqueryNationObject>();
			SparseBooleanArray checkedCitizenships = inquiry_Listview.getCheckedItemPositions();
			for(int i=0 ; i< checkedCitizenships.size() ;i++)
			{
				if(checkedCitizenships.valueAt(i) && checkedCitizenships.keyAt(i) >= 0)
				{
				selectedCitizenshipsArray.add((SYInqueryNationObject)inquiry_Listview.getItemAtPosition(checkedCitizenships.keyAt(i)));
				}
			}
			
			 selectedObj = new SYInquiryListObject();
			selectedObj.setSelectedCitizenShipList(selectedCitizenshipsArray);
			
			 intentToReturn = new Intent();
			returnIntent.putExtra("listID",listID);
			returnIntent.putExtra("selectedData",selectedObj);
		    setResult(RESULT_OK,intentToReturn);
			break;
		case R.id.startTerm_ValueTextView:
			ArrayList<SYInqueryTermsObject> selectedTermsArray = new ArrayList<SYInqueryTermsObject>();
			// In single-choice mode the checked position is the tapped row, because ListView
			// updates the check state before it calls onItemClick. This case always returns a list
			// of exactly one item.
			int startTermCheckedItemIndex = inquiry_Listview.getCheckedItemPosition();
			SYInqueryTermsObject startTermObj = (SYInqueryTermsObject)inquiry_Listview.getItemAtPosition(startTermCheckedItemIndex);
			selectedTermsArray.add(startTermObj);
			
			SYInquiryListObject selectedObj1 = new SYInquiryListObject();
			selectedObj1.setSelectedTermsList(selectedTermsArray);
			Intent intentToReturn1 = new Intent();
			returnIntent.putExtra("listID",listID);
			returnIntent.putExtra("selectedData",selectedObj1);
		    setResult(RESULT_OK,intentToReturn1);
			break;
		case R.id.startDate_ValueTextView:
			ArrayList<SYInqueryStartDateObject> selectedStartDateArray = new ArrayList<SYInqueryStartDateObject>();
			// Same single-choice read as the start term; the item returned is one of the five year
			// entries built in onCreate.
			int startDateCheckedItemIndex = inquiry_Listview.getCheckedItemPosition();
			SYInqueryStartDateObject startDateObj = (SYInqueryStartDateObject)inquiry_Listview.getItemAtPosition(startDateCheckedItemIndex);
			selectedStartDateArray.add(startDateObj);
			
			SYInquiryListObject selectedObj2 = new SYInquiryListObject();
			selectedObj2.setSelectedStartDateList(selectedStartDateArray);
			Intent intentToReturn2 = new Intent();
			returnIntent.putExtra("listID",listID);
			returnIntent.putExtra("selectedData",selectedObj2);
		    setResult(RESULT_OK,intentToReturn2);
			break;
		case R.id.majors_Listview:
			ArrayList<SYInqueryMajorObject> selectedMajorsArray = new ArrayList<SYInqueryMajorObject>();
			SparseBooleanArray selectedMajors = inquiry_Listview.getCheckedItemPositions();
			// Unlike the other multi-choice cases there is no keyAt(i) >= 0 test; the majors setup
			// never checks position -1.
			for(int i=0 ; i< selectedMajors.size() ;i++)
			{
				if(selectedMajors.valueAt(i))
				{
				SYInqueryMajorObject majorObj = (SYInqueryMajorObject)inquiry_Listview.getItemAtPosition(selectedMajors.keyAt(i));
				selectedMajorsArray.add(majorObj);
				}
			}
			
			SYInquiryListObject selectedObj3 = new SYInquiryListObject();
			selectedObj3.setSelectedMajors(selectedMajorsArray);
			Intent intentToReturn3 = new Intent();
			returnIntent.putExtra("listID",listID);
			returnIntent.putExtra("selectedData",selectedObj3);
		    setResult(RESULT_OK,intentToReturn3);
			break;
		case R.id.aboutus_ValueTextView:
			ArrayList<SYInqueryHowDidYouHearObject> selectedAboutUsArray = new ArrayList<SYInqueryHowDidYouHearObject>();
			SparseBooleanArray checkedAboutUs = inquiry_Listview.getCheckedItemPositions();
			for(int i=0 ; i< checkedAboutUs.size() ;i++)
			{
				if(checkedAboutUs.valueAt(i) && checkedAboutUs.keyAt(i) >= 0)
				{
				selectedAboutUsArray.add((SYInqueryHowDidYouHearObject)inquiry_Listview.getItemAtPosition(checkedAboutUs.keyAt(i)));
				}
			}
			
			SYInquiryListObject selectedObj4 = new SYInquiryListObject();
			selectedObj4.setSelectedAboutUsList(selectedAboutUsArray);
			Intent intentToReturn4 = new Intent();
			returnIntent.putExtra("listID",listID);
			returnIntent.putExtra("selectedData",selectedObj4);
		    setResult(RESULT_OK,intentToReturn4);
			break;
		case R.id.program_ValueTextView:

			ArrayList<SYInqueryProgramObject> selectedProgramList = new ArrayList<SYInqueryProgramObject>();
			// Program is single choice, so one checked position gives the one program returned.
			int programCheckedItemIndex = inquiry_Listview
					.getCheckedItemPosition();
			SYInqueryProgramObject programObj = (SYInqueryProgramObject) inquiry_Listview
					.getItemAtPosition(programCheckedItemIndex);
			selectedProgramList.add(programObj);

			SYInquiryListObject selectedObj5 = new SYInquiryListObject();
			selectedObj5.setSelectedProgramList(selectedProgramList);
			Intent intentToReturn5 = new Intent();
			returnIntent.putExtra("listID", listID);
			returnIntent.putExtra("selectedData", selectedObj5);
			setResult(RESULT_OK, intentToReturn5);
			break;
		default:
			break;
		}

		// Runs for every listID; under the default branch the result is OK with no extras.
		setResult(RESULT_OK, returnIntent);
		
		
	}
	
	/**
	 * Adds nothing to the default; no result is set on this path, so unless one was set earlier
	 * the caller receives the default canceled result.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	/**
	 * Decides whether a tap ends the dialog. A list in multi-choice mode stays open, so each tap
	 * only toggles a check and the done button finishes. Every other list returns at once,
	 * including the start term list, which matches none of the branches and keeps the default of
	 * true.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// this is only for single selection not multi selection 
		
		boolean canSendSelectionDirectly = true;
		if(listID == R.id.contry_ValueTextView)
		{
			if(xmlParser.isNationsListMultiSelection())
			{
				canSendSelectionDirectly = false;
			}
			else
			{
				canSendSelectionDirectly = true;
			}
		}
		else if(listID == R.id.citizenship_ValueTextView)
		{
			if(xmlParser.isNationsListMultiSelection())
			{
				canSendSelectionDirectly = false;
			}
			else
			{
				canSendSelectionDirectly = true;
			}
		}
		
		else if(listID == R.id.majors_Listview)
		{
			if(xmlParser.isMajorsListMultiSelection())
			{
				canSendSelectionDirectly = false;
			}
			else
			{
				canSendSelectionDirectly = true;
			}
		}
		else if(listID == R.id.aboutus_ValueTextView)
		{
			if(xmlParser.isHowDidYouHearListMultiSelection())
			{
				canSendSelectionDirectly = false;
			}
			else
			{
				canSendSelectionDirectly = true;
			}
		}
		else if(listID == R.id.program_ValueTextView)
		{
			 
				canSendSelectionDirectly = true;
			 
		}
		else if(listID == R.id.startDate_ValueTextView)
		{
			
			canSendSelectionDirectly = true;
		}
		
		
		
		// The result is set before finish, so the caller receives it when this screen closes.
		if(canSendSelectionDirectly)
		{
			sendSelectedObjectToInquiryForm();
			
			finish();
		}
	}
	/**
	 * The done button is visible only for multi-choice lists, where it returns every checked row
	 * at once.
	 */
	@Override
	public void onClick(View v) {
		
		if(v.getId() == R.id.doneButton)
		{
			sendSelectedObjectToInquiryForm();
			
			finish();
		}
	}
	
	
}
