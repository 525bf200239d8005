/*
 * Behaves as UrlTagHandlerImpl except for language tags, which resolve to the language manager's
 * JSON-request language for this context.
 */
package com.bralevo.middle.urltemplate

import android.content.Context
import com.bralevo.middle.MiddleLayer

class ExternalJsonAwareTagHandler(
    context: Context,
    middleLayer: MiddleLayer,
    queryParams: Map<String, String>,
) : UrlTagHandlerImpl(context, middleLayer, queryParams) {
    override fun handleLanguage(): String {
        return middleLayer.languageManager.getLanguageForJsonRequest(context)
    }
}
