/*
 * These tests run NativeWrap plugin actions inside a CordovaApp activity that Robolectric builds,
 * and they check the results through toasts, media player state and the CallbackContext. The
 * CallbackContext keeps only the first success or error sent to it. Actions that run on the
 * activity's thread pool are waited on with finishPool, which drains both the pool and the main
 * looper before any assertion runs.
 */
package cn.peltenia.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;

import cn.peltenia.patient.CordovaApp;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class NativeWrapTest {
    private CordovaApp app;
    private NativeWrap plugin;
    private CallbackContext callback;

    @Before
    public void start() {
        app = Robolectric.buildActivity(CordovaApp.class).setup().get();
        plugin = new NativeWrap();
        // Setting the public cordova field is the only wiring the plugin gets here, and it is how
        // the plugin reaches the activity and its thread pool.
        plugin.cordova = app;
        // A fresh context is needed per test because a context ignores every result after its
        // first.
        callback = new CallbackContext();
    }

    private boolean execute(String action, String args) throws Exception {
        // The args text is parsed as a JSON array, so "[\"hi\",0]" passes the string hi and the
        // number 0.
        return plugin.execute(action, new JSONArray(args), callback);
    }

    private void finishPool() throws Exception {
        // Shutdown rejects new tasks but lets queued ones finish.
        app.getThreadPool().shutdown();
        do {
            // Each pass moves the main looper 100 ms of virtual time, so tasks waiting on the main
            // thread or on playback can progress until the pool ends.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while (!app.getThreadPool().awaitTermination(10, TimeUnit.MILLISECONDS));
        // A final idle runs anything the last tasks posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void toastShowsText() throws Exception {
        assertTrue(execute("toast", "[\"hi\",0]"));
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void beepPlaysNotificationSound() throws Exception {
        DataSource sound = DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // Robolectric's player needs media info for a data source; this one lasts 100 ms and
        // prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(100, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player created is recorded, so the test can inspect the first one after the beep.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        assertTrue(execute("beep", "[2]"));
        finishPool();
        // The 100 ms clip completes within the virtual time that finishPool advanced.
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, players.get(0).getState());
    }

    @Test
    public void testActionAnswersPicturePath() throws Exception {
        assertTrue(execute("test", "[\"img\"]"));
        finishPool();
        assertTrue(callback.ok);
        assertTrue(callback.message.endsWith("PELTENIA/MyImg.Png"));
        assertTrue(new File(callback.message).getParentFile().isDirectory());
        // The action also toasts the external storage state string.
        assertEquals(Environment.getExternalStorageState(), ShadowToast.getTextOfLatestToast());
        // Without an argument the action is rejected and execute returns false.
        assertFalse(execute("test", "[]"));
    }

    @Test
    public void coolMethodEchoesNonEmptyString() throws Exception {
        assertTrue(execute("coolMethod", "[\"hi\"]"));
        assertTrue(callback.ok);
        assertEquals("hi", callback.message);
        // The old context already holds the success, so it would drop the error checked next.
        callback = new CallbackContext();
        assertTrue(execute("coolMethod", "[\"\"]"));
        assertFalse(callback.ok);
        assertEquals("Expected one non-empty string argument.", callback.message);
        // Unknown actions return false rather than sending an error.
        assertFalse(execute("unknown", "[]"));
    }
}
