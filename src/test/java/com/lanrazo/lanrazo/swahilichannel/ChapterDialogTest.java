/*
 * Robolectric tests drive the whole chapter flow against a local chapter server. That server is
 * started once, before any test, and GetChapterAsyncTask.server is pointed at it. open launches
 * the package's launch activity, types an ISBN, clicks the button and returns the newest alert
 * dialog. ok presses that dialog's positive button, checks which activity was started and builds
 * it. Between them the tests cover the list texts, an empty list, streaming the first chapter and
 * the buy screen for a later one.
 */
package com.lanrazo.lanrazo.swahilichannel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.ChapterServer;

@RunWith(RobolectricTestRunner.class)
public class ChapterDialogTest {

    Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and the port actually bound is then read back
        // from the server's address.
        GetChapterAsyncTask.server = "http://localhost:" + ChapterServer.start(0).getAddress().getPort();
    }

    AlertDialog open(String isbn) throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lanrazo.lanrazo.swahilichannel");
        // setup runs create, start and resume, so the content view exists before it is read.
        main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ViewGroup layout = (ViewGroup) shadowOf(main).getContentView();
        ((EditText) layout.getChildAt(0)).setText(isbn);
        layout.getChildAt(1).performClick();
        // Runs the queued main-thread work so the dialog is showing before it is fetched.
        idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    <T extends Activity> T ok(AlertDialog dialog, Class<T> screen) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idleMainLooper();
        return activity;
    }

    @Test
    public void listsTheBooksChapters() throws Exception {
        // Each item is the chapter name, two spaces, then a number; here that number is 0 or 500.
        assertArrayEquals(new String[] {"Sura ya Kwanza  0", "Sura ya Pili  500", "Sura ya Tatu  500"}, shadowOf(open("9789966001")).getItems());
    }

    @Test
    public void listsTheChaptersBeforeABrokenOneAndNoneForAnUnknownBook() throws Exception {
        assertArrayEquals(new String[] {"Mwanzo  0"}, shadowOf(open("9789966002")).getItems());
        AlertDialog none = open("0");
        assertArrayEquals(new String[0], shadowOf(none).getItems());
        none.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        // With no items to choose from, OK must start no activity at all.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void okWithNoRowTappedStreamsTheFirstChapter() throws Exception {
        DataSource url = DataSource.toDataSource("http://localhost/1.mp3");
        // Duration 1000 ms and preparation delay 0 let the shadow player prepare this URL and
        // report playing.
        ShadowMediaPlayer.addMediaInfo(url, new ShadowMediaPlayer.MediaInfo(1000, 0));
        LiveStreamActivity stream = ok(open("9789966001"), LiveStreamActivity.class);
        assertEquals("Sura ya Kwanza", ((TextView) shadowOf(stream).getContentView()).getText().toString());
        assertEquals(url, shadowOf(stream.player).getDataSource());
        assertTrue(stream.player.isPlaying());
    }

    @Test
    public void okOnALaterChapterOpensTheBuyScreen() throws Exception {
        AlertDialog dialog = open("9789966001");
        // Index 2 is the third chapter, which is listed with 500.
        shadowOf(dialog).clickOnItem(2);
        BuyActivity buy = ok(dialog, BuyActivity.class);
        assertEquals("Buy this chapter to listen to it.", ((TextView) shadowOf(buy).getContentView()).getText().toString());
    }
}
