/*
 * Abstract base for toaster actions; every subclass must implement Parcelable.
 */
package com.bralevo.middle.features.toastermessage

import android.os.Parcelable

abstract class ToasterAction : Parcelable
