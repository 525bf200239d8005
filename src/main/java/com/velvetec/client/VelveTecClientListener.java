package com.velvetec.client;

/**
 * Receives the outcome of {@link VelveTecClient#requestGeolocation()}.
 */
public interface VelveTecClientListener {
    void onGeolocationAvailable(String geolocationData);

    void onGeolocationFailed(Error error, String message);
}
