package com.bralevo.htcmd;

import org.jetbrains.annotations.NotNull;

/**
 * Should be implemented by an activity
 */
public interface UrlInTabOpener {

  /**
   * Opens a link in Custom Tab in scope of the same process
   * @param url URL to open
   */
  void loadUrlInCustomTab(@NotNull String url);
}
