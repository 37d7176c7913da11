/*
 * These tests drive CordovaApp's launch page and options menu under Robolectric. The start method
 * builds the activity and takes its WebView and options menu. The select method fires a menu item
 * by id, and answer also fills in the AlertDialog that the item opens, clicks a button and idles
 * the looper. The loaded method reports the last URL the WebView was asked to load.
 */
package cn.peltenia.patient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CordovaAppTest {
    private CordovaApp app;
    private WebView view;
    private Menu menu;

    @Before
    public void start() {
        app = Robolectric.buildActivity(CordovaApp.class).setup().get();
        // The web view is the first child of the content view, placed there by setContentView.
        view = (WebView) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
        menu = shadowOf(app).getOptionsMenu();
    }

    private void select(int id) {
        // FEATURE_OPTIONS_PANEL routes the call as if the item had been tapped in the options
        // menu.
        app.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
    }

    private void answer(int id, String text, int button) {
        select(id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(button).performClick();
        // Idling runs work that the click handler posted before any URL is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String loaded() {
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void startShowsLaunchPageFromConfig() {
        // The content src App.html from config.xml is prefixed with the asset www folder.
        assertEquals("file:///android_asset/www/App.html", loaded());
    }

    @Test
    public void menuOpensPagesAndReloads() {
        // Paths typed or opened from the menu resolve against the app's external files directory
        // as a file URL.
        String files = "file://" + app.getExternalFilesDir(null);
        select(3);
        assertEquals(files + "/www/App.html", loaded());
        select(2);
        assertEquals("file:///android_asset/www/App.html", loaded());
        // Item 6 reloads the current page once instead of loading a new URL.
        select(6);
        assertEquals(1, shadowOf(view).getReloadInvocations());
    }

    @Test
    public void menuPromptsOpenTypedFileOrUrl() {
        String files = "file://" + app.getExternalFilesDir(null);
        answer(4, "www/a.html", DialogInterface.BUTTON_POSITIVE);
        assertEquals(files + "/www/a.html", loaded());
        // Item 5 loads the typed text as a URL unchanged.
        answer(5, "http://127.0.0.1:8080/App.html", DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://127.0.0.1:8080/App.html", loaded());
        // The neutral button loads nothing, so the previous URL stays.
        answer(4, "www/b.html", DialogInterface.BUTTON_NEUTRAL);
        assertEquals("http://127.0.0.1:8080/App.html", loaded());
    }
}
