/*
 * Binds Product items into swipeable rows of layout_item through BaseListAdapter's bindView. Each
 * bind hides the notice header and loads a thumbnail, post-processed for deleted products. It also
 * sets the two swipe actions' labels and visibility from the deleted flag and the status, and
 * styles the remaining-days text by comparing it with the application's warnDays. Deleted products
 * are greyed and show no days text. Taps on the row, the icon and both swipe actions go to
 * listener objects built with this adapter and the product; the listener field holds the
 * ItemActionListener given to setItemListener.
 */
package com.torsabex.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.model.Product;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.FrescoHelper;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.adapter.ViewHolder;
import com.cvgbsgu.dfghud.R;
import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 过期产品适配器
 */
public class GuoqiAdapter extends BaseListAdapter<Product> {

    Context context;
    ItemActionListener listener;

    public GuoqiAdapter(Context context) {
        super(context, R.layout.layout_item);
        this.context = context;
    }

    public void setItemListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing with the swipe layout it receives.
     */
    public void onSwipeStart(SwipeLayout swipeLayout) {

    }

    @Override
    protected void bindView(ViewHolder holder, Product product, int position) {

        View layout_notice = holder.findView(R.id.layout_notice);
        SwipeLayout swipeLayout = (SwipeLayout) holder.findView(R.id.home_list_child);
        View line_notice = holder.findView(R.id.line_notice);
        View line = holder.findView(R.id.line);

        View v = holder.findView(R.id.product);
        View layout_main = holder.findView(R.id.layout_main);

        TextView text_notice = (TextView) holder.findView(R.id.text_notice);

        SimpleDraweeView icon = (SimpleDraweeView) holder.findView(R.id.icon);
        TextView small_create_date = (TextView) holder.findView(R.id.time);
        TextView name = (TextView) holder.findView(R.id.name);
        TextView brand = (TextView) holder.findView(R.id.brand);
        TextView small_suplus_date = (TextView) holder.findView(R.id.surplus_time);
        TextView kaifeng = (TextView) holder.findView(R.id.kaifeng);
        TextView open_text = (TextView) holder.findView(R.id.open);
        TextView trash_text = (TextView) holder.findView(R.id.trash);
        View line_child = holder.findView(R.id.line_child);
        View line_child2 = holder.findView(R.id.line_child2);
        View line_01 = holder.findView(R.id.line_01);

        // Each bind sets both visibilities, whatever an earlier bind of the same view left.
        layout_notice.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.VISIBLE);
        String urlIcon = product.getCoverUrl();
        if (!StringUtils.isEmpty(urlIcon)) {
            // Both branches append -productThumb to the cover URL. Deleted products go through the
            // post-processed loader and others through the plain one. An empty URL shows the
            // default drawable instead.
            if (product.isDeleted()) {
                FrescoHelper.loadPostprocessedImage(context, icon, urlIcon + "-productThumb");
            } else {
                FrescoHelper.loadImage(context, icon, urlIcon + "-productThumb");
            }
        } else {
            icon.setImageResource(R.drawable.ic_defult);
        }
        // The click listener is attached in every case and receives urlIcon as it is, even when it
        // is empty.
        icon.setOnClickListener(new PicClickListener(this, urlIcon));

        // Deleted products offer restore and permanent delete on the two swipe actions; other
        // products offer open and delete.
        if (product.isDeleted()) {
            open_text.setText("恢复");
            trash_text.setText("彻底删除");
        } else {
            open_text.setText("开封");
            trash_text.setText("删除");
        }

        // The open action is hidden only for a product that has status 2 and is not deleted. A
        // deleted product always shows it, as its restore action.
        if (product.getStatus() == 2 && product.isDeleted() == false) {
            open_text.setVisibility(View.GONE);
        } else {
            open_text.setVisibility(View.VISIBLE);
        }

        name.setText(product.getProductName());
        small_create_date.setText(product.getCreateTime());
        brand.setText(product.getBrandName());

        // Blue is set on the whole TextView, so in the plain branch below the number stays blue
        // while the unit span turns black.
        small_suplus_date.setTextColor(context.getResources().getColor(R.color.system_blue));
        // Live products get the days text, the yellow tag style and a black name. The else branch
        // greys the tag and name and hides the days text and its divider.
        if (product.isDeleted() == false) {
            small_suplus_date.setVisibility(View.VISIBLE);
            line_01.setVisibility(View.VISIBLE);
            kaifeng.setBackgroundResource(R.drawable.skii);
            kaifeng.setTextColor(context.getResources().getColor(R.color.system_yellow));
            name.setTextColor(context.getResources().getColor(R.color.black));
            if (product.getRemainingDays() > 0) {

                // warnDays is parsed on every bind and must be a numeric string, because
                // Integer.parseInt throws otherwise. Values above it get the plain style; values
                // at or below it get the red warning style.
                if (product.getRemainingDays() > Integer.parseInt(MyApplication.getInstance().warnDays)) {
                    // For 12 days the text is "12 天", which has length 4. The span from length − 2
                    // to length covers " 天" and makes it black and 12sp.
                    String text_one = product.getRemainingDays() + " 天";
                    SpannableStringBuilder style1 = new SpannableStringBuilder(text_one);
                    ForegroundColorSpan color1 = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
                    AbsoluteSizeSpan size1 = new AbsoluteSizeSpan((int) DensityUtils.spToPx(context, 12.0F));
                    style1.setSpan(color1, text_one.length() - 2, text_one.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    style1.setSpan(size1, text_one.length() - 2, text_one.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    small_suplus_date.setText(style1);
                } else {
                    // 剩余天数不超过提醒天数时用红色突出显示
                    String text_one = "仅剩 " + product.getRemainingDays() + " 天";
                    // For 5 days the text is "仅剩 5 天", which has length 6. Indices 0–3 are the
                    // prefix in black 12sp, 3–4 is the number in red and 4–6 is the unit in black
                    // 12sp. The end of the red span moves with the number of digits.
                    SpannableStringBuilder style2 = new SpannableStringBuilder(text_one);
                    ForegroundColorSpan color2 = new ForegroundColorSpan(context.getResources().getColor(R.color.system_red));
                    AbsoluteSizeSpan size2 = new AbsoluteSizeSpan((int) DensityUtils.spToPx(context, 12.0F));
                    ForegroundColorSpan prefixColor = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
                    style2.setSpan(new AbsoluteSizeSpan((int) DensityUtils.spToPx(context, 12.0F)), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    style2.setSpan(prefixColor, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    style2.setSpan(prefixColor, 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    style2.setSpan(color2, 3, text_one.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    style2.setSpan(size2, text_one.length() - 2, text_one.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    style2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), text_one.length() - 2, text_one.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    small_suplus_date.setText(style2);
                }
            } else {
                // getRemainingDays() is zero or negative here, so Math.abs turns -3 into "已过期 3 天". The
                // grey span covers the whole text, and the prefix 0–4 ("已过期 ") and the unit get
                // 12sp.
                String text_1 = "已过期 " + Math.abs(product.getRemainingDays()) + " 天";
                SpannableStringBuilder style3 = new SpannableStringBuilder(text_1);
                ForegroundColorSpan color3 = new ForegroundColorSpan(context.getResources().getColor(R.color.grey));
                AbsoluteSizeSpan size3 = new AbsoluteSizeSpan((int) DensityUtils.spToPx(context, 12.0F));
                style3.setSpan(new AbsoluteSizeSpan((int) DensityUtils.spToPx(context, 12.0F)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style3.setSpan(color3, 0, text_1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style3.setSpan(size3, text_1.length() - 2, text_1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                small_suplus_date.setText(style3);
            }

        } else {
            // Deleted products hide the days text and its divider, and one grey colour is used for
            // both the tag and the name.
            small_suplus_date.setVisibility(View.GONE);
            line_01.setVisibility(View.GONE);
            int color = context.getResources().getColor(R.color.grey);
            kaifeng.setBackgroundResource(R.drawable.skii_grey);
            kaifeng.setTextColor(color);
            name.setTextColor(color);
        }


        // The tag text depends only on status, for deleted and live products alike; 2 is the only
        // status that shows the opened label.
        if (product.getStatus() == 2) {
            kaifeng.setText("已开封");
        } else {
            kaifeng.setText("未开封");
        }

        // Each bind builds new listeners that hold the product just bound, so taps act on the
        // product the row currently shows.
        v.setOnClickListener(new GuoqiItemClickListener(this, product));
        open_text.setOnClickListener(new GuoqiOpenClickListener(this, product, swipeLayout));
        trash_text.setOnClickListener(new GuoqiTrashClickListener(this, product, swipeLayout));

        swipeLayout.addSwipeListener(new SwipeStateListener(this));
    }

}
