/*
 * Constructing the controller both gathers and reports device information. The constructor builds
 * an SNSDeviceInfoItem, stores it in the shared SNSDataSenseSession and calls postDeviceInfo right
 * away. That method reads the item back from the session and adds the session channel ID and the
 * current network type. It then posts the map to the device endpoint.
 */
package com.sdk.datasense.datasensesdk.deviceinfo;

import android.content.Context;
import android.util.Log;

import com.sdk.datasense.datasensesdk.SNSConnection;
import com.sdk.datasense.datasensesdk.SNSDataSenseAPIManager;
import com.sdk.datasense.datasensesdk.SNSDataSenseSession;
import com.sdk.datasense.datasensesdk.tools.LogManager;
import com.sdk.datasense.datasensesdk.tools.SNSNetwork;

import java.util.HashMap;

public class SNSDeviceInfoController {
  private Context context = null;

  public SNSDeviceInfoController(Context context) {
    // Assigned before postDeviceInfo runs, because the network-type lookup there needs it.
    this.context = context;
    SNSDeviceInfoItem deviceInfoItem = new SNSDeviceInfoItem(context);
    SNSDataSenseSession.getInstance().setmSNSDeviceInfoItem(deviceInfoItem);
    postDeviceInfo();
  }

  private void postDeviceInfo(){
    Log.d(LogManager.TAG, "postDeviceInfo()");
    // Read from the session rather than the local item, so whatever the session holds at this
    // moment is what gets sent.
    SNSDeviceInfoItem deviceInfoItem = SNSDataSenseSession.getInstance().getmSNSDeviceInfoItem();
    HashMap<String, String> deviceMap = new HashMap<>();
    deviceMap.put("ChannelID", SNSDataSenseSession.getInstance().getChannelId());
    deviceMap.put("DeviceID",deviceInfoItem.getDeviceId());
    deviceMap.put("OS", deviceInfoItem.getOS());
    deviceMap.put("Machine", deviceInfoItem.getMachine());
    deviceMap.put("SystemVersion", deviceInfoItem.getSystemVersion());
    deviceMap.put("Height", deviceInfoItem.getHeight());
    deviceMap.put("Width", deviceInfoItem.getWidth());
    // Network type is looked up at send time and is not kept in the device item.
    String networkType = SNSNetwork.getNetworkType(context);
    Log.d("networktype",networkType);
    deviceMap.put("Network",networkType);
    deviceMap.put("Carrier", deviceInfoItem.getCarrier());
    deviceMap.put("CarrierRegion",deviceInfoItem.getCarrierRegion());

    SNSConnection.connect(SNSDataSenseAPIManager.deviceAPI(), deviceMap);
  }
}
