/*
 * Drives a region-picker screen: setup loads the app config when asked, together with a given or
 * fetched location, then maps every repository region to a selected flag. A region matching the
 * device's address, or the stored region key, is preselected, and a lone region skips the list.
 * nextScreen saves and syncs a changed region key before closing the view.
 */
package com.bralevo.singleapp

import android.content.Context
import android.location.Address
import android.location.Location
import com.bralevo.middle.MiddleLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SingleAppPresenter(
    val view: SingleAppContract.View,
    val middleLayer: MiddleLayer,
    val lifecycleScope: CoroutineScope
) : SingleAppContract.Presenter {

    /**
     * Maps each region to its selected flag; at most one value is true, and nextScreen reads the
     * first true entry.
     */
    private val regionsSelectionMap = mutableMapOf<Region, Boolean>()
    private var address: Address? = null

    override fun setup(context: Context, resultLocation: Location?, validateConfigs: Boolean) {
        lifecycleScope.launch {
            // Both deferred tasks are started before either is awaited; the config result is
            // discarded, and awaiting it only ensures loading ends before regions are read.
            val configAsync = async {
                if (validateConfigs) {
                    view.setLoadingViewVisibility(true)
                    val url = with(SingleAppUtils) { context.getSingleAppConfigUrl() }
                    middleLayer.loadSingleAppConfigFull(url)
                }
            }
            val locationAsync = async {
                if (resultLocation != null) {
                    resultLocation
                } else {
                    view.setLoadingViewVisibility(true)
                    middleLayer.getLocation(context)
                }
            }
            configAsync.await()
            val location = locationAsync.await()
            setupRegions(context, location)
        }
    }

    private fun setupRegions(context: Context, resultLocation: Location?) {
        view.setLoadingViewVisibility(false)
        val regions = middleLayer.repository.regions
        // Rebuilt from scratch, so a repeated setup drops stale selections.
        regionsSelectionMap.clear()
        regions?.forEach { regionsSelectionMap[it] = false }
        address = SingleAppUtils.getAddress(context, resultLocation)
        val appRegionKey = middleLayer.settings.appRegion
        val selectedRegion: Region? = getSelectedRegion(regionsSelectionMap, appRegionKey)
        if (selectedRegion != null) {
            regionsSelectionMap[selectedRegion] = true
        }
        // A single region is always preselected and skips the list; a null region list leaves the
        // map empty, so an empty list is shown.
        if (regionsSelectionMap.size == 1) {
            nextScreen()
        } else {
            view.showRegions(regionsSelectionMap, selectedRegion != null)
        }
    }

    override fun selectRegion(region: Region) {
        regionsSelectionMap.keys.forEach { regionsSelectionMap[it] = false }
        regionsSelectionMap[region] = true
        view.showRegions(regionsSelectionMap)
    }

    override fun nextScreen() {
        lifecycleScope.launch {
            val selectedMap = regionsSelectionMap.filter { it.value }
            selectedMap.keys.firstOrNull()?.let { region ->
                val currentRegionKey = middleLayer.settings.appRegion
                // Only a changed key is saved, synced and opened; reselecting the current region
                // clears the validation flag, and no selection just closes.
                if (currentRegionKey != region.key) {
                    middleLayer.settings.appRegion = region.key
                    middleLayer.settings.syncAppRegion(region.key)
                    view.openRegion(region)
                } else {
                    SingleAppUtils.isLocationValidated = false
                }
            }
            view.closeScreen()
        }
    }

    // A region is only preselected when one matches the current address; a stored region key then takes precedence
    private fun getSelectedRegion(regionsMap: Map<Region, Boolean>, appRegionKey: String): Region? {
        if (regionsMap.size == 1) {
            return regionsMap.keys.firstOrNull()
        } else {
            // Example: the address matches region A but the stored key names B, so B is returned;
            // a stored key naming no region yields null.
            return address?.let { address ->
                regionsMap.keys.find { it.isLocationCorrect(address) }?.let { currentRegion ->
                    if (appRegionKey != "") {
                        regionsMap.keys.find { it.key == appRegionKey }
                    } else {
                        currentRegion
                    }
                }
            }
        }
    }
}
