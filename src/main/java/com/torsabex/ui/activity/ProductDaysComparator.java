/*
 * Orders products by remaining days, fewest days first.
 */
package com.torsabex.ui.activity;

import com.torsabex.model.Product;

import java.util.Comparator;

class ProductDaysComparator implements Comparator {

	final ProductWarn warn;
	
	ProductDaysComparator(ProductWarn warn) {
		this.warn = warn;
	}
	
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareDays((Product)lhs, (Product)rhs);
	}

	public int compareDays(Product p1, Product p2) {
		// Example: 3 and 10 remaining days give -7, so the 3-day product sorts before the 10-day
		// one.
		return p1.getRemainingDays()-p2.getRemainingDays();
	}
	
}
