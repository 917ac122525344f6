/*
 * Turns any object into a log tag and formats messages only when arguments are given, then passes
 * them to android.util.Log at the matching level.
 */
package com.yy.android.educommon.log;

import android.util.Log;

/**
 * Log helper over {@link android.util.Log}. The tag is the given String, or the simple class name
 * of any other tag object. Messages with arguments are formatted with {@link String#format}.
 */
public final class YLog {

    private static final String DEFAULT_TAG = "YLog";

    private YLog() {
    }

    public static void info(Object tag, String msg, Object... args) {
        Log.i(tagOf(tag), format(msg, args));
    }

    public static void debug(Object tag, String msg, Object... args) {
        Log.d(tagOf(tag), format(msg, args));
    }

    public static void error(Object tag, String msg, Object... args) {
        Log.e(tagOf(tag), format(msg, args));
    }

    /**
     * The compiler picks this overload over the varargs one whenever the third argument is a
     * Throwable, so msg is logged unformatted with the stack trace attached.
     */
    public static void error(Object tag, String msg, Throwable t) {
        Log.e(tagOf(tag), msg, t);
    }

    public static void error(Object tag, Throwable t) {
        // A null Throwable logs the text "null", and a null message becomes "null" through
        // String.valueOf.
        Log.e(tagOf(tag), t == null ? "null" : String.valueOf(t.getMessage()), t);
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        // With no arguments msg is returned unformatted, so a literal % in it is never passed to
        // String.format.
        if (args == null || args.length == 0) {
            return msg;
        }
        // A format string that does not match its arguments makes String.format throw to the
        // caller.
        return String.format(msg, args);
    }

    private static String tagOf(Object tag) {
        if (tag == null) {
            return DEFAULT_TAG;
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        // An object tag uses its runtime class, so a subclass logs under its own name.
        Class<?> cls = tag.getClass();
        String name = cls.getSimpleName();
        // Anonymous classes have no simple name.
        return name.isEmpty() ? cls.getName() : name;
    }
}
