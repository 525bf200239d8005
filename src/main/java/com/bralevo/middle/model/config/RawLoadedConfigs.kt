/*
 * Holds a list of config files, folds their contents into one string through a JsonMerger, and
 * reports whether any of them is a ServerConfigFile.
 */
package com.bralevo.middle.model.config

import com.bralevo.middle.configmanager.JsonMerger
import com.bralevo.middle.model.config.file.ConfigFile
import com.bralevo.middle.model.config.file.ServerConfigFile

class RawLoadedConfigs(
    val configs: List<ConfigFile>
) {

    /**
     * Starts from an empty accumulator and merges each file's content into it in list order,
     * passing the accumulator as the first argument; an empty list returns the start value
     * unchanged.
     */
    fun merge(jsonMerger: JsonMerger): String =
        configs.fold("") { acc, json -> jsonMerger.merge(acc, json.content) }

    val noFileHasBeenUpdated: Boolean
        get() = configs.none { it is ServerConfigFile }

    companion object {

        /**
         * Drops null arguments and keeps the rest in their given order.
         */
        fun RawLoadedConfigs(vararg configs: ConfigFile?): RawLoadedConfigs =
            RawLoadedConfigs(configs.filterNotNull())
    }
}
