/*
 * Shows a crash screen without a title bar, reads an "error" string from the launching intent's
 * extras and prints it to standard output; a back key press calls a local hook before default key
 * handling.
 */
package com.alvavia.WandD.Exceptions;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.alvavia.WandD.R;

public class CrashHandler extends Activity 
{
	Bundle extras = null;
	String error=null;
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.crash_screen);
		extras = this.getIntent().getExtras();
		 // Without extras, error stays null and nothing is printed.
		 if (extras != null) 
		 {
            error = extras.getString("error");
            System.out.println("Exception :"+error);
		 }
		 	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			backPageNavigation();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void backPageNavigation() 
	{
		
		
		
	}
}
