package com.bralevo.casino.client.game.casinoapi.proxy.api.json.deserialize;

/**
 * Adapts one type; TypeAdapterFactory keys it by that class.
 */
public interface ITypeAdapter<T> {

    Class<T> getAdaptedType();
}
