/*
 * Measures how long one kit stays in use and reports the elapsed milliseconds to AnalyticsTracker.
 * The state is static and shared through the single INSTANCE. startTiming sets kit and clock,
 * pause and resumeTiming stop and restart the clock, and clear drops both.
 */
package com.syvevia.superlaunchpad.database;

import com.syvevia.superlaunchpad.analytics.AnalyticsTracker;
import com.syvevia.superlaunchpad.model.Kit;

public final class KitUsageTimer {
  private static Long startTime;
  private static Kit currentKit;
  public static final KitUsageTimer INSTANCE = new KitUsageTimer();

  private KitUsageTimer() {}

  public final void startTiming(Kit kit) {
    currentKit = kit;
    startTime = System.currentTimeMillis();
  }

  /**
   * Sends nothing unless both a start time and a kit are set, so it is silent after pause or
   * clear. The start is not reset, so a second call measures from the same start.
   */
  public final void reportUsage() {
    Long startTime = KitUsageTimer.startTime;
    Kit kit = currentKit;
    if (startTime != null && kit != null) {
      long duration = System.currentTimeMillis() - startTime.longValue();
     AnalyticsTracker.getInstance().trackKitEngagement(kit, duration);
    }
  }

  public final void resumeTiming() {
    startTime = System.currentTimeMillis();
  }

  public final void clear() {
    currentKit = null;
    startTime = null;
  }

  public final void pause() {
    startTime = null;
  }
}
