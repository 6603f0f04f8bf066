/*
 * Exercises the photo step, which has three image slots. Each tap opens a two-item chooser; the
 * camera or gallery request it starts is captured and answered by hand through receiveResult. The
 * screen keeps the chosen photo paths in static fields on FusionField, which are cleared before it
 * opens. Images are written as real PNG files so the screen can decode and shrink them. The next
 * button is refused while the front photo is missing. Once all three photos are set, it starts
 * AttestationBankActivity with the name and ID number carried over.
 */
package com.ralretro.huiwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.config.FusionCode;
import com.ralretro.huiwallet.config.FusionField;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Second step, opened by AttestationPcardActivity with userName and userIdNum: the three ID photos. */
@RunWith(RobolectricTestRunner.class)
public class AttestationPicActivityTest {

    @Rule
    public TemporaryFolder gallery = new TemporaryFolder();
    private AttestationPicActivity activity;

    /** A PNG of random pixels, as the camera or the gallery leaves it. */
    private static File image(File file, int side) throws IOException {
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        // Seeding with the side makes the pixels repeatable for a given size. Random colours keep
        // the PNG from compressing well, so its byte size grows roughly with the square of the
        // side.
        Random random = new Random(side);
        for (int i = 0; i < side * side; i++) {
            // Index i walks the image row by row: with side 40, i = 41 lands at column 1, row 1.
            image.setRGB(i % side, i / side, random.nextInt());
        }
        ImageIO.write(image, "png", file);
        return file;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a photo and picks "拍照" (0) or "从相册选择" (1): the request that goes to the camera or gallery. */
    private IntentForResult choose(int id, int item) {
        click(id);
        // Item 0 is the camera and item 1 is the gallery, as the two callers below use them.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Taking the request off the queue means each call returns the request started by this
        // tap, not an earlier one.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void picked(IntentForResult pick, int side) throws IOException {
        // These checks confirm that the captured request is the gallery pick before it is
        // answered.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(FusionCode.IMAGE_UNSPECIFIED, pick.intent.getType());
        assertEquals(FusionCode.REQUESTCODE_PICK, pick.requestCode);
        // The result data is a file uri to a freshly written PNG of the given side.
        Intent data = new Intent().setData(Uri.fromFile(image(gallery.newFile(), side)));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void photosFromCameraAndGalleryAreKeptAndTheNamesPassedOn() throws IOException {
        // Camera and storage permissions are granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The static paths outlive any single screen, so they are reset here. That way the first
        // refusal sees no front photo.
        FusionField.frontImg = FusionField.backImg = FusionField.handImg = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttestationPicActivity.class)
                .putExtra("userName", "王小明").putExtra("userIdNum", "110105198506151236");
        activity = Robolectric.buildActivity(AttestationPicActivity.class, intent).setup().get();
        // Clicking next with no photos is refused with the front-photo toast.
        click(R.id.attestationPic_nextTv);
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        IntentForResult camera = choose(R.id.attestationPic_frontImg, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera path is started with the take request code, not the pick code.
        assertEquals(FusionCode.REQUESTCODE_TAKE, camera.requestCode);
        // the camera writes the file behind the FileProvider uri (path "user_pic" = USER_PIC_PATH)
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The PNG is written under USER_PIC_PATH with the file name taken from the output uri, as
        // the capture app would write it.
        image(new File(FusionCode.USER_PIC_PATH, output.getLastPathSegment()), 40);
        // A camera result carries no data intent, so the screen has to use the file it asked the
        // camera to write.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(FusionField.frontImg.startsWith(FusionCode.USER_PIC_PATH));
        // a re-take whose camera is cancelled leaves the photo as it was
        String front = FusionField.frontImg;
        // Choosing the camera again and then cancelling it must not replace or delete the front
        // photo.
        shadowOf(activity).receiveResult(choose(R.id.attestationPic_frontImg, 0).intent, Activity.RESULT_CANCELED, null);
        assertEquals(front, FusionField.frontImg);
        assertTrue(new File(front).exists());

        // The back photo comes from the gallery with a small 40-pixel image.
        picked(choose(R.id.attestationPic_backImg, 1), 40);
        // a photo over the size limit is made smaller, and stays an image
        picked(choose(R.id.attestationPic_handImg, 1), 600);
        assertTrue(new File(FusionField.handImg).length() <= FusionCode.PICSIZELIMIT);
        // The width is still 600, so the photo was brought under the limit without scaling it
        // down.
        assertEquals(600, BitmapFactory.decodeFile(FusionField.handImg).getWidth());

        // With all three photos set, next moves on instead of refusing.
        click(R.id.attestationPic_nextTv);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttestationBankActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("王小明", started.getStringExtra("userName"));
        assertEquals("110105198506151236", started.getStringExtra("userIdNum"));
    }
}
