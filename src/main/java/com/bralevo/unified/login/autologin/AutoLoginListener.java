package com.bralevo.unified.login.autologin;

/**
 * A callback to be invoked when auto login is finished.
 * Should be used if any kind of synchronization is needed
 */
public interface AutoLoginListener {

  /**
   * Should be called when auto login process is finished,
   * i.e. after the next page is opened and user is able to interact
   * with the app.
   */
  void onAutoLoginFinished();
}
