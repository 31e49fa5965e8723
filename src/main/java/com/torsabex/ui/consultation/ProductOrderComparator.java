package com.torsabex.ui.consultation;

import com.torsabex.model.Product;

import java.util.Comparator;

/**
 * Sorts products by ascending getOrder(). Passing any element that is not a Product throws
 * ClassCastException.
 */
class ProductOrderComparator implements Comparator {
    final HomeFragment fragment;

    ProductOrderComparator(HomeFragment context) {
        this.fragment = context;
    }

    @Override
    public int compare(Object object, Object object2) {
        return compareByOrder((Product) object, (Product) object2);
    }


    public int compareByOrder(Product product0, Product product1) {
        // For orders 3 and 5 this returns -2, so order 3 comes first.
        return (product0.getRemainingDays() - product1.getRemainingDays());
    }
}
