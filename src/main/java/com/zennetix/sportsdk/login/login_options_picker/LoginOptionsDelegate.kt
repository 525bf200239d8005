package com.zennetix.sportsdk.login.login_options_picker

import com.zennetix.sportsdk.master_configs.MasterConfig.LoginMethods

internal interface LoginOptionsDelegate {
    fun loginOptionsDelegateUserHasOnlyOneOption(method: LoginMethods)
    fun loginOptionsDelegateGetPickedLoginMethod(method: LoginMethods)
}
