/*
 * Builds the list of login methods a screen offers from a Config's feature flags and the device's
 * biometric state. LoginMethodData reads the flags, and loginMethods returns them in a fixed
 * order. The SETTINGS list always ends with Default, while the PICKER list leaves Default out.
 * Biometrics joins either list only when the device reports an enrolled biometric. Each
 * LoginMethods subclass keeps the Context it was given and reads its display texts from that
 * context's resources on every access. Its preference key comes from a SharedPrefKeys entry.
 */
package com.zennetix.sportsdk.master_configs

import android.content.Context
import androidx.biometric.BiometricManager
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys

class MasterConfig {

    /**
     * Picks which list loginMethods builds: SETTINGS adds Default at the end, PICKER does not.
     */
    enum class LoginMethodsForView {
        SETTINGS,
        PICKER
    }

    /**
     * The three biometric properties below are computed once, when the instance is constructed, so
     * enrolling or removing a biometric afterwards does not change the lists this instance builds.
     */
    data class LoginMethodData(val context: Context, val config: Config) {

        /**
         * Order is fixed: KeepMeLoggedIn, Biometrics, PIN, PatternLock, then Default for SETTINGS
         * only. Example: keepMeLoggedIn and pinLogin on, biometricsLogin on but nothing enrolled,
         * gives SETTINGS [KeepMeLoggedIn, PIN, Default] and PICKER [KeepMeLoggedIn, PIN]. A new
         * list is built on each call.
         */
        fun loginMethods(forView: LoginMethodsForView): List<LoginMethods> {
            val loginMethods: MutableList<LoginMethods> = mutableListOf()

            when (forView) {
                LoginMethodsForView.SETTINGS -> {
                    if (config.features.keepMeLoggedIn) {
                        loginMethods.add(LoginMethods.KeepMeLoggedIn(context))
                    }
                    // The feature flag alone is not enough; the device check must also pass.
                    if (config.features.biometricsLogin && canUseBiometrics) {
                        loginMethods.add(LoginMethods.Biometrics(context))
                    }
                    if (config.features.pinLogin) {
                        loginMethods.add(LoginMethods.PIN(context))
                    }
                    if (config.features.patternLockLogin) {
                        loginMethods.add(LoginMethods.PatternLock(context))
                    }

                    // Added unconditionally, so the SETTINGS list is never empty.
                    loginMethods.add(LoginMethods.Default(context))
                }
                // With all four flags off, this branch returns an empty list.
                LoginMethodsForView.PICKER -> {
                    if (config.features.keepMeLoggedIn) {
                        loginMethods.add(LoginMethods.KeepMeLoggedIn(context))
                    }
                    if (config.features.biometricsLogin && canUseBiometrics) {
                        loginMethods.add(LoginMethods.Biometrics(context))
                    }
                    if (config.features.pinLogin) {
                        loginMethods.add(LoginMethods.PIN(context))
                    }
                    if (config.features.patternLockLogin) {
                        loginMethods.add(LoginMethods.PatternLock(context))
                    }
                }
            }

            return loginMethods
        }

        /**
         * Uses the no-argument canAuthenticate. Any result other than the two hardware errors
         * counts as available, so BIOMETRIC_ERROR_NONE_ENROLLED still gives true here.
         */
        val isHardwareAvailable = BiometricManager.from(context).canAuthenticate().let {
            it != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE &&
                    it != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
        }
        /**
         * Queries canAuthenticate a second time; only BIOMETRIC_SUCCESS counts as enrolled.
         */
        val hasBiometricEnrolled = (BiometricManager.from(context)
            .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS)
        /**
         * True only when the first query gave no hardware error and the second returned
         * BIOMETRIC_SUCCESS.
         */
        val canUseBiometrics = isHardwareAvailable && hasBiometricEnrolled
    }

    /**
     * Sealed, so every login method is one of the five subclasses below and a when over them can
     * be exhaustive. Texts are getters, so they follow the context's current resources on each
     * read.
     */
    sealed class LoginMethods {

        abstract val name: String

        /**
         * The stringName of a SharedPrefKeys entry, one distinct entry per subclass.
         */
        abstract val sharedPrefsKey: String

        /**
         * The singleOption texts: a subclass returns an empty string where it has none.
         * PatternLock and PIN do this for the subtitle, and Default does it for all four.
         */
        abstract val singleOptionTitle: String

        abstract val singleOptionSubtitle: String

        abstract val singleOptionContinueButton: String

        abstract val singleOptionBottomTitle: String

        /**
         * Name and continue button both read settings_login_method_keep_me_logged_in, so they
         * always show the same text.
         */
        class KeepMeLoggedIn(val context: Context) : LoginMethods() {
            override val name: String
            get() = context.resources.getString(R.string.settings_login_method_keep_me_logged_in)

            override val sharedPrefsKey: String
            get() = SharedPrefKeys.KEEP_USER_LOGGED_IN_KEY.stringName

            override val singleOptionTitle: String
                get() = context.resources.getString(R.string.stay_logged_in_question)
            override val singleOptionSubtitle: String
                get() = context.resources.getString(R.string.wont_be_asked_again)

            override val singleOptionContinueButton: String
                get() = context.resources.getString(R.string.settings_login_method_keep_me_logged_in)

            override val singleOptionBottomTitle: String
                get() = context.resources.getString(R.string.login_option_bottom_text)
        }

        class Biometrics(val context: Context) : LoginMethods() {
            override val name: String
                get() = context.resources.getString(R.string.biometric)

            override val sharedPrefsKey: String
                get() = SharedPrefKeys.BIOMETRIC_KEY.stringName

            /**
             * String.format fills the enable_login_question template with the biometric label,
             * using the default locale.
             */
            override val singleOptionTitle: String
                get() = String.format(context.resources.getString(R.string.enable_login_question), context.resources.getString(R.string.biometric))

            /**
             * Reuses login_option_bottom_text, so subtitle and bottom title show the same text.
             */
            override val singleOptionSubtitle: String
                get() = context.resources.getString(R.string.login_option_bottom_text)

            /**
             * Joins the use and biometric resources with a single space.
             */
            override val singleOptionContinueButton: String
                get() = "${context.resources.getString(R.string.use)} ${context.resources.getString(R.string.biometric)}"

            override val singleOptionBottomTitle: String
                get() = context.resources.getString(R.string.login_option_bottom_text)
        }

        class PatternLock(val context: Context) : LoginMethods() {
            override val name: String
                get() = context.resources.getString(R.string.settings_login_method_pattern)

            override val sharedPrefsKey: String
                get() = SharedPrefKeys.PATTERN_LOCK_KEY.stringName

            override val singleOptionTitle: String
                get() = context.resources.getString(R.string.use_pattern_lock_question)
            override val singleOptionSubtitle: String
                get() = ""

            override val singleOptionContinueButton: String
                get() = context.resources.getString(R.string.use_pattern_lock)

            override val singleOptionBottomTitle: String
                get() = context.resources.getString(R.string.login_option_bottom_text)
        }

        class PIN(val context: Context) : LoginMethods() {
            override val name: String
                get() = context.resources.getString(R.string.pin_login)

            override val sharedPrefsKey: String
                get() = SharedPrefKeys.PIN_NUMBER_KEY.stringName

            override val singleOptionTitle: String
                get() = context.resources.getString(R.string.use_pin_login_question)
            override val singleOptionSubtitle: String
                get() = ""

            override val singleOptionContinueButton: String
                get() = context.resources.getString(R.string.use_pin_login)

            override val singleOptionBottomTitle: String
                get() = context.resources.getString(R.string.login_option_bottom_text)
        }

        /**
         * Appears only in the SETTINGS list, never in PICKER, and every singleOption text is
         * empty.
         */
        class Default(val context: Context) : LoginMethods() {
            override val name: String
                get() = context.resources.getString(R.string.settings_login_method_username_password)

            override val sharedPrefsKey: String
                get() = SharedPrefKeys.DEFAULT_LOGIN_KEY.stringName

            override val singleOptionTitle: String
                get() = ""

            override val singleOptionSubtitle: String
                get() = ""

            override val singleOptionContinueButton: String
                get() = ""

            override val singleOptionBottomTitle: String
                get() = ""
        }
    }
}
