/*
 * Sends real requests through the StoManager instance to the server reset by ServerTestSupport and
 * records the replies that reach this class as its listener. setUp registers the test under its
 * class name, and each request passes that same name. handleEvent stores each reply by its request
 * method, and login waits until a "Login" reply is present.
 */
package com.ralretro.huiwallet.manager;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.bean.PublicInfo;
import com.ralretro.huiwallet.bean.UserData;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** StoManager's requests reach the server and come back to a registered listener on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class StoManagerServerTest implements CtmListener {

    private static final String URL = "https://wallet-service.example/api/index/index";
    /**
     * Keyed by request method, so a later reply of the same method replaces the earlier one.
     */
    private final Map<String, CtmResponse> replies = new HashMap<>();
    /**
     * The thread of the latest stored reply, checked against the main looper's thread.
     */
    private Thread deliveredOn;
    private StoManager manager;

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        manager = StoManager.getInstance(RuntimeEnvironment.getApplication());
        manager.registerCallback(this, getClass().getName());
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        // Replies without a request method are ignored: they are neither stored nor used for
        // deliveredOn.
        if (response.getRequestMethod() != null) {
            deliveredOn = Thread.currentThread();
            replies.put(response.getRequestMethod(), response);
        }
    }

    private CtmResponse login(String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", ServerTestSupport.PHONE);
        map.put("pwd", password);
        manager.login(URL, map, getClass().getName());
        // login returns only once a Login entry is in the map.
        await(() -> replies.containsKey("Login"));
        return replies.get("Login");
    }

    @Test
    public void loginAndPublicInfoComeBackAsBeansOnTheMainLooper() {
        CtmResponse reply = login(ServerTestSupport.PASSWORD);
        assertEquals(200, reply.getCode());
        assertSame(Looper.getMainLooper().getThread(), deliveredOn);
        UserData user = JSONObject.parseObject(reply.getResponseJson(), UserData.class);
        assertEquals(ServerTestSupport.PHONE, user.getPhone());
        assertFalse(user.getToken().isEmpty());

        // Public info is requested with null params and read as a PublicInfo bean; the first pay
        // platform's name is checked.
        manager.getPublicInfo(URL, null, getClass().getName());
        await(() -> replies.containsKey("GetPublic"));
        PublicInfo info = JSONObject.parseObject(replies.get("GetPublic").getResponseJson(), PublicInfo.class);
        assertEquals("支付宝", info.getPayPlatforms().get(0).getPayplatform_name());
    }

    @Test
    public void wrongPasswordComesBackWithTheServersMessage() {
        CtmResponse reply = login("wrong1");
        // Any code other than 200 passes here, but the message must be the server's text.
        assertNotEquals(200, reply.getCode());
        assertEquals("密码错误", reply.getMsg());
    }
}
