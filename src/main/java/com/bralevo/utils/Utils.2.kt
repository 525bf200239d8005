/*
 * Extension helpers that check, launch and uninstall apps through the package manager, and that
 * turn tracker event params and Bundles into plain values. The functions share no state;
 * getParamValue reads each field for toMixPanelConnectionEvent.
 */
package com.bralevo.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.mixpanel.MixPanelConnectionDetails
import com.bralevo.middle.mixpanel.MixPanelConnectionEvent
import com.bralevo.middle.model.sdk.EventParam
import com.bralevo.middle.model.sdk.ParamValue

import java.util.HashMap

fun Context.currentAppPackageTheSame(pkg: String): Boolean {
    return applicationContext.packageName.equals(pkg)
}

fun Context.getAppName(): String {
    return this.applicationInfo.loadLabel(this.packageManager).toString()
}

fun getParamValue(params: Map<String, EventParam>, key: String?): String? {
    val value = params[key]
    // Only ParamValue entries yield their text; a missing key, a null key or any other EventParam
    // type gives null.
    return (if ((value is ParamValue)) value else null)?.value
}

fun Context.isApplicationInstalled(pkg: String): Boolean {
    val packageManager = packageManager
    return try {
        // API 33 and newer use the PackageInfoFlags overload; older versions take the int flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
        } else {
            packageManager.getPackageInfo(pkg, PackageManager.GET_META_DATA)
        }
        // Reaching here means the lookup found the package; NameNotFoundException means it is not
        // installed.
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun Activity.removeApplication(){
    // The "package:" URI makes ACTION_DELETE open the uninstall prompt for this app.
    val appUri = Uri.parse("package:" + this.packageName)
    val intent = Intent(Intent.ACTION_DELETE, appUri)
    startActivity(intent)
}

fun Context.startApplication(pkg: String): Boolean {
    return try {
        // No launch intent means the package is not installed (or has no launcher activity)
        val intent = packageManager.getLaunchIntentForPackage(pkg) ?: return false
        startActivity(intent)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun TrackerEvent.toMixPanelConnectionEvent(token: String, casino: String): MixPanelConnectionEvent {
    // "success" is false unless the text equals "true" in any case. "version" goes through Double,
    // so "2.9" becomes 2. Non-numeric time or version text throws NumberFormatException.
    val details = MixPanelConnectionDetails(casino,
        getParamValue(params, "origin"),
        java.lang.Boolean.parseBoolean(getParamValue(params, "success")),
        getParamValue(params, "time")?.toLong(),
        getParamValue(params, "version")?.toDouble()?.toLong(),
        getParamValue(params, "targetHost"),
        getParamValue(params, "targetIp"),
        getParamValue(params, "targetService"),
        token
    )
    return MixPanelConnectionEvent( getParamValue(params, "event"), details)
}

fun Bundle?.toMap(): Map<String, String?> {
    val map:HashMap<String, String?> = HashMap<String, String?>()
    if (this != null) {
        for (key in keySet()) {
            // Values that are not strings come back as the null default, so the map keeps only
            // non-empty strings; a null Bundle gives an empty map.
            val value = getString(key, null)
            if (!TextUtils.isEmpty(value)) {
                map[key] = value
            }
        }
    }
    return map
}
