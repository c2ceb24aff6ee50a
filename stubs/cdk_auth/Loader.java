// Stand-in for the cdk_auth library's loader (its protection layer, shipped with the absent native library).
// The stand-in library exports its natives under their JNI names, so there is nothing to bind here.
package cdk_auth;

public final class Loader {
  public static void l(int id) {}
}
