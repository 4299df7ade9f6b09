/*
 * Covers three separate paths. First, the launcher's title and that its four tiles and search
 * input are visible. Second, the route from an uncaught exception on a live screen to
 * CrashHandler. Third, JSONParser returning an empty object instead of throwing.
 */
package com.alvavia.WandD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

import com.alvavia.WandD.Exceptions.CrashHandler;

public class AppTest extends AppCase {

    @Test
    public void launcherShowsTheLandingTiles() {
        homescreen home = Robolectric.buildActivity(homescreen.class).setup().get();
        assertEquals("Wine and Dine", home.getSupportActionBar().getTitle().toString());
        for (int id : new int[] { R.id.hom1, R.id.hom2, R.id.hom3, R.id.hom4, R.id.inputSearch }) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
    }

    @Test
    public void uncaughtExceptionOpensTheCrashScreenWithItsTrace() {
        list_child screen = Robolectric.buildActivity(list_child.class).setup().get();
        // Calls whatever default handler is current, on the test thread, so the screen must have
        // installed ExceptionHandler. ShadowProcess records the kill rather than ending the run.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("boom"));
        Intent crash = next(screen);
        assertEquals(CrashHandler.class.getName(), crash.getComponent().getClassName());
        assertTrue(crash.getStringExtra("error").contains("IllegalStateException: boom"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Opening the crash intent as the system would shows its first content view holding the
        // crash message.
        android.view.ViewGroup shown = (android.view.ViewGroup) open(crash).findViewById(android.R.id.content);
        assertEquals(shown.getContext().getString(R.string.crash_message),
                ((android.widget.TextView) shown.getChildAt(0)).getText().toString());
    }

    @Test
    public void jsonParserGivesAnEmptyObjectWhenTheRequestOrTheParseFails() throws Exception {
        String base = "http://api.example/development/android/wineanddine/";
        JSONParser parser = new JSONParser();
        ArrayList<NameValuePair> none = new ArrayList<NameValuePair>();
        // There is no answer for this path; whatever the failure, the result has no keys.
        assertEquals(0, parser.makeHttpRequest(base + "missing.php", "GET", none).length());
        // Any body here is not a JSON object, so the parse fails and the result is empty.
        assertEquals(0, parser.makeHttpRequest(base + "images/R101/1.jpg", "GET", none).length());
        // The control case: a real JSON answer parses and keeps its fields.
        JSONObject areas = parser.makeHttpRequest(base + "new/area.php", "GET", none);
        assertEquals(1, areas.getInt("success"));
    }
}
