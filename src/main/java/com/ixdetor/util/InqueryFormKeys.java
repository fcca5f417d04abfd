/*
 * Collects the string constants for an inquiry form: the field names sent as POST parameter names,
 * the literal words used for true, false and empty selections, and the values a form's submission
 * status can take. InqueryFormSubmissionUtil reads its field names from here, so changing a value
 * here changes the parameter name the server receives.
 */
package com.ixdetor.util;

public interface InqueryFormKeys {
	
	/**
	 * Interface fields are implicitly static, so these are read as InqueryFormKeys.NAME without
	 * any instance.
	 */
	public final String INQUIRY_FORM_LEAD_FIELD_ID = "lead_source";

	public final String INQUIRY_FORM_FIRST_NAME_FIELD_ID = "firstName";

	public final String INQUIRY_FORM_LAST_NAME_FIELD_ID = "surname";

	public final String INQUIRY_FORM_CITY_FIELD_ID = "city";

	public final String INQUIRY_FORM_COUNTRY_FIELD_ID = "country";

	public final String INQUIRY_FORM_ZIP_FIELD_ID = "postal";

	public final String INQUIRY_FORM_STREET_ADDRESS_FIELD_ID = "streetAddress";

	public final String INQUIRY_FORM_EMAIL_FIELD_ID = "requestEmail";

	public final String INQUIRY_FORM_CONFIRM_EMAIL_FIELD_ID = "confirmEmail";

	public final String INQUIRY_FORM_PHONE_FIELD_ID = "phone";

	public final String INQUIRY_FORM_BIRTH_DATE_FIELD_ID = "dob";

	public final String INQUIRY_FORM_GENDER_FIELD_ID = "gender";

	public final String INQUIRY_FORM_MALE_FIELD_ID = "genderMale";

	public final String INQUIRY_FORM_FEMALE_FIELD_ID = "genderFemale";

	public final String INQUIRY_FORM_CITIZENSHIP_FIELD_ID = "citizenship";

	public final String INQUIRY_FORM_WHAT_WOULD_YOU_STUDY_FIELD_ID = "major";

	public final String INQUIRY_FORM_HOW_DID_YOU_HEAR_FIELD_ID = "aboutus";

	public final String INQUIRY_FORM_OTHER_FIELD_ID = "hearOther";

	public final String INQUIRY_FORM_COMMENTS_FIELD_ID = "comments";

	public final String INQUIRY_FORM_PROGRAM_FIELD_ID = "program";
	
	public final String INQUIRY_FORM_STARTDATE_FIELD_ID = "start_date";

	public final String INQUIRY_FORM_SMS_FIELD_ID = "sms";
	
	public final String INQUIRY_FORM_MOBILE_ID ="mobile_id";

	public final String INQUIRY_FORM_STARTTERM_FIELD_ID = "start_term";
	
	public final String INQUIRY_FORM_STATUS_FIELD_ID = "status";

	public final String INQUIRY_FORM_SUBMIT_BUTTON_ID = "submit";

	public final String INQUIRY_FORM_RESET_BUTTON_ID = "reset";
	
	public final String INQUIRY_FORM_TRUE_BOOLEAN_ATTRIBUTE_VALUE_STRING = "yes";
	
	public final String INQUIRY_FORM_FALSE_BOOLEAN_ATTRIBUTE_VALUE_STRING = "no";
	
	/**
	 * This is the four-letter text "null", not a Java null reference.
	 */
	public final String INQUIRY_FORM_NULL_SELECT_VALUE_STRING = "null";

	/**
	 * These three strings are the status values, and each new status must differ from the others
	 * to be told apart.
	 */
	public final String FORM_STATUS_NOT_SUBMITTED = "not_submitted";

	public final String FORM_STATUS_IN_PROCESS = "inprocess";

	public final String FORM_STATUS_SCCUESS = "submitted";
}
