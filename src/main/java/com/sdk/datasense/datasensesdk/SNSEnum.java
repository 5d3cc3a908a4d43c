/*
 * Enums shared across the SDK: ChargeType tells onCharge whether a charge is requested or
 * completed, ChargeStatus and Gender carry fixed integer codes read through value(), and the last
 * three pick which profile field a session setter writes.
 */
package com.sdk.datasense.datasensesdk;

public class SNSEnum {

    public enum ChargeType{chargeRequest, chargeSucess}

    public enum ChargeStatus{
        Request(0), Sucess(1);

        private int value = 0;
        ChargeStatus(int value){
            this.value = value;
        }

        public int value(){
            return this.value;
        }
    }

    public enum Gender{

        Unknow(0), Male(1), Female(2);

        private int value = 0;
        Gender(int value){
            this.value = value;
        }

        public int value(){
            return this.value;
        }
    }

    public enum PlayerEnum{age, inviteCode, freindInviteCode}

    public enum CharacterEnum{characterId, accountName, accountType, level}

    public enum AccountEnum{thirdPartyAccountId, accountId, location, gender}




}
