/*
 * Puts Ingredient objects whose isPregnancyUnsafe() is true ahead of the rest. compare only casts
 * its arguments and delegates, so all ordering logic is in compareByPregnancyUnsafe.
 */
package com.torsabex.ui.activity;

import com.torsabex.model.Ingredient;

import java.util.Comparator;

/**
 * Ingredients with isPregnancyUnsafe() true sort first: n2 - n1 gives -1 for (flagged, plain), 1
 * for the reverse, 0 otherwise.
 */
class PregnancyUnsafeComparator implements Comparator {

    final ProductDtlNewActivity activity;

    PregnancyUnsafeComparator(final ProductDtlNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments are cast from Object, so a list containing another type throws
        // ClassCastException while sorting.
        Ingredient k1 = (Ingredient) o1;
        Ingredient k2 = (Ingredient) o2;
        return compareByPregnancyUnsafe(k1, k2);
    }

    public int compareByPregnancyUnsafe(Ingredient in1, Ingredient in2) {
        int n1 = in1.isPregnancyUnsafe() ? 1 : 0;
        int n2 = in2.isPregnancyUnsafe() ? 1 : 0;
        return n2 - n1;
    }

}
