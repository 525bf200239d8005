/*
 * Classifies a ConfigUrl as new, unchanged or broken, and each case carries that ConfigUrl.
 */
package com.zennetix.sportsdk.customer_config_json

sealed class ConfigUrlState {
    class NewUrl(val configUrl: ConfigUrl): ConfigUrlState()
    class SameUrl(val configUrl: ConfigUrl): ConfigUrlState()
    class BrokenUrl(val configUrl: ConfigUrl): ConfigUrlState()
}
