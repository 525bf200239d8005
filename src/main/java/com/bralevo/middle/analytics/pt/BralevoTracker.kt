/*
 * Collects analytics events into batches of sdkInfo.eventsBulkCount and posts each full batch
 * through BralevoTrackerDataSource. Pending events live both in memory and in BralevoTrackerCache,
 * and the cache is rewritten on every change so unsent events survive a restart. init should run
 * first so that events left from an earlier run are loaded into the batch. Tags and screens are
 * ignored, and guests get a persisted random ID in place of the {username} placeholder.
 */
package com.bralevo.middle.analytics.pt

import android.app.Application
import android.content.SharedPreferences
import com.bralevo.middle.analytics.BaseTracker
import com.bralevo.middle.analytics.ITrackerData
import com.bralevo.middle.analytics.ScreenTag
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.model.sdk.EventParam
import com.bralevo.middle.model.sdk.ParamMap
import com.bralevo.middle.model.sdk.ParamValue
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.middle.userservice.UserService
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient

class BralevoTracker(
    sdkInfo: SdkInfo,
    httpClient: OkHttpClient,
    sharedPreferences: SharedPreferences,
    private val userService: UserService,
) : BaseTracker(sdkInfo) {

    private val eventsCount = sdkInfo.eventsBulkCount
    private val dataSource = BralevoTrackerDataSource(sdkInfo, httpClient, sharedPreferences)
    /**
     * A copy-on-write list gives each iteration, such as Gson serializing it in cache.put, a fixed
     * snapshot.
     */
    private val savedEvents = CopyOnWriteArrayList<TrackerEvent>()
    private val cache = BralevoTrackerCache(sharedPreferences)

    /**
     * Events cached by an earlier run are loaded into memory and the stored copy is kept until
     * they are sent.
     */
    override fun init(application: Application) {
        val events = cache.get()
        savedEvents.clear()
        savedEvents.addAll(events)
        cache.put(savedEvents)
    }

    override fun updateWithTrackerData(userData: ITrackerData) {
    }

    override fun sendTrackerEvent(event: TrackerEvent) {
        savedEvents.add(event)
        // The event is stored before the size check, so it is kept even if no batch is sent yet.
        cache.put(savedEvents)
        // With eventsCount 3 and four pending events, the first three are sent and the fourth
        // stays pending; with exactly three, all are sent and the cache is emptied.
        if (savedEvents.size >= eventsCount) {
            // The JSON body is built synchronously inside sendEvents, so it is complete before the
            // list is cleared below.
            dataSource.sendEvents(savedEvents.subList(0, eventsCount))
            if (savedEvents.size > eventsCount) {
                // The subList view is copied first because clearing savedEvents would invalidate
                // the view.
                val subSavedEvents = listOf(savedEvents.subList(eventsCount, savedEvents.size)).flatten()
                savedEvents.clear()
                savedEvents.addAll(subSavedEvents)
                cache.put(savedEvents)
            } else {
                savedEvents.clear()
                cache.clear()
            }
        }
    }

    override fun replaceTrackerSpecificPlaceholders(event: EventParam): EventParam {
        return when (event) {
            is ParamValue -> {
                // Only a guest's {username} is swapped for the guest ID; for a logged-in user, and
                // for any other value, the param is returned unchanged.
                if (event.value == "{username}" && !userService.getUserState().isLoggedIn) {
                    ParamValue(dataSource.getGuestUserId())
                } else {
                    event
                }
            }

            is ParamMap -> event
        }
    }

    override fun sendTrackerTag(tag: TrackerTag) {}

    override fun tagTrackerScreen(screen: ScreenTag) {}

    override fun stop() {
        // drops events that are cached but not yet sent
        cache.clear()
        savedEvents.clear()
    }
}
