package com.sdk.datasense.datasensesdk.goldflow;

import android.util.Log;

import com.sdk.datasense.datasensesdk.SNSConnection;
import com.sdk.datasense.datasensesdk.SNSDataSenseAPIManager;
import com.sdk.datasense.datasensesdk.SNSDataSenseSession;
import com.sdk.datasense.datasensesdk.SNSEnum;
import com.sdk.datasense.datasensesdk.tools.LogManager;

import java.util.HashMap;

public class SNSGoldFlowController {


  /**
   * Only chargeRequest and chargeSucess are reported. Any other charge type returns before
   * anything is built or sent.
   */
  public void onCharge(String transactionId, String paymentChannel, String productId, Double amount, String currency, double coinNumber, String  coinId, SNSEnum.ChargeType chargeType) {
    Log.d(LogManager.TAG, "onCharge()");
    CoinTransaction transaction = null;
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

    // A null amount throws NullPointerException here, when it is unboxed into the record's double
    // field.
    PaymentRecord paymentRecord = buildPaymentRecord(transaction, productId, paymentChannel, currency, amount);

    HashMap<String, String> deviceMap = new HashMap();
    deviceMap.put("AccountID", SNSDataSenseSession.getInstance().getmSNSAccountItem().getAccountId());
    deviceMap.put("TransactionID", paymentRecord.getTransaction().getTransactionId());
    deviceMap.put("PaymentChannel", paymentRecord.getPaymentChannel());
    deviceMap.put("ProductID", paymentRecord.getProductId());
    // String.valueOf on a double always keeps a decimal part, so 100 is sent as "100.0" and 12.5
    // as "12.5".
    deviceMap.put("Amount", String.valueOf(paymentRecord.getAmount()));
    deviceMap.put("Currency", paymentRecord.getCurrency());
    deviceMap.put("CoinNumber", String.valueOf(paymentRecord.getTransaction().getCoinNumber()));
    deviceMap.put("CoinID", paymentRecord.getTransaction().getCoinId());
    deviceMap.put("Status", String.valueOf(paymentRecord.getTransaction().getStatus()));

    SNSConnection.connect(SNSDataSenseAPIManager.paymentAPI().toString(), deviceMap);
  }

  public void onPurchase(String coinId, Double coinNumber, String item, int status) {
    Log.d(LogManager.TAG, "onPurchase()");

    HashMap<String, String> deviceMap = new HashMap();
    deviceMap.put("AccountID", SNSDataSenseSession.getInstance().getmSNSAccountItem().getAccountId());
    deviceMap.put("CoinID", coinId);
    deviceMap.put("CoinNumber", String.valueOf(coinNumber));
    deviceMap.put("Item", item);
    // The status argument is sent under the ItemNumber key.
    deviceMap.put("ItemNumber", String.valueOf(status));

    SNSConnection.connect(SNSDataSenseAPIManager.CoinConsumptions().toString(), deviceMap);
  }

  public void onReward(String transactionId, String coinId, Double coinNumber, String cause) {
    Log.d(LogManager.TAG, "onReward()");
    // A null coinNumber throws NullPointerException when it is unboxed here. The transaction's
    // status stays -1 and is not sent.
    CoinTransaction transaction = new CoinTransaction(transactionId, coinId, coinNumber);
    RewardRecord rewardRecord = buildRewardRecord(transaction, cause);

    HashMap<String, String> deviceMap = new HashMap();
    deviceMap.put("gameID", SNSDataSenseSession.getInstance().getGameId());
    deviceMap.put("AccountID", SNSDataSenseSession.getInstance().getmSNSAccountItem().getAccountId());
    deviceMap.put("TransactionID", rewardRecord.getTransaction().getTransactionId());
    deviceMap.put("CoinID", rewardRecord.getTransaction().getCoinId());
    // %.0f rounds to a whole number with no decimal part, so 99.6 is sent as "100" and 3.2 as "3".
    // onCharge instead sends "3.2".
    deviceMap.put("CoinNumber",
        String.valueOf(String.format("%.0f", rewardRecord.getTransaction().getCoinNumber())));
    deviceMap.put("Cause", rewardRecord.getCause());

    SNSConnection.connect(SNSDataSenseAPIManager.coinRewardAPI().toString(), deviceMap);
  }

  private RewardRecord buildRewardRecord(CoinTransaction transaction, String cause) {
    return new RewardRecord(transaction, cause);
  }

  private PaymentRecord buildPaymentRecord(CoinTransaction transaction, String productId, String paymentChannel, String currency, Double amount ) {
    return new PaymentRecord(transaction, productId, paymentChannel, currency, amount);
  }

}
