/*
 * Process-wide holder of the SDK's shared state: the game and channel ids, network type, log flag,
 * Android context and the account, player, sign-in and device items. initDataSenseSDK must run
 * before setCharacter, setSNSAccountItem or setSNSPlayerItem, since it is where the items are
 * created, and each call replaces them with fresh objects and drops earlier values. The
 * enum-driven setters route one string to the matching field of the account or player item.
 */
package com.sdk.datasense.datasensesdk;

import android.content.Context;

import com.sdk.datasense.datasensesdk.accountsystem.SNSAccountItem;
import com.sdk.datasense.datasensesdk.accountsystem.SNSLocation;
import com.sdk.datasense.datasensesdk.accountsystem.SNSPlayerItem;
import com.sdk.datasense.datasensesdk.accountsystem.SNSSigninItem;
import com.sdk.datasense.datasensesdk.deviceinfo.SNSDeviceInfoItem;

public class SNSDataSenseSession {

    private static SNSDataSenseSession instance = new SNSDataSenseSession();

    public static SNSDataSenseSession getInstance(){
        return instance;
    }

    private SNSSigninItem signinItem;
    private SNSPlayerItem playerItem;
    private SNSAccountItem accountItem;
    private SNSDeviceInfoItem deviceInfoItem;
    /**
     * These default to empty strings, so their getters return a non-null value before the setters
     * run.
     */
    private String channelId = "";
    private String gameId = "";
    private String networkType = "";
    private boolean openLog = false;
    private Context context;

    private SNSDataSenseSession(){

    }

    public String getChannelId(){
        return this.channelId;
    }

    public Context getContext(){
        return context;
    }

    public String getGameId(){
        return gameId;
    }

    public String getNetworkType(){
        return networkType;
    }

    public SNSAccountItem getmSNSAccountItem() {
        return accountItem;
    }

    public SNSDeviceInfoItem getmSNSDeviceInfoItem() {
        return deviceInfoItem;
    }

    public SNSPlayerItem getmSNSPlayerItem() {
        return playerItem;
    }

    public SNSSigninItem getmSNSSigninItem() {
        return signinItem;
    }

    public void initDataSenseSDK(Context context){
        this.context = context;

        deviceInfoItem = new SNSDeviceInfoItem(context);
        playerItem = new SNSPlayerItem();
        accountItem = new SNSAccountItem();
        signinItem = new SNSSigninItem();
    }

    public void setChannelId(String channelId){
        this.channelId = channelId;
    }

    /**
     * Character values, including the id, name, type and level, go to the player item, which
     * receives the enum that selects the field.
     */
    public void setCharacter(String characterValue, SNSEnum.CharacterEnum characterEnum){

        playerItem.updateCharacter(characterValue, characterEnum);
    }

    public void setGameId(String gameId){
        this.gameId = gameId;
    }

    public void setNetworkType(String networkType){
        this.networkType = networkType;
    }

    public void setOpenLog(boolean openLog){
        this.openLog = openLog;
    }

    public void setSNSAccountItem(String value, SNSEnum.AccountEnum accountEnum){

        // Every AccountEnum constant has a case here, so each value reaches exactly one field of
        // the account item.
        switch (accountEnum){
            case accountId:
                accountItem.setAccountId(value);
                break;

            case gender:
                accountItem.setGender(value);

                break;

            case location:
                // SNSDataSenseAnalysisCenter.setLocation builds this value as longitude, two
                // underscores, then latitude.
                SNSLocation location = new SNSLocation(value);
                accountItem.setLocation(location);

                break;

            case thirdPartyAccountId:
                accountItem.setThirdPartyAccountId(value);
                break;
        }
    }

    public void setSNSPlayerItem(String value, SNSEnum.PlayerEnum playerEnum){

        switch (playerEnum){
            case age:
                playerItem.setAge(value);
                break;

            case freindInviteCode:
                playerItem.setFriendInviteCode(value);
                break;

            case inviteCode:
                playerItem.setInviteCode(value);
                break;

        }
    }

    /**
     * Replaces the device item built in initDataSenseSDK; a later initDataSenseSDK call replaces
     * it again.
     */
    public void setmSNSDeviceInfoItem(SNSDeviceInfoItem item) {
        this.deviceInfoItem = item;
    }
}
