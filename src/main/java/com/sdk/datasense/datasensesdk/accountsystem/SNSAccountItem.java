/*
 * Mutable holder for an account's id, gender, third-party account id and SNSLocation, with plain
 * getters and setters and no validation. SNSAccountSystemController reads the account id and
 * location from the session's instance of it when building requests.
 */
package com.sdk.datasense.datasensesdk.accountsystem;

public class SNSAccountItem {

    private String accountId;

    private String gender;

    public SNSLocation getLocation() {
        return location;
    }

    public void setLocation(SNSLocation location) {
        this.location = location;
    }

    private SNSLocation location;

    private String thirdPartyAccountId;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getThirdPartyAccountId() {
        return thirdPartyAccountId;
    }

    public void setThirdPartyAccountId(String thirdPartyAccountId) {
        this.thirdPartyAccountId = thirdPartyAccountId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }


}
