package com.sdk.datasense.datasensesdk.connection;

public class SNSResponse {
    private int code = 999;
    private String message = "";

    /**
     * Parses the toString form "code~~PV~~message", e.g. "200~~PV~~ok" gives 200 and "ok", and
     * "200~~PV~~" an empty message. It throws if the separator is missing or the code is not numeric.
     */
    public SNSResponse(String responseString) {
        String[] split = responseString.split("~~PV~~", 2);
        this.code = Integer.parseInt(split[0]);
        this.message = split[1];
    }

    SNSResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * True for any code below 400, including -1.
     */
    public boolean isCode() {
        return this.code < 400;
    }

    public boolean isTimeOut(){
        return this.code == 408;
    }

    public String toString() {
        return this.code + "~~PV~~" + this.message;
    }
}
