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

  /**
   * Building the controller collects device info, stores it in the session and posts it at once.
   * Each construction therefore sends one device report.
   */
  public SNSDeviceInfoController(Context context) {
    this.context = context;
    SNSDeviceInfoItem SNSDeviceInfoItem = new SNSDeviceInfoItem(context);
    SNSDataSenseSession.getInstance().setmSNSDeviceInfoItem(SNSDeviceInfoItem);
    postDeviceInfo2();
  }

  /**
   * Relies on the constructor having stored the session item first. The network type is read at
   * send time and is not kept in the item.
   */
  private void postDeviceInfo2(){
    Log.d(LogManager.TAG, "postDeviceInfo()");
    SNSDeviceInfoItem SNSDeviceInfoItem = SNSDataSenseSession.getInstance().getmSNSDeviceInfoItem();
    HashMap<String, String> deviceMap = new HashMap();
    deviceMap.put("ChannelID", SNSDataSenseSession.getInstance().getChannelId());
    deviceMap.put("DeviceID",SNSDeviceInfoItem.getDeviceId());
    deviceMap.put("OS", SNSDeviceInfoItem.getOS());
    deviceMap.put("Machine", SNSDeviceInfoItem.getMachine());
    deviceMap.put("SystemVersion", SNSDeviceInfoItem.getSystemVersion());
    deviceMap.put("Height", SNSDeviceInfoItem.getHeight());
    deviceMap.put("Width", SNSDeviceInfoItem.getWidth());
    String networkType = SNSNetwork.getNetworkType(context);
    Log.d("networktype",networkType);
    deviceMap.put("Network",networkType);
    deviceMap.put("Carrier", SNSDeviceInfoItem.getCarrier());
    deviceMap.put("CarrierRegion",SNSDeviceInfoItem.getCarrierRegion());

    SNSConnection.connect(SNSDataSenseAPIManager.deviceAPI().toString(), deviceMap);
  }
}
