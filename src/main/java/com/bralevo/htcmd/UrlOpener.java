package com.bralevo.htcmd;

import org.jetbrains.annotations.NotNull;

/**
 * Should be implemented by an activity
 */
public interface UrlOpener extends UrlContainer {

  /**
   * Leaves the current process to proceed with handling the url
   * @param url URL to open
   */
  void openUrlAsExternalPage(@NotNull String url);
}
