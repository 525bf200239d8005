/*
 * Collects fixed string keys in one class. Java inlines these compile-time constants into the code
 * that uses them, so changing a value means rebuilding that dependent code.
 */
package com.bralevo.middle.analytics.appsflyer;

import org.jetbrains.annotations.NotNull;

public final class Constants {
  /**
   * A single shared instance; the class holds no state, so it only serves code that needs an
   * object rather than static access.
   */
  @NotNull public static final Constants INSTANCE = new Constants();
  public static final String AF_ADSET = "af_adset";
  public static final String VAR1 = "var1";
  public static final String VAR10 = "var10";
  public static final String MEDIA_SOURCE = "media_source";
  public static final String AFFILIATE = "affiliate";
  public static final String NON_ORGANIC = "Non-organic";
  public static final String CLICK_ID = "clickid";
  /**
   * Upper-case, unlike CLICK_ID's "clickid"; string comparison is case-sensitive, so the two keys
   * never match each other.
   */
  public static final String GCLID = "GCLID";
  public static final String CHANNEL = "channel";
  public static final String MEMBER = "member";
  public static final String VAR8 = "var8";
  public static final String VAR3 = "var3";
  public static final String VAR2 = "var2";
  public static final String AF_SUB3 = "af_sub3";
  public static final String AF_SUB1 = "af_sub1";
  public static final String CAMPAIGN = "campaign";
  public static final String AD_ADSET = "ad_adset";
  public static final String IS_FIRST_LAUNCH = "is_first_launch";
  public static final String IS_FACEBOOK = "is_fb";
  public static final String AF_STATUS = "af_status";
}
