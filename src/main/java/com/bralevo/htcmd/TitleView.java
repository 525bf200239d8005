/*
 * Sets the displayed title, and null is an accepted value.
 */
package com.bralevo.htcmd;

import org.jetbrains.annotations.Nullable;

public interface TitleView {

  void setTitle(@Nullable String title);
}
