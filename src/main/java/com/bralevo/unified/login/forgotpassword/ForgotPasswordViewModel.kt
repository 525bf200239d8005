package com.bralevo.unified.login.forgotpassword

import android.os.Parcelable
import java.util.Date
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so the forgot-password screen state (loading, both forms' error texts and flags, and
 * the picked dates of birth) can be saved and restored.
 */
@Parcelize
class ForgotPasswordViewModel(
        internal var isLoading: Boolean = false,
        internal var restorePasswordError: String? = "",
        internal var isUserNameError: Boolean = false,
        internal var isDateOfBirthError: Boolean = false,
        internal var isEmailError: Boolean = false,
        internal var restoreUsernameError: String? = "",
        internal var isRestoreUsernameEmailError: Boolean = false,
        internal var isRestoreUsernameDateOfBirthError: Boolean = false,
        internal var isServerError: Boolean = false,
        internal var date: Date? = null,
        internal var restoreUserNameDate: Date? = null
) : Parcelable
