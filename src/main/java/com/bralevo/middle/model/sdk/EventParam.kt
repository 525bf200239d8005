/*
 * Sealed parameter type whose subclasses hold string leaves or nested maps.
 */
package com.bralevo.middle.model.sdk

sealed class EventParam
