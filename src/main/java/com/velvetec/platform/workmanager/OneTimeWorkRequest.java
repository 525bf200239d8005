package com.velvetec.platform.workmanager;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

/**
 * One-shot work request whose only extra setting is an initial delay stored in milliseconds on the
 * shared work spec.
 */
public final class OneTimeWorkRequest extends WorkRequest {

  public OneTimeWorkRequest(@NonNull OneTimeWorkRequest.Builder builder) {
    super(builder.id, builder.workSpec, builder.tags);
  }

  public static final class Builder extends WorkRequest.Builder<Builder, OneTimeWorkRequest> {

    public Builder(Class<? extends Worker> worker) {
      super(worker);
    }

    /**
     * Sets an initial delay for this WorkRequest. Negative delays are treated as zero.
     *
     * @param duration The duration of the delay
     * @param timeUnit The time unit of the delay
     * @return The current {@link OneTimeWorkRequest.Builder}
     */
    @NonNull
    public final OneTimeWorkRequest.Builder setInitialDelay(long duration, @NonNull TimeUnit timeUnit) {
      // TimeUnit.toMillis saturates at Long.MAX_VALUE or Long.MIN_VALUE on overflow, so a huge
      // negative value still ends up clamped to zero here; for example 2 seconds becomes 2000.
      long delay = timeUnit.toMillis(duration);
      if (delay < 0) {
        delay = 0;
      }
      workSpec.initialDelay = delay;
      return self();
    }

    @Override
    public final OneTimeWorkRequest buildInternal() {
      return new OneTimeWorkRequest(this);
    }

    @Override
    public final Builder self() {
      return this;
    }
  }
}
