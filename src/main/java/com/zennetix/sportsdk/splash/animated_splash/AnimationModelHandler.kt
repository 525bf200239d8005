/*
 * Keeps the default and timed splash animation models in shared preferences, each under its own
 * key from ModelKeys. Models are written as JSON through saveDataClassToSharedPrefs, read back
 * with Gson and removed by key. isDefaultEventNew compares the stored default with a new model so
 * that callers can skip saves that change nothing.
 */
package com.zennetix.sportsdk.splash.animated_splash

import android.content.Context
import com.zennetix.sportsdk.extensions.saveDataClassToSharedPrefs
import com.zennetix.sportsdk.repository.data.AnimationConfig
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager
import com.google.gson.GsonBuilder

class AnimationModelHandler(val context: Context) {

    /**
     * Wrapping the same model type in two subclasses lets saveAnimationEvent pick the storage key
     * by type.
     */
    sealed class AnimationModels {
        class Default(val model: AnimationConfig.Animation): AnimationModels()
        class Timed(val model: AnimationConfig.Animation): AnimationModels()
    }

    enum class ModelKeys(val key: SharedPrefKeys) {
        DEFAULT(SharedPrefKeys.DEFAULT_ANIMATED_SPLASH_MODEL),
        TIMED(SharedPrefKeys.TIMED_ANIMATED_SPLASH_MODEL)
    }

    fun isDefaultEventNew(event: AnimationConfig.Animation): Boolean {
        val currentEventModel = fetchDefaultAnimationModel()
        // Compares the two models for equality. When the lookup finds nothing and parsing yields
        // null, any event counts as new.
        return currentEventModel != event
    }

    fun fetchDefaultAnimationModel(): AnimationConfig.Animation? {
        val defaultEventModelKey = ModelKeys.DEFAULT.key
        val json = SharedPrefsManager(context).getString(defaultEventModelKey)
        // A new Gson instance is built on each call, and the same parsing is repeated for the
        // timed key below.
        return GsonBuilder().create().fromJson(json, AnimationConfig.Animation::class.java)
    }

    fun fetchTimedAnimationModel(): AnimationConfig.Animation? {
        val timedEventModelKey = ModelKeys.TIMED.key
        val json = SharedPrefsManager(context).getString(timedEventModelKey)
        return GsonBuilder().create().fromJson(json, AnimationConfig.Animation::class.java)
    }

    fun saveAnimationEvent(event: AnimationModels) {
        // Only one branch can match, because an event is either Timed or Default.
        if (event is AnimationModels.Timed) {
            event.model.saveDataClassToSharedPrefs(ModelKeys.TIMED.key, context)
        }
        if (event is AnimationModels.Default) {
            event.model.saveDataClassToSharedPrefs(ModelKeys.DEFAULT.key, context)
        }
    }

    /**
     * Removes only the entry for the given key, and the other model stays stored.
     */
    fun deleteAnimationEvent(model: ModelKeys) { SharedPrefsManager(context).remove(model.key) }
}
