/*
 * Loads the inquiry form settings once from the compiled XML resource ixu_inquiry_form_config_doc
 * and keeps them in a lazily created singleton whose getters expose the results. The first call to
 * getInqueryFormXmlParserInstance builds the object and runs parseInqueryFormXMLFile, which walks
 * pull-parser start tags and reads only attributes, never element text. Container tags
 * (howDidYouHearAboutUs, majors, programs, nation, startTerms) each create a fresh list and set
 * one isParsing flag, so every later generic selectItem tag goes to the list opened most recently.
 * Any exception stops the walk and shows a toast, and whatever was read before it stays in place.
 */
package com.ixdetor.XML;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.widget.Toast;

import com.ixdetor.CustomClasses.SYFieldObject;
import com.ixdetor.CustomClasses.SYInqueryHowDidYouHearObject;
import com.ixdetor.CustomClasses.SYInqueryMajorObject;
import com.ixdetor.CustomClasses.SYInqueryNationObject;
import com.ixdetor.CustomClasses.SYInqueryProgramObject;
import com.ixdetor.CustomClasses.SYInqueryTermsObject;
import com.ixdetor.R;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class SYInqueryFormXMLParser {

	/**
	 * The single shared instance. Once it is set, every later call returns it, so both the context
	 * and the parsed values come from the first caller.
	 */
	private static SYInqueryFormXMLParser    _instance;
	/**
	 * Used only during the parse, to open the XML resource and to show the failure toast.
	 */
	private Context         				 localContext;
	
	/**
	 * Each value below stays null if its element or attribute is missing from the resource,
	 * because getAttributeValue returns null for an absent attribute.
	 */
	private String labelsTextColorValue ;
	private String fieldRequiredMessage;
	private String invalidFieldMessage;
	private String invalidEmailMessage;
	private String submittingMessage;
	private String emailNotMatchMessage;
	private String submittedMessage;
	private String willSublitLaterMessage;
	private String otherFieldValue;
	/**
	 * Each list is null until its container tag is met, and it stays empty when the container has
	 * no selectItem or field children.
	 */
	private ArrayList<SYFieldObject> fieldsList;
	private ArrayList<SYInqueryHowDidYouHearObject>    howDidYouHearList;
	private ArrayList<SYInqueryMajorObject>            majorsList;
	private ArrayList<SYInqueryNationObject>           nationsList;
	private ArrayList<SYInqueryProgramObject>          programsList;
	private ArrayList<SYInqueryTermsObject>            termsList;
	/**
	 * Section flags: a container start tag sets exactly one of them true and the rest false. End
	 * tags never clear them, so a selectItem placed after a section has closed still lands in that
	 * section's list. A selectItem that comes before any container matches no branch and is
	 * skipped.
	 */
	boolean isParsingAboutUs;
	boolean isParsingMajors;
	boolean isParsingPrograms;
	boolean isParsingNations;
	boolean isParsingTerms;
	
	/**
	 * False unless the container's isMultiSelections attribute is exactly "yes". Programs and
	 * startTerms have no such flag.
	 */
	private boolean  isHowDidYouHearListMultiSelection;
	private boolean  isMajorsListMultiSelection;
	private boolean  isNationsListMultiSelection;
	
	
	/**
	 *    
	 *    Constructor
	 *    
	 */
	
	private SYInqueryFormXMLParser(Context context) {
		
		this.localContext = context;
		
	}
	
	
	/**
	 * 
	 *   return form XML parser instance
	 *   
	 */
	
	public static SYInqueryFormXMLParser getInqueryFormXmlParserInstance(Context context) {
		
		// On any call after the first, the stored instance is returned and the context argument is
		// ignored. The parse runs only inside this branch, so a failed parse is never retried.
		if(_instance == null)
		{
			_instance = new SYInqueryFormXMLParser(context);
			_instance.parseInqueryFormXMLFile();
		}
		
		return _instance;
		
	}
	
	
	/**
	 * 
	 *    Parse inquery form config xml file
	 *    
	 */
	
	private void parseInqueryFormXMLFile()
	{
		
		XmlResourceParser parser =null;
		
		try {
			
			// The resource parser starts at START_DOCUMENT. Each pass handles the current event,
			// and parser.next() at the end of the loop moves on.
			parser = localContext.getResources().getXml(R.xml.ixu_inquiry_form_config_doc);
			
			// Parser content	
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT)
			{
				
				if (parser.getEventType() == XmlPullParser.START_TAG)
				{
					
					
					
					// The branches below are tried in order and only the first match runs. The
					// generic selectItem branches are guarded by the section flags, so at most one
					// of them can match.
					String currentNodeTagName = parser.getName();

					if (currentNodeTagName != null &&
					    currentNodeTagName.equals("labelsTextColor")) 
					{
						
						labelsTextColorValue = parser.getAttributeValue(null, "value");   
						
					}
					// fields tag 
					else if (currentNodeTagName !=null &&
							 currentNodeTagName.equals("fields"))
					{
						// A second fields element would replace this list and drop the fields read
						// before it. A field tag met before any fields tag finds fieldsList null,
						// throws in add, and ends the parse through the catch block.
						fieldsList = new ArrayList<SYFieldObject>();
					}
					// field
					else if (currentNodeTagName != null &&
					         currentNodeTagName.equals("field"))
					{
						
						
						SYFieldObject fieldObject = new SYFieldObject();
						
						
						String fieldID          = parser.getAttributeValue(null, "id");
						String fieldLabel       = parser.getAttributeValue(null, "label");
						String fieldIsRequiredString = parser.getAttributeValue(null, "isRequired");
						String fieldIsHiddenString = parser.getAttributeValue(null, "isHidden");
						
						
						
						// The isRequired and isHidden attributes must be present, because equals
						// on a null string throws and aborts the rest of the parse. Only the exact
						// value "yes" gives true, so "Yes" or "true" both leave the flag false.
						boolean fieldRequired = false;
						
						if (fieldIsRequiredString.equals("yes"))
						{
							
							fieldRequired = true;
						}
						
						boolean fieldHidden = false;
						
						if (fieldIsHiddenString.equals("yes"))
						{
							
							fieldHidden = true;
						}
						
						
						fieldObject.setId(fieldID);
						fieldObject.setLabel(fieldLabel);
						fieldObject.setRequired(fieldRequired);
						fieldObject.setHidden(fieldHidden);
						
						// Fields keep document order, which is the order in which getFieldsList
						// returns them.
						fieldsList.add(fieldObject);
						
						
						
						
						
					}
					// fieldRequired        
					else if (currentNodeTagName !=null && 
							 currentNodeTagName.equals("fieldRequired"))
					{
						
						fieldRequiredMessage = parser.getAttributeValue(null, "text");
						
					}
					// invalidField 
					else if (currentNodeTagName != null && 
							 currentNodeTagName.equals("invalidField"))
					{
						
						invalidFieldMessage = parser.getAttributeValue(null, "text");
						
					}
					// invalidEmail 
					else if (currentNodeTagName != null && 
							 currentNodeTagName.equals("invalidEmail"))
					{
						
						invalidEmailMessage = parser.getAttributeValue(null, "text");
						
					}
					// emailNotMatch 
					else if (currentNodeTagName != null && 
							 currentNodeTagName.equals("emailNotMatch"))
					{
						
						emailNotMatchMessage = parser.getAttributeValue(null, "text");
						
					}
					// submitting 
					else if (currentNodeTagName != null && 
							 currentNodeTagName.equals("submitting"))
					{
						
						submittingMessage = parser.getAttributeValue(null, "text");
						
					}
					// submitted 
					else if (currentNodeTagName != null && 
							 currentNodeTagName.equals("submitted"))
					{
						
						submittedMessage = parser.getAttributeValue(null, "text");
						
					}
					// willSubmitLater 
					else if (currentNodeTagName != null && 
							 currentNodeTagName.equals("willSubmitLater"))
					{
						
						willSublitLaterMessage = parser.getAttributeValue(null, "text");
						
					}
					// howDidYouHear
					else if(currentNodeTagName != null && 
							currentNodeTagName.equals("howDidYouHearAboutUs"))
					{
						
						// Opening a section switches where selectItem entries go. The same
						// five-flag reset is repeated for each container.
						isParsingAboutUs        = true;
						isParsingMajors         = false;
						isParsingNations        = false;
						isParsingPrograms       = false;
						isParsingTerms          = false;
						
						// A fresh list is made for each container, so a repeated
						// howDidYouHearAboutUs element discards the items of the earlier one.
						howDidYouHearList        = new ArrayList<SYInqueryHowDidYouHearObject>();
						String isMultipleSelectionString = parser.getAttributeValue(null, "isMultiSelections");
						
						// Reset first, so a later container without the attribute does not keep
						// the true value of an earlier one.
						isHowDidYouHearListMultiSelection = false;
						
						if (isMultipleSelectionString != null &&
								isMultipleSelectionString.equals("yes"))
						{
							
							isHowDidYouHearListMultiSelection = true;
						}
						
						
						
					}
					// selectItem in aboutUs
					else if(isParsingAboutUs && 
							currentNodeTagName != null && 
							currentNodeTagName.equals("selectItem"))
					{
						
						
						
						
						SYInqueryHowDidYouHearObject howDidYouHear = new SYInqueryHowDidYouHearObject();
						
						String selectText  = null;
						String selectValue = null;
						
						// A missing selectText or selectValue attribute is stored as null.
						selectText             = parser.getAttributeValue(null, "selectText");
						selectValue            = parser.getAttributeValue(null, "selectValue");
						
						howDidYouHear.setSelectText(selectText);
						howDidYouHear.setSelectValue(selectValue);
						
						howDidYouHearList.add(howDidYouHear);
						
					}
					// otherField
					else if (currentNodeTagName != null && 
							 currentNodeTagName.equals("otherField"))
					{
						
						// Read whenever an otherField tag appears, in any section, since this
						// branch does not look at the flags.
						otherFieldValue = parser.getAttributeValue(null, "value");
					}
					// majors
					else if(currentNodeTagName != null && 
							currentNodeTagName.equals("majors"))
					{
						
						isParsingAboutUs        = false;
						isParsingMajors         = true;
						isParsingNations        = false;
						isParsingPrograms       = false;
						isParsingTerms          = false;
						majorsList              = new ArrayList<SYInqueryMajorObject>();
						String isMultipleSelectionString = parser.getAttributeValue(null, "isMultiSelections");
						
						isMajorsListMultiSelection = false;
						
						if (isMultipleSelectionString != null &&
								isMultipleSelectionString.equals("yes"))
						{
							
							isMajorsListMultiSelection = true;
						}
						
					}
					// selectItem in majors
					else if(isParsingMajors && 
							currentNodeTagName != null && 
							currentNodeTagName.equals("selectItem"))
					{
						
						SYInqueryMajorObject major = new SYInqueryMajorObject();
						
						String selectText  = null;
						String selectValue = null;
						String programID = null;
						String enabledText = null;
						
						boolean isEnabled = true;
						
						selectText        = parser.getAttributeValue(null, "selectText");
						selectValue       = parser.getAttributeValue(null, "selectValue");
						programID         = parser.getAttributeValue(null, "programId");
						
						// A major without a programId attribute gets an empty string, so
						// getProgramID on a parsed major is never null and Log.d receives a
						// non-null message.
						if(programID == null)
						{
							programID = "";
						}
						
						Log.d("selectedProgramID",programID);
						
						enabledText   =  parser.getAttributeValue(null, "enabled");
						
					    // Enabled defaults to true. Only the exact value "no" disables the major;
					    // a missing value, or any other value such as "false", leaves it enabled.
					    if (enabledText != null && enabledText.equals("no"))
					    {
					    	
					    	isEnabled = false;
					    }
					    else
					    {
					    	
					    	isEnabled = true;
					    }
						
						
						
						
						major.setSelectText(selectText);
						major.setSelectValue(selectValue);
						major.setProgramID(programID);
						major.setEnabled(isEnabled);
						
						majorsList.add(major);
						
					}
					// programs
					else if(currentNodeTagName != null && 
							currentNodeTagName.equals("programs"))
					{
						
						isParsingAboutUs        = false;
						isParsingMajors         = false;
						isParsingNations        = false;
						isParsingPrograms       = true;
						isParsingTerms          = false;
						
						
						programsList            = new ArrayList<SYInqueryProgramObject>();
					}
					// selectItem in programs
					else if(isParsingPrograms && 
							currentNodeTagName != null && 
							currentNodeTagName.equals("selectItem"))
					{
						
						SYInqueryProgramObject programObject = new SYInqueryProgramObject();
						
						String selectText  = null;
						String selectValue = null;
						String programID   = null;
						
						selectText             = parser.getAttributeValue(null, "selectText");
						selectValue            = parser.getAttributeValue(null, "selectValue");
						// Programs take their id from the id attribute, while majors read
						// programId. Both default to an empty string when the attribute is
						// missing.
						programID              = parser.getAttributeValue(null, "id"); 
						
						if(programID == null)
						{
							
							programID = "";
						}
						
						Log.d("programID",programID);
						
						programObject.setSelectText(selectText);
						programObject.setSelectValue(selectValue);
						programObject.setId(programID);
						
						programsList.add(programObject);
					}
					// nation
					else if(currentNodeTagName != null && 
							currentNodeTagName.equals("nation"))
					{
						
						isParsingAboutUs        = false;
						isParsingMajors         = false;
						isParsingNations        = true;
						isParsingPrograms       = false;
						isParsingTerms          = false;
						nationsList             = new ArrayList<SYInqueryNationObject>();
						String isMultipleSelectionString = parser.getAttributeValue(null, "isMultiSelections");
						
						isNationsListMultiSelection = false;
						
						if (isMultipleSelectionString != null &&
								isMultipleSelectionString.equals("yes"))
						{
							
							isNationsListMultiSelection = true;
						}
						
					}
					// selectItem in nation
					else if(isParsingNations && 
							currentNodeTagName != null && 
							currentNodeTagName.equals("selectItem"))
					{
						
						SYInqueryNationObject nationObject = new SYInqueryNationObject();
						
						String selectText  = null;
						String selectValue = null;
						
						selectText             = parser.getAttributeValue(null, "selectText");
						selectValue            = parser.getAttributeValue(null, "selectValue");
						
						nationObject.setSelectText(selectText);
						nationObject.setSelectValue(selectValue);
						
						nationsList.add(nationObject);
					}
					// startTerms
					else if(currentNodeTagName != null && 
							currentNodeTagName.equals("startTerms"))
					{
						
						isParsingAboutUs        = false;
						isParsingMajors         = false;
						isParsingNations        = false;
						isParsingPrograms       = false;
						isParsingTerms          = true;
						termsList               = new ArrayList<SYInqueryTermsObject>();
					}
					// selectItem in startTerms
					else if(isParsingTerms && 
							currentNodeTagName != null && 
							currentNodeTagName.equals("selectItem"))
					{
						
						SYInqueryTermsObject termObject = new SYInqueryTermsObject();
						
						String selectText  = null;
						String selectValue = null;
						
						// As with nations, a term keeps only selectText and selectValue; it has no
						// enabled or id attribute, unlike majors and programs.
						selectText             = parser.getAttributeValue(null, "selectText");
						selectValue            = parser.getAttributeValue(null, "selectValue");
						
						termObject.setSelectText(selectText);
						termObject.setSelectValue(selectValue);
						
						termsList.add(termObject);
					}
					

					
				}
				else if (parser.getEventType() == XmlPullParser.END_TAG)
				{
					
					
				}
				
				// Must run on every event, including end tags and text, or the loop would handle
				// the same event forever.
				parser.next();
				
			}
			
		}
		catch(Throwable t) {
			
			// Any Throwable lands here, including a NullPointerException from a missing attribute
			// or from a field that comes before fields. The toast shows its text and the loop is
			// not resumed, so values after the failing element stay null.
			Toast.makeText(localContext,
					"Request failed: " + t.toString(),
					Toast.LENGTH_LONG).show();
			
		}
		finally {
			if(parser != null) {
				// Closing releases the resource parser on both the success path and the failure
				// path.
				parser.close();
			}
		}
		
		
	}
	
	
	
	
	
	/**
	 * 
	 *  Getter
	 *  
	 */
	

	public String getLabelsTextColorValue() {
		return labelsTextColorValue;
	}


	public ArrayList<SYFieldObject> getFieldsList() {
		// Returns the list object itself, not a copy, so a caller that changes it changes what
		// every later caller sees. The same holds for the other list getters.
		return fieldsList;
	}


	public String getFieldRequiredMessage() {
		return fieldRequiredMessage;
	}


	public String getInvalidFieldMessage() {
		return invalidFieldMessage;
	}


	public String getInvalidEmailMessage() {
		return invalidEmailMessage;
	}


	public String getSubmittingMessage() {
		return submittingMessage;
	}


	public String getEmailNotMatchMessage() {
		return emailNotMatchMessage;
	}


	public String getSubmittedMessage() {
		return submittedMessage;
	}


	public ArrayList<SYInqueryHowDidYouHearObject> getHowDidYouHearList() {
		return howDidYouHearList;
	}


	public ArrayList<SYInqueryMajorObject> getMajorsList() {
		return majorsList;
	}


	public ArrayList<SYInqueryNationObject> getNationsList() {
		return nationsList;
	}
	
	
	public boolean isHowDidYouHearListMultiSelection() {
		// Reflects the last howDidYouHearAboutUs element read.
		return isHowDidYouHearListMultiSelection;
	}
	
	
	public boolean isMajorsListMultiSelection() {
		return isMajorsListMultiSelection;
	}


	public boolean isNationsListMultiSelection() {
		return isNationsListMultiSelection;
	}
	
	
	public String getOtherFieldValue() {
		return otherFieldValue;
	}


	/**
	 * Returns the text attribute of the willSubmitLater element.
	 */
	public String getWillSublitLaterMessage() {
		return willSublitLaterMessage;
	}


	public ArrayList<SYInqueryProgramObject> getProgramsList() {
		return programsList;
	}


	public ArrayList<SYInqueryTermsObject> getTermsList() {
		return termsList;
	}
	
}
