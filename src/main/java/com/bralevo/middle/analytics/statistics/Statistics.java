/*
 * Adds session start and end callbacks to the simple statistics contract.
 */
package com.bralevo.middle.analytics.statistics;

import com.bralevo.unified.commons.analytics.SimpleStatistics;

import org.jetbrains.annotations.Nullable;

public interface Statistics extends SimpleStatistics {

  void onSessionStart(@Nullable String startLaunchDate);

  void onSessionEnd();
}
