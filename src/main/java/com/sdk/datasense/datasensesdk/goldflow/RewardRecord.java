/*
 * Package-private pairing of a CoinTransaction with the cause text of a coin reward. Its
 * constructor is package-private, so only this package creates records.
 */
package com.sdk.datasense.datasensesdk.goldflow;

class RewardRecord {

  private CoinTransaction transaction;

  private String cause;

  RewardRecord(CoinTransaction transaction, String cause){
    this.transaction = transaction;
    this.cause = cause;
  }


  public CoinTransaction getTransaction() {
    return transaction;
  }

  public void setTransaction(CoinTransaction transaction) {
    this.transaction = transaction;
  }


  public void setCause(String cause) {
    this.cause = cause;
  }

  public String getCause() {
    return cause;
  }
}
