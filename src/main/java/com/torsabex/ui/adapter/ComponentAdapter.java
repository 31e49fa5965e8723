/*
 * Binds one Ingredient to each list row. The row shows the name, which opens the ingredient's
 * detail screen, a risk circle coloured by risk value, an active-ingredient icon, an acne icon
 * shown only for acnegenic items, and the purpose text with each word on its own line. Each row's
 * background comes either from the highlight index or from alternating stripes by position.
 * setHighlightIndex only stores the value, so rows change on their next bind, which the caller
 * must trigger.
 */
package com.torsabex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsabex.model.Ingredient;
import com.torsabex.widgets.CircleView;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.adapter.ViewHolder;
import com.cvgbsgu.dfghud.R;

import me.grantland.widget.AutofitTextView;

public class ComponentAdapter extends BaseListAdapter<Ingredient> {

    int errorColor;
    /**
     * -1 means no highlight, and 0 to 5 each select one Ingredient flag in bindView. Any other
     * value matches nothing, so every row falls back to striping.
     */
    private int highlightIndex = -1;

    Context context;

    public ComponentAdapter(Context context, int id) {
        super(context, id);
        this.context = context;
        errorColor = context.getResources().getColor(R.color.error);
    }

    public void setHighlightIndex(int index) {
        highlightIndex = index;
    }

    @Override
    protected void bindView(ViewHolder viewHolder, final Ingredient item, int position) {
        AutofitTextView name = (AutofitTextView) viewHolder.findView(R.id.txt_name);
        CircleView hazardindex = (CircleView) viewHolder.findView(R.id.txt_hazardindex);
        ImageView surfactant = (ImageView) viewHolder.findView(R.id.img_surfactant);
        ImageView ancer = (ImageView) viewHolder.findView(R.id.img_ancer);
        TextView purpose = (TextView) viewHolder.findView(R.id.txt_purpose);
        View rootView = viewHolder.findView(R.id.rootView);

        // The index picks a single flag to test. For example, 3 highlights only items whose
        // isHighRisk() is true, and all other rows keep their stripe colour.
        if (highlightIndex > -1 &&
                ((highlightIndex == 0 && item.isPregnancyUnsafe()) ||
                        (highlightIndex == 1 && item.isAntiAging()) ||
                        (highlightIndex == 2 && item.isWhitening()) ||
                        (highlightIndex == 3 && item.isHighRisk()) ||
                        (highlightIndex == 4 && item.isPhotosensitizing()) ||
                        (highlightIndex == 5 && item.isMoisturizing()))) {
            rootView.setBackgroundColor(context.getResources().getColor(R.color.p_dtl_item));
        } else {
            // Rows not highlighted alternate by position: 0, 2, 4 get system_bg and 1, 3, 5 get
            // white, so the stripes follow list order, not the item.
            if (position % 2 == 0) {
                rootView.setBackgroundColor(context.getResources().getColor(R.color.system_bg));
            } else {
                rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }


        name.setText(item.getName());
        // A new listener is set on each bind because a recycled row view may now show a different
        // ingredient.
        name.setOnClickListener(new ComponentClickListener(this, item));
        int index = item.getRiskValue();
        int bgColorRes;

        // Risk bands: 3 or below gives a transparent circle with blue text, 4 to 7 gives warn with
        // white text, and 8 or above gives error with white text. For example, 5 falls in the warn
        // band. Negative values land in the first band.
        if (index <= 3) {
            bgColorRes = R.color.transparent;
            hazardindex.setTextColor(context.getResources().getColor(R.color.system_blue));
        } else if (index <= 7) {
            bgColorRes = R.color.warn;
            hazardindex.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            bgColorRes = R.color.error;
            hazardindex.setTextColor(context.getResources().getColor(R.color.white));
        }

        hazardindex.setBackgroundColor(context.getResources().getColor(bgColorRes));

        // String.valueOf matters here, because setText(int) would treat the number as a string
        // resource id.
        hazardindex.setText(String.valueOf(index));

        if (item.isActive()) {
            surfactant.setImageResource(R.drawable.ic_hx);
        } else {
            surfactant.setImageResource(R.drawable.ic_grey);
        }
        // The icon is set on every bind and only its visibility changes. INVISIBLE keeps its space
        // in the layout, so the purpose column does not shift between rows.
        ancer.setImageResource(R.drawable.ic_jy);

        if (item.isAcnegenic()) {
            ancer.setVisibility(View.VISIBLE);
        } else {
            ancer.setVisibility(View.INVISIBLE);
        }
        // Each space becomes a line break, so "a b c" shows on three lines.
        purpose.setText(item.getPurpose().replaceAll(" ", "\n"));
    }
}
