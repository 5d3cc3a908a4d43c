/*
 * Holds a player's profile fields and a list of CharacterItem objects, and parses numeric inputs
 * that arrive as strings. updateCharacter only ever edits the first character and creates it on
 * demand. Entries that addCharacter appends after the first are therefore never reached by
 * updateCharacter.
 */
package com.sdk.datasense.datasensesdk.accountsystem;

import com.sdk.datasense.datasensesdk.SNSEnum;

import java.util.ArrayList;

public class SNSPlayerItem {

    private String accountId;

    private int age;

    private String gender;

    private String inviteCode;

    private String friendInviteCode;

    private ArrayList<CharacterItem> characters = new ArrayList<CharacterItem>();

    public void addCharacter(){
        if (characters == null)
            characters = new ArrayList<CharacterItem>();
        characters.add(new CharacterItem());
    }

    public void updateCharacter (String value , SNSEnum.CharacterEnum characterEnum ){
        if (characters == null)
            characters = new ArrayList<CharacterItem>();
        // An empty list gets one character first, so get(0) below cannot fail.
        if (characters.size() == 0){
            characters.add(new CharacterItem());
        }

        switch (characterEnum){
            case level:
                // Integer.parseInt throws NumberFormatException on non-numeric text such as "5a",
                // and the level stays unchanged.
                characters.get(0).setLevel(Integer.parseInt(value));
                break;
            case accountType:
                characters.get(0).setAccountType(value);
                break;
            case accountName:
                characters.get(0).setAccountName(value);
                break;
        }

    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }


    public int getAge() {
        return age;
    }

    /**
     * Parses the string, so "18" stores 18, while non-numeric text throws NumberFormatException
     * and leaves age unchanged.
     */
    public void setAge(String value) {
        this.age = Integer.parseInt(value);
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setFriendInviteCode(String friendInviteCode) {
        this.friendInviteCode = friendInviteCode;
    }

    public String getFriendInviteCode() {
        return friendInviteCode;
    }

}
