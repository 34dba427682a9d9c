/*
 * Gathers Kotlin set helpers behind one static class; each method forwards unchanged to a SetsKt__
 * or SetsKt___ part class and returns that result.
 */
package kotlin.collections;

import java.util.Set;

public abstract class SetsKt extends SetsKt___SetsKt {
  public static <T> Set<T> build(Set<T> set) {
    return SetsKt__SetsJVMKt.build(set);
  }

  /**
   * The set made here is meant to be passed back through build.
   */
  public static <T> Set<T> createSetBuilder(int capacity) {
    return SetsKt__SetsJVMKt.<T>createSetBuilder(capacity);
  }

  public static <T> Set<T> emptySet() {
    return SetsKt__SetsKt.emptySet();
  }

  /**
   * Neither minus nor plus changes the set passed in; each returns the result of the part class.
   */
  public static <T> Set<T> minus(Set<? extends T> set, T element) {
    return SetsKt___SetsKt.minus(set, element);
  }

  public static <T> Set<T> plus(Set<? extends T> set, Iterable<? extends T> elements) {
    return SetsKt___SetsKt.plus(set, elements);
  }

  public static <T> Set<T> plus(Set<? extends T> set, T element) {
    return SetsKt___SetsKt.plus(set, element);
  }
}
