/*
 * Defines a closed set of Parcelable actions; @Parcelize writes each class's constructor
 * properties, while the two objects carry no data.
 */
package com.bralevo.unified.commons.transit

import android.os.Parcelable
import com.bralevo.unified.commons.webkit.ExternalPageParams
import kotlinx.android.parcel.Parcelize

sealed class TransitAction : Parcelable {

    @Parcelize
    object OpenDepositTransitAction : TransitAction()

    @Parcelize
    class OpenMapTransitAction(val url: String) : TransitAction()

    @Parcelize
    class OpenShopTransitAction(val url: String) : TransitAction()
    @Parcelize
    class OpenGameTransitAction(val gameCode: String, val gameSource: Map<String, String>, val isForcedLiveLaunch: Boolean = false) : TransitAction()

    @Parcelize
    class OpenUrlTransitAction(val params: ExternalPageParams) : TransitAction()

    @Parcelize
    object EmptyTransitAction : TransitAction()
}
