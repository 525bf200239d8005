package com.velvetec.core;

import android.hardware.SensorEvent;

public final class SensorSample {
   public long timestampMs;
   public float[] values;
   public int accuracy;

   public SensorSample(SensorEvent event) {
      this.timestampMs = event.timestamp / 1000000L;
      this.values = (float[])event.values.clone();
      this.accuracy = event.accuracy;
   }
}
