/*
 * Verifies one Google Play purchase with the game server off the main thread, reports the sale to
 * the analytics SDKs, and consumes it so the product can be bought again. SetData must be called
 * before start; the thread posts the purchase JSON and signature, retries once if the reply is the
 * text fail, then parses the reply as JSON. Only a retCode of 0 leads to tracking and consumption;
 * any other code or any exception just ends the thread and leaves the purchase owned, so a later
 * Pay or checkLostGoogleOrder sends it again.
 */
package com.gallazo.sns;

import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.gallazo.httphelper.Common;
import com.sdk.datasense.datasensesdk.SNSDataSenseAnalysisCenter;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

class SnsPayThread extends Thread {
    String mSign ;
    String mData;
    static String GooglePayUrl = "http://203.0.113.10:30080/plat/cc/index.php/user/payreturn/google/62";
    IInAppBillingService mService = null;
    String mProductName;
    public void SetData(String sign,String data,IInAppBillingService service,String productName){
        mSign=sign;
        mData=data;
        mService = service;
        mProductName = productName;
    }
    /**
     * token is the purchaseToken from the server's reply; consuming it lets the same product be
     * bought again and removes it from the getPurchases results.
     */
    void FinishBuy(String token){
        try{
            Log.i(SnsGoogle.TAG,"----------FinishBuy1---------------");
            mService.consumePurchase(3, UnityPlayer.currentActivity.getPackageName(), token);
            Log.i(SnsGoogle.TAG,"----------FinishBuy2---------------");
        }catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void run() {
        try {
            Log.i(SnsGoogle.TAG, "--------runrunrunrunrunrunrunrunrun START----------");
            JSONObject json = new JSONObject();
            json.put("data", mData);
            json.put("sign", mSign);
            json.put("channel", "62");
            String retMessage = Common.postGetJson(GooglePayUrl, json.toString());
            Log.i(SnsGoogle.TAG, "rerutn 1:" + retMessage);
            // Only the reply fail, in any letter case, triggers the single retry; any other reply
            // goes straight to JSON parsing.
            if (retMessage.equalsIgnoreCase("fail")){
                //如果第一次失败，再次尝试验票
                retMessage = Common.postGetJson(GooglePayUrl, json.toString());
                Log.i(SnsGoogle.TAG, "rerutn 2:" + retMessage);
            }
            JSONObject retJson = new JSONObject(retMessage);
            // getInt throws if retCode is missing, which ends the run without consuming the
            // purchase.
            int retCode = retJson.getInt("retCode");
            if (retCode == 0) {
                String data = retJson.getString("data");
                Log.i(SnsGoogle.TAG, "data:" + data);
                JSONObject dataJson = new JSONObject(data);
                String token = dataJson.getString("purchaseToken");
                Log.i(SnsGoogle.TAG, "token:" + token);
                Log.i(SnsGoogle.TAG, "mSign:" + mSign);
                String productId = dataJson.getString("productId");
                Log.i(SnsGoogle.TAG, "productId:" + productId);
                // costValue is in hundredths: 3000 becomes 30.0 before it is tracked.
                double costValue  = retJson.getDouble("costValue");
                Log.i(SnsGoogle.TAG, "costValue:" + costValue);
                // A cost of zero or less skips all tracking, but the purchase is still consumed.
                if(costValue>0){
                    Log.i(SnsGoogle.TAG, "调起购买追踪");
                    double costTemp = costValue / 100.0;
                    Log.i(SnsGoogle.TAG, "tracking purchase ,facebook");
                    SNSFaceBookSDK.CompletedPurchased(costTemp);
                    Log.i(SnsGoogle.TAG, "tracking purchase ,Kochava");
                    SNSKochavaSDK.CompletedPurchase(mData,costTemp);
                    Log.i(SnsGoogle.TAG, "tracking purchase ,dataSense");
                    if(SNSDataSenseAnalysisCenter.getInstance() != null){
                        Log.i(SnsGoogle.TAG, "costTemp："+costTemp);
                        if(mProductName == null || mProductName.equals("")){
                            mProductName = "lostOrder";
                        }
                        String DataSenseResult = SNSDataSenseAnalysisCenter.getInstance().onChargeSucess(mSign,
                                "Google Play", productId, costTemp,"TWD",1.0,productId);
                        Log.i(SnsGoogle.TAG, "DataSenseResult:"+DataSenseResult);
                    }else{
                        Log.i(SnsGoogle.TAG, "SNSDataSenseAnalysisCenter.getInstance() is null");
                    }
                }
                // Consumption comes after tracking, so an exception during tracking skips it and
                // the purchase stays owned.
                FinishBuy(token);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        Log.i(SnsGoogle.TAG,"pay send finish");
    }

}
