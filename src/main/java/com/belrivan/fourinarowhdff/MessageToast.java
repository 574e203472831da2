/*
 * Shows a message as a long toast only in debuggable builds. Show posts the work to the UI thread,
 * where toasts must be made, and the debug check runs inside that task.
 */
package com.belrivan.fourinarowhdff;

import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import org.cocos2d.nodes.CCDirector;

class MessageToast
{
     public static void Show(String Message) 
     { 
             CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() 
                     { 
                         @Override 
                         public void run()
                         { 
                                 if (isDevMode())
                                	 Toast.makeText(CCDirector.sharedDirector().getActivity(), Message, Toast.LENGTH_LONG).show();
                         } 
                     }); 
     }

     public static boolean isDevMode(){
         // Masks out the FLAG_DEBUGGABLE bit; a nonzero result means the bit is set.
         return (CCDirector.theApp.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
     }
	
}
