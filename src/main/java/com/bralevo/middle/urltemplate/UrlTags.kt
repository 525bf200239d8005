package com.bralevo.middle.urltemplate

/**
 * Groups several [UrlTagAnnotation]s on one handler function, so it serves each of those tags.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
annotation class UrlTags(vararg val value: UrlTagAnnotation)
