/*
 * Turns app calls about accounts, characters, players and sign-in into requests. Each typed setter
 * first records value in the SNSDataSenseSession singleton, then builds a map that starts with the
 * session's AccountID and adds one field chosen by the enum. It sends that map through
 * SNSConnection.connect to an SNSDataSenseAPIManager endpoint. onSignIn and onSignOut share the
 * session's sign-in item, so a sign-out is reported only after a sign-in.
 */
package com.sdk.datasense.datasensesdk.accountsystem;

import android.util.Log;

import com.sdk.datasense.datasensesdk.SNSConnection;
import com.sdk.datasense.datasensesdk.SNSDataSenseAPIManager;
import com.sdk.datasense.datasensesdk.SNSDataSenseSession;
import com.sdk.datasense.datasensesdk.SNSEnum;
import com.sdk.datasense.datasensesdk.tools.LogManager;

import java.util.HashMap;

public class SNSAccountSystemController {

    /**
     * AccountID is read after the session update, so it reflects that update; an enum constant
     * without a case here updates the session but sends nothing.
     */
    public void setAccount (String value, SNSEnum.AccountEnum accountEnum){
        Log.d(LogManager.TAG,"setAccount():" + accountEnum.toString());

        SNSDataSenseSession.getInstance().setSNSAccountItem(value,accountEnum);

        String accountId = SNSDataSenseSession.getInstance().getmSNSAccountItem().getAccountId();
        HashMap<String,Object> arguments = new HashMap<>();
        arguments.put("AccountID" , accountId);

        switch (accountEnum){
            case gender:
                // valueOf throws IllegalArgumentException unless value names a Gender constant
                // exactly, and then nothing is sent; the request carries the constant's value(),
                // not the string.
                arguments.put("Gender" , SNSEnum.Gender.valueOf(value).value());
                SNSConnection.connect(SNSDataSenseAPIManager.accountsAPI(),arguments);
                break;
            case location:
                // Coordinates come from the session's stored location, not from value, so they
                // depend on the session update above.
                arguments.put("Longitude" , SNSDataSenseSession.getInstance().getmSNSAccountItem().getLocation().getLontitude());
                arguments.put("Latitude" , SNSDataSenseSession.getInstance().getmSNSAccountItem().getLocation().getLantitude());
                SNSConnection.connect(SNSDataSenseAPIManager.accountsAPI(),arguments);
                break;
            case accountId:
                // An account id change is sent together with the session's channel id.
                arguments.put("ChannelID" , SNSDataSenseSession.getInstance().getChannelId());
                SNSConnection.connect(SNSDataSenseAPIManager.accountsAPI(),arguments);
                break;
            case thirdPartyAccountId:
                arguments.put("ThirdPartyAccountID" , value);
                SNSConnection.connect(SNSDataSenseAPIManager.accountsAPI(),arguments);
                break;

        }

    }
    /**
     * Forwards the caller's map as is to the accounts endpoint, with no session update and no
     * added AccountID.
     */
    public void setAccount (HashMap<String,String> arguments){
        SNSConnection.connect(SNSDataSenseAPIManager.accountsAPI(),arguments);
    }

    public void setCharacter (String value , SNSEnum.CharacterEnum characterEnum){
        Log.d(LogManager.TAG,"setCharacter():" + characterEnum.toString());
        SNSDataSenseSession.getInstance().setCharacter(value,characterEnum);

        String accountId = SNSDataSenseSession.getInstance().getmSNSAccountItem().getAccountId();
        HashMap<String,Object> arguments = new HashMap<>();
        arguments.put("AccountID" , accountId);

        switch (characterEnum){
            // Level alone goes to the account-level endpoint; the other cases use the accounts
            // endpoint, and all of them send value as the raw string.
            case level:
                arguments.put("AccountLevel" , value);
                SNSConnection.connect(SNSDataSenseAPIManager.accountLevelAPI(),arguments);
                break;
            case accountType:
                arguments.put("AccountType" , value);
                SNSConnection.connect(SNSDataSenseAPIManager.accountsAPI(),arguments);
                break;
            case accountName:
                arguments.put("AccountName" , value);
                SNSConnection.connect(SNSDataSenseAPIManager.accountsAPI(),arguments);
                break;
        }


    }
    /**
     * Unlike the level case above, this map form always targets the accounts endpoint.
     */
    public void setCharacter (HashMap<String,String> arguments){
        SNSConnection.connect(SNSDataSenseAPIManager.accountsAPI(),arguments);
    }

    public void setPlayer  (String value , SNSEnum.PlayerEnum playerEnum){
        Log.d(LogManager.TAG,"setPlayer():" + playerEnum.toString());
        SNSDataSenseSession.getInstance().setSNSPlayerItem(value,playerEnum);

        String accountId = SNSDataSenseSession.getInstance().getmSNSAccountItem().getAccountId();
        HashMap<String,Object> arguments = new HashMap<>();
        arguments.put("AccountID" , accountId);

        switch (playerEnum){
            case age:
                arguments.put("AGE" , value);
                SNSConnection.connect(SNSDataSenseAPIManager.accountsAPI(),arguments);
                break;
            case inviteCode:
                arguments.put("InviteCode" , value);
                SNSConnection.connect(SNSDataSenseAPIManager.accountsAPI(),arguments);
                break;
            case freindInviteCode:
                arguments.put("FriendInviteCode" , value);
                SNSConnection.connect(SNSDataSenseAPIManager.accountsAPI(),arguments);
                break;
        }


    }
    public void setPlayer  (HashMap<String,String> arguments){
        SNSConnection.connect(SNSDataSenseAPIManager.accountsAPI(),arguments);
    }



    /**
     * Marks the session signed in with this server before sending, so onSignOut can later report
     * the same ServerID and ServerName.
     */
    public void onSignIn (String serverId, String serverName){
        Log.d(LogManager.TAG,"onSignIn()");
        SNSDataSenseSession.getInstance().getmSNSSigninItem().set(serverId,serverName);

        String accountId = SNSDataSenseSession.getInstance().getmSNSAccountItem().getAccountId();
        String deviceId = SNSDataSenseSession.getInstance().getmSNSDeviceInfoItem().getDeviceId();
        HashMap<String,Object> arguments = new HashMap<>();
        arguments.put("AccountID" , accountId);
        arguments.put("DeviceID" , deviceId);
        arguments.put("ServerID" , serverId);
        arguments.put("ServerName" , serverName);
        // ConnectType 1 is sent on sign-in and 0 on sign-out, both to the account-log endpoint.
        arguments.put("ConnectType" , 1);

        SNSConnection.connect(SNSDataSenseAPIManager.accountLogAPI(),arguments);
    }
    public void onSignOut (){
        Log.d(LogManager.TAG,"onSignOut()");
        // Without a prior onSignIn, or after a sign-out has already reset the item, only an error
        // is logged and nothing is sent.
        if (!SNSDataSenseSession.getInstance().getmSNSSigninItem().isSignIn()){
            Log.e(LogManager.TAG,"尚未登入");
            return;
        }
        String accountId = SNSDataSenseSession.getInstance().getmSNSAccountItem().getAccountId();
        String deviceId = SNSDataSenseSession.getInstance().getmSNSDeviceInfoItem().getDeviceId();
        HashMap<String,Object> arguments = new HashMap<>();
        arguments.put("AccountID" , accountId);
        arguments.put("DeviceID" , deviceId);
        arguments.put("ServerID" , SNSDataSenseSession.getInstance().getmSNSSigninItem().getServerId());
        arguments.put("ServerName" , SNSDataSenseSession.getInstance().getmSNSSigninItem().getServerName());
        arguments.put("ConnectType" , 0);

        SNSConnection.connect(SNSDataSenseAPIManager.accountLogAPI(),arguments);

        // Reset follows the map build because the map already holds the server values; it clears
        // them to empty strings and drops the signed-in flag.
        SNSDataSenseSession.getInstance().getmSNSSigninItem().reset();
    }

    public String getDeviceId (){
        return SNSDataSenseSession.getInstance().getmSNSDeviceInfoItem().getDeviceId();
    }

}
