/*
 * Package-private holder that joins a CoinTransaction with product, payment channel, currency and
 * amount. SNSGoldFlowController builds one per charge and reads its fields back into the request
 * map.
 */
package com.sdk.datasense.datasensesdk.goldflow;

class PaymentRecord {

  private CoinTransaction transaction;

  private String productId;

  private String paymentChannel;

  private String currency;

  private double amount;

  /**
   * The amount parameter is a boxed Double that is unboxed into the double field, so a null amount
   * throws NullPointerException here.
   */
  public PaymentRecord(CoinTransaction transaction, String productId, String paymentChannel, String currency, Double amount){
    this.transaction = transaction;
    this.productId = productId;
    this.paymentChannel = paymentChannel;
    this.currency = currency;

    this.amount = amount;
  }

  public CoinTransaction getTransaction() {
    return transaction;
  }

  public void setAmount(double amount) {
    this.amount = amount;
  }

  /**
   * Stores the integer widened to double, for example 5 becomes 5.0.
   */
  public void setAmount(int amount) {
    this.amount = amount;
  }

  public void setTransaction(CoinTransaction transaction) {
    this.transaction = transaction;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public String getProductId() {
    return productId;
  }

  public void setPaymentChannel(String paymentChannel) {
    this.paymentChannel = paymentChannel;
  }

  public String getPaymentChannel() {
    return paymentChannel;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public String getCurrency() {
    return currency;
  }

  public double getAmount() {
    return amount;
  }
}
