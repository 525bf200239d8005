/*
 * Gson model for one environment, mapped from JSON keys env_name and env_path.
 */
package com.bralevo.unified.splashscreen.configschooser

import com.google.gson.annotations.SerializedName

data class Environment(@SerializedName("env_name") val name: String,
                       @SerializedName("env_path") val path: String)
