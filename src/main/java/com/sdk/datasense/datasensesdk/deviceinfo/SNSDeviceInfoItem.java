/*
 * Snapshot of device properties taken once, at construction. Every value is fetched from
 * SNSDeviceInfoHelper and held as a string. The getters only return the stored values and never
 * refresh them.
 */
package com.sdk.datasense.datasensesdk.deviceinfo;

import android.content.Context;

public class SNSDeviceInfoItem {


  private String deviceId;
  /**
   * A field initializer needs no Context, so OS is set before the constructor body runs.
   */
  private String OS = SNSDeviceInfoHelper.getOS();
  private String machine;
  private String systemVersion;
  private String width;
  private String height;
  private String carrier;
  private String carrierRegion;

  public String getCarrier() {
    return carrier;
  }

  public String getCarrierRegion() {
    return carrierRegion;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getHeight() {
    return height;
  }

  public String getMachine() {
    return machine;
  }

  public String getOS() {
    return OS;
  }

  public String getSystemVersion() {
    return systemVersion;
  }

  public String getWidth() {
    return width;
  }


  /**
   * Fills every remaining field from the given Context. Later changes, such as a new carrier, are
   * not reflected until a new item is built.
   */
  public SNSDeviceInfoItem(Context context) {
    carrier = SNSDeviceInfoHelper.getCarrier(context);
    carrierRegion = SNSDeviceInfoHelper.getCarrierRegion(context);
    width = SNSDeviceInfoHelper.getWidth(context);
    height = SNSDeviceInfoHelper.getHeight(context);
    systemVersion = SNSDeviceInfoHelper.getSystemVersion();
    machine = SNSDeviceInfoHelper.getMachine();
    deviceId = SNSDeviceInfoHelper.getDeviceId(context);
  }
}
