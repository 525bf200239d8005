/*
 * Maps the asset type strings in payloads to enum constants, accepting either the value or the
 * request parameter form, and writes the value back out. An unknown or null string gives null.
 * Callers must allow for that.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum AssetType {
  TROPHY("trophy", "trophy"),
  SHOP_ITEM("shop_item", "shop_item"),
  GIFT("gift", "gift");

  public final String value;
  public final String requestParam;

  AssetType(final String value, final String requestParam) {
    this.value = value;
    this.requestParam = requestParam;
  }

  @JsonCreator
  public static AssetType fromValue(final String value) {
    final AssetType[] assetTypes = AssetType.values();
    for (AssetType assetType : assetTypes) {
      // value.equals(null) is false, so a null input falls through every constant to the null
      // return.
      if (assetType.value.equals(value) || assetType.requestParam.equals(value)) {
        return assetType;
      }
    }
    return null;
  }

  @Override
  public String toString() {
    return this.value;
  }
}
