/*
 * Holds resource IDs of the three dimensions used for RecyclerView fast scrolling.
 */
package androidx.recyclerview;

public abstract class R$dimen {
  public static int fastscroll_default_thickness = 2131100554;

  public static int fastscroll_margin = 2131100555;

  public static int fastscroll_minimum_range = 2131100556;
}
