/*
 * Picks how FtsConfig reaches the controller: over an RS-232 port or over a TCP port.
 */
package com.telnerix.util;

/**
 * IO Interface system type
 */
public enum StreamCommMode {
    RS232, TCP
}
