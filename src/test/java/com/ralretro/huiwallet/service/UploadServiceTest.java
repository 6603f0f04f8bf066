/*
 * Runs UploadService against a reset server with three real image files and follows its replies
 * through StoManager. The image paths are handed over through static FusionField fields. A
 * listener registered under UploadService's class name collects each reply that carries a request
 * method. The test checks for three uploads in the order of the front, back and hand paths, each
 * link serving back the exact bytes of its file. Next it expects a successful certification
 * request, and finally that the service stopped itself.
 */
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

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Started by AttestationBankActivity after the verification; the test hears the replies under the service's name. */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void threePhotosAreUploadedInOrderThenTheirLinksSent() throws Exception {
        ServerTestSupport.freshServer();
        ServerTestSupport.signIn(ServerTestSupport.PHONE, ServerTestSupport.PASSWORD);
        File[] photos = new File[3];
        for (int i = 0; i < 3; i++) {   // small real images, told apart by their size
            photos[i] = folder.newFile();
            // Widths of 8, 9 and 10 pixels give each PNG different bytes, so the byte comparison
            // below also proves which upload carried which photo.
            ImageIO.write(new BufferedImage(8 + i, 8, BufferedImage.TYPE_INT_RGB), "png", photos[i]);
        }
        // The paths go in through these static fields before the service is started.
        FusionField.frontImg = photos[0].getPath();
        FusionField.backImg = photos[1].getPath();
        FusionField.handImg = photos[2].getPath();
        List<CtmResponse> replies = new ArrayList<>();
        CtmListener listener = (code, response) -> {
            if (response.getRequestMethod() != null) {
                replies.add(response);
            }
        };
        StoManager manager = StoManager.getInstance(RuntimeEnvironment.getApplication());
        manager.registerCallback(listener, UploadService.class.getName());
        // create followed by startCommand with flags 0 and start id 1 runs the service as a start
        // request would. The replies arrive after this returns, hence the wait below.
        UploadService service = Robolectric.buildService(UploadService.class).create().startCommand(0, 1).get();

        await(() -> replies.size() == 4);
        // Unregistering stops the listener from collecting once the four replies are in.
        manager.unregisterCallback(listener);
        for (int i = 0; i < 3; i++) {
            assertEquals("UpLoadImg", replies.get(i).getRequestMethod());
            String link = JSONObject.parseObject(replies.get(i).getResponseJson(), UpLoadData.class).getLink();
            // Each link is opened and its whole content compared with the file at the same
            // position, so reply i must belong to photo i.
            try (InputStream in = new URL(link).openStream()) {
                assertArrayEquals(Files.readAllBytes(photos[i].toPath()), in.readAllBytes());
            }
        }
        assertEquals("MemberCert_cert_photo", replies.get(3).getRequestMethod());
        assertEquals(200, replies.get(3).getCode());   // the server found all three links among its uploads
        assertNull(FusionField.frontImg);
        assertNull(FusionField.handImg);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
