/*
 * Drives Google Play in-app billing through the bound billing service: Init binds it, Pay either
 * resends unconsumed purchases or launches a new purchase flow, and onActivityResult hands the
 * returned purchase on for verification. Every purchase found or returned goes through
 * SendPayResult, which starts an SnsPayThread to check it with the server and consume it. All
 * state is static: the activity, the service handle set later by the connection callback, and the
 * last product name. Init must run first, activity results must be forwarded to onActivityResult,
 * and onDestory unbinds the service.
 */
package com.gallazo.sns;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

public class SnsGoogle {


    private static SnsGoogle mInstance = null;
    private static  Activity curAc = null;
    private static final int RC_SIGN_IN = 12310;
    private static final int RC_ACHIEVEMENTS = 13310;
    /**
     * Request code that links the purchase flow launched by Pay to its result in onActivityResult.
     */
    private static final int RC_GOOGLE_PURCHASE = 14310;
    public static String TAG = "GSI";
    /**
     * Product name from the most recent Pay call; each SnsPayThread gets it, including threads for
     * old orders found during that same call.
     */
    private  static String  mProductName = "";
    /**
     * Null until the connection callback fires after Init, and null again after a disconnect; Pay
     * and checkLostGoogleOrder do nothing while it is null.
     */
    private static IInAppBillingService mService = null;
    private static ServiceConnection mServiceConn = null;
    private static SnsGoogle GetInstance(){
        if(mInstance == null){
            mInstance = new SnsGoogle();
        }
        return mInstance;
    }


    public static void Init(Activity ac)
    {
        Log.i(TAG, "Init start");
        curAc=ac;
        // These callbacks run after bindService returns, so mService is not yet set when Init
        // finishes.
        SnsGoogle.mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name,
                                           IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
            }


        };
        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Binding needs an explicit intent, so the intent is limited to the Play Store package.
        serviceIntent.setPackage("com.android.vending");
        curAc.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

        Log.i(TAG, "Init end");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        try {
            Log.i(TAG,"ActivityResult Start");
            Log.i(TAG,"requestCode:"+requestCode+",resultCode"+resultCode);
            int responseCode = 0;
            String purchaseData = "";
            String dataSignature = "";
            switch (requestCode) {
                case  RC_GOOGLE_PURCHASE:
                    // A flow that returns no intent has nothing to verify.
                    if(data == null)
                    {
                        Log.i(TAG,"data is null");
                        return;
                    }

                    responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                    purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                    // SendPayResult skips the call when no purchase data came back.
                    SendPayResult(dataSignature,purchaseData);
                    break;
            }
        } catch(Exception ex){
            ex.printStackTrace();
        }
        Log.i(TAG,"ActivityResult End");
    }
    /**
     * productId is the SKU to buy; cpOrder is passed as the developer payload, which Play returns
     * inside the purchase data.
     */
    public static void Pay(String productId,String cpOrder,String productName){
        Log.i(TAG,"Pay Start");
        mProductName = productName;
        if(mService != null) {
            try {
                Log.i(TAG,"mService != null");
                //保证未归档的款项会被恢复归档
                Bundle commList = mService.getPurchases(3, curAc.getPackageName(), "inapp", null);
                int responseCode = commList.getInt("RESPONSE_CODE");
                boolean canBuy = true;
                // 0 means success; on any other code canBuy stays true and a new purchase starts.
                if (responseCode == 0) {
                    Log.i(TAG,"response == 0");
                    ArrayList<String> ownedSkus = commList.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> purchaseDataList = commList.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList = commList.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    Log.i(TAG,"ownedSkus.size()"+ownedSkus.size());
                    // Any owned, unconsumed item blocks the new purchase and is resent instead:
                    // with two owned items, two threads start and no buy flow opens.
                    if(ownedSkus.size() > 0){
                        canBuy = false;
                        for (int i = 0; i < ownedSkus.size(); ++i) {
                            //重发数据，防止意外丢失
                            Log.i(TAG,"there is an old order");
                            SendPayResult(signatureList.get(i),purchaseDataList.get(i));
                        }
                    }
                }


                if(canBuy) {
                    Log.i(TAG,"start a new order");
                    Bundle buyIntentBundle = mService.getBuyIntent(3, curAc.getPackageName(), productId, "inapp", cpOrder);
                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    // The result comes back to onActivityResult under RC_GOOGLE_PURCHASE.
                    curAc.startIntentSenderForResult(pendingIntent.getIntentSender(), RC_GOOGLE_PURCHASE, new Intent(), 0, 0, 0);
                }


            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }else{
            Log.i(TAG,"Pay method ,mService is null!!!");
        }
        Log.i(TAG,"Pay End");
    }

    /**
     * Each call starts its own thread, so several purchases can be verified at once; the current
     * mService and mProductName are copied into the thread at call time.
     */
    public static void SendPayResult(String sign ,String data){
        Log.i(TAG,"SendPayResult method start");
        if(data == null || data.equalsIgnoreCase(""))
        {
            Log.i(TAG,"SendPayResult method ,data is null");
            return;
        }
        SnsPayThread pthread = new SnsPayThread();
        pthread.SetData(sign,data,mService,mProductName);
        pthread.start();
        Log.i(TAG,"SendPayResult method end");
    }


    /**
     * Does the same resend as Pay but never starts a purchase; it can be called at any time to
     * recover purchases that were paid but not consumed.
     */
    public static void checkLostGoogleOrder(){
        Log.i(TAG,"checkLostGoogleOrder method start");
        if(mService != null) {
            try{
                Log.i(TAG,"checkLostGoogleOrder, mService != null");
                Bundle commList = mService.getPurchases(3, curAc.getPackageName(), "inapp", null);
                int responseCode = commList.getInt("RESPONSE_CODE");
                if(responseCode == 0){
                    Log.i(TAG,"checkLostGoogleOrder, response == 0");
                    ArrayList<String> ownedSkus = commList.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> purchaseDataList = commList.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList = commList.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    Log.i(TAG,"checkLostGoogleOrder, ownedSkus.size()"+ownedSkus.size());
                    if(ownedSkus.size() > 0){
                        for (int i = 0; i < ownedSkus.size(); ++i) {
                            //重发数据，防止意外丢失

                            Log.i(TAG,"checkLostGoogleOrder,there is an old order");
                            SendPayResult(signatureList.get(i),purchaseDataList.get(i));
                        }
                    }



                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else{
            Log.i(TAG,"checkLostGoogleOrder method ,mService is null!");
        }
        Log.i(TAG,"checkLostGoogleOrder method End");
    }

    /**
     * Unbinds only once: mServiceConn is cleared, so a second call does nothing, while mService
     * keeps its last value.
     */
    public static void onDestory(){
        if (mServiceConn != null) {
            curAc.unbindService(mServiceConn);
            mServiceConn = null;
        }
    }

}
