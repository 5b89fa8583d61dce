/*
 * Pairs an integer event type with an arbitrary payload object; both are fixed at construction and
 * only exposed through getters.
 */
package com.calvenor.krunner.business.event;

public class ObjectEvent {
    private int eventType;
    private Object object;

    public Object getObject() {
        return object;
    }

    public int getEventType() {
        return eventType;
    }

    public ObjectEvent(int eventType, Object object) {


        this.eventType = eventType;
        this.object = object;
    }
}
