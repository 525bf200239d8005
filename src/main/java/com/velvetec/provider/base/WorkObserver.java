package com.velvetec.provider.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velvetec.internal.WorkManagerImpl;
import com.velvetec.internal.WorkStatus;
import com.velvetec.platform.workmanager.WorkManager;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

/**
 * WorkObserver defines the observer object pattern for works.
 */
public abstract class WorkObserver<DataInput> {
  /**
   * Static, so all observers in the process share one lock and their observe and cancel calls are
   * serialized.
   */
  public static final Object lock = new Object();
  public final WeakReference<Context> contextRef;
  public WorkManagerImpl workManager;
  public HashSet<String> observedIds =  new HashSet<>();

  /**
   * Constructor of observer. It will setup the object in order to observe a request.
   *
   * @param context Context reference used to subscribe to a request.
   */
  public WorkObserver(Context context) {

    contextRef = new WeakReference<>(context);
    workManager = (WorkManagerImpl) WorkManager.getInstance(context);
  }

  /**
   * Cancels all tasks which were observed by this observer.
   *
   * @return True if successfully cancelled all works, false otherwise.
   */
  public final boolean cancelAll() {
    try {
      synchronized (lock) {
        for (String id : observedIds) {
          // Observers are removed before cancelling so finish callbacks do not run for work this
          // observer cancelled.
          workManager.getWorkInfoObservable(id).deleteObservers();
          workManager.cancelWorkById(UUID.fromString(id));
        }
        // An exception part way through skips this clear, so the remaining ids stay tracked and a
        // later call can retry them.
        observedIds.clear();
      }
      return true;
    } catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }
  }

  /**
   * Observe a work from background process by id.
   *
   * @param workId         String identifier of background process to observe.
   * @param finishCallback a function which will be invoked when the work finishes.
   * @return True if observation started, false if the work is already observed or on failure.
   */
  public final boolean observe(@NonNull String workId, @NonNull WorkCallback<WorkStatus> finishCallback) {
    try {
      synchronized (lock) {
        // A work id is observed at most once per observer; a second request is refused.
        if (observedIds.contains(workId.toString())) {
          return false;
        }

        Observer o = new Observer() {
          @Override
          public final void update(Observable observable, Object o) {
            if (o instanceof WorkStatus) {
              WorkStatus info = (WorkStatus) o;
              // Only finished states reach the callback, and intermediate updates are ignored.
              if (info.getState().isFinished()) {
                finishCallback.onResult(info);
              }
            }
          }
        };

        workManager.getWorkInfoObservable(workId).subscribe(o);
        // The id is recorded only after subscribe succeeds, so a failed subscribe leaves nothing
        // tracked.
        observedIds.add(workId.toString());
      }
      return true;
    } catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }
  }
}
