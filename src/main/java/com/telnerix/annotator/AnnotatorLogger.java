/*
 * The one logger of the annotator command client; Anncle gives it a console handler of its own.
 */
package com.telnerix.annotator;

import com.telnerix.util.ELogger;

public class AnnotatorLogger extends ELogger {
    private static final AnnotatorLogger logger = new AnnotatorLogger();

    private AnnotatorLogger() {
        super("com.telnerix.annotator");
    }

    public static ELogger getLogger() {
        return logger;
    }
}
