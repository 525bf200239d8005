package com.zennetix.sportsdk.settings.loginmethodselection

interface LoginMethodSelectionDelegate {
    /**
     * loginMethodKey is the chosen method's sharedPrefsKey.
     */
    fun handleSelectedLoginMethod(loginMethodKey: String)
}
