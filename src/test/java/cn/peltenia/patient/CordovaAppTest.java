package cn.peltenia.patient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CordovaAppTest {
    @Test
    public void startShowsLaunchPageFromConfig() {
        CordovaApp app = Robolectric.buildActivity(CordovaApp.class).setup().get();
        WebView view = (WebView) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/www/App.html", shadowOf(view).getLastLoadedUrl());
    }
}
