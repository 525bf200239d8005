package com.bralevo.middle.model.config;

/**
 * Final class with no declared fields or methods.
 */
public final class GameTechnologySettingsKt {

}
