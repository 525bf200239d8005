/*
 * An event describing an update state change: a type constant plus an integer payload, such as
 * download progress or a result code. Events are built through the companion factories, and
 * equality depends only on the concrete class, type and intData.
 */
package com.bralevo.middle.update

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

open class UpdateEvent(@param:Type val type: Int = TYPE_EMPTY, val intData: Int = UNKNOWN_INT_DATA) {

  @IntDef(TYPE_EMPTY, TYPE_DOWNLOAD_BEGIN, TYPE_DOWNLOAD_PROGRESS, TYPE_DOWNLOAD_END)
  @Retention(AnnotationRetention.SOURCE)
  annotation class Type

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The class check keeps an ErrorEvent unequal to the plain empty event. Two ErrorEvents with
    // different throwables still compare equal, because only type and intData are checked.
    if (other == null || javaClass != other.javaClass) return false

    val that = other as UpdateEvent
    return type == that.type && intData == that.intData
  }

  override fun hashCode(): Int {
    var result = type
    result = 31 * result + intData
    return result
  }

  companion object {
    const val TYPE_EMPTY = 0
    const val TYPE_DOWNLOAD_BEGIN = 1
    const val TYPE_DOWNLOAD_PROGRESS = 2
    const val TYPE_DOWNLOAD_END = 3

    const val UNKNOWN_INT_DATA = -1

    fun emptyEvent(): UpdateEvent {
      // Returns one shared instance, so repeated calls give the identical object.
      return EMPTY_EVENT
    }

    fun downloadBeginEvent(): UpdateEvent {
      return UpdateEvent(TYPE_DOWNLOAD_BEGIN)
    }

    fun downloadProgressEvent(newProgress: Int): UpdateEvent {
      return UpdateEvent(TYPE_DOWNLOAD_PROGRESS, newProgress)
    }

    fun downloadEndEvent(result: Int): UpdateEvent {
      return UpdateEvent(TYPE_DOWNLOAD_END, result)
    }

    fun errorEvent(throwable: Throwable): UpdateEvent {
      return ErrorEvent(throwable)
    }

    internal val EMPTY_EVENT = UpdateEvent()
  }
}
