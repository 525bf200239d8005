package com.bralevo.htcmd;

import org.jetbrains.annotations.Nullable;

public interface UrlContainer {
  /**
   * @return URL displayed in the address bar, can differ from the current page URL
   */
  @Nullable String getShownUrl();
}
