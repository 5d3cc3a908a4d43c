/*
 * Reports coin flows (charges, purchases and rewards) by flattening the arguments, plus session
 * data, into string maps. Each map is posted to its own endpoint through SNSConnection. onCharge
 * and onReward first wrap their values in a CoinTransaction and a record object, then read them
 * back out. onPurchase builds its map directly. All three read the account ID from
 * SNSDataSenseSession, so the session's account item must be set before any of them is called.
 */
package com.sdk.datasense.datasensesdk.goldflow;

import android.util.Log;

import com.sdk.datasense.datasensesdk.SNSConnection;
import com.sdk.datasense.datasensesdk.SNSDataSenseAPIManager;
import com.sdk.datasense.datasensesdk.SNSDataSenseSession;
import com.sdk.datasense.datasensesdk.SNSEnum;
import com.sdk.datasense.datasensesdk.tools.LogManager;

import java.util.HashMap;

public class SNSGoldFlowController {


  public void onCharge(String transactionId, String paymentChannel, String productId, Double amount, String currency, double coinNumber, String  coinId, SNSEnum.ChargeType chargeType) {
    Log.d(LogManager.TAG, "onCharge()");
    CoinTransaction transaction = null;
    // Overwritten in both branches that continue, so this initial 0 is never sent.
    int status = 0;
    if(chargeType == SNSEnum.ChargeType.chargeRequest){
      status = SNSEnum.ChargeStatus.Request.value();
      transaction = new CoinTransaction(transactionId, coinId, coinNumber, status);
    }else if(chargeType == SNSEnum.ChargeType.chargeSucess){
      status = SNSEnum.ChargeStatus.Sucess.value();
      transaction = new CoinTransaction(transactionId, coinId, coinNumber, status);
    }else {
      return;
    }

    // amount is unboxed inside the PaymentRecord constructor, so a null amount throws before the
    // map is built.
    PaymentRecord paymentRecord = buildPaymentRecord(transaction, productId, paymentChannel, currency, amount);

    HashMap<String, String> paymentMap = new HashMap<>();
    paymentMap.put("AccountID", SNSDataSenseSession.getInstance().getmSNSAccountItem().getAccountId());
    paymentMap.put("TransactionID", paymentRecord.getTransaction().getTransactionId());
    paymentMap.put("PaymentChannel", paymentRecord.getPaymentChannel());
    paymentMap.put("ProductID", paymentRecord.getProductId());
    // String.valueOf(double) keeps a decimal point: 4.99 becomes "4.99" and 100 becomes "100.0".
    paymentMap.put("Amount", String.valueOf(paymentRecord.getAmount()));
    paymentMap.put("Currency", paymentRecord.getCurrency());
    paymentMap.put("CoinNumber", String.valueOf(paymentRecord.getTransaction().getCoinNumber()));
    paymentMap.put("CoinID", paymentRecord.getTransaction().getCoinId());
    // Sent as the integer string of the ChargeStatus value chosen above.
    paymentMap.put("Status", String.valueOf(paymentRecord.getTransaction().getStatus()));

    SNSConnection.connect(SNSDataSenseAPIManager.paymentAPI(), paymentMap);
  }

  public void onPurchase(String coinId, Double coinNumber, String item, int status) {
    Log.d(LogManager.TAG, "onPurchase()");

    HashMap<String, String> consumptionMap = new HashMap<>();
    consumptionMap.put("AccountID", SNSDataSenseSession.getInstance().getmSNSAccountItem().getAccountId());
    consumptionMap.put("CoinID", coinId);
    // coinNumber is a Double, so String.valueOf(Object) is chosen: 3.0 becomes "3.0", and null
    // becomes the text "null" rather than throwing.
    consumptionMap.put("CoinNumber", String.valueOf(coinNumber));
    consumptionMap.put("Item", item);
    // The status parameter is what fills ItemNumber, converted to a string.
    consumptionMap.put("ItemNumber", String.valueOf(status));

    SNSConnection.connect(SNSDataSenseAPIManager.CoinConsumptions(), consumptionMap);
  }

  public void onReward(String transactionId, String coinId, Double coinNumber, String cause) {
    Log.d(LogManager.TAG, "onReward()");
    // Leaves status at -1. coinNumber is unboxed here, so a null value throws
    // NullPointerException.
    CoinTransaction transaction = new CoinTransaction(transactionId, coinId, coinNumber);
    RewardRecord rewardRecord = buildRewardRecord(transaction, cause);

    HashMap<String, String> rewardMap = new HashMap<>();
    // Only the reward request carries the session game ID, under the key "gameID".
    rewardMap.put("gameID", SNSDataSenseSession.getInstance().getGameId());
    rewardMap.put("AccountID", SNSDataSenseSession.getInstance().getmSNSAccountItem().getAccountId());
    rewardMap.put("TransactionID", rewardRecord.getTransaction().getTransactionId());
    rewardMap.put("CoinID", rewardRecord.getTransaction().getCoinId());
    rewardMap.put("CoinNumber",
        String.format("%.0f", rewardRecord.getTransaction().getCoinNumber()));
    rewardMap.put("Cause", rewardRecord.getCause());

    SNSConnection.connect(SNSDataSenseAPIManager.coinRewardAPI(), rewardMap);
  }

  private RewardRecord buildRewardRecord(CoinTransaction transaction, String cause) {
    return new RewardRecord(transaction, cause);
  }

  private PaymentRecord buildPaymentRecord(CoinTransaction transaction, String productId, String paymentChannel, String currency, Double amount ) {
    return new PaymentRecord(transaction, productId, paymentChannel, currency, amount);
  }

}
