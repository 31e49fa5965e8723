// Replacement of a platform class: Fresco 0.8.1 (CountingMemoryCache) uses the hidden
// com.android.internal.util.Predicate, which Android 15 (android-all 35) no longer has.
package com.android.internal.util;

public interface Predicate<T> {
	boolean apply(T t);
}
