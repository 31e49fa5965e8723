package com.torsabex.ui.consultation;

import com.torsabex.model.Product;

import java.util.Comparator;

/**
 * Sorts products by ascending getRemainingDays(). Passing any element that is not a Product throws
 * ClassCastException.
 */
class ProductOrderComparator implements Comparator {
    final HomeFragment fragment;

    ProductOrderComparator(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object object, Object object2) {
        return compareByOrder((Product) object, (Product) object2);
    }


    public int compareByOrder(Product product0, Product product1) {
        // For 3 and 5 days left this returns -2, so 3 comes first.
        return (product0.getRemainingDays() - product1.getRemainingDays());
    }
}
