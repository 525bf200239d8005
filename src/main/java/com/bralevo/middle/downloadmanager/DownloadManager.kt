/*
 * Binds to DownloadService on construction and forwards download commands to it once connected.
 * Service listeners added before the connection are queued and attached in onServiceConnected,
 * after which every OnInitListener is notified. Until then commands do nothing and queries report
 * no failures. The singleton must be set by init(context) before get(), which otherwise throws
 * UninitializedPropertyAccessException.
 */
package com.bralevo.middle.downloadmanager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.bralevo.unified.utils.Logger
import java.util.concurrent.CopyOnWriteArrayList

class DownloadManager(context: Context) {
    interface OnInitListener {
        fun onInit()
    }

    companion object {
        private const val LOG_TAG = "DownloadManager"

        private lateinit var instance: DownloadManager

        fun get(): DownloadManager {
            return instance
        }

        fun init(context: Context) {
            instance = DownloadManager(context)
        }
    }

    var service: DownloadService? = null
    private val listeners = arrayListOf<OnInitListener>()
    /**
     * Holds service listeners registered before binding completes; cleared once they are attached.
     */
    private val pendingServiceListeners =
        CopyOnWriteArrayList<DownloadService.DownloadServiceListener>()

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            componentName: ComponentName,
            iBinder: IBinder
        ) {
            Logger.logInfo("$LOG_TAG:::onServiceConnected")
            // With any other binder type the service stays null, the queued listeners are cleared
            // without being attached, and init listeners still fire.
            if (iBinder is DownloadService.DownloadServiceBinder) {
                this@DownloadManager.service = iBinder.service
            }

            for (listener in pendingServiceListeners) {
                this@DownloadManager.service?.addListener(listener)
            }

            pendingServiceListeners.clear()

            for (listener in listeners) {
                listener.onInit()
            }
        }

        // The service reference is not cleared here, so later calls still go to the last bound
        // instance.
        override fun onServiceDisconnected(componentName: ComponentName) {
        }
    }

    init {
        context.bindService(
            Intent(
                context,
                DownloadService::class.java
            ), serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    fun addListener(listener: DownloadService.DownloadServiceListener) {
        if (service != null) {
            service!!.addListener(listener)
        } else {
            pendingServiceListeners.add(listener)
        }
    }

    fun addOnInitListener(listener: OnInitListener) {
        listeners.add(listener)
    }

    fun cancelDownload(downloadItem: DownloadItem) {
        service?.cancelDownload(downloadItem)
    }

    fun cleanUp(downloadItem: DownloadItem) {
        // Works on the item alone; the service is not told.
        downloadItem.reset()
    }

    fun download(downloadItem: DownloadItem) {
        service?.addDownload(downloadItem)
    }

    fun getFailedDownloads(): List<DownloadItem> {
        return service?.failedDownloads ?: listOf()
    }

    fun isNoneFailedDownloads(): Boolean {
        // True while unbound, matching the empty list getFailedDownloads returns then.
        return service?.failedDownloads?.isEmpty() ?: true
    }

    fun pauseDownload(downloadItem: DownloadItem) {
        service?.pause(downloadItem)
    }

    fun removeFailedDownloads() {
        service?.failedDownloads?.clear()
    }

    fun removeListener(listener: DownloadService.DownloadServiceListener) {
        // Removed from both the queue and the live service, so the listener is dropped whether or
        // not binding has finished.
        pendingServiceListeners.remove(listener)
        if (service != null) {
            service!!.removeListener(listener)
        }
    }

    fun removeOnInitListener(listener: OnInitListener) {
        listeners.remove(listener)
    }
}
