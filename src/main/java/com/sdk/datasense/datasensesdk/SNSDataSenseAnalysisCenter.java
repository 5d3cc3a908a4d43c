/*
 * Facade that game code calls to report analytics events. init stores the context, game id and
 * channel id in SNSDataSenseSession, prepares the cache and, when online, reads and re-posts
 * cached requests, then builds the five controllers. setAccount works only after init and opens
 * every reporting and profile method; until then each of those returns notReadyMessage without
 * calling its controller, while an accepted call returns an empty string. Arguments go to the
 * account, gold-flow, play-record and custom controllers, with ints, the gender and the location
 * first turned into strings.
 */
package com.sdk.datasense.datasensesdk;

import android.content.Context;
import android.util.Log;

import com.sdk.datasense.datasensesdk.accountsystem.SNSAccountSystemController;
import com.sdk.datasense.datasensesdk.cache.SNSCacheController;
import com.sdk.datasense.datasensesdk.cache.SNSCacheSession;
import com.sdk.datasense.datasensesdk.custom.SNSCustomController;
import com.sdk.datasense.datasensesdk.deviceinfo.SNSDeviceInfoController;
import com.sdk.datasense.datasensesdk.goldflow.SNSGoldFlowController;
import com.sdk.datasense.datasensesdk.playrecord.SNSPlayRecordController;
import com.sdk.datasense.datasensesdk.tools.LogManager;
import com.sdk.datasense.datasensesdk.tools.SNSNetwork;

import java.util.Map;

public class SNSDataSenseAnalysisCenter {

    /**
     * Returned by every gated method while no account has been set, in place of forwarding the
     * call.
     */
    private static String notReadyMessage = "\u8acb\u5148\u8a2d\u5b9a\u6b63\u78ba\u7684\u8a2d\u7f6e\u5bb6\u5e33\u865f\uff08\u8b58\u5225\u78bc\uff09";

    /**
     * Created eagerly when the class loads, so getInstance never returns null; the private
     * constructor keeps this the only instance.
     */
    private static SNSDataSenseAnalysisCenter instance = new SNSDataSenseAnalysisCenter();

    public static SNSDataSenseAnalysisCenter getInstance(){

        return instance;
    }

    /**
     * Set only by setAccount and never cleared, so once an account is set the gated methods stay
     * open, even after onSignOut.
     */
    private boolean accountSet = false;
    /**
     * Becomes true at the end of init; setAccount checks it because the controller it calls is
     * created in init.
     */
    private boolean initialized = false;

    private SNSDataSenseAnalysisCenter(){

    }

    private SNSAccountSystemController accountSystemController;
    private SNSDeviceInfoController deviceInfoController;
    private SNSGoldFlowController goldFlowController;
    private SNSPlayRecordController playRecordController;
    private SNSCustomController customController;

    /**
     * 系統預設識別碼
     */
    public String getDeviceId(){

        // Needs init to have run first, because accountSystemController is assigned only there.
        return accountSystemController.getDeviceId();
    }

    public void init(Context context, String gameId, String channelId){

        // The session goes first because initDataSenseSDK creates the account, player, sign-in and
        // device items that its setters write into, and the ids must be stored before any event is
        // reported.
        SNSDataSenseSession.getInstance().initDataSenseSDK(context);
        SNSDataSenseSession.getInstance().setGameId(gameId);
        SNSDataSenseSession.getInstance().setChannelId(channelId);

        SNSCacheSession.getInstance().init(context);

        // Cached requests are read back and sent again only when a connection exists; offline,
        // init neither reads nor re-sends them.
        if(SNSNetwork.isNetworkConnected(context)){

            SNSCacheSession.getInstance().readFromCache();
            SNSCacheSession.getInstance().rePost();

        }

        accountSystemController = new SNSAccountSystemController();
        deviceInfoController = new SNSDeviceInfoController(context);
        goldFlowController = new SNSGoldFlowController();
        playRecordController = new SNSPlayRecordController();
        customController = new SNSCustomController();

        // Set last, so setAccount is refused until every controller exists.
        initialized = true;
    }


    /**
     * Each gated method below follows this pattern: call the controller only when accountSet is
     * true and return an empty string, otherwise return notReadyMessage.
     */
    public String obtain(String itemName, int itemNumber, String missionId){

        if(accountSet){

            playRecordController.obtain(itemName, itemNumber, missionId);

            return "";
        }

        return notReadyMessage;
    }

    public String onBegin(String missionId){
        if(accountSet){

            playRecordController.onBegin(missionId);

            return "";
        }

        return notReadyMessage;
    }

    public String onChargeRequest(String transactionId, String paymentChannel, String productId, Double amount, String currency, double coinNumber, String coinId){
        if(accountSet){

            // Request and success reports share the same onCharge call and differ only in the
            // ChargeType passed last.
            goldFlowController.onCharge(transactionId, paymentChannel, productId, amount, currency, coinNumber, coinId, SNSEnum.ChargeType.chargeRequest );

            return "";
        }

        return notReadyMessage;
    }

    public String onChargeSucess(String transactionId, String paymentChannel, String productId, double amount, String currency, double coinNumber, String coinId){
        if(accountSet){

            goldFlowController.onCharge(transactionId, paymentChannel, productId, amount, currency, coinNumber, coinId, SNSEnum.ChargeType.chargeSucess );

            return "";
        }

        return notReadyMessage;
    }

    public String onCompleted(String missionId){
        if(accountSet){

            playRecordController.onCompleted(missionId);

            return "";
        }

        return notReadyMessage;
    }

    public String onEvent(String eventId, Map eventInfo){

        if(accountSet){

            customController.onEvent(eventId, eventInfo);

            return "";
        }

        return notReadyMessage;
    }

    public String onFailed(String missionId, String cause){

        if(accountSet){

            playRecordController.onFailed(missionId, cause);

            return "";
        }

        return notReadyMessage;
    }

    public String onPurchase(String productId, Double amount, String currency, int amountOfProduct ){

        if(accountSet){

            goldFlowController.onPurchase(productId, amount, currency, amountOfProduct);

            return "";
        }

        return notReadyMessage;
    }

    public String onReward(String itemID, String orderId, Double price, String couponID ){

        if(accountSet){

            goldFlowController.onReward(itemID, orderId, price, couponID);

            return "";
        }

        return notReadyMessage;
    }

    public String onSignIn(String serverName, String serverId){

        if(accountSet){

            accountSystemController.onSignIn(serverId, serverName);

            return "";
        }

        return notReadyMessage;
    }

    public String onSignOut(){

        if(accountSet){

            accountSystemController.onSignOut();

            return "";
        }

        return notReadyMessage;
    }

    public String onUse(String itemName, int itemNumber, String eventId){

        if(accountSet){

            playRecordController.onUse(itemName, itemNumber, eventId);

            return "";
        }

        return notReadyMessage;
    }

    /**
     * Not gated by init or by the account; it calls the static SNSCacheController.saveToCache
     * directly, so the host can call it at any point.
     */
    public void saveCache(){
        SNSCacheController.saveToCache();
    }

    public void setAccount(String account){ // required

        // Before init the call only logs a debug message and returns, leaving accountSet false, so
        // every gated method keeps returning notReadyMessage.
        if(!initialized){
            Log.d(LogManager.TAG, "not yet init SNSDataSenseAnalysisCenter");
            return;
        }

        accountSystemController.setAccount(account, SNSEnum.AccountEnum.accountId);

        // Calling setAccount again overwrites the stored account id through the same path;
        // accountSet is simply set to true again.
        accountSet = true;
    }

    public String setAccountName(String accountName){
        if(accountSet){

            accountSystemController.setCharacter(accountName, SNSEnum.CharacterEnum.accountName);

            return "";
        }

        return notReadyMessage;
    }

    public String setAccountType(String type){
        if(accountSet){

            accountSystemController.setCharacter(type, SNSEnum.CharacterEnum.accountType);

            return "";
        }

        return notReadyMessage;
    }

    public String setAge(int age ){
        if(accountSet){

            // The age is sent as its decimal string, e.g. 30 becomes "30".
            String ageStr = String.valueOf(age);
            accountSystemController.setPlayer(ageStr, SNSEnum.PlayerEnum.age);

            return "";
        }

        return notReadyMessage;
    }

    public String setFriendInviteCode(String inviteCode ){
        if(accountSet){

            accountSystemController.setPlayer(inviteCode, SNSEnum.PlayerEnum.freindInviteCode);

            return "";
        }

        return notReadyMessage;
    }

    public String setGender(SNSEnum.Gender gender ){
        if(accountSet){

            // Sends the constant's name, not its numeric value(): Gender.Male is forwarded as
            // "Male" rather than 1.
            accountSystemController.setAccount(gender.toString(), SNSEnum.AccountEnum.gender);

            return "";
        }

        return notReadyMessage;
    }

    public String setInviteCode(String inviteCode){
        if(accountSet){

            accountSystemController.setPlayer(inviteCode, SNSEnum.PlayerEnum.inviteCode);

            return "";
        }

        return notReadyMessage;
    }

    public String setLevel(int level){
        if(accountSet){

            // Same conversion as for the age: level 12 is passed on as "12".
            String levelStr = String.valueOf(level);

            accountSystemController.setCharacter(levelStr, SNSEnum.CharacterEnum.level);

            return "";
        }

        return notReadyMessage;
    }

    public String setLocation(float longitude, float latitude){
        if(accountSet){

            // Longitude comes first, joined by two underscores: 121.5f and 25.0f give
            // "121.5__25.0", the string that SNSDataSenseSession.setSNSAccountItem hands to the
            // SNSLocation constructor for the location key.
            String str = longitude + "__" + latitude;

            accountSystemController.setAccount(str, SNSEnum.AccountEnum.location);

            return "";
        }

        return notReadyMessage;
    }

    public String setThirdPartyAccountID(String thirdPartyAccountId){
        if(accountSet){

            accountSystemController.setAccount(thirdPartyAccountId, SNSEnum.AccountEnum.thirdPartyAccountId);

            return "";
        }

        return notReadyMessage;
    }

}
