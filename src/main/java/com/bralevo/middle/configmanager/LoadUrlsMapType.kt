package com.bralevo.middle.configmanager

import com.google.gson.reflect.TypeToken
import com.bralevo.middle.model.config.LoadUrls

/** Gson type token for the `load.php` top-level JSON object: keys are assets structure strings, values are [LoadUrls]. */
internal class LoadUrlsMapType : TypeToken<Map<String, LoadUrls>>()
