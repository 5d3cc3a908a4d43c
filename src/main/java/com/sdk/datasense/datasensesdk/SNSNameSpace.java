/*
 * Holds key strings as constants so each is spelled in one place, grouped as mission and item,
 * device, identity, account and player profile, sign-in, payment and result keys.
 */
package com.sdk.datasense.datasensesdk;

public class SNSNameSpace {

    public static final String missionId = "MissionID";
    public static final String itemName = "Item";
    public static final String itemNumber = "ItemNumber";
    public static final String eventId = "EventID";
    public static final String deviceId = "DeviceID";
    public static final String osName = "OS";
    public static final String machineModel = "Machine";
    public static final String systemVersion = "SystemVersion";
    public static final String screenHeight = "Height";
    public static final String screenWidth = "Width";
    public static final String networkName = "Network";
    public static final String carrierName = "Carrier";
    public static final String carrierRegion = "CarrierRegion";


    /**
     * This key has package access only, unlike the rest, so code inside
     * com.sdk.datasense.datasensesdk can read it but a host app cannot.
     */
    static final String clientUtcTime = "ClientUTCTime";


    /**
     * The values are case-sensitive and not uniform in style: gameID starts lowercase while
     * AccountID does not, and age maps to AGE, so use the constants rather than retyping the
     * strings.
     */
    public static final String gameId = "gameID";
    public static final String accountId = "AccountID";
    public static final String channelId = "ChannelID";

    public static final String accountType = "AccountType";
    public static final String thirdPartyAccountId = "ThirdPartyAccountID";
    public static final String accountName = "AccountName";
    public static final String gender = "Gender";
    public static final String age = "AGE";


    public static final String accountLevel = "AccountLevel";
    public static final String inviteCode = "InviteCode";
    public static final String friendInviteCode = "FriendInviteCode";
    public static final String longitude = "Longitude";
    public static final String latitude = "Latitude";

    public static final String serverId = "ServerID";
    public static final String serverName = "ServerName";
    public static final String connectType = "ConnectType";

    /**
     * These seven keys follow, in order, the payment parameters of
     * SNSDataSenseAnalysisCenter.onChargeRequest and onChargeSucess.
     */
    public static final String transactionId = "TransactionID";
    public static final String paymentChannel = "PaymentChannel";
    public static final String productId = "ProductID";
    public static final String amount = "Amount";
    public static final String currency = "Currency";
    public static final String coinNumber = "CoinNumber";
    public static final String coinId = "CoinID";


    public static final String status = "Status";
    public static final String cause = "Cause";
}
