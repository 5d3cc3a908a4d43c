/*
 * Tests SNSDataSenseAnalysisCenter end to end. Each report reaches DataSenseCollector, which files
 * it by game id and report name, and the tests match the JSON bodies. Most tests call start, which
 * inits, sets the account and waits until every request queued by connect has had its answer. That
 * wait compares the counts of the "SNSCacheSession:add" and "SNSCacheSession:remove" logs. Network
 * state is set on the shadow ConnectivityManager, and the cache file shows what saveCache kept.
 * Some tests point ApiEndpoints.baseUrl at other local sockets to force a time-out, bodiless
 * answers or an error status.
 */
package com.sdk.datasense.datasensesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import standin.DataSenseCollector;

/**
 * The SDK keeps its state for the whole JVM (each test class runs in its own), so the gate test,
 * which needs an SDK that was never initialised, runs first by name.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DataSenseTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SNSDataSenseAnalysisCenter center = SNSDataSenseAnalysisCenter.getInstance();
    private DataSenseCollector collector;

    @After
    public void stopCollector() {
        collector.stop();
    }

    /** init with an account set, and its two reports answered. */
    private void start() throws Exception {
        // Each test gets a new collector, so received() starts with this test's reports;
        // initSendsTheDeviceReport reads index 0 as its device report.
        collector = TestHost.startCollector();
        center.init(app, "g1", "62");
        center.setAccount("player-1");
        // Waiting here keeps the device and account requests from init still being in flight when
        // a test starts counting or saving.
        awaitAnswered();
    }

    private List<JSONObject> reports(String name) {
        return collector.received().stream().filter(r -> r.name.equals(name))
                .map(r -> r.body).collect(Collectors.toList());
    }

    private List<JSONObject> await(String name, int count) throws Exception {
        // Other reports may keep arriving, so the wait uses >= and returns the full list in
        // arrival order.
        TestHost.await(() -> reports(name).size() >= count);
        return reports(name);
    }

    private static long logged(String message) {
        return ShadowLog.getLogsForTag("DataSenseSDK").stream().filter(l -> l.msg.equals(message)).count();
    }

    /** Every request queued by connect has had its answer. */
    private static void awaitAnswered() throws Exception {
        // Each answered request logs a remove for its add. Once removes catch up with adds,
        // nothing from connect is still pending.
        TestHost.await(() -> logged("SNSCacheSession:remove") >= logged("SNSCacheSession:add"));
    }

    private void setNetwork(NetworkInfo active) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);
    }

    private static NetworkInfo wifi() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // getNetworkType returns getTypeName, so this field decides the device report's Network
        // value of "WIFI".
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        return wifi;
    }

    private File cacheFile() {
        // The tests take the length of this file as the measure of what saveCache wrote; 0 means
        // an empty queue.
        return new File(app.getCacheDir(), "sns_cache");
    }

    @Test
    public void a_everyCallIsHeldUntilSetAccountRunsAfterInit() throws Exception {
        collector = TestHost.startCollector();
        List<Supplier<String>> calls = Arrays.asList(
                () -> center.obtain("sword", 1, "m1"), () -> center.onBegin("m1"),
                () -> center.onChargeRequest("t1", "Google Play", "gem", 1.0, "TWD", 1, "gem"),
                () -> center.onChargeSucess("t1", "Google Play", "gem", 1.0, "TWD", 1, "gem"),
                () -> center.onCompleted("m1"), () -> center.onEvent("e1", Collections.emptyMap()),
                () -> center.onFailed("m1", "cause"), () -> center.onPurchase("gem", 1.0, "sword", 1),
                () -> center.onReward("t2", "gem", 1.0, "daily"), () -> center.onSignIn("Asia", "s1"),
                () -> center.onSignOut(), () -> center.onUse("sword", 1, "m1"),
                () -> center.setAccountName("Ann"), () -> center.setAccountType("vip"),
                () -> center.setAge(27), () -> center.setFriendInviteCode("F1"),
                () -> center.setGender(SNSEnum.Gender.Female), () -> center.setInviteCode("I1"),
                () -> center.setLevel(3), () -> center.setLocation(1f, 2f),
                () -> center.setThirdPartyAccountID("fb-1"));
        // Called before init, this setAccount must be ignored; the sequence check below proves no
        // account report came from it.
        center.setAccount("too-early");
        center.init(app, "g1", "62");
        String notReady = calls.get(0).get();
        // A non-empty answer is the refusal. Every held call must return that same text, and ""
        // later means accepted.
        assertNotEquals("", notReady);
        for (Supplier<String> call : calls) {
            assertEquals(notReady, call.get());
        }

        center.setAccount("player-1");
        JSONObject account = await("accounts", 1).get(0);
        assertEquals("player-1", account.getString("AccountID"));
        assertEquals("62", account.getString("ChannelID"));
        // Exactly devices then accounts: none of the refused calls sent anything, and neither did
        // the early setAccount.
        assertEquals(Arrays.asList("devices", "accounts"),
                collector.received().stream().map(r -> r.name).collect(Collectors.toList()));
        for (Supplier<String> call : calls) {
            assertEquals("", call.get());
        }
    }

    @Test
    public void initSendsTheDeviceReport() throws Exception {
        // Robolectric lets the test write ANDROID_ID, which the device report must echo as
        // DeviceID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-7");
        setNetwork(wifi());
        start();
        DataSenseCollector.Report device = collector.received().get(0);
        assertEquals("g1", device.gameId);
        assertEquals("devices", device.name);
        assertEquals("android-7", device.body.getString("DeviceID"));
        assertEquals("Android", device.body.getString("OS"));
        assertEquals("62", device.body.getString("ChannelID"));
        assertEquals("WIFI", device.body.getString("Network"));
        // These come from Robolectric's device configuration, so they are only checked to be
        // non-empty.
        for (String key : new String[] {"Machine", "SystemVersion", "Width", "Height"}) {
            assertFalse(key, device.body.getString(key).isEmpty());
        }
    }

    @Test
    public void getDeviceIdGivesTheReportedId() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-8");
        start();
        assertEquals("android-8", center.getDeviceId());
        assertEquals("android-8", reports("devices").get(0).getString("DeviceID"));
    }

    @Test
    public void profileReachesAccountsAndLevels() throws Exception {
        start();
        center.setAccountName("Ann");
        center.setAccountType("vip");
        center.setAge(27);
        center.setInviteCode("I1");
        center.setFriendInviteCode("F1");
        center.setGender(SNSEnum.Gender.Female);
        center.setLocation(121.5f, 25.03f);
        center.setThirdPartyAccountID("fb-1");
        center.setLevel(7);
        // Nine is one report from start's setAccount plus one for each of the eight setters.
        // setLevel reports to accountlevels instead.
        List<JSONObject> accounts = await("accounts", 9);
        JSONObject merged = new JSONObject();
        for (JSONObject report : accounts) {
            assertEquals("player-1", report.getString("AccountID"));
            for (Iterator<String> keys = report.keys(); keys.hasNext(); ) {
                String key = keys.next();
                merged.put(key, report.get(key));
            }
        }
        assertEquals("Ann", merged.getString("AccountName"));
        assertEquals("vip", merged.getString("AccountType"));
        // Age set as the int 27 arrives as the string "27", Gender Female arrives as 2, and
        // setLocation's first argument becomes Longitude.
        assertEquals("27", merged.getString("AGE"));
        assertEquals("I1", merged.getString("InviteCode"));
        assertEquals("F1", merged.getString("FriendInviteCode"));
        assertEquals(2, merged.getInt("Gender"));
        assertEquals("121.5", merged.getString("Longitude"));
        assertEquals("25.03", merged.getString("Latitude"));
        assertEquals("fb-1", merged.getString("ThirdPartyAccountID"));
        assertEquals("7", await("accountlevels", 1).get(0).getString("AccountLevel"));
    }

    @Test
    public void signInAndOutReachAccountLogs() throws Exception {
        start();
        center.onSignIn("Asia-1", "s1");
        center.onSignOut();
        // The second sign-out must add no report; only two accountlogs are expected.
        center.onSignOut();
        center.onEvent("after", Collections.emptyMap());
        // The assertions on accountlogs run only after this later event has arrived.
        await("customizeevents", 1);
        List<JSONObject> logs = reports("accountlogs");
        assertEquals(2, logs.size());
        for (int i = 0; i < 2; i++) {
            assertEquals("s1", logs.get(i).getString("ServerID"));
            assertEquals("Asia-1", logs.get(i).getString("ServerName"));
            // i = 0 is the sign-in with ConnectType 1, and i = 1 is the sign-out with ConnectType
            // 0.
            assertEquals(1 - i, logs.get(i).getInt("ConnectType"));
        }
    }

    @Test
    public void goldFlowReachesItsReports() throws Exception {
        start();
        center.onChargeRequest("t1", "Google Play", "gem_100", 19.9, "TWD", 100, "gem");
        center.onChargeSucess("t1", "Google Play", "gem_100", 19.9, "TWD", 100, "gem");
        center.onPurchase("gem", 30.0, "sword", 2);
        center.onReward("t2", "gem", 5.0, "daily");
        List<JSONObject> payments = await("payments", 2);
        // The charge request reports Status "0" and the charge success reports "1", in send order.
        assertEquals("0", payments.get(0).getString("Status"));
        assertEquals("1", payments.get(1).getString("Status"));
        assertEquals("19.9", payments.get(1).getString("Amount"));
        assertEquals("gem_100", payments.get(1).getString("ProductID"));
        JSONObject purchase = await("coinconsumptions", 1).get(0);
        assertEquals("sword", purchase.getString("Item"));
        // The purchase's coin count keeps the double form "30.0", while the reward's 5.0 arrives
        // as "5".
        assertEquals("30.0", purchase.getString("CoinNumber"));
        JSONObject reward = await("coinrewards", 1).get(0);
        assertEquals("5", reward.getString("CoinNumber"));
        assertEquals("daily", reward.getString("Cause"));
    }

    @Test
    public void playRecordsReachItemsAndMissions() throws Exception {
        start();
        center.obtain("sword", 2, "m1");
        center.onUse("potion", 1, "m1");
        center.onBegin("m1");
        center.onCompleted("m1");
        center.onFailed("m2", "boss");
        assertEquals("sword", await("itemacquisitions", 1).get(0).getString("Item"));
        assertEquals(1, await("itemconsumptions", 1).get(0).getInt("ItemNumber"));
        List<JSONObject> missions = await("missions", 3);
        // Status follows the call: onBegin gives 0, onCompleted 1 and onFailed 2.
        for (int status = 0; status < 3; status++) {
            assertEquals(status, missions.get(status).getInt("Status"));
        }
        assertEquals("m2", missions.get(2).getString("MissionID"));
        assertEquals("boss", missions.get(2).getString("Cause"));
    }

    @Test
    public void onEventReachesCustomizeEvents() throws Exception {
        start();
        center.onEvent("shop_open", Collections.singletonMap("tab", "gems"));
        JSONObject event = await("customizeevents", 1).get(0);
        assertEquals("shop_open", event.getString("EventID"));
        assertEquals("gems", event.getString("tab"));
        assertEquals("player-1", event.getString("AccountID"));
    }

    @Test
    public void unansweredRequestIsCachedAndReplayedByTheNextInitOnline() throws Exception {
        start();
        center.onEvent("cached", Collections.emptyMap());
        center.saveCache();
        center.onEvent("cached-2", Collections.emptyMap());
        center.saveCache();
        // Requests not yet answered when saveCache runs are written to the file, so it is
        // non-empty.
        assertTrue(cacheFile().length() > 0);

        setNetwork(null);
        center.init(app, "g1", "62");
        // With no active network, init still sends a device report with Network "NONE". The second
        // devices report is this one, the first came from start, and the cache is not replayed.
        assertEquals("NONE", await("devices", 2).get(1).getString("Network"));
        assertTrue(cacheFile().length() > 0);

        setNetwork(wifi());
        center.init(app, "g1", "62");
        // An online init replays the cached requests and empties the file.
        assertEquals(0, cacheFile().length());
        List<JSONObject> events = await("customizeevents", 4);
        // Indexes 0 and 1 are the original sends. The replays follow them in cached order.
        assertEquals(Arrays.asList("cached", "cached-2"), events.subList(2, 4).stream()
                .map(e -> e.optString("EventID")).collect(Collectors.toList()));
        awaitAnswered();
        // Replaying sends only the cached requests; the account report is not sent a second time.
        assertEquals(1, reports("accounts").size());
    }

    @Test
    public void unopenableCacheFileKeepsTheRequestsForTheNextSave() throws Exception {
        start();
        // A directory at the cache path cannot be opened as a file. The save must then keep the
        // queued requests so that the save after the delete still writes them.
        assertTrue(cacheFile().mkdir());
        center.onEvent("kept", Collections.emptyMap());
        center.saveCache();
        assertTrue(cacheFile().delete());
        center.saveCache();
        assertTrue(cacheFile().length() > 0);
    }

    @Test
    public void timedOutRequestStaysQueued() throws Exception {
        start();
        // A socket that accepts but never answers makes the request time out with "Time Out" under
        // the "result:" tag. The request must then stay queued for saveCache.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ApiEndpoints.baseUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            center.onEvent("slow", Collections.emptyMap());
            TestHost.await(() -> ShadowLog.getLogsForTag("result:").stream().anyMatch(l -> l.msg.equals("Time Out")));
        }
        center.saveCache();
        assertTrue(cacheFile().length() > 0);
    }

    @Test
    public void answersWithoutABodyEndTheRequest() throws Exception {
        start();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Paths containing "fail" get 500 and all others get 200, both with no body. The game
            // id from init lands in the path, so the two inits test both cases.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().contains("fail") ? 500 : 200, -1);
            exchange.close();
        });
        server.start();
        try {
            ApiEndpoints.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            center.init(app, "ok", "62");
            center.init(app, "fail", "62");
            awaitAnswered();
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void errorStatusDropsTheRequest() throws Exception {
        collector = TestHost.startCollector();
        // The slashes in this game id make the collector answer with an error status. The dropped
        // request must leave nothing received and an empty cache file after saveCache.
        center.init(app, "no/such/game", "62");
        awaitAnswered();
        center.saveCache();
        assertTrue(collector.received().isEmpty());
        assertEquals(0, cacheFile().length());
    }
}
