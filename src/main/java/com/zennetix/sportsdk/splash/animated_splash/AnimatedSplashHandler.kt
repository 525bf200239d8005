/*
 * Picks and caches the splash animation. fetchAnimationsFromFirebase reads the default and timed
 * animations from the Config and downloads each animation's JSON in coroutines on the main
 * dispatcher. It then stores a checked copy through AnimationModelHandler, whose url field then
 * holds the downloaded JSON text instead of the address. chooseAnimation later reads only those
 * stored models, and prefers the timed one when the current time falls inside its dates. The two
 * flows share only the stored preferences, so chooseAnimation sees whatever has been saved so far.
 */
package com.zennetix.sportsdk.splash.animated_splash

import android.app.Activity
import android.util.Log
import com.zennetix.sportsdk.extensions.isValidJson
import com.zennetix.sportsdk.extensions.isValidURL
import com.zennetix.sportsdk.repository.data.AnimationConfig
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.repository.data.toLocalDate
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager
import java.io.IOException
import java.net.URL
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnimatedSplashHandler(val activity: Activity, val config: Config) {

    //region Variables
    private val animationModelHandler = AnimationModelHandler(activity)
    /**
     * Read and written only by shouldAnimationBeRemoved, and it changes only while it still holds
     * STARTED.
     */
    private var animationState = AnimationState.STARTED
    //endregion

    //region Checkers
    private suspend fun checkIfAnimatedJsonIsValid(urlString: String?): String? {
        // A URL that cannot be built skips the network call and counts as invalid.
        val cannotBuildUrl = !urlString.isValidURL(); if (cannotBuildUrl) { return null }

        val jsonAnimationFile = fetchJsonAnimation(urlString)
        // A failed download yields an empty string, which goes through the same JSON check as any
        // other text.
        val isAnimationValid = jsonAnimationFile.isValidJson
        // Returns the downloaded JSON text itself, not the URL, and callers store that text in the
        // model's url field.
        return if (isAnimationValid) { jsonAnimationFile } else { null }
    }

    private fun shouldShowTimedSplashAnimation() : Boolean {
        val defaultAnimationModel = animationModelHandler.fetchTimedAnimationModel() ?: return false
        val startDate = defaultAnimationModel.startDate.toLocalDate()
        val endDate = defaultAnimationModel.endDate.toLocalDate()

        // The range includes both ends, so the animation shows at its start and end instants.
        // Returns false when no timed model is stored.
        return Calendar.getInstance().time in startDate..endDate
    }
    //endregion

    //region Getters
    private suspend fun fetchJsonAnimation(urlString: String?) : String = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher so the blocking read stays off the main thread. IOException,
        // which includes a malformed URL, is caught and turned into an empty string.
        try { URL(urlString ?: "").readText() } catch (e: IOException) { "" }
    }
    //endregion

    //region Choosers
    fun chooseAnimation(completion: (String?, String?) -> Unit) {
        val shouldShowTimedSplashAnimation = this.shouldShowTimedSplashAnimation()
        // Exactly one of these two branches runs, so completion is called once and synchronously,
        // possibly with nulls when nothing is stored.
        if (shouldShowTimedSplashAnimation) { getTimedSplashAnimation { backgroundColor, animation -> completion(backgroundColor, animation) } }
        if (!shouldShowTimedSplashAnimation) { getDefaultSplashAnimation { backgroundColor, animation -> completion(backgroundColor, animation) } }
    }

    private fun getTimedSplashAnimation(completion: (String?, String?) -> Unit) {
        val timedSlashAnimationModel = animationModelHandler.fetchTimedAnimationModel()
        // Reads the timed model from preferences again instead of reusing the one checked in
        // shouldShowTimedSplashAnimation.
        completion(timedSlashAnimationModel?.backgroundColor, timedSlashAnimationModel?.url)
    }

    private fun getDefaultSplashAnimation(completion: (String?, String?) -> Unit) {
        val defaultAnimationModel = animationModelHandler.fetchDefaultAnimationModel()
        completion(defaultAnimationModel?.backgroundColor, defaultAnimationModel?.url)
    }
    //endregion


    //region Firebase Animated Splashes
    fun fetchAnimationsFromFirebase() {
        // Both calls launch their own coroutines and return at once, so the stored models update
        // later and independently of each other.
        fetchDefaultAnimatedSplash()
        fetchTimedAnimatedSplashEvents()
    }

    private fun fetchDefaultAnimatedSplash() {
        val defaultAnimation: AnimationConfig.Animation = config.splashAnimation.defaultAnimation
        CoroutineScope(Dispatchers.Main).launch {
            val readyDefaultAnimationModel = this@AnimatedSplashHandler.checkIfAnimatedJsonIsValid(defaultAnimation.url)
            if (readyDefaultAnimationModel == null) {
                Log.e("AnimatedSplashHandler", "Default Animation JSON was not valid")
                // An invalid default removes any default stored before, so chooseAnimation then
                // passes nulls unless a timed event applies.
                animationModelHandler.deleteAnimationEvent(AnimationModelHandler.ModelKeys.DEFAULT)
            }
            else {
                // Adds a '#' to the colour when it is missing, e.g. "FF0000" becomes "#FF0000",
                // while "#FF0000" is kept as is.
                val model = defaultAnimation.copy(url = readyDefaultAnimationModel, backgroundColor = if (!defaultAnimation.backgroundColor.startsWith("#")) "#" + defaultAnimation.backgroundColor else defaultAnimation.backgroundColor)
                // Saves only when the model after this change differs from the stored one, so an
                // unchanged default is not rewritten.
                val isDefaultEventNew = animationModelHandler.isDefaultEventNew(model)
                if (isDefaultEventNew) {
                    animationModelHandler.saveAnimationEvent(AnimationModelHandler.AnimationModels.Default(model))
                }
            }
        }
    }

    private fun fetchTimedAnimatedSplashEvents() {
        val animationEvents = config.splashAnimation.timedEvents
        this@AnimatedSplashHandler.handleTimedEvents(animationEvents)
    }

    private fun handleTimedEvents(animationEvents: List<AnimationConfig.Animation>) {
        CoroutineScope(Dispatchers.Main).launch {

            // An empty list leaves the stored timed model untouched, unlike the case below with no
            // valid events, which clears it.
            if (animationEvents.isEmpty()) { return@launch }

            val currentDate = Calendar.getInstance().time
            val validAnimations = mutableListOf<AnimationConfig.Animation>()

            for (animation in animationEvents) {
                // Keeps events whose end is strictly after now, including events that have not
                // started yet.
                val isEndDateAfterCurrentDate = animation.endDate.toLocalDate().time > currentDate.time
                if (isEndDateAfterCurrentDate) {
                    validAnimations.add(animation)
                }
            }

            val chronologicalAnimations = validAnimations.sortedBy { element -> element.startDate.toLocalDate().time }
            val areThereAnyValidAnimations = chronologicalAnimations.isNotEmpty()
            if (!areThereAnyValidAnimations) {
                SharedPrefsManager(activity).remove(SharedPrefKeys.TIMED_ANIMATED_SPLASH_MODEL)
                return@launch
            }

            // The earliest start wins. E.g. for events starting in two days and in ten days, both
            // still running past now, the two-day one is stored. It may still lie in the future,
            // and shouldShowTimedSplashAnimation checks that at display time.
            val nextAnimationEvent = chronologicalAnimations.first()
            val readyNextAnimationModel = this@AnimatedSplashHandler.checkIfAnimatedJsonIsValid(nextAnimationEvent.url)
            if (readyNextAnimationModel == null) {
                // A failed download keeps whatever timed model was stored before.
                Log.e("AnimatedSplashHandler", "Failed to fetch timed animation json")
            }
            else {
                val model = nextAnimationEvent.copy(url = readyNextAnimationModel, backgroundColor = if (!nextAnimationEvent.backgroundColor.startsWith("#")) "#" + nextAnimationEvent.backgroundColor else nextAnimationEvent.backgroundColor)
                // Unlike the default, the timed model is saved without being compared to the
                // stored one.
                animationModelHandler.saveAnimationEvent(AnimationModelHandler.AnimationModels.Timed(model))
            }
        }
    }
    //endregion

    fun shouldAnimationBeRemoved(state: AnimationState): Boolean {
        // Returns false and records the given state while the stored state is still STARTED. Once
        // a different state has been recorded, every call returns true. E.g. a call with a state
        // other than STARTED returns false, and the next call returns true.
        return if (animationState != AnimationState.STARTED) {
            true
        } else {
            animationState = state
            false
        }
    }

    companion object {
        const val TAG = "AnimatedSplashHandler"
    }

}
