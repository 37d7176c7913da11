/* Stand-in for Apache Cordova 3.x, which no registry serves: only the members this app calls. */
package org.apache.cordova;

import android.content.Context;
import android.webkit.WebView;

public class CordovaWebView extends WebView {
    public CordovaWebView(Context context) {
        super(context);
    }
}
