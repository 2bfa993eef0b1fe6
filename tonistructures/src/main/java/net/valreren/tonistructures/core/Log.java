/*
 * Sends messages to a log4j logger named tonistructures, found by reflection on first use, or to
 * standard output when log4j cannot be loaded; every line gets PREFIX.
 */
package net.valreren.tonistructures.core;

import java.lang.reflect.Method;

/** Logs through log4j when it is present, otherwise to stdout. */
public final class Log {
    private static final String PREFIX = "[TONI's Structure Lib] ";

    private static Object logger;
    private static Method info, warn;
    private static boolean tried;

    private Log() {}

    private static synchronized boolean init() {
        if (!tried) {
            tried = true;
            try {
                Object found = Class.forName("org.apache.logging.log4j.LogManager")
                        .getMethod("getLogger", String.class).invoke(null, "tonistructures");
                Class<?> loggerClass = Class.forName("org.apache.logging.log4j.Logger");
                info = loggerClass.getMethod("info", String.class);
                warn = loggerClass.getMethod("warn", String.class);
                // Assigned only after both methods resolve, so a failed lookup leaves logger null
                // and init keeps reporting false.
                logger = found;
            } catch (Throwable t) { /* no log4j on this classpath: fall through to stdout */ }
        }
        return logger != null;
    }

    public static void info(String m) { write(false, m); }

    public static void warn(String m) { write(true, m); }

    public static void warn(String m, Throwable t) {
        write(true, m + ": " + t);
        // The stack trace goes to standard error, apart from the line logged above.
        t.printStackTrace();
    }

    private static void write(boolean loud, String m) {
        if (init()) {
            // A failing invoke drops to the println below, so the message still reaches standard
            // output.
            try { (loud ? warn : info).invoke(logger, PREFIX + m); return; }
            catch (Throwable ignored) { /* fall through */ }
        }
        System.out.println(PREFIX + m);
    }
}
