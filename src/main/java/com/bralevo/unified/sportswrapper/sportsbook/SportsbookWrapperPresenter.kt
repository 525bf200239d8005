/*
 * Works out the sportsbook page URL by asking the middle layer's GetUrls about the rawUrl the
 * presenter was built with. The licensee's client type is added as request parameters.
 */
package com.bralevo.unified.sportswrapper.sportsbook

import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.unified.sportswrapper.BaseSportsWrapperPresenter
import com.bralevo.unified.sportswrapper.SportsWrapperContract
import com.bralevo.unified.utils.Utils

class SportsbookWrapperPresenter(
    val rawUrl: String,
    middleLayer: MiddleLayer,
    view: SportsWrapperContract.View,
    navigator: SportsWrapperContract.Navigator,
    uiScope: LifecycleCoroutineScope
) : BaseSportsWrapperPresenter(middleLayer, view, navigator, uiScope) {

    /**
     * The result is built from rawUrl and the client-type params.
     */
    override suspend fun getUrl(url: String?): String {
        val getUrls: GetUrls = middleLayer.getUrls
        return getUrls.getUrl(
            url = rawUrl,
            params = Utils.clientTypeParamMap(middleLayer.repository.configs.licenseeSettings.clientType)
        )
    }
}
