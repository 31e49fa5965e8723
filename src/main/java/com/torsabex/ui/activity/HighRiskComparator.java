/*
 * Orders Ingredient objects so the high-risk ones come first, for sorting an ingredient list of
 * ProductDtlNewActivity.
 */
package com.torsabex.ui.activity;

import com.torsabex.model.Ingredient;

import java.util.Comparator;

class HighRiskComparator implements Comparator {

    final ProductDtlNewActivity activity;

    HighRiskComparator(final ProductDtlNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // A non-Ingredient argument throws ClassCastException here.
        Ingredient c1 = (Ingredient) o1;
        Ingredient c2 = (Ingredient) o2;
        return compareByHighRisk(c1, c2);
    }

    /**
     * Ingredients with isHighRisk() true sort first: c2 - c1 gives -1 for (flagged, plain), 1 for
     * the reverse, 0 otherwise.
     */
    public int compareByHighRisk(Ingredient in1, Ingredient in2) {
        int c1 = in1.isHighRisk() ? 1 : 0;
        int c2 = in2.isHighRisk() ? 1 : 0;
        // Ties return 0, so a stable sort keeps each group in its earlier order.
        return c2 - c1;
    }

}
