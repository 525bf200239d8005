package com.velvetec.platform.workmanager;

import androidx.annotation.NonNull;

import com.velvetec.internal.ObservableData;
import com.velvetec.internal.WorkStatus;

import java.util.Collections;
import java.util.List;

public abstract class WorkContinuation {
  /**
   * Combines {@link WorkContinuation}s into a prerequisite argument for the next one.
   *
   * @param continuations One or more {@link WorkContinuation}s that will become a dependency for
   *                      the next step
   * @return A new {@link WorkContinuation} built from the first entry of {@code continuations}
   */
  public static WorkContinuation combine(@NonNull List<WorkContinuation> continuations) {
    // Throws on an empty list; the first entry decides the concrete type and receives the whole
    // list, itself included.
    return continuations.get(0).combineWith(continuations);
  }

  /**
   * Enqueues this {@link WorkContinuation} and the schedule of {@link WorkContinuation}
   * prerequisites on which it depends (and their prerequisites, and so on).
   */
  public abstract void enqueue();

  /**
   * Combines this {@link WorkContinuation} with the given ones.
   *
   * @param workContinuations The {@link WorkContinuation}s to combine
   * @return A new {@link WorkContinuation} defined by {@code workContinuations}
   */
  public abstract WorkContinuation combineWith(@NonNull List<WorkContinuation> workContinuations);

  /**
   * Creates a new {@link WorkContinuation} that depends on {@code this}.
   *
   * @param work The work to run after {@code this}
   * @return A new {@link WorkContinuation} defined by {@code this} and {@code work}
   */
  public final WorkContinuation then(@NonNull OneTimeWorkRequest work) {
    // Single-request form that wraps the request in an immutable one-element list and delegates to
    // the list overload.
    return then(Collections.singletonList(work));
  }

  /**
   * Creates a new {@link WorkContinuation} that depends on {@code this}.
   *
   * @param work The work to run after {@code this}
   * @return A new {@link WorkContinuation} defined by {@code this} and {@code work}
   */
  public abstract WorkContinuation then(@NonNull List<OneTimeWorkRequest> work);

  /**
   * Gets an {@link ObservableData} of the current {@link List} of {@link WorkStatus} that
   * contain a state indicator for each {@link WorkRequest} associated with this
   * {@link WorkContinuation}.
   *
   * @return An {@link ObservableData} that contains information about the state of this
   * {@link WorkContinuation}
   */
  public abstract ObservableData.Stream<List<WorkStatus>> getWorkInfosLiveData();

  /**
   * The start, stop and cancel calls report through their boolean result whether the call took
   * effect.
   */
  public abstract boolean startWorkContinuation();

  public abstract boolean stopWorkContinuation();

  public abstract boolean cancelWorkContinuation();

  public abstract boolean isRunning();
}
