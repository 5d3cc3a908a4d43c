/*
 * Plain mutable holder for one item event's name, quantity, state and cause, exposed through
 * getters and setters; SNSPlayRecordController creates a fresh instance on each item call.
 */
package com.sdk.datasense.datasensesdk.playrecord;

class ItemRecord {

    private String item;
    private int number;
    private int state;
    private String cause;

    public String getItem() {
        return item;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public int getNumber() {
        return number;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getCause() {
        return cause;
    }

    public int getState() {
        return state;
    }
}
