/*
 * Derives each DataSense report URL from ApiEndpoints.baseUrl, the session's current game id and
 * one fixed path per report type. Both the base and the game id are read again on every call.
 * Changing ApiEndpoints.baseUrl, as DataSenseTest does, or running init with another game id
 * therefore redirects every later report.
 */
package com.sdk.datasense.datasensesdk;

/**
 * Full report URLs: baseUrl + the session's game id + the report's sub-path.
 */
public class SNSDataSenseAPIManager {

    private static String api(String path){
        return ApiEndpoints.baseUrl + SNSDataSenseSession.getInstance().getGameId() + path;
    }

    public static String accountsAPI(){
        return api(ApiEndpoints.accountsPath);
    }

    public static String accountLogAPI(){
        return api(ApiEndpoints.accountLogsPath);
    }

    public static String accountLevelAPI(){
        return api(ApiEndpoints.accountLevelsPath);
    }

    public static String paymentAPI(){
        return api(ApiEndpoints.paymentsPath);
    }

    public static String coinRewardAPI(){
        return api(ApiEndpoints.coinRewardsPath);
    }

    public static String CoinConsumptions(){
        return api(ApiEndpoints.coinConsumptionsPath);
    }

    public static String ItemAcquisitionsAPI(){
        return api(ApiEndpoints.itemAcquisitionsPath);
    }

    public static String ItemConsumptionsAPI(){
        return api(ApiEndpoints.itemConsumptionsPath);
    }

    public static String MissionsAPI(){
        return api(ApiEndpoints.missionsPath);
    }

    public static String CustomizeEventsAPI(){
        return api(ApiEndpoints.customizeEventsPath);
    }

    public static String deviceAPI(){
        return api(ApiEndpoints.devicesPath);
    }
}
