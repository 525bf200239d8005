package com.bralevo.middle.data

import com.bralevo.middle.model.sdk.SdkInfo

/**
 * Where the licensee SDK settings are kept between loads of the configs.
 */
interface RepositoryDataSource {
    fun getSdkConfig(): Map<String, SdkInfo>?

    fun setSdkConfig(sdkConfig: Map<String, SdkInfo>?)

    fun requireLicenseeSdkConfig(): Map<String, SdkInfo>
}
