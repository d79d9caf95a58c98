/*
 * The one logger of the annotator command client, registered with the LogManager so its records
 * also reach the root handlers.
 */
package com.telnerix.annotator;

import com.telnerix.util.ELogger;

import java.util.logging.LogManager;

public class AnnotatorLogger extends ELogger {
    private static final AnnotatorLogger logger = new AnnotatorLogger();

    static {
        LogManager.getLogManager().addLogger(logger);
    }

    private AnnotatorLogger() {
        super("com.telnerix.annotator");
    }

    public static ELogger getLogger() {
        return logger;
    }
}
