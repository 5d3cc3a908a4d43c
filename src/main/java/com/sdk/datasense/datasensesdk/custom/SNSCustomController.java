/*
 * Builds a custom-event payload from the session account ID, the event ID and every entry of the
 * caller's map, then posts it to the customize-events endpoint.
 */
package com.sdk.datasense.datasensesdk.custom;

import com.sdk.datasense.datasensesdk.SNSConnection;
import com.sdk.datasense.datasensesdk.SNSDataSenseAPIManager;
import com.sdk.datasense.datasensesdk.SNSDataSenseSession;

import java.util.HashMap;
import java.util.Map;

public class SNSCustomController {

  public void onEvent(String eventId, Map customizeObject) {
    HashMap eventMap = new HashMap();
    eventMap.put("AccountID", SNSDataSenseSession.getInstance().getmSNSAccountItem().getAccountId());
    eventMap.put("EventID", eventId);

    // Caller entries are copied after the fixed keys and stored under key.toString(), so a caller
    // key "EventID" overwrites the event ID.
    for(Object key:customizeObject.keySet()){
      eventMap.put(key.toString(), customizeObject.get(key));
    }

    SNSConnection.connect(SNSDataSenseAPIManager.CustomizeEventsAPI(), eventMap);
  }

}
