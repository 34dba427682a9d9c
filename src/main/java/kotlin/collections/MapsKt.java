/*
 * Gathers Kotlin map helpers behind one static class. Each method passes its arguments unchanged
 * to a MapsKt__ or MapsKt___ part class and returns that result, keeping no state. Because MapsKt
 * extends MapsKt___MapsKt, that class's static members are also reachable through MapsKt.
 */
package kotlin.collections;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.sequences.Sequence;

public abstract class MapsKt extends MapsKt___MapsKt {
  public static <K, V> Sequence<Map.Entry<K, V>> asSequence(Map<? extends K, ? extends V> map) {
    return MapsKt___MapsKt.asSequence(map);
  }

  /**
   * Paired with createMapBuilder: the map made there is handed back here to finish it.
   */
  public static <K, V> Map<K, V> build(Map<K, V> map) {
    return MapsKt__MapsJVMKt.build(map);
  }

  public static <K, V> Map<K, V> createMapBuilder(int capacity) {
    return MapsKt__MapsJVMKt.<K, V>createMapBuilder(capacity);
  }

  public static <K, V> Map<K, V> emptyMap() {
    return MapsKt__MapsKt.emptyMap();
  }

  public static <K, V> HashMap<K, V> hashMapOf(Pair<? extends K, ? extends V>... pairs) {
    return MapsKt__MapsKt.<K, V>hashMapOf(pairs);
  }

  public static int mapCapacity(int expectedSize) {
    return MapsKt__MapsJVMKt.mapCapacity(expectedSize);
  }

  public static <K, V> List<Pair<K, V>> toList(Map<? extends K, ? extends V> map) {
    return MapsKt___MapsKt.toList(map);
  }

  /**
   * Two toMap overloads: one builds from pairs, the other from an existing map.
   */
  public static <K, V> Map<K, V> toMap(Iterable<? extends Pair<? extends K, ? extends V>> iterable) {
    return MapsKt__MapsKt.toMap(iterable);
  }

  public static <K, V> Map<K, V> toMap(Map<? extends K, ? extends V> map) {
    return MapsKt__MapsKt.toMap(map);
  }

  public static <K, V> Map<K, V> toMutableMap(Map<? extends K, ? extends V> map) {
    return MapsKt__MapsKt.toMutableMap(map);
  }
}
