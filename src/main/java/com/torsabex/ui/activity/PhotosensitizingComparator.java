/*
 * Puts Ingredient objects whose isPhotosensitizing() is true ahead of the others. It compares only
 * that one flag and returns 0 for two items with the same flag, so their order among themselves
 * depends on the sort used.
 */
package com.torsabex.ui.activity;

import com.torsabex.model.Ingredient;

import java.util.Comparator;

class PhotosensitizingComparator implements Comparator {

    final ProductDtlNewActivity activity;

    PhotosensitizingComparator(final ProductDtlNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Raw Comparator arguments are cast, so any non-Ingredient element throws
        // ClassCastException during sorting.
        Ingredient i1 = (Ingredient) o1;
        Ingredient i2 = (Ingredient) o2;
        return compareByPhotosensitizing(i1, i2);
    }

    /**
     * Ingredients with isPhotosensitizing() true sort first: i2 - i1 gives -1 for (flagged, plain), 1 for
     * the reverse, 0 otherwise.
     */
    public int compareByPhotosensitizing(Ingredient in1, Ingredient in2) {
        int i1 = in1.isPhotosensitizing() ? 1 : 0;
        int i2 = in2.isPhotosensitizing() ? 1 : 0;
        return i2 - i1;
    }

}
