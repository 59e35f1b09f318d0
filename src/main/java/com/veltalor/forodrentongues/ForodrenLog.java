/*
 * Forwards messages to a shared logger and drops them while it is null, so calls made before it is
 * assigned stay silent.
 */
package com.veltalor.forodrentongues;

import com.veltalor.forodrentongues.config.ForodrenSettings;

import org.apache.logging.log4j.Logger;

public final class ForodrenLog {
    public static Logger logger;

    private ForodrenLog() {
    }

    public static void info(String message) {
        if (logger != null) {
            logger.info(message);
        }
    }

    public static void debug(String message) {
        // Debug output goes out at info level with a marker prefix, and only while the debug
        // setting is on.
        if (ForodrenSettings.debugLogging && logger != null) {
            logger.info("[debug] " + message);
        }
    }

    public static void debug(String message, Throwable throwable) {
        if (ForodrenSettings.debugLogging && logger != null) {
            logger.info("[debug] " + message, throwable);
        }
    }
}
