package com.bralevo.middle.userservice

/**
 * The steps of a login, logout and the answers the login can end with.
 */
enum class LoginState {
    NONE,
    Loading,
    LoggedIn,
    LoggingOut,
    LoggedOut,
    Error,
    Cancel,
    ShowTermsAndConditions,
    NeedToResetPassword,
    NameVerificationFail,
    ForgotPasswordSuccess,
    ForgotPasswordSuccessResponse,
    ForceUpdate,
    GamStopSelfExcluded
}
