/*
 * Prepares Fresco drawee views. loadImageWithOptions builds an image request from a URL,
 * optionally installs a placeholder hierarchy, optionally resizes to the view's layout size, and
 * attaches a new controller; loadImage is its default form. loadPostprocessedImage runs the image
 * through ImagePostprocessor. displayCircleAvatar only sets up a circular hierarchy for a later
 * load. Each loader passes the view's current controller to the builder so it can be reused.
 */
package com.torsabex.util;

import android.content.Context;
import android.net.Uri;

import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoHelper {

	public static void loadImage(Context ctx, SimpleDraweeView view, String url) {
		// The default keeps the view's existing hierarchy and decodes the image at the view's
		// layout size.
		loadImageWithOptions(ctx, view, url, false, true);
	}

	public static void loadPostprocessedImage(Context ctx, SimpleDraweeView view, String url) {
		ImagePostprocessor postprocessor = new ImagePostprocessor();
		ImageRequest request = ImageRequestBuilder
				.newBuilderWithSource(Uri.parse(url))
				.setPostprocessor(postprocessor)
				.build();
		PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
				.setImageRequest(request)
				.setOldController(view.getController())
				.build();
		view.setController(controller);
	}

	public static void loadImageWithOptions(Context ctx, SimpleDraweeView view, String url, boolean drawPlaceholder, boolean doResize) {
		if (drawPlaceholder) {
			// Replaces the view's hierarchy: no fade, the static PlaceholderDrawables shown while
			// loading and on failure, and the image centred without scaling.
			GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(ctx.getResources())
					.setFadeDuration(0)
					.setPlaceholderImage(PlaceholderDrawables.placeholder)
					.setFailureImage(PlaceholderDrawables.failureImage)
					.setActualImageScaleType(ScalingUtils.ScaleType.CENTER)
					.build();
			view.setHierarchy(hierarchy);
		}
		ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
		if (doResize) {
			// This reads the layout params' width and height directly, so the view must already
			// have layout params when the method runs.
			requestBuilder.setResizeOptions(new ResizeOptions(view.getLayoutParams().width, view.getLayoutParams().height));
		}
		// Progressive rendering shows partial scans as they arrive, and auto-rotate applies the
		// image's EXIF orientation.
		requestBuilder.setProgressiveRenderingEnabled(true).setAutoRotateEnabled(true);
		ImageRequest request = requestBuilder.build();
		DraweeController controller = Fresco.newDraweeControllerBuilder()
				.setImageRequest(request)
				.setOldController(view.getController())
				.build();
		view.setController(controller);
	}

	public static void displayCircleAvatar(Context ctx, SimpleDraweeView view) {
		RoundingParams roundingParams = RoundingParams.asCircle();
		// OVERLAY_COLOR paints white outside the circle instead of clipping the bitmap, so the
		// avatar looks right only on a white background.
		roundingParams.setOverlayColor(ctx.getResources().getColor(R.color.white));
		roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR);
		GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(ctx.getResources())
				.setRoundingParams(roundingParams)
				.setPlaceholderImage(ctx.getResources().getDrawable(R.drawable.ic_default_header_c))
				.setFailureImage(ctx.getResources().getDrawable(R.drawable.ic_default_header_c))
				.build();
		// Only the hierarchy changes: a later load on this view shows its image inside the circle,
		// with the default header drawable as both placeholder and failure image.
		view.setHierarchy(hierarchy);
	}


}
