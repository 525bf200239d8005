/*
 * Lets command code query and steer its hosting screen: the cashier-after-signup setting, the
 * possibly absent current game, and post-login navigation.
 */
package com.bralevo.htcmd;

import com.bralevo.unified.commons.model.GameInfo;

import org.jetbrains.annotations.Nullable;

public interface CommandHost {

  boolean isOpenCashierAfterSignUp();

  @Nullable
  GameInfo getCurrentGame();

  void stayOnPageAfterLogin(boolean stayOnPage);
}
