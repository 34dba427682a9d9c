/*
 * Holds the resource ID of the RecyclerView default style attribute.
 */
package androidx.recyclerview;

public abstract class R$attr {
  public static int recyclerViewStyle = 2130904011;
}
