/*
 * Stores inquiry forms in a local SQLite database file with one table whose columns mirror every
 * field of SYInqueryFormObject except startTerm. insertInqueryForm writes a form whole; reads
 * fetch one form by id, all "not_submitted" forms, or every form, each rebuilding objects through
 * the full constructor. After insertion only the status column changes: two methods set it to
 * "inprocess" or "submitted" by id, one resets every "inprocess" row to "not_submitted", and
 * submitted rows can then be deleted in bulk. Every method gets its connection from
 * SQLiteOpenHelper on demand, so no separate open call is needed first.
 */
package com.ixdetor.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixdetor.CustomClasses.SYInqueryFormObject;

import java.util.ArrayList;

public class SYDatabaseHelper extends SQLiteOpenHelper
{
    
    Context mContext;
    /**
     * Passed to SQLiteOpenHelper. onCreate runs only when the database file does not yet exist, so
     * a change to the table definition reaches existing installs only if this number is raised and
     * onUpgrade migrates the table.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Name of the database file the helper opens or creates in the app's database directory.
     */
    private static final String DATABASE_NAME = "ixplore2.db";
    
     private static final String TABLE_NAME_INQUERY_FORM = "inquery_form";
    
      /**
       * Each column name is used in the CREATE statement, when writing ContentValues and when
       * reading cursor columns. Renaming a constant therefore keeps all three in step, but an
       * existing database still has the old column.
       */
      private static final String INQUERY_FORM_TABLE_COLUMN_ID= "id";
      private static final String INQUERY_FORM_TABLE_COLUMN_STATUS = "status";
      private static final String INQUERY_FORM_TABLE_COLUMN_LEAD_SOURCE = "leadSource";
      private static final String INQUERY_FORM_TABLE_COLUMN_FIRST_NAME = "firstName";
      private static final String INQUERY_FORM_TABLE_COLUMN_SUR_NAME = "surName";
      private static final String INQUERY_FORM_TABLE_COLUMN_CITY = "city";
      private static final String INQUERY_FORM_TABLE_COLUMN_COUNTRY = "country";
      /**
       * The column is named "postal" while the form field is postalText; only these constants link
       * the two.
       */
      private static final String INQUERY_FORM_TABLE_COLUMN_POSTAL_TEXT = "postal";
      private static final String INQUERY_FORM_TABLE_COLUMN_STREET_ADDRESS= "streetAddress";
      private static final String INQUERY_FORM_TABLE_COLUMN_REQUEST_EMAIL = "requestEmail";
      private static final String INQUERY_FORM_TABLE_COLUMN_CONFIRM_EMAIL = "confirmEmail";
      private static final String INQUERY_FORM_TABLE_COLUMN_PHONE= "phone";
      private static final String INQUERY_FORM_TABLE_COLUMN_BIRTHDATE = "birthDate";
      private static final String INQUERY_FORM_TABLE_COLUMN_GENDER = "gender";
      private static final String INQUERY_FORM_TABLE_COLUMN_STARTDATE = "startDate";
      private static final String INQUERY_FORM_TABLE_COLUMN_SMS = "sms";
      private static final String INQUERY_FORM_TABLE_COLUMN_CEITIZENSHIP= "ceitizenShip";
      private static final String INQUERY_FORM_TABLE_COLUMN_PROGRAM = "program";
      private static final String INQUERY_FORM_TABLE_COLUMN_MAJORS = "majors";
      private static final String INQUERY_FORM_TABLE_COLUMN_ABOUTUS = "aboutUS";
      private static final String INQUERY_FORM_TABLE_COLUMN_OTHER = "other";
      private static final String INQUERY_FORM_TABLE_COLUMN_COMMENTS = "comments";
    
    /**
     * Built from the constants above. id is the only NOT NULL column and the primary key, so two
     * forms with the same id cannot both be stored; every other column is nullable text, matching
     * the all-String form fields. The table name is bracketed here but plain elsewhere, and SQLite
     * treats both as the same name.
     */
    private static final String SQL_QUERY_CREATE_INQUERY_FORMS_TABLE =
            "CREATE TABLE " + "[" + TABLE_NAME_INQUERY_FORM + "]" +" ("
                    +INQUERY_FORM_TABLE_COLUMN_ID + " text NOT NULL PRIMARY KEY," 
                    + INQUERY_FORM_TABLE_COLUMN_STATUS + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_LEAD_SOURCE + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_FIRST_NAME + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_SUR_NAME + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_CITY + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_COUNTRY + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_POSTAL_TEXT + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_STREET_ADDRESS + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_REQUEST_EMAIL + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_CONFIRM_EMAIL + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_PHONE + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_BIRTHDATE + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_GENDER + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_STARTDATE + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_SMS + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_CEITIZENSHIP + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_PROGRAM + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_MAJORS + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_ABOUTUS + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_OTHER + " text,"
                    + INQUERY_FORM_TABLE_COLUMN_COMMENTS + " text"
                    + ")";

    /**
     * Only records the file name and version; the database is opened on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public SYDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
        
    }
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // SQLiteOpenHelper calls this the first time the file is created, so the table exists
        // before any insert or query runs.
        db.execSQL(SQL_QUERY_CREATE_INQUERY_FORMS_TABLE);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        
    }
    
    @Override
    public void onOpen(SQLiteDatabase db)
    {
        super.onOpen(db);
    }
    
    /**
     * Gets the shared connection through getReadableDatabase, which opens it if needed, then
     * closes it if it is open; any later call to another method here opens it again.
     */
    public void closeDB() {
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }
    
    
/**
 * Writes every form field except startTerm as one new row and reports success from the row id that
 * SQLiteDatabase.insert returns. insert returns -1 instead of throwing when the row is rejected,
 * for example when another row already has the same id, so false means nothing was stored.
 */
public boolean insertInqueryForm(SYInqueryFormObject inqueryForm) {
        
        SQLiteDatabase db = this.getWritableDatabase();
        
            ContentValues values = new ContentValues();
            
            // id is taken from the form unchanged: a form from the no-argument constructor carries
            // a random UUID, while one from the full constructor reuses whatever id it was given.
            values.put(INQUERY_FORM_TABLE_COLUMN_ID, inqueryForm.getId());
            values.put(INQUERY_FORM_TABLE_COLUMN_STATUS, inqueryForm.getStatus());
            values.put(INQUERY_FORM_TABLE_COLUMN_LEAD_SOURCE, inqueryForm.getLeadSource());
            values.put(INQUERY_FORM_TABLE_COLUMN_FIRST_NAME, inqueryForm.getFirstName());
            values.put(INQUERY_FORM_TABLE_COLUMN_SUR_NAME, inqueryForm.getSurName());
            values.put(INQUERY_FORM_TABLE_COLUMN_CITY, inqueryForm.getCity());
            values.put(INQUERY_FORM_TABLE_COLUMN_COUNTRY, inqueryForm.getCountry());
            values.put(INQUERY_FORM_TABLE_COLUMN_POSTAL_TEXT, inqueryForm.getPostalText());
            values.put(INQUERY_FORM_TABLE_COLUMN_STREET_ADDRESS, inqueryForm.getStreetAddress());
            values.put(INQUERY_FORM_TABLE_COLUMN_REQUEST_EMAIL, inqueryForm.getRequestEmail());
            values.put(INQUERY_FORM_TABLE_COLUMN_CONFIRM_EMAIL, inqueryForm.getConfirmEmail());
            values.put(INQUERY_FORM_TABLE_COLUMN_PHONE, inqueryForm.getPhoneString());
            values.put(INQUERY_FORM_TABLE_COLUMN_BIRTHDATE, inqueryForm.getBirthDateString());
            values.put(INQUERY_FORM_TABLE_COLUMN_GENDER, inqueryForm.getGender());
            values.put(INQUERY_FORM_TABLE_COLUMN_STARTDATE, inqueryForm.getStartDate());
            values.put(INQUERY_FORM_TABLE_COLUMN_SMS, inqueryForm.getSms());
            values.put(INQUERY_FORM_TABLE_COLUMN_CEITIZENSHIP,inqueryForm.getCeitizenShip());
            values.put(INQUERY_FORM_TABLE_COLUMN_PROGRAM, inqueryForm.getProgram());
            values.put(INQUERY_FORM_TABLE_COLUMN_MAJORS,inqueryForm.getMajors());
            values.put(INQUERY_FORM_TABLE_COLUMN_ABOUTUS, inqueryForm.getAboutUS());
            values.put(INQUERY_FORM_TABLE_COLUMN_OTHER, inqueryForm.getOtherText());
            values.put(INQUERY_FORM_TABLE_COLUMN_COMMENTS, inqueryForm.getCommentsText());
            
            // A null nullColumnHack is enough here because values always holds keys, even for null
            // fields, so the row is never fully empty.
            long row_id =  db.insert(TABLE_NAME_INQUERY_FORM, null, values);
            
            boolean successed = false;
            
            if(row_id != -1)
                successed = true;
            
            return successed;
    }
/**
 * Looks up one form by its primary key and returns it, or null when no row has that id. Because id
 * is the primary key, at most one row matches, so only the first cursor row is read.
 */
public SYInqueryFormObject fetchInqueryFormByID(String formID ) {
        
        SQLiteDatabase db = this.getReadableDatabase();
        
        String inqueryforms_where="SELECT * FROM " + TABLE_NAME_INQUERY_FORM +" WHERE "+
                INQUERY_FORM_TABLE_COLUMN_ID+" = ?";
        
        // formID is bound as an argument rather than concatenated, so quotes or other characters
        // in the id cannot change the SQL.
        String[] arguments = {formID};
        
        Cursor c=db.rawQuery(inqueryforms_where,arguments);
        
        SYInqueryFormObject inqueryFormDB = null;
    
        if(c.moveToFirst()){
                // Columns are found by name with getColumnIndex, so the SELECT * column order does
                // not matter; getString returns null for NULL columns, and those become null
                // fields.
                String inqueryformID = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_ID));
                String status = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_STATUS));
                String leadSource = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_LEAD_SOURCE));
                String firstName = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_FIRST_NAME));
                String surName = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_SUR_NAME));
                String city = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_CITY));
                String country = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_COUNTRY));
                String postalText = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_POSTAL_TEXT));
                String streetAddress = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_STREET_ADDRESS));
                String requestEmail = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_REQUEST_EMAIL));
                String confirmEmail = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_CONFIRM_EMAIL));
                String phoneString = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_PHONE));
                String birthDateString = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_BIRTHDATE));
                String gender = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_GENDER));
                String startDateString = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_STARTDATE));
                String smsString = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_SMS));
                String ceitizenShip = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_CEITIZENSHIP));
                String program = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_PROGRAM));
                String majors = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_MAJORS));
                String aboutUS = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_ABOUTUS));
                String otherText = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_OTHER));
                String commentsText = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_COMMENTS));
           
                inqueryFormDB = new SYInqueryFormObject(inqueryformID, status, leadSource, firstName, surName, city, country, postalText, streetAddress,  requestEmail,  confirmEmail,  phoneString,  birthDateString,  gender,  startDateString,  smsString,  ceitizenShip,  program,  majors,  aboutUS,  otherText,  commentsText);
        }
        
        // The cursor is closed before returning, while the database connection stays open for
        // later calls.
        c.close();
        
        return inqueryFormDB;
        
    }

/**
 * Returns every row whose status is exactly "not_submitted", as freshly built forms, or an empty
 * list, never null, when none match. Rows marked "inprocess" or "submitted" are left out until
 * updateInProcessInqueryFormToNotSubmitted resets the in-process ones.
 */
public ArrayList<SYInqueryFormObject> fetchNotSubmittedInqueryForm() {
        
        SQLiteDatabase db = this.getReadableDatabase();
        
        String inqueryforms_where="SELECT * FROM " + TABLE_NAME_INQUERY_FORM +" WHERE "+
                INQUERY_FORM_TABLE_COLUMN_STATUS+" = ?";
        
        // This literal must match the one set by the form constructor and the update methods
        // exactly, including case.
        String[] arguments = {"not_submitted"};
        
        Cursor c=db.rawQuery(inqueryforms_where,arguments);
        
        ArrayList<SYInqueryFormObject> inqueryFormsDB = new ArrayList<SYInqueryFormObject>();

        // moveToFirst is false on an empty result, so the do-while body, which reads a row before
        // advancing, runs only when a first row exists.
        if(c.moveToFirst()){
            do {
                String inqueryformID = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_ID));
                String status = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_STATUS));
                String leadSource = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_LEAD_SOURCE));
                String firstName = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_FIRST_NAME));
                String surName = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_SUR_NAME));
                String city = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_CITY));
                String country = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_COUNTRY));
                String postalText = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_POSTAL_TEXT));
                String streetAddress = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_STREET_ADDRESS));
                String requestEmail = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_REQUEST_EMAIL));
                String confirmEmail = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_CONFIRM_EMAIL));
                String phoneString = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_PHONE));
                String birthDateString = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_BIRTHDATE));
                String gender = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_GENDER));
                String startDateString = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_STARTDATE));
                String smsString = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_SMS));
                String ceitizenShip = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_CEITIZENSHIP));
                String program = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_PROGRAM));
                String majors = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_MAJORS));
                String aboutUS = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_ABOUTUS));
                String otherText = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_OTHER));
                String commentsText = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_COMMENTS));
           
                SYInqueryFormObject inqueryForm = new SYInqueryFormObject(inqueryformID, status, leadSource, firstName, surName, city, country, postalText, streetAddress,  requestEmail,  confirmEmail,  phoneString,  birthDateString,  gender,  startDateString,  smsString,  ceitizenShip,  program,  majors,  aboutUS,  otherText,  commentsText);
                inqueryFormsDB.add(inqueryForm);
            }while(c.moveToNext());
        }
        
        c.close();
        
        return inqueryFormsDB;
        
    }

     /**
      * Returns every stored form whatever its status, in a new list that is empty when the table
      * has no rows.
      */
     public ArrayList<SYInqueryFormObject> fetchAllInqueryForms() {
        
        ArrayList<SYInqueryFormObject> inqueryFormsDB = new ArrayList<SYInqueryFormObject>();
        
        SQLiteDatabase db = this.getReadableDatabase();
        String selectAllQuery = "SELECT * FROM " + TABLE_NAME_INQUERY_FORM;
        // rawQuery takes null selection arguments here because the query has no ? placeholders.
        String[] selectionArgs = null;
        
        Cursor c=db.rawQuery(selectAllQuery,selectionArgs);
        
        if(c.moveToFirst()){
            do {
                String inqueryformID = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_ID));
                String status = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_STATUS));
                String leadSource = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_LEAD_SOURCE));
                String firstName = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_FIRST_NAME));
                String surName = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_SUR_NAME));
                String city = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_CITY));
                String country = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_COUNTRY));
                String postalText = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_POSTAL_TEXT));
                String streetAddress = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_STREET_ADDRESS));
                String requestEmail = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_REQUEST_EMAIL));
                String confirmEmail = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_CONFIRM_EMAIL));
                String phoneString = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_PHONE));
                String birthDateString = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_BIRTHDATE));
                String gender = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_GENDER));
                String startDateString = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_STARTDATE));
                String smsString = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_SMS));
                String ceitizenShip = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_CEITIZENSHIP));
                String program = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_PROGRAM));
                String majors = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_MAJORS));
                String aboutUS = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_ABOUTUS));
                String otherText = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_OTHER));
                String commentsText = c.getString(c.getColumnIndex(INQUERY_FORM_TABLE_COLUMN_COMMENTS));
           
                SYInqueryFormObject inqueryForm = new SYInqueryFormObject(inqueryformID, status, leadSource, firstName, surName, city, country, postalText, streetAddress,  requestEmail,  confirmEmail,  phoneString,  birthDateString,  gender,  startDateString,  smsString,  ceitizenShip,  program,  majors,  aboutUS,  otherText,  commentsText);
                inqueryFormsDB.add(inqueryForm);
                
            }while(c.moveToNext());
            
        }
           
        c.close();
        return inqueryFormsDB;
    }

    /**
     * Removes every row but keeps the table itself; a null where clause in delete means all rows.
     */
    public void deleteAllDataFromDatabase() {
        
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME_INQUERY_FORM, null, null);
        
    }
    
    /**
     * Deletes the row with this id and returns true only when a row was removed, so an unknown id
     * gives false.
     */
    public boolean deleteInqueryFormByID(String formID ) {
        
        SQLiteDatabase db = this.getWritableDatabase();
        
        long deletedRows = db.delete(TABLE_NAME_INQUERY_FORM, INQUERY_FORM_TABLE_COLUMN_ID+" = ? ", new String[]{formID});
        
        boolean successed = false;
        
        if(deletedRows > 0)
            successed = true;
        
        return successed;
        
    }
    
    /**
     * Removes all rows whose status is "submitted", leaving "not_submitted" and "inprocess" forms
     * in place.
     */
    public boolean deleteSubmittedInqueryForm() {
        
        SQLiteDatabase db = this.getWritableDatabase();
        
        long deletedRows = db.delete(TABLE_NAME_INQUERY_FORM, INQUERY_FORM_TABLE_COLUMN_STATUS+" = ? ", new String[]{"submitted"});
        
        boolean successed = false;
        
        if(deletedRows != -1)
            successed = true;
        
        return successed;
        
    }
    /**
     * Resets every form marked "inprocess" back to "not_submitted", so
     * fetchNotSubmittedInqueryForm returns them again; it touches no other status and no other
     * column.
     */
    public boolean updateInProcessInqueryFormToNotSubmitted() {
        
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(INQUERY_FORM_TABLE_COLUMN_STATUS, "not_submitted");
        
        // Matches by status, not by id: three rows in "inprocess", for example, all become
        // "not_submitted" in one statement, and updatedRows is 3.
        long updatedRows = db.update(TABLE_NAME_INQUERY_FORM, values, INQUERY_FORM_TABLE_COLUMN_STATUS+" = ? ", new String[]{"inprocess"});
        
        boolean successed = false;
        
        if(updatedRows != -1)
            successed = true;
        
        return successed;
        
    }
    
    /**
     * Sets the status of the form with this id to "inprocess", which drops it from
     * fetchNotSubmittedInqueryForm results. The update matches by id alone, whatever the current
     * status, and returns true when a row changed, false for an unknown id.
     */
    public boolean updateNotSubmittedInqueryFormToInProcess(String formID) {
        
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(INQUERY_FORM_TABLE_COLUMN_STATUS, "inprocess");
        
        long updatedRows = db.update(TABLE_NAME_INQUERY_FORM, values, INQUERY_FORM_TABLE_COLUMN_ID+" = ? ", new String[]{formID});
        
        boolean successed = false;
        
        if(updatedRows > 0)
            successed = true;
        
        return successed;
        
    }
    
    /**
     * Sets the status of the form with this id to "submitted", which makes it a target of
     * deleteSubmittedInqueryForm. Like the in-process update it matches by id only, and returns
     * false when no row has that id.
     */
    public boolean updateInProcessInqueryFormToSubmitted(String formID) {
        
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(INQUERY_FORM_TABLE_COLUMN_STATUS, "submitted");
        
        long updatedRows = db.update(TABLE_NAME_INQUERY_FORM, values, INQUERY_FORM_TABLE_COLUMN_ID+" = ? ", new String[]{formID});
        
        boolean successed = false;
        
        if(updatedRows > 0)
            successed = true;
        
        return successed;
        
    }
    
}
