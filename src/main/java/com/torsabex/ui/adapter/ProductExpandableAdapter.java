/*
 * Shows products grouped under pinned, expandable headers. setData splits the flat product list
 * into childrenByGroup, keyed by group index, by comparing each product's group title with each
 * name. An empty group gets a status -1 placeholder, so it still has one child row, the add
 * notice. Header titles count only real products. Row taps, swipe buttons, the notice and the add
 * icons are forwarded by small listener classes, which read the shared listener field and turn
 * group indexes into names through groupNames. The pinned header records the group it last drew in
 * currentGroup, and onHeaderAddClick uses it.
 */
package com.torsabex.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.model.Product;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.FrescoHelper;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.PinnedHeaderExpandableAdapter;
import com.torsabex.widgets.PinnedHeaderExpandableListView;
import com.cvgbsgu.dfghud.R;
import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ProductExpandableAdapter extends PinnedHeaderExpandableAdapter {

    /**
     * Kept index-aligned with childrenByGroup. The listener classes read it to turn a stored group
     * index into the name they report.
     */
    public List<String> groupNames;
    /**
     * The click listener classes in this package read this field directly. When it is null, the
     * clicks only close the swipe layout.
     */
    GroupActionListener listener;
    /**
     * The key is the position in groupNames. After setData, every group maps to a list with at
     * least one entry.
     */
    private SparseArray<List<Product>> childrenByGroup;
    /**
     * Per-group state reported through setGroupState. A position never set reads as 0.
     */
    private SparseIntArray groupStates = new SparseIntArray();
    private LayoutInflater inflater;
    private PinnedHeaderExpandableListView listView;
    private MyApplication app;
    Context context;
    /**
     * The group shown in the pinned header, written by configureHeader. It stays 0 until the first
     * header is configured.
     */
    int currentGroup;

    public ProductExpandableAdapter(Context context, PinnedHeaderExpandableListView listView) {
        this.context = context;
        this.listView = listView;
        inflater = LayoutInflater.from(context);
        app = MyApplication.getInstance();
    }

    public void setListener(GroupActionListener listener) {
        this.listener = listener;
    }

    /**
     * Until this runs, groupNames is null and getGroupCount returns 0, so the list never asks for
     * children.
     */
    public void setData(List<String> groupNames, List<Product> products) {
        this.groupNames = groupNames;
        this.childrenByGroup = new SparseArray<>();
        // Every group scans the whole product list. A product whose title matches no name is
        // dropped, and a name listed twice gets the same products in both groups.
        for (int i = 0; i < groupNames.size(); i++) {
            List<Product> groupProducts = new ArrayList<>();
            for (Product product : products) {
                // Example: names [A, B] and products titled A, A give group 0 two products and
                // group 1 a single placeholder.
                if (product.getGroupTitle().equals(groupNames.get(i))) {
                    groupProducts.add(product);
                }
            }
            // An empty group gets a placeholder item that shows the "add" notice
            if(groupProducts.size() == 0) {
                Product product = new Product();
                // Status -1 is the marker that getGroupView, getChildView and configureHeader test
                // to tell the notice apart from a real product.
                product.setStatus(-1);
                groupProducts.add(product);
            }
            childrenByGroup.put(i, groupProducts);
        }
        // Redraw is required because both the group list and every child list were replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupNames == null ? 0 : groupNames.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // The pinned-header code can pass -1, which yields 0. Any real group has at least one
        // child because of the placeholder.
        return i < 0 ? 0 : childrenByGroup.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        // Returns null because the views read childrenByGroup by position instead of going through
        // the list's item lookup.
        return null;
    }

    @Override
    public Object getChild(int i, int i2) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i2) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // All ids are 0, so the list cannot keep rows attached to ids across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, final ViewGroup viewGroup) {
        GroupHolder holder;
        // The header view is always inflated anew
        if (true) {
            holder = new GroupHolder();
            view = inflater.inflate(R.layout.home_list_header, viewGroup, false);
            holder.titleView = (TextView) view.findViewById(R.id.header_title);
            holder.addView = (ImageView) view.findViewById(R.id.header_add);
            holder.lineView = view.findViewById(R.id.line);
        } else {
            holder = (GroupHolder) view.getTag();
        }

        // Placeholders are skipped, so an empty group shows "A(0)" although it has one child row.
        int realCount = 0;
        for (Product product : childrenByGroup.get(groupPosition)) {
            if (product.getStatus() != -1) {
                realCount += 1;
            }
        }
        holder.titleView.setText(groupNames.get(groupPosition) + "(" + realCount + ")");
        // Expanded headers use system_list and collapsed ones system_blue. configureHeader makes a
        // similar choice from groupStates instead.
        if (isExpanded) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.system_list));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.system_blue));
        }

        // Each bind gets a fresh listener holding this header's position.
        holder.addView.setOnClickListener(new GroupAddClickListener(this, groupPosition));
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ChildHolder holder;
        // Placeholder rows and product rows share one layout and recycle into each other. That is
        // why both branches below set the visibility of the notice and the swipe parts every time.
        if (convertView == null) {
            holder = new ChildHolder(this);
            convertView = inflater.inflate(R.layout.layout_item, viewGroup, false);
            holder.noticeLayout = convertView.findViewById(R.id.layout_notice);
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.home_list_child);
            holder.noticeLine = convertView.findViewById(R.id.line_notice);
            holder.line = convertView.findViewById(R.id.line);
            holder.productView = convertView.findViewById(R.id.product);
            holder.mainLayout = convertView.findViewById(R.id.layout_main);
            holder.noticeText = (TextView) convertView.findViewById(R.id.text_notice);
            holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.icon);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.brandView = (TextView) convertView.findViewById(R.id.brand);
            holder.surplusTimeView = (TextView) convertView.findViewById(R.id.surplus_time);
            holder.openStateView = (TextView) convertView.findViewById(R.id.kaifeng);
            holder.openView = (TextView) convertView.findViewById(R.id.open);
            holder.trashView = (TextView) convertView.findViewById(R.id.trash);
            holder.childLine = convertView.findViewById(R.id.line_child);
            holder.childLine2 = convertView.findViewById(R.id.line_child2);
            holder.line01 = convertView.findViewById(R.id.line_01);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        Product product = childrenByGroup.get(groupPosition).get(childPosition);

        if (product.getStatus() == -1) {
            holder.noticeLayout.setVisibility(View.VISIBLE);
            holder.swipeLayout.setVisibility(View.GONE);
            // The notice divider is hidden only on the last row of the whole list, meaning the
            // last child of the last group.
            if (childPosition == childrenByGroup.get(groupPosition).size() - 1 && groupPosition == groupNames.size() - 1) {
                holder.noticeLine.setVisibility(View.GONE);
            } else {
                holder.noticeLine.setVisibility(View.VISIBLE);
            }
            holder.noticeText.setText("您还没有产品噢~赶快添加吧~");
            holder.noticeLayout.setOnClickListener(new ChildAddClickListener(this, groupPosition));
        } else {
            holder.noticeLayout.setVisibility(View.GONE);
            holder.swipeLayout.setVisibility(View.VISIBLE);

            // The last product in a group hides childLine and shows childLine2 as a group
            // separator, except after the final group. Middle rows show only childLine.
            if (childPosition == childrenByGroup.get(groupPosition).size() - 1) {
                holder.childLine.setVisibility(View.GONE);
                if (groupPosition == groupNames.size() - 1) {
                    holder.childLine2.setVisibility(View.GONE);
                } else {
                    holder.childLine2.setVisibility(View.VISIBLE);
                }
            } else {
                holder.childLine.setVisibility(View.VISIBLE);
                holder.childLine2.setVisibility(View.GONE);
            }

            final SwipeLayout swipeLayout = holder.swipeLayout;
            final String picUrl = product.getCoverUrl();
            // "-productThumb" is appended for the thumbnail. Deleted products go through the
            // postprocessed loader, and an empty URL shows the default drawable.
            if (!StringUtils.isEmpty(picUrl)) {
                if (product.isDeleted()) {
                    FrescoHelper.loadPostprocessedImage(context, holder.iconView, picUrl + "-productThumb");
                } else {
                    FrescoHelper.loadImage(context, holder.iconView, picUrl + "-productThumb");
                }
            } else {
                holder.iconView.setImageResource(R.drawable.ic_defult);
            }
            // The listener gets the bare cover URL, without the thumbnail suffix, and ignores it
            // when empty.
            holder.iconView.setOnClickListener(new ProductPicClickListener(this, picUrl));

            // Deleted products offer restore and permanent delete on the same two buttons that
            // otherwise offer open and delete.
            if (product.isDeleted()) {
                holder.openView.setText("恢复");
                holder.trashView.setText("彻底删除");
            } else {
                holder.openView.setText("开封");
                holder.trashView.setText("删除");
            }
            // Status 2 is the opened state shown below. An opened product hides the open button,
            // but a deleted one keeps it, since there it means restore.
            if (product.getStatus() == 2 && !product.isDeleted()) {
                holder.openView.setVisibility(View.GONE);
            } else {
                holder.openView.setVisibility(View.VISIBLE);
            }
            holder.nameView.setText(product.getProductName());
            holder.timeView.setText(product.getCreateTime());
            holder.brandView.setText(product.getBrandName());
            if (product.getStatus() == 2) {
                holder.openStateView.setText("已开封");
                holder.openStateView.setBackgroundResource(R.drawable.skii);
                holder.openStateView.setTextColor(context.getResources().getColor(R.color.system_yellow));
            } else {
                holder.openStateView.setText("未开封");
                holder.openStateView.setBackgroundResource(R.drawable.skii_grey);
                holder.openStateView.setTextColor(context.getResources().getColor(R.color.grey));
            }
            // Deleted products hide the remaining-time text and turn grey, overriding the badge
            // background and colour set just above.
            if (!product.isDeleted()) {
                holder.surplusTimeView.setVisibility(View.VISIBLE);
                holder.line01.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.black));

                if (product.getRemainingDays() > 0) {
                    String str;
                    ForegroundColorSpan colorSpan;

                    // app.warnDays must hold an integer string, or parseInt throws. Example: with
                    // "30", 12 days gives the red "only 12 left" wording and 45 gives the blue
                    // wording.
                    if (product.getRemainingDays() <= Integer.parseInt(app.warnDays)) {
                        str = "仅剩 " + product.getRemainingDays() + " 天";
                        colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.system_red));
                    } else {
                        str = "剩余 " + product.getRemainingDays() + " 天";
                        colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.system_blue));
                    }

                    SpannableStringBuilder ssb = new SpannableStringBuilder(str);
                    AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan((int) DensityUtils.spToPx(context, 12.0F));
                    AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan((int) DensityUtils.spToPx(context, 12.0F));
                    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.black));
                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.black));

                    // The text is a 3-character prefix, the number, then 2 characters. For 45 ("剩余
                    // 45 天", length 7), 0–3 is black at 12sp, 3–5 takes the warn or normal colour
                    // at default size, and 5–7 is black at 12sp.
                    ssb.setSpan(absoluteSizeSpan2, 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ssb.setSpan(colorSpan1, 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ssb.setSpan(colorSpan1, 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ssb.setSpan(colorSpan, 3, str.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ssb.setSpan(absoluteSizeSpan1, str.length() - 2, str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ssb.setSpan(colorSpan2, str.length() - 2, str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.surplusTimeView.setText(ssb);
                } else {
                    // Reached when the remaining days are 0 or fewer, so 0 shows as expired 0
                    // days. For -3 the text has length 7: the 4-character prefix (0–4) and the
                    // last 2 characters (5–7) are at 12sp, the number keeps the default size, and
                    // everything is grey.
                    String str = "已过期 " + Math.abs(product.getRemainingDays()) + " 天";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(str);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.grey));
                    AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan((int) DensityUtils.spToPx(context, 12.0F));
                    AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan((int) DensityUtils.spToPx(context, 12.0F));
                    ssb.setSpan(absoluteSizeSpan2, 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ssb.setSpan(colorSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ssb.setSpan(absoluteSizeSpan1, str.length() - 2, str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.surplusTimeView.setText(ssb);
                }
            } else {
                holder.surplusTimeView.setVisibility(View.GONE);
                holder.line01.setVisibility(View.GONE);
                int color = context.getResources().getColor(R.color.grey);
                holder.openStateView.setBackgroundResource(R.drawable.skii_grey);
                holder.openStateView.setTextColor(color);
                holder.nameView.setTextColor(color);
            }

            // New listeners on every bind pick up the current product and group, because this row
            // view may have shown another product before.
            holder.productView.setOnClickListener(new ChildClickListener(this, product, groupPosition));

            holder.openView.setOnClickListener(new OpenClickListener(this, product, groupPosition, swipeLayout));

            holder.trashView.setOnClickListener(new TrashClickListener(this, product, groupPosition, swipeLayout));

            swipeLayout.addSwipeListener(new ProductSwipeListener(this));

        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        // The list never selects children, so taps go only through the listeners set in
        // getChildView.
        return false;
    }

    // Pinned header state for the given position: 0, 1, or 2 for the last child of a group
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // The last-child test runs first, so a group with one child returns 2 at position 0.
        // Example: with 3 children, position 2 gives 2; the group row (-1) of a collapsed group
        // gives 0; any other position gives 1.
        int type = 0;
        if (groupPosition < 0) {
            return type;
        } else {
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                type = 2;
            } else if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
                type = 0;
            } else {
                type = 1;
            }
        }
        return type;
    }

    @Override
    public void configureHeader(View view, int groupPosition, int alpha, int childPosition) {
        if (groupPosition < 0) {
            return;
        }

        // Recorded so a tap on the pinned header's add icon reports this group.
        currentGroup = groupPosition;
        TextView titleView = (TextView) view.findViewById(R.id.header_title);
        int realCount = 0;
        // The count skips placeholders, the same way getGroupView does.
        for (Product product : childrenByGroup.get(groupPosition)) {
            if (product.getStatus() != -1) {
                realCount += 1;
            }
        }
        titleView.setText(groupNames.get(groupPosition) + "(" + realCount + ")");

        // State 0, or a state never set, uses system_list, and any other state uses system_blue.
        if (groupStates.get(groupPosition) == 0) {
            titleView.setTextColor(context.getResources().getColor(R.color.system_list));
        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.system_blue));
        }
    }

    @Override
    public void setGroupState(int groupPosition, int state) {
        if (groupPosition < 0) {
            return;
        }

        // Negative positions are ignored, so only real groups get stored.
        groupStates.put(groupPosition, state);
    }

    @Override
    public int getGroupState(int groupPosition) {
        // Negative or unknown positions read as 0, the same default configureHeader relies on.
        return groupPosition < 0 || groupStates.indexOfKey(groupPosition) < 0 ?
                0 : groupStates.get(groupPosition);
    }

    @Override
    public void onHeaderAddClick() {
        if (listener != null) {
            // Uses the group last configured as the pinned header, or group 0 if none has been
            // configured yet.
            listener.onGroupAdd(groupNames.get(currentGroup));
        }
    }


}
