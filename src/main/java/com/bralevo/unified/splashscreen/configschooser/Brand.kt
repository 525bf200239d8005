/*
 * A brand entry parsed by Gson, pairing a name with its configs path.
 */
package com.bralevo.unified.splashscreen.configschooser

import com.google.gson.annotations.SerializedName

data class Brand(@SerializedName("brand_name") val name: String,
                 @SerializedName("configs_path") val path: String)
