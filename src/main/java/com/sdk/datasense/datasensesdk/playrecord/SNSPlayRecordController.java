/*
 * Reports gameplay events to the DataSense service: each public call first updates local state,
 * then builds a key-value payload headed by the session's account ID and sends it through
 * SNSConnection to an item-acquisition, item-consumption or mission endpoint. Mission calls keep a
 * list of MissionRecord entries whose status moves from 0 on begin to 1 on completion or 2 on
 * failure, while item calls replace the single ItemRecord. The session must already hold an
 * account item, because every call reads its account ID before sending.
 */
package com.sdk.datasense.datasensesdk.playrecord;

import android.util.Log;

import com.sdk.datasense.datasensesdk.SNSConnection;
import com.sdk.datasense.datasensesdk.SNSDataSenseAPIManager;
import com.sdk.datasense.datasensesdk.SNSDataSenseSession;
import com.sdk.datasense.datasensesdk.tools.LogManager;

import java.util.ArrayList;
import java.util.HashMap;

public class SNSPlayRecordController {

    /**
     * Grows by one entry per onBegin and nothing here removes entries, so the same mission ID can
     * appear several times.
     */
    private ArrayList<MissionRecord> missions;
    private ItemRecord itemRecord;

    public SNSPlayRecordController() {
        this.missions = new ArrayList<MissionRecord>();
    }

    private void newItemRecord() {
        this.itemRecord = new ItemRecord();
    }

    private void addMission(String missionId) {
        this.missions.add(new MissionRecord(missionId));
    }

    /**
     * Marks every record whose ID matches as failed, not only the latest, so a mission begun twice
     * has both entries updated; an unknown ID changes nothing, and a null missionId throws
     * NullPointerException once the list is non-empty.
     */
    private void failMission(String missionId, String cause) {
        for(MissionRecord record : missions) {
            if(missionId.equals(record.getMissionId())) {
                record.setStatus(2);
                record.setCause(cause);
            }
        }
    }

    /**
     * Uses the same matching rule as failMission but sets status 1 and leaves any earlier cause in
     * place.
     */
    private void completeMission(String missionId) {
        for(MissionRecord record : missions) {
            if(missionId.equals(record.getMissionId())) {
                record.setStatus(1);
            }
        }
    }

    /**
     * Sends the item name, quantity and cause exactly as given, with no check on sign or range;
     * onUse builds the same fields but posts to the consumption endpoint.
     */
    public void obtain(String item, int quantity, String cause) {
        Log.d(LogManager.TAG, "obtain()");

        this.newItemRecord();

        HashMap<String, Object> dict = new HashMap<String, Object>();
        dict.put("AccountID", SNSDataSenseSession.getInstance().getmSNSAccountItem().getAccountId());
        dict.put("Item", item);
        dict.put("ItemNumber", quantity);
        dict.put("Cause", cause);
        SNSConnection.connect(SNSDataSenseAPIManager.ItemAcquisitionsAPI(), dict);
    }

    public void onBegin(String missionId) {
        Log.d(LogManager.TAG, "onBegin()");

        this.addMission(missionId);

        HashMap<String, Object> dict = new HashMap<String, Object>();
        dict.put("AccountID", SNSDataSenseSession.getInstance().getmSNSAccountItem().getAccountId());
        dict.put("MissionID", missionId);
        dict.put("Status", 0); //開始
        dict.put("Cause", ""); //符合 status = 0 開始 時的預期
        SNSConnection.connect(SNSDataSenseAPIManager.MissionsAPI(), dict);
    }

    public void onCompleted(String missionId) {
        Log.d(LogManager.TAG, "onCompleted()");

        // Only updates matching local records; completing an ID that was never begun still sends
        // the request.
        this.completeMission(missionId);

        HashMap<String, Object> dict = new HashMap<String, Object>();
        dict.put("AccountID", SNSDataSenseSession.getInstance().getmSNSAccountItem().getAccountId());
        dict.put("MissionID", missionId);
        dict.put("Status", 1); //完成
        dict.put("Cause", ""); //符合 status = 1 完成 時的預期
        SNSConnection.connect(SNSDataSenseAPIManager.MissionsAPI(), dict);
    }

    public void onFailed(String missionId, String cause) {
        Log.d(LogManager.TAG, "onFailed()");

        this.failMission(missionId, cause);

        HashMap<String, Object> dict = new HashMap<String, Object>();
        dict.put("AccountID", SNSDataSenseSession.getInstance().getmSNSAccountItem().getAccountId());
        dict.put("MissionID", missionId);
        dict.put("Status", 2); //失敗
        dict.put("Cause", cause); //符合 status = 2 失敗 時的預期
        SNSConnection.connect(SNSDataSenseAPIManager.MissionsAPI(), dict);
    }

    public void onUse(String item, int quantity, String cause) {
        Log.d(LogManager.TAG, "onUse()");

        this.newItemRecord();

        HashMap<String, Object> dict = new HashMap<String, Object>();
        dict.put("AccountID", SNSDataSenseSession.getInstance().getmSNSAccountItem().getAccountId());
        dict.put("Item", item);
        dict.put("ItemNumber", quantity);
        dict.put("Cause", cause);
        SNSConnection.connect(SNSDataSenseAPIManager.ItemConsumptionsAPI(), dict);
    }
}
