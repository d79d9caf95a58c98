/*
 * Extends the standard Logger with printf-style helpers, stack-trace logging and a process-wide
 * flag that records whether anything at WARNING or above was logged. Every message, including
 * those from the inherited level shortcuts such as warning(String), reaches the overridden
 * log(Level, String). That method sets the flag before delegating. Throwables are rendered into a
 * per-logger byte buffer, logged as one string, and the buffer is then emptied.
 */
package com.telnerix.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The <code>ELogger</code> class is the base class for EDGAR's package-specific <code>Logger</code> classes.  It
 * provides basic support for all EDGAR packages.  The most important function is the maintenance of whether
 * or not there were any errors in EDGAR.
 *
 */
public abstract class ELogger extends Logger
{
    /**
     * Static, so it is shared by every subclass instance; once set, this class never clears it.
     */
    private static boolean hasErrors = false;

    /**
     * Return whether or not there were errors that were logged during execution.
     *
     * @return      true if there were errors that were logged, false if not
     */
    protected static boolean hasErrors()
    {
        return hasErrors;
    }

    /**
     * A class that extends <code>ELogger</code> should call this protected constructor with the name of the
     * <code>Logger</code>.  No <code>ResourceBundle</code> is used for localized messages.
     *
     * @param   name            name of the Logger
     */
    protected ELogger(String name)
    {
        // The null second argument means no resource bundle, so messages are logged verbatim.
        super(name, null);
    }

    /**
     * Reused by every log(Level, Throwable) call on this instance instead of being allocated for
     * each trace; those calls are synchronized, so one trace is written and logged at a time.
     */
    private final ByteArrayOutputStream baos = new ByteArrayOutputStream();
    private final PrintStream ps = new PrintStream(baos);

    /**
     * Log a Throwable with level Level.WARNING.
     *
     * <p>The Throwable is logged with stack trace.
     *
     * @param   t           the Throwable to log
     */
    public void log(Throwable t)
    {
        log(Level.WARNING, t);
    }

    /**
     * Log a Throwable with the specified logging level.
     *
     * <p>The Throwable is logged with stack trace.
     *
     * @param   level   one of the message level identifiers, e.g., SEVERE
     * @param   t       the Throwable to log
     */
    public synchronized void log(Level level, Throwable t)
    {
        // The trace goes into baos through ps and is logged as one string at the given level, so
        // it also sets the error flag when the level is WARNING or higher.
        t.printStackTrace(ps);
        log(level, baos.toString());
        ps.flush();
        // discard this trace so it is not repeated with the next one
        baos.reset();
    }

    /**
     * Overridden so that we can set the flag that indicates whether or not there were any errors logged during
     * execution.
     *
     * @param   level   one of the message level identifiers, e.g., SEVERE
     * @param   msg     the string message (or a key in the message catalog)
     */
    @Override
    public void log(Level level, String msg)
    {
        // SEVERE (1000) and WARNING (900) meet the threshold, while INFO (800) and lower levels do
        // not.
        if (level.intValue() >= Level.WARNING.intValue())
            hasErrors = true;
        // The flag is set before this call checks whether the level is enabled, so a warning that
        // is filtered out still counts.
        super.log(level, msg);
    }

    /**
     * Logs log a CONFIG message.
     *
     * <p>If the logger is currently enabled for the CONFIG message level
     * then the given message is forwarded to all the registered output Handler objects.
     *
     * @param   format  a message format
     * @param   args    arguments referenced by the format specifiers in the format string.  If there are more arguments
     *                  than format specifiers, the extra arguments are ignored.  The number of arguments is variable and
     *                  may be zero.
     */
    public void config(String format, Object... args)
    {
        // The message is formatted before any level check, so config("%d ports", 4) logs "4
        // ports". A call with only a String binds to the inherited config(String), so that text is
        // not passed through String.format.
        config(String.format(format, args));
    }

    /**
     * Logs a FINE message.
     *
     * <p>If the logger is currently enabled for the FINE message level
     * then the given message is forwarded to all the registered output Handler objects.
     *
     * @param   format  a message format
     * @param   args    arguments referenced by the format specifiers in the format string.  If there are more arguments
     *                  than format specifiers, the extra arguments are ignored.  The number of arguments is variable and
     *                  may be zero.
     */
    public void fine(String format, Object... args)
    {
        // Same formatting as the config helper, forwarded at FINE.
        fine(String.format(format, args));
    }

    /**
     * Logs an INFO message.
     *
     * <p>If the logger is currently enabled for the INFO message level
     * then the given message is forwarded to all the registered output Handler objects.
     *
     * @param   format  a message format
     * @param   args    arguments referenced by the format specifiers in the format string.  If there are more arguments
     *                  than format specifiers, the extra arguments are ignored.  The number of arguments is variable and
     *                  may be zero.
     */
    public void info(String format, Object... args)
    {
        info(String.format(format, args));
    }

    /**
     * Logs an SEVERE message.
     *
     * <p>If the logger is currently enabled for the SEVERE message level
     * then the given message is forwarded to all the registered output Handler objects.
     *
     * @param   format  a message format
     * @param   args    arguments referenced by the format specifiers in the format string.  If there are more arguments
     *                  than format specifiers, the extra arguments are ignored.  The number of arguments is variable and
     *                  may be zero.
     */
    public void severe(String format, Object... args)
    {
        // Forwarded to severe(String), which routes through log(Level, String) and so sets the
        // error flag.
        severe(String.format(format, args));
    }

    /**
     * Logs an WARNING message.
     *
     * <p>If the logger is currently enabled for the WARNING message level
     * then the given message is forwarded to all the registered output Handler objects.
     *
     * @param   format  a message format
     * @param   args    arguments referenced by the format specifiers in the format string.  If there are more arguments
     *                  than format specifiers, the extra arguments are ignored.  The number of arguments is variable and
     *                  may be zero.
     */
    public void warning(String format, Object... args)
    {
        // Like severe, this sets the error flag because WARNING meets the threshold.
        warning(String.format(format, args));
    }

    /**
     * Builds one multi-line message of every system property as "key = value", appends free and
     * total JVM memory in bytes, and logs it at CONFIG on the given logger.
     */
    protected static void logSystemProperties(Logger logger)
    {
        Properties systemProperties = System.getProperties();
        String props = "";

        for(Object key : systemProperties.keySet())
        {
            props = props + key.toString() + " = " + systemProperties.get(key).toString() + Util.LINE_SEP;
        }

        // log the memory information
        props += "system.FreeMemory = " + Long.toString(Runtime.getRuntime().freeMemory()) + Util.LINE_SEP;
        // The last line gets no trailing separator, so the message does not end in a blank line.
        props += "system.TotalMemory = " + Long.toString(Runtime.getRuntime().totalMemory());

        // Emitted only if that logger is enabled for CONFIG, but the string is built either way.
        logger.config(props);
    }
}
