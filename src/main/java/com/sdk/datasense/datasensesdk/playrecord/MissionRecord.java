/*
 * Tracks one mission by its ID together with a numeric status and, for failures, the cause
 * reported with it.
 */
package com.sdk.datasense.datasensesdk.playrecord;

class MissionRecord {

    private String missionId;
    private int status; //開始，完成，失敗
    private String cause;

    MissionRecord(String missionId) {
        this.missionId = missionId;
        // Starts at 0, the same code the controller sends for a begun mission; completeMission and
        // failMission later overwrite it with 1 or 2.
        this.status = 0;
    }

    public String getMissionId() {
        return missionId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    public int getStatus() {
        return status;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getCause() {
        return cause;
    }
}
