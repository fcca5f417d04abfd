/*
 * String constants naming the elements and attributes of an inquiry form XML description, grouped
 * by form section: single- and multi-select lists, input fields, programs, validation messages, a
 * label color and a submit-later text. The interface declares only constants, so a class that
 * implements it can use them unqualified. Many constants share one value, such as "selectItem",
 * "selectText", "selectValue", "value", "text" and "id". A name match alone cannot tell them
 * apart, so a reader must also track which parent element it is inside.
 */
package com.ixdetor.XML;

/**
 * Description: declares the tags and attributes of the inquery form XML.
 */
public interface SYInqueryFormXMLKeys {
	
	/**
	 * Each selectItem child of howDidYouHearAboutUs carries a text and a value, stored under the
	 * same attribute names as the majors, nation, terms and programs items.
	 */
	public static final String XML_INQUERY_HOW_DID_YOU_HEAR_ABOUT_US_TAG_SELECT_ITEM_TAG_SELECT_TEXT_ATTRIBUTE = "selectText";
	public static final String XML_INQUERY_HOW_DID_YOU_HEAR_ABOUT_US_TAG_SELECT_ITEM_TAG_SELECT_VALUE_ATTRIBUTE = "selectValue";
	public static final String XML_INQUERY_HOW_DID_YOU_HEAR_ABOUT_US_TAG = "howDidYouHearAboutUs";
	/* attribute of 'how_did_you_hear_about_us' to determine if the spinner allows multiple selections or not. */
	public static final String XML_INQUERY_HOW_DID_YOU_HEAR_ABOUT_US_TAG_IS_MULTI_SELECTIONS_ATTRIBUTE = "isMultiSelections";
	/**
	 * Same "selectItem" string as the other lists' item tags, so only the enclosing element
	 * distinguishes them.
	 */
	public static final String XML_INQUERY_HOW_DID_YOU_HEAR_ABOUT_US_TAG_SELECT_ITEM_TAG = "selectItem";
	/**
	 * An otherField child of howDidYouHearAboutUs holds its content in a "value" attribute, the
	 * same name the labels color tag uses.
	 */
	public static final String XML_INQUERY_HOW_DID_YOU_HEAR_ABOUT_US_TAG_OTHER_FIELD_TAG = "otherField";
	public static final String XML_INQUERY_HOW_DID_YOU_HEAR_ABOUT_US_TAG_OTHER_FIELD_TAG_VALUE_ATTRIBUTE = "value";
	
	/* Majors */
	public static final String XML_INQUERY_MAJORS_TAG_SELECT_ITEM_TAG_SELECT_TEXT_ATTRIBUTE = "selectText";
	public static final String XML_INQUERY_MAJORS_TAG_SELECT_ITEM_TAG_SELECT_VALUE_ATTRIBUTE = "selectValue";
	/**
	 * Unlike the other lists, majors items also carry a programId and an enabled attribute.
	 */
	public static final String XML_INQUERY_MAJORS_TAG_SELECT_ITEM_TAG_SELECTED_PROGRAM_ID_ATTRIBUTE = "programId";
	public static final String XML_INQUERY_MAJORS_TAG_SELECT_ITEM_TAG_ENABLED_ATTRIBUTE = "enabled";
	public static final String XML_INQUERY_MAJORS_TAG = "majors";
	/* attribute of 'majors' to determine if the spinner allows multiple selections or not. */
	public static final String XML_INQUERY_MAJORS_TAG_IS_MULTI_SELECTIONS_ATTRIBUTE = "isMultiSelections";
	public static final String XML_INQUERY_MAJORS_TAG_SELECT_ITEM_TAG = "selectItem";
	
	/* Nation */
	public static final String XML_INQUERY_NATION_TAG_SELECT_ITEM_TAG_SELECT_TEXT_ATTRIBUTE = "selectText";
	public static final String XML_INQUERY_NATION_TAG_SELECT_ITEM_TAG_SELECT_VALUE_ATTRIBUTE = "selectValue";
	public static final String XML_INQUERY_NATION_TAG = "nation";
	/* attribute of 'nation' to determine if the spinner allows multiple selections or not. */
	public static final String XML_INQUERY_NATION_TAG_IS_MULTI_SELECTIONS_ATTRIBUTE = "isMultiSelections";
	public static final String XML_INQUERY_NATION_TAG_SELECT_ITEM_TAG = "selectItem";
	
	/* Terms */
	public static final String XML_INQUERY_TERMS_TAG_SELECT_ITEM_TAG_SELECT_TEXT_ATTRIBUTE = "selectText";
	public static final String XML_INQUERY_TERMS_TAG_SELECT_ITEM_TAG_SELECT_VALUE_ATTRIBUTE = "selectValue";
	/**
	 * The terms element is named "startTerms". Unlike the other select lists, no isMultiSelections
	 * attribute is declared for it.
	 */
	public static final String XML_INQUERY_TERMS_TAG = "startTerms";
	public static final String XML_INQUERY_TERMS_TAG_SELECT_ITEM_TAG = "selectItem";
	
	/* Fields */
	public static final String XML_INQUERY_FIELDS_TAG = "fields";
	
	/**
	 * Each field element inside fields is described only by attributes: label, id, isRequired and
	 * isHidden.
	 */
	public static final String XML_INQUERY_FIELD_TAG = "field";
	public static final String XML_INQUERY_FIELD_TAG_LABEL_ATTRIBUTE = "label";
	public static final String XML_INQUERY_FIELD_TAG_ID_ATTRIBUTE = "id";
	public static final String XML_INQUERY_FIELD_TAG_IS_REQUIRED_ATTRIBUTE = "isRequired";
	public static final String XML_INQUERY_FIELD_TAG_IS_HIDDEN_ATTRIBUTE = "isHidden";
	
	/* Programs */
	public static final String XML_INQUERY_PROGRAMS_TAG = "programs";
	public static final String XML_INQUERY_PROGRAMS_TAG_SELECT_ITEM_TAG = "selectItem";
	public static final String XML_INQUERY_PROGRAMS_TAG_SELECT_ITEM_TAG_SELECT_VALUE_ATTRIBUTE = "selectValue";
	public static final String XML_INQUERY_PROGRAMS_TAG_SELECT_ITEM_TAG_SELECT_TEXT_ATTRIBUTE = "selectText";
	/**
	 * Program items use "id", the same attribute name as field elements.
	 */
	public static final String XML_INQUERY_PROGRAMS_TAG_SELECT_ITEM_TAG_ID_ATTRIBUTE = "id";
	
	/* Messages */
	
	public static final String XML_INQUERY_MESSAGE_INVALID_FIELD_TAG = "invalidField";
	/**
	 * Each message tag keeps its wording in the shared "text" attribute, not in its element body.
	 */
	public static final String XML_INQUERY_MESSAGE_FIELD_REQUIRED_TAG = "fieldRequired";
	public static final String XML_INQUERY_MESSAGE_EMAIL_NOT_MATCH_TAG = "emailNotMatch";
	public static final String XML_INQUERY_MESSAGE_INVALID_EMAIL_TAG = "invalidEmail";
	public static final String XML_INQUERY_MESSAGE_SUBMITTED_TAG = "submitted";
	public static final String XML_INQUERY_MESSAGE_SUBMITTING_TAG = "submitting";
	public static final String XML_INQUERY_MESSAGE_TAG_TEXT_ATTRIBUTE = "text";
	
	/* Colors */
	public static final String XML_INQUERY_LABELS_TEXT_COLOR_TAG = "labelsTextColor";
	/**
	 * The labels color is read from a "value" attribute, not from element content.
	 */
	public static final String XML_INQUERY_LABELS_TEXT_COLOR_TAG_VALUE_ATTRIBUTE = "value";
	
	/* Other tags */
	public static final String XML_INQUIRY_WILL_SUBMIT_LATER_TAG = "willSubmitLater";
	/**
	 * Uses the same "text" attribute name as the message tags.
	 */
	public static final String XML_INQUIRY_WILL_SUBMIT_LATER_TAG_TEXT_ATTRIBUTE = "text";
}
