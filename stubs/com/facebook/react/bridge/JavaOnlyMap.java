// Stand-in for react-android's JavaOnlyMap, the map that the stand-in bridge passes both ways (see README).
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Map;

public class JavaOnlyMap implements WritableMap {
  private final HashMap<String, Object> values = new HashMap<>();

  public JavaOnlyMap() {}

  public JavaOnlyMap(Map<?, ?> from) {
    for (Map.Entry<?, ?> entry : from.entrySet()) {
      values.put(String.valueOf(entry.getKey()), entry.getValue());
    }
  }

  @Override
  public String getString(String name) {
    return (String) values.get(name);
  }

  @Override
  public void putString(String key, String value) {
    values.put(key, value);
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    return new HashMap<>(values);
  }
}
