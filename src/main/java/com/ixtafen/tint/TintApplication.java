/*
 * Sets up the process once: it stores the application in AppHolder, starts Fresco with a Java-only
 * image pipeline, then initializes SkinManager. Both must be ready before any screen uses
 * SimpleDraweeView or skin injection.
 */
package com.ixtafen.tint;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.zhy.changeskin.SkinManager;

import adsdk.core.AppHolder;

public class TintApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    AppHolder.application = this;
    // Java-only image pipeline: Fresco's native code is not needed to show the works.
    Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
        .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
        .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
        .experiment().setNativeCodeDisabled(true).build(), null, false);
    // MenuDialog's injectSkin relies on this initialization.
    SkinManager.getInstance().init(this);
  }
}
