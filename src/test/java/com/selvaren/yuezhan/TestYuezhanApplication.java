package com.selvaren.yuezhan;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import java.io.File;

/**
 * Robolectric's host for the app: it uses this class instead of the manifest's YuezhanApplication.
 * Each test gets a new application, so the app's process-wide singletons are cleared first; Fresco
 * needs a native library folder to start and pure-Java memory chunks to decode images here.
 */
public class TestYuezhanApplication extends YuezhanApplication {
    @Override
    public void onCreate() {
        AppTestSupport.clearSingletons();
        File libDir = new File(getCacheDir(), "nativelibs");
        libDir.mkdirs();
        getApplicationInfo().nativeLibraryDir = libDir.getAbsolutePath();
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }
}
