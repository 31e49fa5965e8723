/*
 * Lists the products whose remaining validity days fall inside the configured warning window.
 * onCreate wires the back button and binds a ProductWarnAdapter to the list once. onResume
 * rebuilds the list from the application-wide product list every time the screen returns, so
 * changes made elsewhere appear. Exactly one of the list and the notice layout ends up visible.
 */
package com.torsabex.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.torsabex.MyApplication;
import com.torsabex.model.Product;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.cvgbsgu.dfghud.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 商品预警提示页面
 * 
 */
public class ProductWarn extends BaseActivity {
	private ImageView backButton;
	private BaseListAdapter<Product> productAdapter;
	private ListView listView;
	private ArrayList<Product> products;
	private View noticeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_warn);
		backButton = (ImageView) findViewById(R.id.retrun);
		listView = (ListView) findViewById(R.id.list);
		noticeLayout = findViewById(R.id.layout_notice);
		backButton.setOnClickListener(new WarnCloseClickListener(this));
		productAdapter = new ProductWarnAdapter(this, this,
				R.layout.layout_product);
		listView.setAdapter(productAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh list is built on each resume, so the adapter is given a new collection rather
		// than a mutated one.
		products = new ArrayList<Product>();
		if (MyApplication.getInstance().productList != null) {
			for (int i = 0; i < MyApplication.getInstance().productList.size(); i++) {
				// Products with status -1 are skipped. The rest are kept when 0 < remainingDays <=
				// warnDays. For example, with warnDays "7", a product with 3 days is kept and
				// products with 0 or 8 days are not.
				if (MyApplication.getInstance().productList.get(i).getStatus() != -1) {
					// 有效期距离当前日期天数
					if (MyApplication.getInstance().productList.get(i).getRemainingDays() > 0
							&& MyApplication.getInstance().productList.get(i).getRemainingDays() <= Integer
									.parseInt(MyApplication.getInstance().warnDays)) {
						products.add(MyApplication.getInstance().productList.get(i));
					}
				}
			}
			// The ordering rule lives in ProductDaysComparator; sorting happens before the list is
			// handed to the adapter.
			Collections.sort(products, new ProductDaysComparator(this));
			if (products.size() > 0) {
				productAdapter.setItems(products);
				listView.setVisibility(View.VISIBLE);
				noticeLayout.setVisibility(View.GONE);
			} else {
				noticeLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		} else {
			noticeLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}
}
