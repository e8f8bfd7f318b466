package com.bytedance.applog;

import java.util.UUID;

/**
 * Stand-in for the SDK's device log: the device id is a random UUID made once per process.
 */
public class AppLog {
    private static String did;

    public static synchronized String getDid() {
        if (did == null) {
            did = UUID.randomUUID().toString();
        }
        return did;
    }
}
