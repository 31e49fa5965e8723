/*
 * Wraps one MemoryCacheParams so the pipeline can read its bitmap cache limits through the raw
 * Supplier interface; get always returns that same instance, so the limits never change after
 * construction.
 */
package com.torsabex.cache;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

final class MemoryCacheParamsSupplier implements Supplier {
	final MemoryCacheParams params;

	MemoryCacheParamsSupplier(MemoryCacheParams params) {
		this.params = params;
	}

	@Override
	public Object get() {
		return getParams();
	}

	public MemoryCacheParams getParams() {
		return params;
	}
}
