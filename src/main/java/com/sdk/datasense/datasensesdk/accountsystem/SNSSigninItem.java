/*
 * Tracks which server the user signed in to: set stores both values and raises the flag, and reset
 * clears them.
 */
package com.sdk.datasense.datasensesdk.accountsystem;

public class SNSSigninItem {

    private String serverId;
    private String serverName;
    private boolean signedIn = false;

    public SNSSigninItem() {

    }

    /**
     * Clears to empty strings rather than null, so after sign-out the getters return "" while
     * before any set they return null.
     */
    public void reset(){
        serverName = "";
         serverId = "";
         signedIn = false;
    }
    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }


    public boolean isSignIn() {
        return signedIn;
    }

    public void set(String serverId,String serverName){
        this.serverId = serverId;
        this.serverName = serverName;
        signedIn = true;
    }
}
