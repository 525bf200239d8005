/*
 * Defines the contract for login popups. A popup supplies its dialog data either from a LoginEvent
 * or through showPopupEvent, and then shows or hides its own dialog and handles clicks on it.
 */
package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.userservice.LoginEvent
import kotlin.Pair
import kotlinx.coroutines.flow.Flow

interface ILoginPopup : Comparable<ILoginPopup> {
    val priority: Int
    val dialogId: Int
    val showPopupEvent: Flow<Pair<ILoginPopup,DialogData>>?

    fun obtainPopupFromLoginEvent(loginEvent: LoginEvent):  Pair<ILoginPopup,DialogData>? = null

    fun onButtonClick(buttonId: Int, bundle: Bundle?) {}

    fun hideDialog(fragmentManager: FragmentManager)

    fun subscribe() {}
    fun unSubscribe() {}

    fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData)

    /**
     * Sorts popups by ascending priority. For example, priorities 1 and 5 give -4, so 1 comes
     * first.
     */
    override fun compareTo(other: ILoginPopup) = this.priority - other.priority
}
