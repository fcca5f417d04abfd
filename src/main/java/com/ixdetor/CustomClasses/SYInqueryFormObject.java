/*
 * Holds one inquiry form as plain strings, split into personal details, program choices and extra
 * information, and is Serializable so a form can be passed or stored whole. The no-argument
 * constructor starts a new form with a random UUID id and the status "not_submitted". The full
 * constructor rebuilds a form from stored values, as SYDatabaseHelper does when it reads a row.
 * Getters and setters read and write the fields directly with no checks, so any field, including
 * id and status, may be null or be overwritten at any time.
 */
package com.ixdetor.CustomClasses;

import java.io.Serializable;
import java.util.UUID;

public class SYInqueryFormObject implements Serializable
{
	/**
	 * Kept constant so that adding or removing fields still lets older serialized forms load, with
	 * fields they lack left null.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * Primary key of the row in SYDatabaseHelper; a new form gets a random UUID string from the
     * no-argument constructor.
     */
    private String id;
    /**
     * SYDatabaseHelper filters and updates rows by the exact strings "not_submitted", "inprocess"
     * and "submitted", so a value spelled any other way leaves the form out of those queries.
     */
    private String status;
    private String leadSource;
    
    // about yourself section
    private String firstName;
    private String surName;
    private String city;
    private String country;
    private String postalText;
    private String streetAddress;
    /**
     * Both email entries are kept as given; nothing here compares them.
     */
    private String requestEmail;
    private String confirmEmail;
    /**
     * Phone and birth date are free text with no parsing or format check, stored in the database
     * exactly as held here.
     */
    private String phoneString;
    private String birthDateString;
    private String gender;
    
    //program information section 
    private String startDate;
    private String sms;
    /**
     * startTerm has no parameter in the full constructor and no column in SYDatabaseHelper, so
     * only setStartTerm fills it, and it is null on any form read back from the database.
     */
    private String startTerm;
    private String ceitizenShip;
    private String program;
    private String majors;
    
    // extra info section
    private String aboutUS;
    private String otherText;
    private String commentsText;
    
    /**
     * Starts a blank form in which every text field is null until set. id is a fresh random UUID,
     * so insertInqueryForm gets a distinct key, and status is "not_submitted", so
     * fetchNotSubmittedInqueryForm picks the form up once it is stored.
     */
    public SYInqueryFormObject () {
        this.setId(UUID.randomUUID().toString());
        this.setStatus("not_submitted");  
    }
    
    /**
     * Rebuilds a form from stored values in database column order. It assigns fields directly
     * rather than through setters, takes formID as given without generating one, and has no
     * startTerm parameter.
     */
    public SYInqueryFormObject (String formID, String status, String leadSource, String firstName, String surName, String city,String country, String postalText, String streetAddress, String requestEmail, String confirmEmail, String phoneString, String birthDateString, String gender, String startDate, String sms, String ceitizenShip, String program, String majors, String aboutUS, String otherText, String commentsText) {
        this.id = formID;
        this.status = status;
        this.leadSource = leadSource;
        this.firstName = firstName;
        this.surName = surName;
        this.city = city;
        this.country = country;
        this.postalText = postalText;
        this.streetAddress = streetAddress;
        this.requestEmail = requestEmail;
        this.confirmEmail = confirmEmail;
        this.phoneString = phoneString;
        this.birthDateString = birthDateString;
        this.gender = gender;
        this.startDate = startDate;
        this.sms = sms;
        this.ceitizenShip = ceitizenShip;
        this.program = program;
        this.majors = majors;
        this.aboutUS = aboutUS;
        this.otherText = otherText;
        this.commentsText = commentsText;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
    public String getSurName() {
        return surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostalText() {
        return postalText;
    }

    public void setPostalText(String postalText) {
        this.postalText = postalText;
    }

    public String getRequestEmail() {
        return requestEmail;
    }

    public void setRequestEmail(String requestEmail) {
        this.requestEmail = requestEmail;
    }

    public String getConfirmEmail() {
        return confirmEmail;
    }

    public void setConfirmEmail(String confirmEmail) {
        this.confirmEmail = confirmEmail;
    }

    public String getPhoneString() {
        return phoneString;
    }

    public void setPhoneString(String phoneString) {
        this.phoneString = phoneString;
    }

    public String getBirthDateString() {
        return birthDateString;
    }

    public void setBirthDateString(String birthDateString) {
        this.birthDateString = birthDateString;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCeitizenShip() {
        return ceitizenShip;
    }

    public void setCeitizenShip(String ceitizenShip) {
        this.ceitizenShip = ceitizenShip;
    }

    public String getMajors() {
        return majors;
    }

    public void setMajors(String majors) {
        this.majors = majors;
    }

    public String getAboutUS() {
        return aboutUS;
    }

    public void setAboutUS(String aboutUS) {
        this.aboutUS = aboutUS;
    }

    public String getOtherText() {
        return otherText;
    }

    public void setOtherText(String otherText) {
        this.otherText = otherText;
    }

    public String getCommentsText() {
        return commentsText;
    }

    public void setCommentsText(String commentsText) {
        this.commentsText = commentsText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getLeadSource() {
        return leadSource;
    }

    public void setLeadSource(String leadSource) {
        this.leadSource = leadSource;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getStartTerm() {
        return startTerm;
    }

    public void setStartTerm(String startTerm) {
        this.startTerm = startTerm;
    }
    
    
}
