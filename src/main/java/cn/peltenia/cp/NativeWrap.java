/*
 * Bridges JavaScript calls from a Cordova web view to native Android features. execute picks an
 * action by name: a notification-sound beeper, a toast, a picture-path helper, or an echo. Beeping
 * and the picture-path work run on Cordova's thread pool, and toasts are posted to the UI thread,
 * so execute returns before any of them finishes.
 */
package cn.peltenia.cp;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class NativeWrap extends CordovaPlugin {

    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        // Each handled action returns true; an unmatched action falls through to return false,
        // which Cordova treats as an unknown action.
        if (action.equals("beep")){
            // The first argument is the number of times to play the sound; nothing is ever sent
            // back through callbackContext for this action.
            beep(args.getLong(0));
            return true;
        } else if(action.equals("toast")) {
            // Takes the message text and a duration that is passed straight to Toast, normally
            // Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
            toast(args.getString(0),args.getInt(1));
            return true;
        } else if(action.equals("test")) {//测试函数
            // An empty argument list is rejected; a first argument other than "img" returns true
            // but never answers the callback.
            if(args.length()==0) return false;
            cordova.getThreadPool().execute(new Runnable() {
                public void run() {
                    try {
                        if (args.getString(0).equals("img")) {
                            String state = Environment.getExternalStorageState();
                            toast(state);
                            // Builds a PELTENIA folder path under the shared Pictures directory.
                            File appImageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/PELTENIA");
                            // mkdirs also returns false when the folder already exists, so this
                            // log line alone does not mean creation failed.
                            if (!appImageStorageDir.mkdirs()) {
                                Log.e("MyTest", "ImgStorage floder cant create");
                            }
                            File mediaFile = new File(appImageStorageDir + "/" + "MyImg.Png");
                            // Only the path is reported back; no image file is written here.
                            callbackContext.success(mediaFile.getAbsolutePath());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callbackContext.error(e.getMessage());
                    }
                }
            });
            return true;
        }

        if(action.equals("coolMethod")) {
            String message = args.getString(0);
            this.coolMethod(message, callbackContext);
            return true;
        }
        return false;
    }

    private void coolMethod(String message, CallbackContext callbackContext) {
        // A null or empty string goes to error; anything else is echoed back unchanged as success.
        if (message != null && message.length() > 0) {
            callbackContext.success(message);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    public void toast(String msg){
        toast(msg,Toast.LENGTH_SHORT);
    }
    public void toast(final String msg,final int duration){
        // Toasts must be shown on the UI thread, so the call is posted there; callers may be on
        // any thread, including the thread pool.
        cordova.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(cordova.getActivity().getBaseContext(), msg,duration).show();
            }
        });
    }
    public void beep(final long count) {
        cordova.getThreadPool().execute(new Runnable() {
            public void run() {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(cordova.getActivity().getBaseContext(), notification);
                if (r != null){
                    // Plays the ringtone count times in sequence; a count of zero or less plays
                    // nothing.
                    for (long ct = 0;ct < count;ct++) {
                        r.play();
                        // Each play is polled every 100 ms for at most 5000 ms, so a count of 3
                        // ends after about 15 s at most; an interrupted sleep is ignored and
                        // polling goes on.
                        long timeout = 5000;
                        while (r.isPlaying() && timeout>0) {
                            timeout-=100;
                            try {Thread.sleep(100);} catch (InterruptedException e) {}
                        }
                    }
                }
            }
        });

    }

}
