// Stand-in for the liveness library's boxed int, which its native code hands back (absent libliveness).
package liveness;

public final class Value {
  public int i;
}
