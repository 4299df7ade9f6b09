package com.alvavia.WandD;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.WebServer;

/** Runs the app under Robolectric against the server stand-in; each background task runs on a worker thread
 * that the test waits for; one that throws fails the test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    /**
     * Saved when the test is built, so restoreHandler can undo the handler that search_tab_home
     * installs.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * The property is saved so that serve() cannot carry one test's folder into the next.
     */
    private final String data = System.getProperty("stubs.data");

    @Before
    public void startServer() {
        WebServer.start();
        // Each task runs to its end before execute returns, so its onPostExecute is already queued
        // when the test idles.
        ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable task) {
                // An array, so the anonymous handler can write into it.
                final Throwable[] failure = new Throwable[1];
                Thread worker = new Thread(task);
                worker.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable e) {
                        failure[0] = e;
                    }
                });
                worker.start();
                try {
                    worker.join();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                // The failure is rethrown on the test thread; otherwise it would be lost with the
                // worker.
                if (failure[0] != null) throw new AssertionError("background task failed", failure[0]);
            }
        });
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        // The property is restored exactly, cleared when it was absent, so later tests see the
        // original setting.
        if (data == null) System.clearProperty("stubs.data"); else System.setProperty("stubs.data", data);
    }

    /** Points the server stand-in at another data folder; a missing one makes it answer with an error. */
    static void serve(String folder) {
        System.setProperty("stubs.data", folder);
    }

    /** Holds back the background tasks that start from now on, for the test to run itself. */
    static List<Runnable> holdTasks() {
        final List<Runnable> held = new ArrayList<Runnable>();
        ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable task) {
                // The tasks are only collected; the test runs them later and then idles to see
                // their results.
                held.add(task);
            }
        });
        return held;
    }

    static void idle() {
        // Runs the main thread's queued work, such as onPostExecute.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity that the intent names, as the system would, and lets its tasks finish. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name a component, and T must match the class that it names.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs what the activity's finished tasks queued on the main thread.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** A finger lifted on a landing tile. */
    static void tap(View tile) {
        // Only an up event at (1, 1) is sent, with no down event before it.
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The text of view id in the list's row at position. */
    static String rowText(ListView list, int position, int id) {
        // A fresh row is built instead of reading the one on screen, so this works without a
        // layout pass.
        View row = list.getAdapter().getView(position, null, list);
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    static void clickRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // The click goes through the list's item click listener with that row, as a real tap
        // would.
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }
}
