/*
 * Turns one filled-in inquiry form object into the ordered list of name/value pairs that make up
 * its POST body. It adds 24 pairs. An action name comes first. Then come the form's id and its
 * fields, each keyed by a name from InqueryFormKeys and valued by the matching getter. Last come a
 * channel pair and a src pair from SYGlobalKeys. The result has the type that SYAsynkTask.postData
 * takes, and it URL-encodes the pairs in list order.
 */
package com.ixdetor.util;

import com.ixdetor.CustomClasses.SYInqueryFormObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class InqueryFormSubmissionUtil{
	
	public static List<BasicNameValuePair> inqueryFormObjectValuePairs(SYInqueryFormObject inqueryFormObject){
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();

		// This sends "submitInfoMobileApp" under the "action" key, ahead of every form field.
		nameValuePairs.add(new BasicNameValuePair(
				SYHttpRequestKeys.httpRequestPOSTParameter_action,
				"submitInfoMobileApp"));

		// The object's id goes under "mobile_id". Getter values are passed through as returned,
		// with no trimming or null check here.
		nameValuePairs.add(new BasicNameValuePair(InqueryFormKeys.INQUIRY_FORM_MOBILE_ID,
				inqueryFormObject.getId()));

		nameValuePairs.add(new BasicNameValuePair(InqueryFormKeys.INQUIRY_FORM_LEAD_FIELD_ID,
				inqueryFormObject.getLeadSource()));

		nameValuePairs
				.add(new BasicNameValuePair(InqueryFormKeys.INQUIRY_FORM_FIRST_NAME_FIELD_ID,
						inqueryFormObject.getFirstName()));

		nameValuePairs
				.add(new BasicNameValuePair(InqueryFormKeys.INQUIRY_FORM_LAST_NAME_FIELD_ID,
						inqueryFormObject.getSurName()));

		nameValuePairs.add(new BasicNameValuePair(InqueryFormKeys.INQUIRY_FORM_CITY_FIELD_ID,
				inqueryFormObject.getCity()));

		nameValuePairs
				.add(new BasicNameValuePair(InqueryFormKeys.INQUIRY_FORM_COUNTRY_FIELD_ID,
						inqueryFormObject.getCountry()));

		nameValuePairs.add(new BasicNameValuePair(InqueryFormKeys.INQUIRY_FORM_ZIP_FIELD_ID,
				inqueryFormObject.getPostalText()));

		nameValuePairs.add(new BasicNameValuePair(
				InqueryFormKeys.INQUIRY_FORM_STREET_ADDRESS_FIELD_ID,
				inqueryFormObject.getStreetAddress()));

		nameValuePairs.add(new BasicNameValuePair(InqueryFormKeys.INQUIRY_FORM_EMAIL_FIELD_ID,
				inqueryFormObject.getRequestEmail()));

		// Both the email and its confirmation are sent, and nothing here compares them.
		nameValuePairs.add(new BasicNameValuePair(InqueryFormKeys.INQUIRY_FORM_CONFIRM_EMAIL_FIELD_ID,
				inqueryFormObject.getConfirmEmail()));

		nameValuePairs.add(new BasicNameValuePair(InqueryFormKeys.INQUIRY_FORM_PHONE_FIELD_ID,
				inqueryFormObject.getPhoneString()));

		nameValuePairs.add(new BasicNameValuePair(
				InqueryFormKeys.INQUIRY_FORM_BIRTH_DATE_FIELD_ID,
				inqueryFormObject.getBirthDateString()));

		nameValuePairs.add(new BasicNameValuePair(InqueryFormKeys.INQUIRY_FORM_GENDER_FIELD_ID,
				inqueryFormObject.getGender()));

		nameValuePairs
				.add(new BasicNameValuePair(InqueryFormKeys.INQUIRY_FORM_CITIZENSHIP_FIELD_ID,
						inqueryFormObject.getCeitizenShip()));

		nameValuePairs
				.add(new BasicNameValuePair(
						InqueryFormKeys.INQUIRY_FORM_WHAT_WOULD_YOU_STUDY_FIELD_ID,
						inqueryFormObject.getMajors()));

		nameValuePairs.add(new BasicNameValuePair(
				InqueryFormKeys.INQUIRY_FORM_HOW_DID_YOU_HEAR_FIELD_ID,
				inqueryFormObject.getAboutUS()));

		nameValuePairs.add(new BasicNameValuePair(InqueryFormKeys.INQUIRY_FORM_OTHER_FIELD_ID,
				inqueryFormObject.getOtherText()));

		nameValuePairs.add(new BasicNameValuePair(InqueryFormKeys.INQUIRY_FORM_COMMENTS_FIELD_ID,
				inqueryFormObject.getCommentsText()));

		nameValuePairs.add(new BasicNameValuePair(InqueryFormKeys.INQUIRY_FORM_SMS_FIELD_ID,
				inqueryFormObject.getSms()));

		nameValuePairs.add(new BasicNameValuePair(
				InqueryFormKeys.INQUIRY_FORM_STARTDATE_FIELD_ID, inqueryFormObject
						.getStartDate()));

		nameValuePairs.add(new BasicNameValuePair(
				InqueryFormKeys.INQUIRY_FORM_PROGRAM_FIELD_ID, inqueryFormObject.getProgram()));
		
		// The channel is always "mob" from SYGlobalKeys.channelValue, never from the form object.
		nameValuePairs.add(new BasicNameValuePair(
				SYHttpRequestKeys.httpRequestPOSTParameter_channel, SYGlobalKeys.channelValue));
		
		// The src key is sent with an empty string value on every call.
		nameValuePairs.add(new BasicNameValuePair(
				SYGlobalKeys.INQUIRY_SRC_KEY, ""));
		return nameValuePairs;
	}
}
