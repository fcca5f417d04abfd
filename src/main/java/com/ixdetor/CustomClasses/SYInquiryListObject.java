/*
 * Groups the user's current selections for the inquiry form into seven lists: programs, countries,
 * how they heard about us, terms, start dates, citizenship and majors. It has no logic of its own.
 * The empty constructor leaves every list null, and each setter stores the list reference it is
 * given, so a caller that later changes that list also changes what this object returns.
 */
package com.ixdetor.CustomClasses;

import java.io.Serializable;
import java.util.ArrayList;

public class SYInquiryListObject implements Serializable
{
	/**
	 * Serializing this object writes each list and its elements, so every element type held here
	 * must itself be Serializable for serialization to succeed.
	 */
	private static final long serialVersionUID = 1L;
	
    
    private ArrayList<SYInqueryProgramObject> selectedProgramList;
    /**
     * Shares the SYInqueryNationObject element type with selectedCitizenShipList; the two lists
     * are held separately, so the same nation can appear in both.
     */
    private ArrayList<SYInqueryNationObject> selectedcountriesListl;
    private ArrayList<SYInqueryHowDidYouHearObject> selectedAboutUsList;
    private ArrayList<SYInqueryTermsObject> selectedTermsList;
    private ArrayList<SYInqueryStartDateObject> selectedStartDateList;
    private ArrayList<SYInqueryNationObject> selectedCitizenShipList;
    private ArrayList<SYInqueryMajorObject> selectedMajors;
   
    /**
     * No list is created here; each getter returns null until the matching setter has been called.
     */
    public SYInquiryListObject() {
    }

    public ArrayList<SYInqueryMajorObject> getSelectedMajors()
    {
        return selectedMajors;
    }

    public void setSelectedMajors(ArrayList<SYInqueryMajorObject> selectedMajors)
    {
        this.selectedMajors = selectedMajors;
    }

    public ArrayList<SYInqueryNationObject> getSelectedCitizenShipList()
    {
        return selectedCitizenShipList;
    }

    public void setSelectedCitizenShipList(
            ArrayList<SYInqueryNationObject> selectedCitizenShipList)
    {
        this.selectedCitizenShipList = selectedCitizenShipList;
    }

    public ArrayList<SYInqueryHowDidYouHearObject> getSelectedAboutUsList()
    {
        return selectedAboutUsList;
    }

    public void setSelectedAboutUsList(
            ArrayList<SYInqueryHowDidYouHearObject> selectedAboutUsList)
    {
        this.selectedAboutUsList = selectedAboutUsList;
    }

    public ArrayList<SYInqueryNationObject> getSelectedcountriesListl()
    {
        return selectedcountriesListl;
    }

    public void setSelectedcountriesListl(
            ArrayList<SYInqueryNationObject> selectedcountriesListl)
    {
        this.selectedcountriesListl = selectedcountriesListl;
    }

    public void setSelectedProgramList(ArrayList<SYInqueryProgramObject> selectedProgramList)
    {
        this.selectedProgramList = selectedProgramList;
    }

    public ArrayList<SYInqueryProgramObject> getSelectedProgramList()
    {
        return selectedProgramList;
    }

    public ArrayList<SYInqueryStartDateObject> getSelectedStartDateList()
    {
        return selectedStartDateList;
    }

    public void setSelectedStartDateList(
            ArrayList<SYInqueryStartDateObject> selectedStartDateList)
    {
        this.selectedStartDateList = selectedStartDateList;
    }

    public ArrayList<SYInqueryTermsObject> getSelectedTermsList()
    {
        return selectedTermsList;
    }

    public void setSelectedTermsList(ArrayList<SYInqueryTermsObject> selectedTermsList)
    {
        this.selectedTermsList = selectedTermsList;
    }
}
