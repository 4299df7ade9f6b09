/*
 * Starts the local web server, opens the home activity and prints its action-bar title and the
 * visible view tree under container, one indented line per view, as a quick look at the launch
 * screen.
 */
package com.alvavia.WandD;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.WebServer;

/**
 * The start: opens the launcher screen under Robolectric, with the server stand-in running, and
 * prints what the screen shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        WebServer.start();
        homescreen activity = Robolectric.buildActivity(homescreen.class).setup().get();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        print(activity.findViewById(R.id.container), "");
    }

    private static void print(View view, String indent) {
        // Hidden or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id (getId gives View.NO_ID, which is -1) print no name. EditText is
        // tested before TextView because it is a subclass, so input fields show their hint rather
        // than their text.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof EditText ? " hint: " + ((EditText) view).getHint()
                : view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (name.isEmpty() ? "" : " #" + name) + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
