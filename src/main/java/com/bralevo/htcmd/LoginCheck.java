package com.bralevo.htcmd;

public interface LoginCheck {
  /**
   * If a user is not logged in, asynchronously opens login dialog and returns false.
   * @return true if a user is logged in, false otherwise
   */
  boolean loginIfNeeded();
}
