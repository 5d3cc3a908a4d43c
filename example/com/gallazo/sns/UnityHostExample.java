/*
 * Runs one scripted play session under Robolectric. It starts the DataSense collector and the
 * receipt-check server, and registers PlayStoreBillingService as the bindable billing service. It
 * then drives the plug-in classes and SNSDataSenseAnalysisCenter in the order a game's scripts
 * would, and prints what each server received. The plug-ins read UnityPlayer.currentActivity and
 * SnsPayThread.GooglePayUrl, so both are set before any Init call. Work posted to the main looper
 * only runs when the looper is idled. Reports reach the collector asynchronously, so the method
 * waits on the collector before printing.
 */
package com.gallazo.sns;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.sdk.datasense.datasensesdk.SNSDataSenseAnalysisCenter;
import com.sdk.datasense.datasensesdk.TestHost;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import standin.DataSenseCollector;
import standin.PlayStoreBillingService;
import standin.ReceiptCheckServer;

/**
 * Plays the Unity game's part under Robolectric (the Android host): starts the stand-ins, then
 * calls the plug-in as the game's scripts do. Run it by name: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void playTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataSenseCollector collector = TestHost.startCollector();
        // Maps each product id to the value its receipt check returns. Here only "gem_100" is
        // known.
        ReceiptCheckServer receipts = new ReceiptCheckServer(Collections.singletonMap("gem_100", 1990));
        // The pay threads post receipts to this URL, so it has to point at the new server before
        // any pay starts.
        SnsPayThread.GooglePayUrl = receipts.url();
        PlayStoreBillingService billing = new PlayStoreBillingService(app);
        // Robolectric's bindService only connects when an intent with this action and package is
        // registered. Without it, SnsGoogle.Init would find no billing service to bind.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "BillingService"), billing);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The plug-ins reach the activity through this static field, so it is set before the Init
        // calls.
        UnityPlayer.currentActivity = activity;

        // Under Robolectric the broadcast is delivered only when the main looper is idled below.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=example"));
        SNSFaceBookSDK.Init(activity);
        SNSFirebaseSDK.Init(activity);
        SNSKochavaSDK.Init(activity);
        SnsGoogle.Init(activity);
        // Runs the queued broadcast delivery and the billing service connection, both of which
        // wait on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        SNSDataSenseAnalysisCenter dataSense = SNSDataSenseAnalysisCenter.getInstance();
        // DataSense calls are refused until setAccount follows init, so these two come before any
        // report call.
        dataSense.init(activity, "example-game", "62");
        dataSense.setAccount("player-1");
        dataSense.onSignIn("Asia-1", "s1");
        dataSense.setLevel(2);
        dataSense.onBegin("mission-1");
        dataSense.onCompleted("mission-1");
        dataSense.onUse("potion", 1, "mission-1");
        dataSense.onEvent("shop_open", Collections.singletonMap("tab", "gems"));

        SNSFaceBookSDK.CompletedTutorial();
        SNSFirebaseSDK.CompletedTutorial();
        SNSKochavaSDK.CompletedTutorial();
        SNSFaceBookSDK.CompletedRegistration();

        // With nothing held, Pay starts the buy flow through an IntentSender. The request code and
        // the started intent are read back from the shadows.
        SnsGoogle.Pay("gem_100", "order-1", "100 gems");
        ShadowActivity.IntentSenderRequest buy = shadowOf(activity).getLastIntentSenderRequest();
        Intent buyFlow = shadowOf(app).getNextStartedActivity();
        // billing.buyFlowResult builds the result data for the buy flow. With RESULT_CANCELED the
        // plug-in sends no receipt; GamePluginTest asserts this for the same path.
        SnsGoogle.onActivityResult(buy.requestCode, Activity.RESULT_CANCELED, billing.buyFlowResult(buyFlow));
        // Nothing is held at this point, so no receipt is expected from this call.
        SnsGoogle.checkLostGoogleOrder();
        dataSense.saveCache();
        SnsGoogle.onDestory();

        // Eight is the least this session yields: devices, accounts, accountlogs, accountlevels,
        // two missions, itemconsumptions and customizeevents. Since more may arrive, the wait uses
        // >=.
        TestHost.await(() -> collector.received().size() >= 8);
        System.out.println("DataSense collector received " + collector.received().size() + " reports:");
        for (DataSenseCollector.Report report : collector.received()) {
            System.out.println("  " + report);
        }
        System.out.println("Receipt-check server received " + receipts.received().size() + " receipts: " + receipts.received());
        // Lists the purchases the billing service still holds after the session.
        System.out.println("Play Store stand-in holds: " + billing.getPurchases(3, app.getPackageName(), "inapp", null)
                .getStringArrayList("INAPP_PURCHASE_ITEM_LIST"));
        collector.stop();
        receipts.stop();
    }
}
