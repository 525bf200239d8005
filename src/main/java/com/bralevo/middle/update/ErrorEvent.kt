/*
 * An update event carrying the failure throwable; its type is TYPE_EMPTY.
 */
package com.bralevo.middle.update

class ErrorEvent(val throwable: Throwable) : UpdateEvent(UpdateEvent.TYPE_EMPTY)
