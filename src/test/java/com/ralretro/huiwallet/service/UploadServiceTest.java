package com.ralretro.huiwallet.service;

import static com.ralretro.huiwallet.ServerTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.ralretro.huiwallet.ServerTestSupport;
import com.ralretro.huiwallet.bean.UpLoadData;
import com.ralretro.huiwallet.config.FusionField;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Started by AttestationBankActivity after the verification: uploads the three ID photos, then sends their links.
 * The test listens to the replies the service gets, under the service's own name.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest implements CtmListener {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final List<CtmResponse> replies = new ArrayList<>();

    @Before
    public void setUp() {
        ServerTestSupport.freshServer();
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        if (response.getRequestMethod() != null) {
            replies.add(response);
        }
    }

    /** A small real image, one colour a photo. */
    private File photo(String name, int rgb) throws IOException {
        File file = folder.newFile(name);
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        ImageIO.write(image, "png", file);
        return file;
    }

    private static byte[] fetch(String link) throws IOException {
        try (InputStream in = new URL(link).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void threePhotosAreUploadedInOrderThenTheirLinksSent() throws IOException {
        File front = photo("front.png", 0xff0000), back = photo("back.png", 0x00ff00), hand = photo("hand.png", 0x0000ff);
        FusionField.frontImg = front.getPath();
        FusionField.backImg = back.getPath();
        FusionField.handImg = hand.getPath();
        StoManager.getInstance(RuntimeEnvironment.getApplication()).registerCallback(this, UploadService.class.getName());
        ServiceController<UploadService> controller = Robolectric.buildService(UploadService.class).create().startCommand(0, 1);

        await(() -> replies.size() == 4);
        StoManager.getInstance(RuntimeEnvironment.getApplication()).unregisterCallback(this);
        File[] sent = {front, back, hand};
        for (int i = 0; i < 3; i++) {
            assertEquals("UpLoadImg", replies.get(i).getRequestMethod());
            String link = JSONObject.parseObject(replies.get(i).getResponseJson(), UpLoadData.class).getLink();
            assertArrayEquals(Files.readAllBytes(sent[i].toPath()), fetch(link));
        }
        assertEquals("MemberCert_cert_photo", replies.get(3).getRequestMethod());
        assertEquals(200, replies.get(3).getCode());   // the server found all three links among its uploads
        assertNull(FusionField.frontImg);
        assertNull(FusionField.handImg);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
