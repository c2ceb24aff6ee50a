// Stand-in for react-android's WritableMap (React Native's host can't run here; see README).
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
  void putString(String key, String value);
}
