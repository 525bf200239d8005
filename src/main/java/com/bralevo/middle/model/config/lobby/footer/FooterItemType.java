/*
 * Enumerates the nine footer item type strings as constants of a source-only annotation, with a
 * nested holder repeating each value and COMPANION pointing at its one instance. Code may compare
 * a footer item's type against either copy, so both sets must stay identical.
 */
package com.bralevo.middle.model.config.lobby.footer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.SOURCE)
public @interface FooterItemType {
    /**
     * The flex, empty space, separator, simple and pager values carry a "footer_element:" prefix,
     * while image, label and the two group kinds are bare words, so testing for that prefix alone
     * misses four of the nine types.
     */
    @NotNull
    String FOOTER_ITEM_TYPE_FLEX_CONTAINER = "footer_element:flex";
    @NotNull
    String FOOTER_ITEM_TYPE_SPACE = "footer_element:empty_space";
    /**
     * The image type's value is "button", not "image".
     */
    @NotNull
    String FOOTER_ITEM_TYPE_IMAGE = "button";
    @NotNull
    String FOOTER_ITEM_TYPE_LABEL = "label";
    @NotNull
    String FOOTER_ITEM_TYPE_SEPARATOR = "footer_element:separator_view";
    @NotNull
    String FOOTER_ITEM_TYPE_SIMPLE_CONTAINER = "footer_element:simple";
    @NotNull
    String FOOTER_ITEM_TYPE_PAGER_CONTAINER = "footer_element:pager";
    @NotNull
    String FOOTER_ITEM_TYPE_FLEX_GROUP = "flex_group";
    @NotNull
    String FOOTER_ITEM_TYPE_PAGER_GROUP = "pager_group";

    final class Companion {
        public Companion() {
        }

        public static final String FOOTER_ITEM_TYPE_FLEX_CONTAINER = "footer_element:flex";
        public static final String FOOTER_ITEM_TYPE_SPACE = "footer_element:empty_space";
        public static final String FOOTER_ITEM_TYPE_IMAGE = "button";
        public static final String FOOTER_ITEM_TYPE_LABEL = "label";
        public static final String FOOTER_ITEM_TYPE_SEPARATOR = "footer_element:separator_view";
        public static final String FOOTER_ITEM_TYPE_SIMPLE_CONTAINER = "footer_element:simple";
        public static final String FOOTER_ITEM_TYPE_PAGER_CONTAINER = "footer_element:pager";
        public static final String FOOTER_ITEM_TYPE_FLEX_GROUP = "flex_group";
        public static final String FOOTER_ITEM_TYPE_PAGER_GROUP = "pager_group";
        public static final Companion $$INSTANCE = new Companion();
    }

    FooterItemType.Companion COMPANION = FooterItemType.Companion.$$INSTANCE;
}
