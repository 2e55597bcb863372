/*
 * An eager singleton that holds subscribers weakly: a screen that never unregisters is dropped
 * once it is garbage-collected, so the set never keeps a screen alive.
 */
package com.dorvabex.eventbus;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the screens registered for app events while they live (register in onCreate,
 * unregister in onDestroy).
 */
public class EventBusManager {
    private static final EventBusManager instance = new EventBusManager();
    /**
     * Registering twice keeps one entry, and removing an absent subscriber does nothing. The set
     * is not synchronized, so calls belong on one thread.
     */
    private final Set<Object> subscribers = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
