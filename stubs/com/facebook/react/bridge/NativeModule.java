// Stand-in for react-android's NativeModule (React Native's host can't run here; see README).
package com.facebook.react.bridge;

public interface NativeModule {
  String getName();
}
