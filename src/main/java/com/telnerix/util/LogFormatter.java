/*
 * Formats java.util.logging records for output. Each line of the message, and of any stack trace,
 * starts with the level, the logger name and the seconds elapsed since this formatter was created.
 * The message lines come first, then the trace lines.
 */
package com.telnerix.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * A simple extension of Formatter that prefixes each line with the level,
 * logger name and elapsed time.
 */
public class LogFormatter extends Formatter {
    /**
     * Creation time in milliseconds; every elapsed time in the output is measured from it.
     */
    private final long T0;

    /**
     * Creates a new instance of this Formatter
     */
    public LogFormatter() {
        T0 = System.currentTimeMillis();
    }

    /**
     * Formats a log record
     *
     * @param record the record to format
     *
     * @return a string representing the input LogRecord
     */
    @Override
    public String format(LogRecord record) {
        // A record logged 1234 ms after creation gives 1.234, which prints as "INFO (name,
        // 1.234):".
        double dtime = (record.getMillis() - T0) / 1000.0;
        String prefix = String.format("%s (%s, %1.3f):",
                record.getLevel().getLocalizedName(),
                record.getLoggerName(),
                dtime);

        // Either part may be empty, so a record with no message and no throwable produces an empty
        // string.
        String formatted = "";
        formatted += getMessage(prefix, record);
        formatted += getThrown(prefix, record);
        return formatted;
    }

    /**
     * Returns the text message within this LogRecord
     *
     * @param prefix the text to prefix this log message with
     * @param record the record to retrieve the message from
     * 
     * @return the message embedded with this LogRecord
     */
    private String getMessage(String prefix, LogRecord record) {
        // The raw message is used and formatMessage is never called, so {0}-style parameters and
        // resource bundle lookups are not applied.
        String message = record.getMessage();

        if (message == null) {
            return "";
        }

        return prefixLines(prefix, record.getMessage());
    }

    /**
     * Returns the throwable corresponding to this LogRecord
     *
     * @param prefix the text to prefix this throwable with
     * @param record the record to retrieve the throwable from
     *
     * @return a string describing the throwable embedded with this LogRecord
     */
    private String getThrown(String prefix, LogRecord record) {
        Throwable thrown = record.getThrown();

        if (thrown == null) {
            return "";
        }

        // The stack trace is printed into an in-memory buffer so that it can be split and prefixed
        // like the message.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thrown.printStackTrace(new PrintStream(baos));
        return prefixLines(prefix, baos.toString());
    }

    /**
     * Returns indented lines for the specified message
     *
     * @return a string containing the lines generated from sourceMessage, each
     *         starting with prefix
     */
    private String prefixLines(String prefix, String sourceMessage) {
        String prefixed = "";
        // split treats Util.LINE_SEP as a regular expression and drops trailing empty pieces, so
        // each output line ends with exactly one separator.
        for (String line : sourceMessage.split(Util.LINE_SEP)) {
            prefixed += prefix + line + Util.LINE_SEP;
        }
        return prefixed;
    }
}
