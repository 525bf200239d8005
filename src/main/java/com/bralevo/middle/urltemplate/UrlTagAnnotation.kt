/*
 * Runtime-retained marker that ties a function or property accessor to a URL template placeholder
 * name. It also carries a flag that separates path-variable tags from the others, as UrlTag does.
 */
package com.bralevo.middle.urltemplate

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
annotation class UrlTagAnnotation(
    val value: String,
    val isPathVariable: Boolean = false,
)
