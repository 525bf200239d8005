/*
 * Turns each app info from upstream into its download item from the activity's more-apps model,
 * emitting one item per app in upstream order.
 */
package com.bralevo.unified

import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.model.AppInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoreAppsDownloadFlow(
    private val upstream: Flow<AppInfo>,
    private val activity: MainActivity
) : Flow<DownloadItem> {

    override suspend fun collect(collector: FlowCollector<DownloadItem>) {
        upstream.collect(Collector(collector, activity))
    }

    /**
     * Holds the activity so each emission looks up the model when the app arrives, inside the
     * collecting coroutine.
     */
    private class Collector(
        private val collector: FlowCollector<DownloadItem>,
        private val activity: MainActivity,
    ) : FlowCollector<AppInfo> {

        override suspend fun emit(value: AppInfo) {
            val downloadItem = activity.middleLayer.moreAppsModel.downloadItemForApp(activity, value)!!
            collector.emit(downloadItem)
        }
    }
}
