/*
 * Defines the banner kinds that can compete for display and ranks them by priorityNumber, where a
 * lower number wins. The three comparison helpers rank two features only by that number. The four
 * abstract hooks let each subclass react to queue and timeout events.
 */
package com.zennetix.sportsdk.utils

sealed class BannerFeature {

    abstract var bannerConfig : BannerConfig
    abstract val priorityNumber : Int

    /**
     * A lower number means a higher priority: NoConnectivity (1) outranks VelveTec (2).
     */
    fun hasHigherPriorityThen(feature: BannerFeature): Boolean {
        return this.priorityNumber < feature.priorityNumber
    }

    fun hasLowerPriorityThen(feature: BannerFeature) : Boolean {
        return this.priorityNumber > feature.priorityNumber
    }

    /**
     * Only priorityNumber is compared, so two separate VelveTec instances count as the same
     * feature. This holds only while every subclass keeps a distinct number.
     */
    fun isTheSameFeatureAs(feature: BannerFeature):Boolean {
        return this.priorityNumber == feature.priorityNumber
    }

    /**
     * Each subclass must supply all four hooks, so a new subclass has to implement them and pick
     * an unused priorityNumber.
     */
    abstract fun didEnterTimeoutQueue()

    abstract fun removedFromQueue()

    abstract fun continueAfterTimeout()

    abstract fun requestAccepted()


    class NoConnectivity : BannerFeature() {

        // Each instance starts with its own BannerConfig, and the property is var, so callers can
        // replace it per banner.
        override var bannerConfig: BannerConfig = BannerConfig()

        override val priorityNumber = 1

        override fun didEnterTimeoutQueue() {
        }

        override fun removedFromQueue() {
        }

        override fun continueAfterTimeout() {
        }

        override fun requestAccepted() {
        }
    }

    class VelveTec : BannerFeature() {

        override var bannerConfig: BannerConfig = BannerConfig()

        override val priorityNumber = 2

        override fun didEnterTimeoutQueue() {
        }

        override fun removedFromQueue() {
        }

        override fun continueAfterTimeout() {
        }

        override fun requestAccepted() {
        }
    }

}
