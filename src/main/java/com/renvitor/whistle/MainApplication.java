/*
 * Creates one ReactNativeHost when the application object is built and returns that same host on
 * every call to getReactNativeHost. Everything that asks the application for React Native
 * therefore shares one host and one package list.
 */
package com.renvitor.whistle;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

/**
 * Hands React Native the app's own package, so that JS reaches its native modules and views.
 */
public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() {
      // Developer support follows the build type: it is on in debug builds and off in release
      // builds.
      return BuildConfig.DEBUG;
    }

    @Override
    protected List<ReactPackage> getPackages() {
      // CustomPackages is the only package handed in, so JS can reach only the modules and views
      // it creates.
      return Arrays.<ReactPackage>asList(new CustomPackages());
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }
}
