/*
 * Groups an optional Font for each text role, from titles to numbers; every slot defaults to null,
 * so an argument-free instance carries no fonts.
 */
package com.zennetix.sportsdk.repository.data

import androidx.annotation.Keep

@Keep
data class Fonts(
    val titleFont: Font? = null,
    val navigationTextFont: Font? = null,
    val subTitleFont: Font? = null,
    val textFont: Font? = null,
    val settingsSectionHeaderFont: Font? = null,
    val settingsOptionFont: Font? = null,
    val buttonFont: Font? = null,
    val ctaButtonFont: Font? = null,
    val pinErrorFont: Font? = null,
    val numberFont: Font? = null
)
