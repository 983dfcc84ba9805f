package com.ixrivio.lightness.event;

/**
 * The one event carried by RxBus. type: 1 member changed (data: SubUserBean or null),
 * 2 date range (SelectDateBean), 4 profile changed, 5 new weight (Double).
 */
public class EventMessage {

    public final int type;
    public final Object data;

    public EventMessage(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
