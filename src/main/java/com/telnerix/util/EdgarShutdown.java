package com.telnerix.util;

/**
 * The <code>EdgarShutdown</code> interface defines the method that EDGAR must call before exiting to allow
 * components of EDGAR to perform actions during shutdown.
 */
public interface EdgarShutdown
{
    /**
     * Called by EDGAR before exiting to allow a component to perform any desired actions before shutting down
     */
    public void shutdown();
}
