/*
 * Holds the options for opening an external web page: its url and title, which header, button and
 * status bar parts to hide, bonus and engagement message handling, and extra url parameters.
 */
package com.bralevo.unified.commons.webkit

import android.os.Bundle
import android.os.Parcelable
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ExternalPageParams(
    val url: String,
    val title: String? = null,
    val hideHeader: Boolean = false,
    val hideHeaderButtons: Boolean = false,
    val hideTimeStatusBar: Boolean = false,
    val openNewWindowUrlsInExternalBrowser: Boolean = false,
    val showBonusMessages: Boolean = true,
    val isBonusGame: Boolean = false,
    val urlParams: Bundle = Bundle(),
    val isUsePostMessageWrapper: Boolean? = false,
    val noDeposit: Boolean? = false,
    val ignoreNavigation: Boolean = false,
    val hideIMSEngagementMessages: Boolean = false,
    val fragmentScope: FragmentScope? = null,
    val statisticsPageName: String = url,
    val popBackStack: Boolean = false,
    val ignoreWebViewTitle: Boolean = false,
    val fromGame: Boolean = false,
    val isKrise: Boolean = false,
    val isOverlay: Boolean = false,
) : Parcelable
