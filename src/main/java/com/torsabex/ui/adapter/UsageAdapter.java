/*
 * Binds one Ingredient to each row. The row shows the name, which opens the detail screen, a risk
 * circle, a use count and the purpose text. Unlike ComponentAdapter, there is no highlight or
 * striping, the circle's text colour is never set, and the purpose text is shown unchanged.
 */
package com.torsabex.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.torsabex.model.Ingredient;
import com.torsabex.widgets.CircleView;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.adapter.ViewHolder;
import com.cvgbsgu.dfghud.R;

import me.grantland.widget.AutofitTextView;

public class UsageAdapter extends BaseListAdapter<Ingredient> {

    int colorError;
    Context context;

    public UsageAdapter(Context context, int id) {
        super(context, id);
        this.context = context;
        colorError = context.getResources().getColor(R.color.error);
    }


    @Override
    protected void bindView(ViewHolder viewHolder, final Ingredient item, int position) {
        AutofitTextView name = (AutofitTextView) viewHolder.findView(R.id.txt_name);
        CircleView hazardindex = (CircleView) viewHolder.findView(R.id.txt_hazardindex);
        TextView usenumber = (TextView) viewHolder.findView(R.id.txt_usenumber);
        TextView purpose = (TextView) viewHolder.findView(R.id.txt_purpose);
        viewHolder.findView(R.id.rootView);

        name.setText(item.getName());
        // A new listener on each bind ties the tap to this row's current item.
        name.setOnClickListener(new UsageClickListener(this, item));
        int index = item.getRiskValue();

        int bgColorRes;

        // 3 or below gives system_blue, 4 to 7 gives warn, and 8 or above gives error. For
        // example, 8 falls in the error band. Low risk gets a solid blue circle here, not a
        // transparent one.
        if (index <= 3) {
            bgColorRes = R.color.system_blue;
        } else if (index <= 7) {
            bgColorRes = R.color.warn;
        } else {
            bgColorRes = R.color.error;
        }
        hazardindex.setBackgroundColor(context.getResources().getColor(bgColorRes));

        hazardindex.setText(String.valueOf(index));
        // String.valueOf keeps setText from reading the int as a resource id, the same reason as
        // on the line above.
        usenumber.setText(String.valueOf(item.getUseNumber()));
        purpose.setText(item.getPurpose());
    }
}
