// Stand-in for fbjni's HybridData, whose native peer can't load here (see README).
package com.facebook.jni;

public class HybridData {
  /** Frees the native peer; the stand-in has none. */
  public void resetNative() {}
}
