/*
 * Field-less MenuStyle subtype whose JSON adapter Moshi generates at build time.
 */
package com.bralevo.middle.model.menu;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class HtmlMenuStyle extends MenuStyle {
}
