/*
 * Binds each Product into a list row showing cover image, name, brand, creation time and a styled
 * count of remaining days. The cover is clickable and goes through ProductImageClickListener to
 * the picture viewer. The context used for image loading, colours and pixel sizes comes from the
 * owning ProductWarn.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.torsabex.model.Product;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.FrescoHelper;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.adapter.ViewHolder;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

class ProductWarnAdapter extends BaseListAdapter<Product> {
	final ProductWarn warn;
	
	ProductWarnAdapter(ProductWarn warn, Context context, int layoutResId) {
		super(context, layoutResId);
		this.warn = warn;
	}
	
	
	@Override
	protected void bindView(ViewHolder holder,
			com.torsabex.model.Product item, final int position) {
		SimpleDraweeView icon = holder.findView(R.id.icon);
		TextView time = holder.findView(R.id.time);
		TextView name = holder.findView(R.id.name);
		TextView brand = holder.findView(R.id.brand);
		TextView kaifeng = holder.findView(R.id.kaifeng);
		TextView surplusTime = holder.findView(R.id.surplus_time);
		// The kaifeng view is hidden on every row bound here.
		kaifeng.setVisibility(View.GONE);
		final String imageUrl = item.getCoverUrl();
		// An empty cover URL falls back to the default drawable instead of being passed to the
		// image loader.
		if (!StringUtils.isEmpty(imageUrl)) {
			FrescoHelper.loadImage(warn.context,icon, imageUrl);
		} else {
			icon.setImageResource(R.drawable.ic_defult);
		}
		
		// Attached even when the URL is empty; the listener itself skips the tap in that case.
		icon.setOnClickListener(new ProductImageClickListener(this, imageUrl));
		
		name.setText(item.getProductName());
		time.setText(item.getCreateTime());
		brand.setText(item.getBrandName());
		String txt="仅剩 "+item.getRemainingDays()+" 天";
		// The text reads as only N days left; for 5 days it is "仅剩 5 天", six characters: prefix
		// 0..3, number 3..4, unit 4..6.
		int txtLength = txt.length();
		// the day count between the prefix and the unit is shown in red
		SpannableStringBuilder ss = new SpannableStringBuilder(txt);
		ForegroundColorSpan fcsRed = new ForegroundColorSpan(warn.context.getResources().getColor(R.color.system_red));
		ForegroundColorSpan fcsBlack = new ForegroundColorSpan(warn.context.getResources().getColor(R.color.black));
		ForegroundColorSpan fcsBlack2 = new ForegroundColorSpan(warn.context.getResources().getColor(R.color.black));
		AbsoluteSizeSpan ass1 = new  AbsoluteSizeSpan(DensityUtils.spToPx(warn.context,12));
		AbsoluteSizeSpan ass2 = new  AbsoluteSizeSpan(DensityUtils.spToPx(warn.context,12));
		// The fixed 3 covers the two-character prefix and its space, and the end ranges assume the
		// text ends in a space plus one character, hence txtLength-2.
		ss.setSpan(ass2, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss.setSpan(fcsBlack, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss.setSpan(fcsBlack, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// Longer counts widen only this middle range: 12 days gives length 7 and red on 3..5.
		ss.setSpan(fcsRed,3, txtLength-2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss.setSpan(ass1, txtLength-2, txtLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss.setSpan(fcsBlack2, txtLength-2, txtLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		surplusTime.setText(ss);
		
	}
	
	
	
}
