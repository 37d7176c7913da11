/* Stand-in for Apache Cordova 3.x, which no registry serves: only the members this app calls. */
package org.apache.cordova;

import android.app.Activity;

import java.util.concurrent.ExecutorService;

public interface CordovaInterface {
    Activity getActivity();

    ExecutorService getThreadPool();
}
