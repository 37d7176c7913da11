/* Stand-in for Apache Cordova 3.x, which no registry serves: only the members this app calls.
 * Reads the start page from res/xml/config.xml and shows it in a WebView. */
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParser;

public class CordovaActivity extends Activity implements CordovaInterface {
    protected CordovaWebView appView;
    protected String launchUrl;
    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XmlResourceParser config = getResources().getXml(getResources().getIdentifier("config", "xml", getPackageName()));
        try {
            for (int event = config.next(); event != XmlPullParser.END_DOCUMENT; event = config.next()) {
                if (event == XmlPullParser.START_TAG && config.getName().equals("content")) {
                    // Always prefixed here; Cordova keeps a src that already has a scheme, such as
                    // http, unchanged.
                    launchUrl = "file:///android_asset/www/" + config.getAttributeValue(null, "src");
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            config.close();
        }
    }

    public void init() {
        appView = new CordovaWebView(this);
        setContentView(appView);
    }

    public void loadUrl(String url) {
        if (appView == null) {
            init();
        }
        appView.loadUrl(url);
    }

    public Activity getActivity() {
        return this;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }
}
