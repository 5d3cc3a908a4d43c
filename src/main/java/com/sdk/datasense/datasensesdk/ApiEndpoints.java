package com.sdk.datasense.datasensesdk;

/**
 * 這裏列出這個project 用到的 api 路徑
 *
 */

class ApiEndpoints {




    /*
    * baseUrl 及 URL 的 sub-path
    * 例如 baseUrl + accountsPath ...
    */
    static String baseUrl = "https://analytics.example/api/v2/games/";

    /**
     * Every sub-path starts and ends with "/", so whatever is joined on either side must not add
     * its own slash.
     */
    static String accountsPath = "/accounts/";

    // 玩家登入或登出遊戲
    static String accountLogsPath = "/accountlogs/";

    static String accountLevelsPath = "/accountlevels/";

    // 金流-付費
    static String paymentsPath = "/payments/";

    // 金流-贈金
    static String coinRewardsPath = "/coinrewards/";

    // 金流-計費
    static String coinConsumptionsPath = "/coinconsumptions/";

    // 金(道具)流-獲得
    static String itemAcquisitionsPath = "/itemacquisitions/";

    // 金(道具)流-使用
    static String itemConsumptionsPath = "/itemconsumptions/";

    // 遊戲進行紀錄
    static String missionsPath = "/missions/";

    // 客製化事件
    static String customizeEventsPath = "/customizeevents/";

    static String devicesPath = "/devices/";
}
