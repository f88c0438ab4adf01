package in.redbus.android.busBooking.util;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Process-wide registry that maps each data type to its observers. All reads and writes of the map
 * lock on the map itself.
 */
public class DataObserver {
    public static DataObserver instance;
    public final HashMap<ObserverDataType, ArrayList<Observer>> observersByType = new HashMap<>();

    private DataObserver() {
    }

    /**
     * Created lazily on first call.
     */
    public static DataObserver getInstance() {
        if (instance == null) {
            instance = new DataObserver();
        }
        return instance;
    }

    /**
     * Adds a {@link DataObserver.Observer} instance to the list
     * of observers of given type.
     *
     * @param typeName Type of which the observer's subscribed for
     * @param observer Observer instance to be added.
     * @throws IllegalArgumentException if either of the params are null.
     */
    public void addObserver(ObserverDataType typeName, Observer observer) {
        if (observer == null)
            throw new IllegalArgumentException("The observer is null.");
        if (typeName == null)
            throw new IllegalArgumentException("The observerDataTypeName is null.");

        // An observer is added at most once per type. Adding it again for the same type changes
        // nothing.
        synchronized (observersByType) {
            if (observersByType.containsKey(typeName)) {
                ArrayList<Observer> observers = observersByType.get(typeName);
                if (observers == null || !observers.contains(observer))
                    observers.add(observer);
            } else {
                ArrayList<Observer> observers = new ArrayList<>();
                if (!observers.contains(observer))
                    observers.add(observer);
                observersByType.put(typeName, observers);
            }

        }
    }

    // Notify an event to all the observers of the passed type.
    public void notifyObservers(ObserverDataType typeName, Bundle data) {
        // Observers are copied under the lock and called after it is released. An update() may
        // then add or remove observers without a ConcurrentModificationException, and callbacks
        // never run while holding the lock. An unknown type notifies nobody.
        Observer[] observers = null;

        synchronized (observersByType) {
            if (observersByType.containsKey(typeName)) {
                ArrayList<Observer> observersList = observersByType.get(typeName);
                observers = new Observer[observersList.size()];
                observersList.toArray(observers);
            }
        }
        if (observers != null) {
            for (Observer observer : observers) {
                observer.update(typeName, data);
            }
        }
    }

    /**
     * @param observer   Observer instance to be removed from the list.
     * @param typeOfData ObserverDataType which was passed at the time of adding in the list.
     */
    public void removeObserver(ObserverDataType typeOfData, Observer observer) {
        synchronized (observersByType) {
            // Removing an unknown type or observer does nothing. A list left empty is dropped, so
            // the map keeps no empty entries.
            if (observersByType.containsKey(typeOfData)) {
                ArrayList<Observer> observers = observersByType.get(typeOfData);
                observers.remove(observer);
                if (observers.isEmpty()) {
                    observersByType.remove(typeOfData);
                }
            }
        }
    }

    /**
     * This interface provides callback calls on change of data.
     */
    public interface Observer {
        /**
         * Called when the object implementing this observer
         * is notified of a change in data of type equaling type.
         *
         * @param type
         */
        void update(ObserverDataType type, Bundle data);
    }

}
