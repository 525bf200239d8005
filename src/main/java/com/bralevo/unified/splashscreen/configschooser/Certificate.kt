/*
 * A certificate entry parsed by Gson, holding three paths read from the configs_path, env_path and
 * content_path keys.
 */
package com.bralevo.unified.splashscreen.configschooser

import com.google.gson.annotations.SerializedName

data class Certificate(@SerializedName("configs_path") val confPath: String,
                       @SerializedName("env_path") val envPath: String,
                       @SerializedName("content_path") val contentPath: String)
