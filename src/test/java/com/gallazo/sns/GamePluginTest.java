/*
 * Tests the game plug-in classes against a local receipt-check server, a DataSense collector and a
 * bound PlayStoreBillingService under Robolectric. startGame builds all three fresh for each test
 * and points SnsPayThread.GooglePayUrl at the receipt server before SnsGoogle.Init binds billing.
 * Results are checked through ShadowLog messages under each library's tag, what the two servers
 * received, and whether billing still holds a purchase. Pay threads finish asynchronously, so pay
 * tests wait for the "pay send finish" log before asserting.
 */
package com.gallazo.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.sdk.datasense.datasensesdk.SNSDataSenseAnalysisCenter;
import com.sdk.datasense.datasensesdk.TestHost;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import standin.DataSenseCollector;
import standin.PlayStoreBillingService;
import standin.ReceiptCheckServer;

@RunWith(RobolectricTestRunner.class)
public class GamePluginTest {

    /**
     * The purchase JSON that billing hands back. The receipt check must forward it unchanged as
     * "data", and Kochava receives it as receiptSignature.
     */
    private static final String PURCHASE = "{\"productId\":\"gem_100\",\"purchaseToken\":\"token-1\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private PlayStoreBillingService billing;
    private ReceiptCheckServer receipts;
    private DataSenseCollector collector;

    @Before
    public void startGame() throws Exception {
        // "gem_100" is answered with 1990, which the plug-in tracks as 19.9 in the Facebook
        // purchase and the payments report. "sword" is absent, which receiptBranches uses for the
        // retCode 1 case.
        receipts = new ReceiptCheckServer(Collections.singletonMap("gem_100", 1990));
        SnsPayThread.GooglePayUrl = receipts.url();
        collector = TestHost.startCollector();
        billing = new PlayStoreBillingService(app);
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "BillingService"), billing);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        SNSFaceBookSDK.Init(activity);
        SNSKochavaSDK.Init(activity);
        SnsGoogle.Init(activity);
        // Idling completes the bind to the billing service; tests then expect exactly one bound
        // connection.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServers() {
        receipts.stop();
        collector.stop();
    }

    /**
     * Returns only the message texts for one tag, in logged order, across the whole test.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * The count is cumulative within a test, so a second check in the same test waits for 2, not
     * 1.
     */
    private static void awaitPayThreads(int count) throws Exception {
        TestHost.await(() -> Collections.frequency(logs(SnsGoogle.TAG), "pay send finish") >= count);
    }

    /**
     * Any entry in INAPP_PURCHASE_ITEM_LIST counts as held; a consumed purchase leaves the list
     * empty.
     */
    private boolean held() {
        return !billing.getPurchases(3, app.getPackageName(), "inapp", null)
                .getStringArrayList("INAPP_PURCHASE_ITEM_LIST").isEmpty();
    }

    @Test
    public void appStartConfiguresKochava() {
        // The application object is GameApplication, whose startup configures Kochava before any
        // test body runs.
        assertTrue(app instanceof GameApplication);
        assertTrue(logs("Kochava-StandIn").contains("configure {package=" + app.getPackageName()
                + ", appGuid=YOUR_KOCHAVA_APP_GUID, logLevel=3}"));
    }

    @Test
    public void installReferrerReachesBothReceivers() {
        // Both receivers must get the same referrer; delivery happens only on the idle that
        // follows.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=ad"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs("Kochava-StandIn").contains("referrer utm_source=ad"));
        assertTrue(logs("Measurement-StandIn").contains("referrer utm_source=ad"));
    }

    @Test
    public void facebookEventsReachTheLogger() {
        SNSFaceBookSDK.CompletedRegistration();
        SNSFaceBookSDK.CompletedTutorial();
        // The amount is logged as given, with TWD as the currency.
        SNSFaceBookSDK.CompletedPurchased(12.5);
        SNSFaceBookSDK.onActivityResult(1, Activity.RESULT_OK, null);
        List<String> logged = logs("Facebook-StandIn");
        assertTrue(logged.contains("logEvent fb_mobile_complete_registration Bundle[{fb_registration_method=PLATFORM}]"));
        assertTrue(logged.contains("logEvent fb_mobile_tutorial_completion Bundle[{fb_success=YES}]"));
        assertTrue(logged.contains("logPurchase 12.5 TWD"));
    }

    @Test
    public void firebaseLogsTutorialComplete() {
        // startGame does not init Firebase, so this test does it before logging.
        SNSFirebaseSDK.Init(activity);
        SNSFirebaseSDK.CompletedTutorial();
        assertTrue(logs("Firebase-StandIn").contains("logEvent tutorial_complete Bundle[{}]"));
    }

    @Test
    public void kochavaSendsItsEvents() {
        SNSKochavaSDK.CompletedTutorial();
        SNSKochavaSDK.CompletedPurchase("{receipt}", 19.9);
        List<String> logged = logs("Kochava-StandIn");
        assertTrue(logged.contains("sendEvent {type=10, name=TUTORIAL_COMPLETE}"));
        assertTrue(logged.contains("sendEvent {type=6, receiptData=receipt json, receiptSignature={receipt},"
                + " name=in app purchase, currency=TWD, price=19.9}"));
    }

    @Test
    public void payWithNothingHeldStartsTheBuyFlowAndTheUnpaidResultSendsNothing() throws Exception {
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        SnsGoogle.Pay("gem_100", "order-1", "Gems");
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        Intent buyFlow = shadowOf(app).getNextStartedActivity();
        assertEquals("gem_100", buyFlow.getStringExtra("sku"));
        assertEquals("order-1", buyFlow.getStringExtra("developerPayload"));

        // A cancelled result makes the plug-in log that data is null, and no receipt reaches the
        // server.
        SnsGoogle.onActivityResult(request.requestCode, Activity.RESULT_CANCELED, billing.buyFlowResult(buyFlow));
        assertTrue(logs(SnsGoogle.TAG).contains("SendPayResult method ,data is null"));
        SnsGoogle.onDestory();
        // onDestory releases the single connection that Init bound.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertTrue(receipts.received().isEmpty());
    }

    @Test
    public void heldPurchaseIsCheckedTrackedAndConsumed() throws Exception {
        // The payments report is refused unless init and setAccount have run, so both are set
        // before paying.
        SNSDataSenseAnalysisCenter.getInstance().init(app, "g1", "62");
        SNSDataSenseAnalysisCenter.getInstance().setAccount("player-1");
        // With a purchase already held, Pay skips the buy flow and checks the held receipt at
        // once.
        billing.addPurchase("gem_100", PURCHASE, "sig-1");
        SnsGoogle.Pay("gem_100", "order-2", "Gems");
        awaitPayThreads(1);

        JSONObject sent = receipts.received().get(0);
        assertEquals(PURCHASE, sent.getString("data"));
        assertEquals("sig-1", sent.getString("sign"));
        // The channel comes from the init call above.
        assertEquals("62", sent.getString("channel"));
        assertTrue(logs("Facebook-StandIn").contains("logPurchase 19.9 TWD"));
        assertTrue(logs("Kochava-StandIn").stream().anyMatch(l -> l.contains("receiptSignature=" + PURCHASE)));
        TestHost.await(() -> collector.received().stream().anyMatch(r -> r.name.equals("payments")));
        JSONObject payment = collector.received().stream().filter(r -> r.name.equals("payments")).findFirst().get().body;
        assertEquals("19.9", payment.getString("Amount"));
        // TransactionID carries the purchase signature, not the order id.
        assertEquals("sig-1", payment.getString("TransactionID"));
        // A successful check with a non-zero value consumes the purchase.
        assertFalse(held());
    }

    @Test
    public void checkLostGoogleOrderResendsAHeldPurchase() throws Exception {
        billing.addPurchase("gem_100", PURCHASE, "sig-1");
        // Finds the held purchase without any Pay call and sends its receipt once.
        SnsGoogle.checkLostGoogleOrder();
        awaitPayThreads(1);
        assertEquals(1, receipts.received().size());
        assertFalse(held());
    }

    @Test
    public void receiptBranches() throws Exception {
        // retCode 1: nothing tracked, nothing consumed.
        billing.addPurchase("sword", "{\"productId\":\"sword\",\"purchaseToken\":\"token-2\"}", "sig-2");
        // The server does not know "sword", which gives retCode 1: the purchase stays held and
        // nothing is tracked.
        SnsGoogle.checkLostGoogleOrder();
        awaitPayThreads(1);
        assertTrue(held());
        assertTrue(logs("Facebook-StandIn").stream().noneMatch(l -> l.startsWith("logPurchase")));

        // A first "fail" is retried once; costValue 0 consumes without tracking.
        receipts.stop();
        // A new server has a new URL, so GooglePayUrl must be set again before the next check.
        receipts = new ReceiptCheckServer(Collections.singletonMap("sword", 0));
        SnsPayThread.GooglePayUrl = receipts.url();
        receipts.failNext(1);
        SnsGoogle.checkLostGoogleOrder();
        // Finish logs from the first section still count, so 2 means at least one more pay thread
        // has ended.
        awaitPayThreads(2);
        // The request that failed is not recorded; only the retried one is.
        assertEquals(1, receipts.received().size());
        assertFalse(held());
        assertTrue(logs("Facebook-StandIn").stream().noneMatch(l -> l.startsWith("logPurchase")));
        assertTrue(logs("Kochava-StandIn").stream().noneMatch(l -> l.startsWith("sendEvent")));
    }
}
