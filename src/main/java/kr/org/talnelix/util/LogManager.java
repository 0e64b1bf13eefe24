package kr.org.talnelix.util;

import com.orhanobut.logger.Logger;

/**
 * Debug logging through Logger, so the adapter installed in TalneLixApp decides what reaches logcat.
 */
public class LogManager {

    public static void debug(String message) {
        Logger.d(message);
    }

    public static void debug(String tag, String message) {
        Logger.t(tag).d(message);
    }

    /**
     * Takes Throwable so it can also serve as an RxJava error consumer.
     */
    public static void debugPrintStackTrace(Throwable t) {
        // With a null tag and a null message, only the throwable's stack trace is printed, at
        // DEBUG level.
        Logger.log(Logger.DEBUG, null, null, t);
    }
}
