package com.alvavia.WandD;

import android.app.Activity;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;

import com.alvavia.WandD.Exceptions.CrashHandler;

/**
 * Reports an uncaught exception on the crash screen, with its stack trace in the extra "error",
 * then ends the app's process.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Activity myContext;

    public ExceptionHandler(Activity context) {
        myContext = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        StringWriter stackTrace = new StringWriter();
        // The trace, causes included, goes into the string that travels under "error".
        exception.printStackTrace(new PrintWriter(stackTrace));
        Intent intent = new Intent(myContext, CrashHandler.class);
        intent.putExtra("error", stackTrace.toString());
        myContext.startActivity(intent);
        // The crash screen is started first, because nothing in this process runs once it is
        // killed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
