/*
 * Holds two fixed arrays of attribute resource ids as public constants and declares nothing else.
 */
package theme;

/** Arrays of attribute resource ids. */
public abstract class ThemeAttributes {

  public static final int[] ATTRS_PRIMARY =
      new int[] {
        2130903757, 2130904223
      };

  public static final int[] ATTRS_SECONDARY =
      new int[] {
        16842931,
        2130903772,
        2130903773,
        2130903774,
        2130903823,
        2130903833,
        2130903834
      };
}
