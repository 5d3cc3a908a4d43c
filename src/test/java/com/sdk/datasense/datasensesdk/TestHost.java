package com.sdk.datasense.datasensesdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import standin.DataSenseCollector;

/** For tests and the example: starts the collector stand-in and points ApiEndpoints.baseUrl at it. */
public final class TestHost {

    public static DataSenseCollector startCollector() throws Exception {
        DataSenseCollector collector = new DataSenseCollector();
        ApiEndpoints.baseUrl = collector.baseUrl();
        return collector;
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
