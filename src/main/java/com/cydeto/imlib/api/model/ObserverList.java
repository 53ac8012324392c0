package com.cydeto.imlib.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The observers of one kind of change: registerObserver(o, true) adds o once, (o, false) removes it.
 */
public class ObserverList<T> {

    protected final List<T> observers = new ArrayList<>();

    public synchronized void registerObserver(T observer, boolean register) {
        observers.remove(observer);
        if (register && observer != null) {
            observers.add(observer);
        }
    }
}
