/*
 * Receives the Result that ResultCallback.deliver passes on after handling.
 */
package com.velvetec.util;

public interface ResultListener {
    void onResult(DisabledIndoorGeolocationException.Result logResult);
}
