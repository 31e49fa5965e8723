/*
 * Puts Ingredient objects that report isMoisturizing() ahead of those that do not. Two items with
 * the same flag compare as 0, so their relative order is left to whichever sort uses this
 * comparator.
 */
package com.torsabex.ui.activity;

import com.torsabex.model.Ingredient;

import java.util.Comparator;

class MoisturizingComparator implements Comparator {

    final ProductDtlNewActivity activity;

    MoisturizingComparator(final ProductDtlNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // This is a raw Comparator, so both arguments are cast. A list holding anything other than
        // Ingredient throws ClassCastException partway through the sort.
        Ingredient p1 = (Ingredient) o1;
        Ingredient p2 = (Ingredient) o2;
        return compareByMoisturizing(p1, p2);
    }

    /**
     * Ingredients with isMoisturizing() true sort first: n2 - n1 gives -1 for (flagged, plain), 1 for
     * the reverse, 0 otherwise.
     */
    public int compareByMoisturizing(Ingredient in1, Ingredient in2) {
        int n1 = in1.isMoisturizing() ? 1 : 0;
        int n2 = in2.isMoisturizing() ? 1 : 0;
        return n2 - n1;
    }

}
