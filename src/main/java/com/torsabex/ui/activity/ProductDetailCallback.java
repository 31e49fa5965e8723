/*
 * Handles the product-detail request for ProductDtlNewActivity. On failure it closes the progress
 * dialog and shows a toast; on success it stores the product and fills the screen. Success derives
 * risk figures from the ingredient list, builds effect tags, writes a summary line and colors the
 * score by band. It then refreshes the counts and shows at most six ingredients in a new
 * ComponentAdapter, and the progress dialog is dismissed last, after every view is filled.
 */
package com.torsabex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torsabex.model.Ingredient;
import com.torsabex.model.Product2;
import com.torsabex.net.ResultCallback;
import com.torsabex.ui.adapter.ComponentAdapter;
import com.torsabex.util.FrescoHelper;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;

import java.math.BigDecimal;
import java.util.ArrayList;

class ProductDetailCallback implements ResultCallback<Product2> {

    final ProductDtlNewActivity activity;

    ProductDetailCallback(final ProductDtlNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.progressDialog.dismiss();
        ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.request_failure).toString());
    }

    @Override
    public void onSuccess(Product2 obj) {
        activity.product = obj;

        int colorId;
        double fs = 0;
        int maxRisk = 0;
        int acneRisk = 0;
        int pregnancyRisk = 0;
        int ingredientCount = 0;

        // An empty ingredient list leaves the count, mean and maximum at 0, so the score shows 0.0
        // in the lowest band. In that case ingredients becomes an empty list, so later size checks
        // never see null.
        if (!StringUtils.isEmpty(activity.product.getIngredients())) {
            double riskSum = 0;
            for (Ingredient in : activity.product.getIngredients()) {
                riskSum += in.getRiskValue();
                if (maxRisk < in.getRiskValue()) {
                    maxRisk = in.getRiskValue();
                }
                // Either flag becomes 1 once any ingredient carries it and never goes back to 0.
                if (in.isAcnegenic()) {
                    acneRisk = 1;
                }
                if (in.isPregnancyUnsafe()) {
                    pregnancyRisk = 1;
                }
            }
            BigDecimal meanRisk = BigDecimal.valueOf(riskSum / activity.product.getIngredients().size());
            // The mean is rounded half up to one decimal: risks 2, 3 and 5 give 10/3 = 3.333...,
            // shown as 3.3.
            fs = meanRisk.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            ingredientCount = activity.product.getIngredients().size();
            activity.ingredients = activity.product.getIngredients();
        } else {
            activity.ingredients = new ArrayList<Ingredient>();
        }

        FrescoHelper.loadImage(activity.context, activity.productImage, activity.product.getImageUrl());
        activity.nameText.setText(activity.product.getName());
        activity.recordInfoText.setText(activity.product.getRecordInfo());
        // Effects are split on single spaces after trimming, so "A  B" yields "A", "" and "B", and
        // the loop below skips the empty token.
        String[] effects = activity.product.getEffect().trim().split(" ");
        // A blank effect string leaves only an empty first token, so the tag area is hidden. Old
        // tags are removed only when new ones are about to be added.
        if (!effects[0].equals("")) {
            activity.wordWrapView.removeAllViews();
            activity.wordWrapView.setVisibility(View.VISIBLE);
        } else {
            activity.wordWrapView.setVisibility(View.GONE);
        }

        for (int i = 0; i < effects.length; i++) {
            String effect = effects[i].trim();
            if (!effect.equals("")) {
                View item = LayoutInflater.from(activity.context).inflate(
                        R.layout.layout_effect, null);
                TextView effectText = (TextView) item.findViewById(R.id.txt_effect);
                effectText.setText(effects[i]);
                activity.wordWrapView.addView(item);
            }
        }

        StringBuffer sb = new StringBuffer();
        sb.append("该产品共含有");
        sb.append(ingredientCount);
        sb.append("种成分，危险指数平均值为");
        sb.append(fs);
        sb.append("（最高");
        sb.append(maxRisk);
        sb.append("）");
        sb.append("\n");

        if (acneRisk == 1) {
            sb.append("有致痘风险。");
        }

        if (pregnancyRisk == 1) {
            sb.append("不建议孕妇使用该产品。");
        }

        activity.dtlText.setText(sb.toString());

        // Each band includes its upper bound: 3.0 is blue, 3.3 gets the warn color and circle, and
        // anything above 7.0 gets the error ones.
        if (fs <= 3) {
            colorId = R.color.system_blue;
            activity.fsText.setBackgroundResource(R.drawable.shape_txt_circle);
        } else if (fs <= 7) {
            colorId = R.color.warn;
            activity.fsText.setBackgroundResource(R.drawable.shape_txt_circle_warn);
        } else {
            colorId = R.color.error;
            activity.fsText.setBackgroundResource(R.drawable.shape_txt_circle_error);
        }

        activity.fsText.setText(String.valueOf(fs));
        activity.fsText.setTextColor(activity.getResources().getColor(colorId));

        // The adapter is rebuilt on every success; with no ingredients it is set on the list but
        // given no items.
        activity.updateCounts();
        activity.adapter = new ComponentAdapter(activity.context, R.layout.item_component);
        activity.listView.setAdapter(activity.adapter);

        if (activity.ingredients.size() > 0) {
            activity.filteredIngredients = new ArrayList<Ingredient>();
            int len = activity.ingredients.size();
            // Only the first six ingredients are shown here: with 10 ingredients len is 6, and
            // indices 0 to 5 are copied.
            if (activity.ingredients.size() > 6) {
                len = 6;
            }

            for (int i = 0; i < len; i++) {
                activity.filteredIngredients.add(activity.ingredients.get(i));
            }

            activity.adapter.setItems(activity.filteredIngredients);
        }
        // The more layout stays visible only when there are more than six ingredients to reveal.
        if (activity.ingredients.size() <= 6) {
            activity.moreLayout.setVisibility(View.GONE);
        }

        activity.progressDialog.dismiss();
    }
}
