/*
 * Fills the ProductDtlActivity header from a loaded Product2. It derives the mean and maximum
 * ingredient risk plus the acne and pregnancy flags, writes the name, effect, record info and
 * summary text, colors the score, then builds the tab pages. After the dialog closes it schedules
 * two steps on a handler: a scroll at 50 ms, then hiding the overlay at 100 ms, so the scroll is
 * queued before the overlay goes away.
 */
package com.torsabex.ui.activity;

import android.os.Handler;

import com.torsabex.model.Ingredient;
import com.torsabex.model.Product2;
import com.torsabex.net.ResultCallback;
import com.torsabex.util.FrescoHelper;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Fills the product header once the product loads; loadingDialog is dismissed on both success and
 * failure.
 */
class ProductLoadCallback implements ResultCallback<Product2> {

    final ProductDtlActivity activity;

    ProductLoadCallback(final ProductDtlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.loadingDialog.dismiss();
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

        // An empty list leaves ingredientCount, fs and maxRisk at 0, so the score shows 0.0 in blue.
        if (!StringUtils.isEmpty(activity.product.getIngredients())) {
            double riskSum = 0;
            for (Ingredient in : activity.product.getIngredients()) {
                riskSum += in.getRiskValue();
                if (maxRisk < in.getRiskValue()) {
                    maxRisk = in.getRiskValue();
                }
                // acneRisk and pregnancyRisk become 1 as soon as any single ingredient has the flag.
                if (in.isAcnegenic()) {
                    acneRisk = 1;
                }
                if (in.isPregnancyUnsafe()) {
                    pregnancyRisk = 1;
                }
            }
            BigDecimal meanRisk = BigDecimal.valueOf(riskSum / activity.product.getIngredients().size());
            // The mean here keeps two decimals, rounded half up: risks 2, 3 and 5 give 3.333...,
            // shown as 3.33.
            fs = meanRisk.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            ingredientCount = activity.product.getIngredients().size();
            activity.ingredients = activity.product.getIngredients();
        } else {
            // An empty list keeps activity.ingredients non-null for the code that reads it after
            // this call.
            activity.ingredients=new ArrayList<Ingredient>();
        }

        FrescoHelper.loadImage(activity.context, activity.productImage, activity.product.getImageUrl());
        activity.nameText.setText(activity.product.getName());
        activity.effectText.setText(activity.product.getEffect());
        activity.recordInfoText.setText(activity.product.getRecordInfo());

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

        // Each band includes its upper bound: up to 3 is blue, up to 7 is warn, and above 7 is
        // error, so 3.33 is warn. Only the text color changes here, not the background.
        if (fs <= 3) {
            colorId = R.color.system_blue;
        } else if (fs <= 7) {
            colorId = R.color.warn;
        } else {
            colorId = R.color.error;
        }

        activity.fsText.setText(String.valueOf(fs));
        activity.fsText.setTextColor(activity.getResources().getColor(colorId));

        // buildPages runs only after product and ingredients have been assigned above.
        activity.buildPages();

        activity.loadingDialog.dismiss();
        // new Handler() binds to the calling thread's Looper, so this needs onSuccess to run on a
        // thread that has one. The two delays order the scroll before the overlay is hidden.
        new Handler().postDelayed(new ScrollDelayRunnable(this), 50);
        new Handler().postDelayed(new HideOverlayRunnable(this), 100);
    }

}
