/*
 * Shows an exit confirmation screen: the yes button closes both the start page, reached through
 * its static instance, and this screen, while the no button closes only this screen.
 */
package ixlarel.men.photosuit.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import mehdi.sakout.fancybuttons.FancyButton;

public class Exit_App extends Activity
{
    
    @Override
     public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.exit_app);
         FancyButton exit = (FancyButton) findViewById(R.id.btn_exit_yes);
         FancyButton cancel = (FancyButton) findViewById(R.id.btn_exit_no);
        
         exit.setOnClickListener(new View.OnClickListener()
        {

             @Override
             public void onClick(View arg0)
            {
                 // Start_Page.instance must already hold the start page here; it is finished first
                 // so that page closes along with this one.
                 Start_Page.instance.finish();
                 finish();
            }
        });
         cancel.setOnClickListener(new View.OnClickListener()
        {

             @Override
             public void onClick(View v)
            {
                finish();
            }
        });
    }
    @Override
     public void onPostResume()
    {
        super.onPostResume();
    }
}
