package com.velvetec.internal;

import java.util.Observable;
import java.util.Observer;

/**
 * Observable values of the work scheduler.
 */
public final class ObservableData {

    /**
     * Holds the latest value; a new subscriber gets it at once, later values as they are posted.
     */
    public static class Stream<T> extends Observable {
        public volatile T value;

        public final void subscribe(Observer observer) {
            addObserver(observer);
            T current = value;
            if (current != null) {
                observer.update(this, current);
            }
        }

        public final void post(T newValue) {
            value = newValue;
            setChanged();
            notifyObservers(newValue);
        }

        public final T getValue() {
            return value;
        }
    }
}
