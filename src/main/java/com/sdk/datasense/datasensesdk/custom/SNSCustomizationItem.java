/*
 * Plain holder pairing an event ID with a map of custom values; nothing here reads or checks them.
 */
package com.sdk.datasense.datasensesdk.custom;

import java.util.HashMap;

public class SNSCustomizationItem{

    private String eventId;
    private HashMap customMap;

    public HashMap getCustomMap() {
        return customMap;
    }

    public String getEventId() {
        return eventId;
    }

    public void setCustomMap(HashMap customMap) {
        this.customMap = customMap;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
