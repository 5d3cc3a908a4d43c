/*
 * Holds one character's id, account type, level and account name as plain mutable fields with
 * getters and setters; SNSPlayerItem keeps a list of these and writes into the first one through
 * updateCharacter.
 */
package com.sdk.datasense.datasensesdk.accountsystem;

class CharacterItem {

    private int characterId;

    private String accountType;

    private int level;

    private String accountName;

    public void setCharacterId(int characterId) {
        this.characterId = characterId;
    }

    public int getCharacterId() {
        return characterId;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }

    public int getLevel() {
        return level;
    }
}
