package com.ralretro.huiwallet;

import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONObject;
import com.ralretro.huiwallet.bean.PublicInfo;
import com.ralretro.huiwallet.bean.UserData;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.StopFastClickUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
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
        // ButterKnife blocks clicks until a main-looper task lets them through again; a test that ends right after a
        // click would leave them blocked for the next test; so would StopFastClickUtil's half second
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field last = StopFastClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs a user in as LoginActivity does, through StoManager and the server: MyApp.userData and MyApp.sInfo are
     * set from the replies. For tests of the screens behind the login.
     */
    public static UserData signIn(String phone, String password) {
        final Map<String, CtmResponse> replies = new HashMap<>();
        CtmListener listener = new CtmListener() {
            @Override
            public void handleEvent(int resultCode, CtmResponse response) {
                if (response.getRequestMethod() != null) {
                    replies.put(response.getRequestMethod(), response);
                }
            }
        };
        StoManager manager = StoManager.getInstance(RuntimeEnvironment.getApplication());
        manager.registerCallback(listener, "ServerTestSupport");
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pwd", password);
        String url = "https://wallet-service.example/api/index/index";
        manager.login(url, map, "ServerTestSupport");
        manager.getPublicInfo(url, null, "ServerTestSupport");
        await(() -> replies.containsKey("Login") && replies.containsKey("GetPublic"));
        manager.unregisterCallback(listener);
        MyApp.sInfo = JSONObject.parseObject(replies.get("GetPublic").getResponseJson(), PublicInfo.class);
        MyApp.userData = JSONObject.parseObject(replies.get("Login").getResponseJson(), UserData.class);
        return MyApp.userData;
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
