/*
 * Derives the bitmap memory cache budget as a quarter of the heap limit, computed once at class
 * load; a 256 MiB heap gives 64 MiB.
 */
package com.torsabex.cache;

public class MemoryConfig {
	private static final int maxMemory = (int) Runtime.getRuntime().maxMemory();
	public static final int cacheSize = maxMemory / 4;
}
