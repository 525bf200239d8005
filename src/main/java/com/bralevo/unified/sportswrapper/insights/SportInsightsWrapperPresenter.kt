/*
 * Supplies the sports insights page URL and sends an analytics event when the page finishes
 * loading, on top of the shared sports wrapper presenter. The first-launch flag and the
 * sports-ready state live in the companion object, so every instance shares the same flows. The
 * subscribe call starts two collectors at most once per process, and each one resets that shared
 * state when login state changes or a re-login completes.
 */
package com.bralevo.unified.sportswrapper.insights

import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.sportswrapper.BaseSportsWrapperPresenter
import com.bralevo.unified.sportswrapper.SportsReady
import com.bralevo.unified.sportswrapper.SportsWrapperContract
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class SportInsightsWrapperPresenter(
    private val rawUrl: String,
    middleLayer: MiddleLayer,
    view: SportsWrapperContract.View,
    navigator: SportsWrapperContract.Navigator,
    uiScope: LifecycleCoroutineScope
) : BaseSportsWrapperPresenter(middleLayer, view, navigator, uiScope) {

    /**
     * The currentUrl argument is ignored: the URL always comes from the constructor's rawUrl, plus
     * query parameters built from the licensee's configured client type.
     */
    override suspend fun getUrl(currentUrl: String?): String = middleLayer.getUrls.getUrl(
        url = rawUrl,
        params = Utils.clientTypeParamMap(middleLayer.repository.configs.licenseeSettings.clientType)
    )

    /**
     * Delegates to the companion property, so every presenter instance reads and writes one shared
     * flag rather than its own.
     */
    override val isFirstLaunch: MutableStateFlow<Boolean> by Companion::_isFirstLaunch

    override fun onPageFinished() {
        super.onPageFinished()
        middleLayer.analytics.sendEvent(Events.just("sports_insights_opened"))
    }

    override val sportsReadyFlow: StateFlow<SportsReady> by Companion::_sportsReadyFlow

    override val sportsReadyFlowMutable: MutableStateFlow<SportsReady> by Companion::_sportsReadyFlowMutable

    /**
     * Later calls from new instances start nothing new, because the companion only launches a
     * collector while its job field is still null.
     */
    override fun subscribe() {
        Companion.subscribe(middleLayer)
    }

    companion object {
        var _isFirstLaunch = MutableStateFlow(true)
        private val _sportsReadyFlowMutable = MutableStateFlow(SportsReady(false, false))
        private val _sportsReadyFlow = _sportsReadyFlowMutable.asStateFlow()
        /**
         * A non-null job field marks a collector as already started, and the shown code never
         * clears these fields.
         */
        private var jobUserState: Job? = null
        private var jobReLoginDone: Job? = null

        fun subscribe(middleLayer: MiddleLayer) {
            if (jobUserState == null) {
                // The first login value also passes distinctUntilChanged, so starting this
                // collector resets the shared state once. After that, only login or logout
                // transitions reset it.
                jobUserState = middleLayer.userService.getUserStateFlow()
                    .map { it.isLoggedIn }
                    .distinctUntilChanged()
                    .map {
                        _isFirstLaunch.emit(true)
                        _sportsReadyFlowMutable.emit(SportsReady(false, false))
                    }
                    .flowOn(Dispatchers.IO)
                    .onEach { }
                    .onCompletion { }
                    // Errors are swallowed
                    .catch { }
                    .launchIn(ioScopeNonCancelable)
            }

            if (jobReLoginDone == null) {
                jobReLoginDone = middleLayer.reconnectionManager.observeReLoginDone()
                    .filter { it }
                    .map {
                        _isFirstLaunch.emit(true)
                        _sportsReadyFlowMutable.emit(SportsReady(false, false))
                    }
                    .flowOn(Dispatchers.IO)
                    .onEach { }
                    .onCompletion { }
                    // Errors are swallowed
                    .catch { }
                    .launchIn(ioScopeNonCancelable)
            }
        }
    }
}
