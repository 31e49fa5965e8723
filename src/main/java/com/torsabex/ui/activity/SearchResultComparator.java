/*
 * Orders Products by rank, highest first. compare returns rank2 minus rank1, so ranks 5 and 9 give
 * 4, which puts the rank-9 product ahead.
 */
package com.torsabex.ui.activity;

import com.torsabex.model.Product;

import java.util.Comparator;

class SearchResultComparator implements Comparator {

    final SearchBatchActivity2 activity;

    SearchResultComparator(SearchBatchActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareRank((Product) obj1, (Product) obj2);
    }

    public int compareRank(Product product1, Product product2) {
        return product2.getRank() - product1.getRank();
    }
}
