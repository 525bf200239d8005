package com.velvetec.interfaces;

/**
 * A log sink the app may hand the client; LogTask and ArgumentLogTask write to it through the
 * SDK's logger methods, which are resolved at run time.
 */
public interface ILogger {
}
