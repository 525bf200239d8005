/*
 * Builds the URL for a toaster action: the KRISE URL, given lobby suite parameters for the
 * action's sub-page, is passed to replacePlaceholders of the shop or map page template.
 */
package com.bralevo.unified.dialogs.toaster

import com.bralevo.middle.features.krise.SuiteHelper
import com.bralevo.middle.features.toastermessage.OpenMap
import com.bralevo.middle.features.toastermessage.OpenShop
import com.bralevo.middle.features.toastermessage.ToasterAction
import com.bralevo.unified.commons.UrlType

internal suspend fun ToasterDelegate.urlFor(action: ToasterAction): String {

    // Any action that is not OpenShop is cast to OpenMap, and any other type throws
    // ClassCastException.
    val entryPoint = if (action is OpenShop) action.subPage else (action as OpenMap).subPage
    val urlBuilder = middleLayer.getUrls.getUrl(UrlType.KRISE.id, emptyMap(), SuiteHelper.suiteParamsForLobby(entryPoint))

    return if (action is OpenShop) SuiteHelper.toShopPage().replacePlaceholders(urlBuilder) else SuiteHelper.toMapPage().replacePlaceholders(urlBuilder)
}
