/*
 * Installs itself through init as the process-wide default uncaught-exception handler and keeps
 * whichever handler was set before. On a crash it formats the thread name and stack trace and logs
 * them. It then writes them to a time-named file in the crash cache folder and passes the same
 * thread and exception to the kept handler.
 */
package com.priroria.wb.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught-exception handler: logs the crash, writes it to the cache dir's "crash" folder and then
 * hands it on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler sInstance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (sInstance == null) {
            sInstance = new CrashHandler();
        }
        return sInstance;
    }

    public void init(Context context) {
        // Keeps the application context when there is one, so the handler holds no activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not make this handler its own predecessor.
        if (current != this) {
            mDefaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        pw.flush();
        String trace = "thread: " + thread.getName() + "\n" + sw.toString();
        L.e("CrashHandler------->" + trace);
        saveToFile(trace);
        // With no earlier handler, nothing further happens here after the file is written.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveToFile(String trace) {
        // Before init there is no context, so the trace is only logged.
        if (mContext == null) {
            return;
        }
        File dir = new File(mContext.getCacheDir(), "crash");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Names files by local time to the second, in the pattern yyyyMMdd_HHmmss. Two crashes in
        // the same second share one name, so the later write replaces the earlier file.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(dir, "crash_" + time + ".txt");
        FileWriter writer = null;
        try {
            writer = new FileWriter(file);
            writer.write(trace);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
