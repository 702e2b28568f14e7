package com.selvaren.yuezhan;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

import device.StandInMediaStore;

/**
 * Robolectric's host for the app: it uses this class instead of the manifest's YuezhanApplication.
 * Each test gets a new application, so the app's process-wide singletons are cleared first; Fresco
 * needs a native library folder to start and pure-Java memory chunks to decode images here. The
 * device's camera app is the stand-in device.StandInCamera, its media store device.StandInMediaStore.
 */
public class TestYuezhanApplication extends YuezhanApplication {
    @Override
    public void onCreate() {
        AppTestSupport.clearSingletons();
        File libDir = new File(getCacheDir(), "nativelibs");
        libDir.mkdirs();
        getApplicationInfo().nativeLibraryDir = libDir.getAbsolutePath();
        super.onCreate();
        ComponentName camera = new ComponentName(this, "device.StandInCamera");
        ShadowPackageManager device = Shadows.shadowOf(getPackageManager());
        device.addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        device.addIntentFilterForActivity(camera, capture);
        Robolectric.setupContentProvider(StandInMediaStore.class, MediaStore.AUTHORITY);
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }
}
