/*
 * Mutable holder for one coin movement: a transaction ID, a coin ID, a coin amount and an integer
 * status. SNSGoldFlowController creates these for charges and rewards.
 */
package com.sdk.datasense.datasensesdk.goldflow;

class CoinTransaction {

  private String transactionId;

  private String coinId;

  /**
   * Stored as a double; the reward report formats it with no decimals.
   */
  private double coinNumber;

  private int status;

  /**
   * Status defaults to -1 here; this is the form onReward uses, and the reward request does not
   * send status.
   */
  public CoinTransaction(String transactionId, String coinId, double coinNumber){
    this.transactionId = transactionId;
    this.coinId = coinId;
    this.coinNumber = coinNumber;
    this.status = -1;
  }

  /**
   * onCharge uses this form, passing the integer value of an SNSEnum.ChargeStatus.
   */
  public CoinTransaction(String transactionId, String coinId, double coinNumber, int status){
    this.transactionId = transactionId;
    this.coinId = coinId;
    this.coinNumber = coinNumber;
    this.status = status;
  }

  public String getTransactionId() {
    return transactionId;
  }

  public void setCoinNumber(double coinNumber) {
    this.coinNumber = coinNumber;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }


  public String getCoinId() {
    return coinId;
  }

  public void setCoinId(String coinId) {
    this.coinId = coinId;
  }

  public double getCoinNumber() {
    return coinNumber;
  }

  public int getStatus() {
    return status;
  }

}
