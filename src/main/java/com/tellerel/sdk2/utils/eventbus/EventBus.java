/*
 * Wraps greenrobot's default bus in a singleton of the same simple name. A post reaches @Subscribe
 * methods that take a String, such as the example's onPosted.
 */
package com.tellerel.sdk2.utils.eventbus;

/**
 * The channel's bus: each post goes to greenrobot's default EventBus, so every subscriber
 * registered there receives the JSON.
 */
public class EventBus {

    private static final EventBus instance = new EventBus();

    public static EventBus getInstance() {
        return instance;
    }

    public void post(String json) {
        org.greenrobot.eventbus.EventBus.getDefault().post(json);
    }
}
