/*
 * Defines the callback contract for loading a Config. Every result carries a config, and
 * ErrorConfigResult supplies a default-constructed one.
 */
package com.zennetix.sportsdk.repository

import android.content.Context
import com.zennetix.sportsdk.repository.data.Config

interface Repository {
    suspend fun getConfigs(context: Context, function: (ConfigsResult) -> Unit)

    sealed class ConfigsResult(val config: Config) {
        class FinalConfigResult(config: Config) : ConfigsResult(config)

        class CacheConfigResult(config: Config) : ConfigsResult(config)

        class ErrorConfigResult() : ConfigsResult(Config())
    }
}
