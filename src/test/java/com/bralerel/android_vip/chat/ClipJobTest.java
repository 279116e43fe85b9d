/*
 * Exercises the crop screen for talkpoint covers with plain Robolectric activities and no server.
 * A builder of crop parameters starts the crop screen for a result and refuses to start without an
 * input photo. The crop screen then writes the cropped photo and starts the talkpoint editor. The
 * second test takes the camera path from the editor, writes a photo where the camera intent says,
 * rebuilds the editor, and delivers the camera result to the new instance, which must then start
 * the crop screen.
 */
package com.bralerel.android_vip.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.main.AppDriver;
import com.bralerel.android_vip.common.activity.photoview.ClipImageActivity;
import com.bralerel.android_vip.member.ui.activity.CreateTalkPointActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/** Job 82: a photo taken or cropped for a talkpoint cover is written out and the talkpoint editor is opened again. */
@RunWith(RobolectricTestRunner.class)
public class ClipJobTest {
    @Test
    public void aCroppedCoverIsSavedAndHandedBack() throws Exception {
        AppDriver app = new AppDriver(null);
        // A bare Activity is the caller that startForResult launches from, so the started intent
        // can be read off its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            // With no input path set, the builder throws IllegalArgumentException; fail runs only
            // if nothing is thrown.
            ClipImageActivity.createParams().setCropRadius(10).setOutputPath("x").startForResult(caller, 2040);
            fail("no input photo");
        } catch (IllegalArgumentException expected) {
        }

        File input = new File(caller.getCacheDir(), "photo.jpg");
        File output = new File(caller.getCacheDir(), "cover.jpg");
        // A 400 by 300 solid blue JPEG in the cache directory gives the crop screen a real input
        // file to read.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(input)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ClipImageActivity.createParams().setClipType(2).setAspectRatio(2).setCropRadius(10)
                .setInputPath(input.getPath()).setOutputPath(output.getPath()).startForResult(caller, 2040);
        // The intent the builder started on the caller carries every parameter set above, and it
        // is the one used to build the crop screen.
        Intent intent = shadowOf(caller).getNextStartedActivity();

        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().get();
        app.tap(clip, R.id.clip);
        // Saving the crop may finish later, so the loop sleeps and idles the main looper up to 50
        // times at 100 ms until the crop screen starts its next activity.
        for (int i = 0; i < 50 && shadowOf(clip).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // A non-empty output file shows the cropped image was written to the path given.
        assertTrue(output.length() > 0);
        assertEquals(CreateTalkPointActivity.class.getName(), shadowOf(clip).getNextStartedActivity().getComponent().getClassName());
    }

    /** A cover photo taken while Android made the talkpoint editor again (the camera in front) goes to the crop screen. */
    @Test
    public void aPhotoTakenWhileTheEditorWasMadeAgainIsCropped() throws Exception {
        AppDriver app = new AppDriver(null);
        // The camera path needs mounted external storage, and the camera and storage-read
        // permissions granted, before the editor is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver.forgetFileProviderRoots();
        ActivityController<CreateTalkPointActivity> editor = Robolectric.buildActivity(CreateTalkPointActivity.class).setup();
        app.tap(editor.get(), R.id.ll_add_talk_point_cover);
        app.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn1));
        // Tapping the cover row and then the dialog's first button starts the camera for a result.
        Intent camera = shadowOf(editor.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The photo is written through the content resolver to the EXTRA_OUTPUT uri the camera
        // intent carries, just as a camera would write it.
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // recreate destroys the editor and builds a new instance, so the camera result is handled
        // by an editor that did not start the camera itself.
        editor.recreate();
        shadowOf(editor.get()).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(editor.get()).getNextStartedActivity();
        assertEquals(ClipImageActivity.class.getName(), crop.getComponent().getClassName());
        // The editor is taken down through pause, stop and destroy in that order.
        editor.pause().stop().destroy();
    }
}
