/*
 * Raw Comparator over Ingredient objects that places those with isWhitening() true ahead of the
 * rest.
 */
package com.torsabex.ui.activity;

import com.torsabex.model.Ingredient;

import java.util.Comparator;

class WhiteningComparator implements Comparator {

    final ProductDtlNewActivity activity;

    WhiteningComparator(final ProductDtlNewActivity activity) {
        this.activity = activity;
    }

        @Override
    public int compare(Object o1, Object o2) {
        // The casts are unchecked, so any non-Ingredient element throws ClassCastException during
        // sorting.
        Ingredient l1 = (Ingredient) o1;
        Ingredient l2 = (Ingredient) o2;
        return compareByWhitening(l1, l2);
    }

    /**
     * Ingredients with isWhitening() true sort first: l2 - l1 gives -1 for (flagged, plain), 1 for
     * the reverse, 0 otherwise.
     */
    public int compareByWhitening(Ingredient in1, Ingredient in2) {
        int l1 = in1.isWhitening() ? 1 : 0;
        int l2 = in2.isWhitening() ? 1 : 0;
        // Both values are 0 or 1, so the subtraction cannot overflow; ties return 0, and a stable
        // sort such as Collections.sort keeps their order.
        return l2 - l1;
    }

}
