/*
 * Holds styleable attribute arrays for RecyclerView and related color, gradient and font
 * resources, plus index constants into the RecyclerView array. A typed-attribute lookup is made
 * with one of these arrays, and a RecyclerView_ index then picks one attribute's value from the
 * result.
 */
package androidx.recyclerview;

public abstract class R$styleable {
  public static int[] ColorStateListItem = new int[] {
      16843173, 16843551, 16844359, 2130903089, 2130903672
    };

  public static int[] FontFamily = new int[] {
      2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572
    };

  public static int[] FontFamilyFont = new int[] {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130903564, 2130903573, 2130903574, 2130903575, 2130904337
    };

  public static int[] GradientColor = new int[] {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
    };

  public static int[] GradientColorItem = new int[] {
      16843173, 16844052
    };

  /**
   * Twelve entries, so the RecyclerView_ constants below must stay within 0 to 11 and match each
   * entry's position in this array.
   */
  public static int[] RecyclerView = new int[] {
      16842948, 16842987, 16842993, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903683, 2130904018, 2130904099, 2130904114
    };

  /**
   * Indices 0 to 2 cover the three android_ entries; the library attributes start at index 3.
   */
  public static int RecyclerView_android_clipToPadding = 1;

  public static int RecyclerView_android_descendantFocusability = 2;

  public static int RecyclerView_android_orientation = 0;

  public static int RecyclerView_fastScrollEnabled = 3;

  public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

  public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

  public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;

  public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;

  public static int RecyclerView_layoutManager = 8;

  public static int RecyclerView_reverseLayout = 9;

  public static int RecyclerView_spanCount = 10;

  public static int RecyclerView_stackFromEnd = 11;
}
