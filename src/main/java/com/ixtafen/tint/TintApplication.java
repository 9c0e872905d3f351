package com.ixtafen.tint;

import android.app.Application;

import adsdk.core.AppHolder;

public class TintApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    AppHolder.application = this;
  }
}
