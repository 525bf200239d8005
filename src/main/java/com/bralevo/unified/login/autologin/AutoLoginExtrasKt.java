package com.bralevo.unified.login.autologin;

import org.jetbrains.annotations.NotNull;

/**
 * This file is for describing additional keys
 * required to do automatic login process from external
 * module (e.g game branding).
 */
public final class AutoLoginExtrasKt {

  /** Indicates a user name required for auto login */
  @NotNull
  public static final String USERNAME = "EXTRA_USERNAME";

  /** Indicates a password required for auto login */
  @NotNull
  public static final String PASSWORD = "EXTRA_PASSWORD";

  /** Indicates a custom tokens required auto login */
  @NotNull public static final String CUSTOM_TOKENS = "CUSTOM_TOKENS";

  /** Indicates a url, where user will be redirected in case user is not logged in */
  @NotNull public static final String REDIRECT_URL = "REDIRECT_URL";

  /** Indicates if cashier should be opened after login */
  @NotNull
  public static final String OPEN_CASHIER = "EXTRA_OPEN_CASHIER";

  /** Indicates if cashier should stay on page after auto-login */
  @NotNull public static final String STAY_ON_PAGE_AFTER_AUTO_LOGIN = "STAY_ON_PAGE_AFTER_AUTO_LOGIN";

  /** Game info passed along with auto login */
  @NotNull public static final String GAME_INFO = "EXTRA_GAME_INFO";

  /**
   *  Temp token for autologin.
   * */
  @NotNull public static final String TEMPTOKEN = "TEMPTOKEN";

  /**
   *  Extra token for autologin.
   * */
  @NotNull public static final String EXTERNAL_TOKEN = "EXTERNAL_TOKEN";
}
