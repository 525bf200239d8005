package com.velvetec.provider.base;

/**
 * Receives the result of observed work.
 */
public interface WorkCallback<T> {
    void onResult(T result);
}
