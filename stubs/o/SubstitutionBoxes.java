package o;

/**
 * Stand-in for the protection runtime's substitution tables, which this source lacks: none is set.
 */
public final class SubstitutionBoxes {
    public static SubstitutionBoxes instance;

    public int[][] tables;
}
