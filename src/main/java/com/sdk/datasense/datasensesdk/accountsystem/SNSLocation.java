/*
 * Splits one string on __ into longitude and latitude, both kept as strings.
 */
package com.sdk.datasense.datasensesdk.accountsystem;

public class SNSLocation {

    private String longitude;

    private String latitude;

    // Expects "longitude__latitude"
    public SNSLocation(String value){
        // With no __ in value, index 1 throws ArrayIndexOutOfBoundsException; parts after the
        // second are ignored.
        String temp_location[] = value.split("__");
        longitude = temp_location[0];
        latitude = temp_location[1];
    }

    public String getLontitude() {
        return longitude;
    }

    public String getLantitude() {
        return latitude;
    }
}
