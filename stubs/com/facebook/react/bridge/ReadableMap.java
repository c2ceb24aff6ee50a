// Stand-in for react-android's ReadableMap (React Native's host can't run here; see README).
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
  String getString(String name);

  HashMap<String, Object> toHashMap();
}
