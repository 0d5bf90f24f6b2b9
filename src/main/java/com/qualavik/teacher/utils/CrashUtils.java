package com.qualavik.teacher.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃日志: writes each uncaught exception to a file under the given folder, then hands it on to
 * the handler that was installed before.
 */
public class CrashUtils {

    /**
     * @param path 日志文件夹, e.g. FileUtils.LogPath; each crash goes to crash_yyyyMMdd_HHmmss.txt
     */
    public static void init(final String path) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
                File dir = new File(path);
                dir.mkdirs();
                PrintWriter writer = null;
                try {
                    writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".txt")));
                    writer.println("thread: " + thread.getName());
                    throwable.printStackTrace(writer);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (writer != null) {
                        writer.close();
                    }
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
