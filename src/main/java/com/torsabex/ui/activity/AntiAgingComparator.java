/*
 * Orders Ingredient objects so the anti-aging ones come first, for sorting an ingredient list of
 * ProductDtlNewActivity.
 */
package com.torsabex.ui.activity;

import com.torsabex.model.Ingredient;

import java.util.Comparator;

class AntiAgingComparator implements Comparator {

    final ProductDtlNewActivity activity;

    AntiAgingComparator(final ProductDtlNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments must be Ingredient instances, because any other type throws
        // ClassCastException here.
        Ingredient m1 = (Ingredient) o1;
        Ingredient m2 = (Ingredient) o2;
        return compareByAntiAging(m1, m2);
    }

    /**
     * Ingredients with isAntiAging() true sort first: n2 - n1 gives -1 for (flagged, plain), 1 for
     * the reverse, 0 otherwise.
     */
    public int compareByAntiAging(Ingredient in1, Ingredient in2) {
        int n1 = in1.isAntiAging() ? 1 : 0;
        int n2 = in2.isAntiAging() ? 1 : 0;
        // Ties return 0, so a stable sort keeps each group in its earlier order.
        return n2 - n1;
    }

}
