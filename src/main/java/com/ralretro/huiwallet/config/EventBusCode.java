/*
 * Groups three string tags that name app events. The fields are static but not final.
 */
package com.ralretro.huiwallet.config;

public class EventBusCode {
    public static String UPGRADE_REFRESH = "upgrade_refresh";
    public static String LOGIN_FINISH = "login_finish";
    public static String ATTESTATION_FINISH = "attestation_finish";
}
