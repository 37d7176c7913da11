/*
 * Hosts the Cordova web view as the app's main activity and adds an options menu that switches
 * what the web view shows. onCreate initialises Cordova and enables WebView debugging only on
 * debuggable builds from KitKat on. It also allows third-party cookies from Lollipop on, then
 * loads the configured launch URL. The menu items choose the bundled page, a page in the app's
 * external files folder, a typed file path, a typed web address, or a reload. The two typed cases
 * go through Prompt, which hands the entered text to a SimpleCallBack.
 */
package cn.peltenia.patient;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.widget.EditText;

import org.apache.cordova.CordovaActivity;

public class CordovaApp extends CordovaActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init();
        // The debuggable-flag check keeps remote inspection of the web view off in builds not
        // marked debuggable; the API itself exists only from KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
    {
        android.webkit.WebView.setWebContentsDebuggingEnabled(true);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Third-party cookies are off by default from Lollipop on and must be enabled per web
        // view.
        cookieManager.setAcceptThirdPartyCookies(appView, true);
    }
        // Loads the start page named in the Cordova configuration.
        loadUrl(launchUrl);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item ids 2 to 6 must match the cases in onMenuItemSelected.
        menu.add(Menu.NONE, 2, Menu.NONE, "内置页面");
        menu.add(Menu.NONE, 3, Menu.NONE, "外部页面");
        menu.add(Menu.NONE, 4, Menu.NONE, "打开文件");
        menu.add(Menu.NONE, 5, Menu.NONE, "打开网址");
        menu.add(Menu.NONE, 6, Menu.NONE, "刷新");
        return true;
    }
    /**
     * Receives the text entered in Prompt together with the input widget itself, passed as an
     * Object.
     */
    interface SimpleCallBack {
        void Run(String val, Object input);
    }

    /**
     * Shows a single-line input dialog prefilled with def and returns at once. The callback runs
     * later, and only from the confirm button; the neutral button just closes the dialog.
     */
    void Prompt(String title, String def, final SimpleCallBack run) {
        AlertDialog.Builder ab = new AlertDialog.Builder(CordovaApp.this);
        ab.setTitle(title);
        final EditText et = new EditText(CordovaApp.this);
        et.setSingleLine();
        et.setText(def);
        ab.setView(et).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (run != null) {
                    // The EditText is passed as the second argument so callers can reach the
                    // widget.
                    run.Run(et.getText().toString(), et);
                }
            }
        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog ad = ab.create();
        ad.show();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Handle item selection
        super.onMenuItemSelected(featureId, item);
        String url;
        switch (item.getItemId()) {
            case 2:
                url = "file:///android_asset/www/App.html";
                appView.loadUrl(url);
                break;
            case 3:
                // Points at a www/App.html copy under the app-specific external files folder, not
                // the bundled asset.
                url = "file://" + getExternalFilesDir(null) + "/www/App.html";
                appView.loadUrl(url);
                break;
            case 4:
                Prompt("请输入", "www/App.html", new SimpleCallBack() {
                    @Override
                    public void Run(String val, Object input) {
                        // val is taken as a path relative to the external files folder, so the
                        // default www/App.html opens the same page as item 3.
                        String fileUrl = "file://" + getExternalFilesDir(null) + "/" + val;
                        try {
                            appView.loadUrl(fileUrl);
                        } catch (Exception e) {
                            Log.e("AppView", e.toString());
                        }
                    }
                });
                break;
            case 5:
                Prompt("请输入", "http://203.0.113.10:8087/App.html", new SimpleCallBack() {
                    @Override
                    public void Run(String val, Object input) {
                        try {
                            // The typed text is loaded as it stands, with no scheme or format
                            // check.
                            appView.loadUrl(val);
                        } catch (Exception e) {
                            Log.e("AppView", e.toString());
                        }
                    }
                });
                break;
            case 6:
                appView.reload();
                break;
        }
        // Returns true for every item, including ids not handled above.
        return true;
    }
}
