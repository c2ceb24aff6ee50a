// Stand-in for the liveness library's loader (its protection layer, shipped with the absent libliveness).
// Nothing is bound: libliveness has no stand-in, so the classes that load it fail before this runs.
package liveness;

public final class Loader {
  public static void l(int id) {}
}
