package com.ralretro.huiwallet;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import stubserver.Server;

/**
 * Tests reach the server of stubs/server over the network, through the app's own classes: its replies come back on
 * the main looper, which the test idles while it waits.
 */
public final class ServerTestSupport {

    /** The demo account of stubs/server/data.json. */
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "abc123";

    private ServerTestSupport() {
    }

    /** Starts the server once per JVM and gives each test its fixed data afresh. */
    public static void freshServer() {
        Server.start();
        Server.reset();
    }

    public interface Condition {
        boolean holds();
    }

    /** Idles the main looper until the condition holds, for at most 20 seconds. */
    public static void await(Condition condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
