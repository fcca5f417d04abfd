package com.ixdetor;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.ixdetor.util.DeviceUtil;

/**
 * Base activity: phones are fixed to portrait, and the window pans rather than resizes when the
 * keyboard opens.
 */
public class iXParentActivity extends Activity {

	 @Override
	   protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 		  
		 //Check device is tablet or not
		 boolean isTablet = DeviceUtil.isTablet(getApplicationContext());
	     if(!isTablet)
	     {
	    	//Lock the Orientation as a portrait only for phones
		 	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
	     }
	     		 
		// Should not resize when keyboard comes up.
		 getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); 
		 
		 Log.d("Parent", "parent activity on create");
	}
	 
	 
	 
}
