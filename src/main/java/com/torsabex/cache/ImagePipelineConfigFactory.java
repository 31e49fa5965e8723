/*
 * Builds the image pipeline configuration once and returns that same instance on every later call.
 * The first call creates an OkHttp-backed builder and applies three things to it: the bitmap
 * memory cache limits from MemoryConfig, a disk cache, and a logging request listener. It then
 * stores the result in a static field. Changes to the cache or listener setup therefore take
 * effect only in a fresh process.
 */
package com.torsabex.cache;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.squareup.okhttp.OkHttpClient;

import java.util.HashSet;
import java.util.Set;

public class ImagePipelineConfigFactory {

	private static ImagePipelineConfig pipelineConfig;

	public static ImagePipelineConfig getImagePipelineConfig(Context context) {
		// The config is created lazily, so the context passed on later calls is ignored and the
		// stored config is returned.
		if (pipelineConfig == null) {
			ImagePipelineConfig.Builder builder = OkHttpImagePipelineConfigFactory.newBuilder(context, new OkHttpClient());
			configureCache(builder, context);
			configureListeners(builder);
			pipelineConfig = builder.build();
		}
		return pipelineConfig;
	}

	private static void configureCache(ImagePipelineConfig.Builder builder, Context context) {
		// Only the total byte budget limits the bitmap cache and its eviction queue; entry counts
		// and single-entry size are left unbounded with Integer.MAX_VALUE.
		MemoryCacheParams memoryCacheParams = new MemoryCacheParams(
				MemoryConfig.cacheSize, // Max total size of elements in the cache
				Integer.MAX_VALUE,      // Max entries in the cache
				MemoryConfig.cacheSize, // Max total size of elements in eviction queue
				Integer.MAX_VALUE,      // Max length of eviction queue
				Integer.MAX_VALUE       // Max cache entry size
		);
		builder.setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier(memoryCacheParams)).
				setMainDiskCacheConfig(
						DiskCacheConfig.newBuilder().
								setBaseDirectoryPath(StorageUtils.getOwnCacheDirectory(context, "beautyapp/Cache")).
								setBaseDirectoryName("imagepipeline_cache").
								setMaxCacheSize(40L * 1024 * 1024).
								build());
	}

	private static void configureListeners(ImagePipelineConfig.Builder builder) {
		Set<RequestListener> requestListeners = new HashSet<>();
		// The set replaces any listeners already on the builder; RequestLoggingListener logs the
		// events of each image request.
		requestListeners.add(new RequestLoggingListener());
		builder.setRequestListeners(requestListeners);
	}

}
