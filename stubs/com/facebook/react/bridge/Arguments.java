// Stand-in for react-android's Arguments, whose native maps can't load here (see README).
package com.facebook.react.bridge;

public class Arguments {
  public static WritableMap createMap() {
    // Returns a Java-only map here, where react-android's createMap returns a native-backed
    // WritableNativeMap.
    return new JavaOnlyMap();
  }
}
