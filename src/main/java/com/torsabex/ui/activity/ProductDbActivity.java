/*
 * Shows the products held in the application's compare list. On creation it sets up a horizontal
 * RecyclerView, shows a progress dialog and collects the id of each compared product. It then asks
 * ApiService for those products. The result and the back button are handled by separate callback
 * and listener objects that receive this activity.
 */
package com.torsabex.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.model.Product2;
import com.torsabex.net.ApiService;
import com.torsabex.ui.adapter.RecyclerAdapter;
import com.torsabex.widgets.MyProgressDialog;
import com.cvgbsgu.dfghud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the products of the application's compare list side by side in a horizontal RecyclerView.
 */
public class ProductDbActivity extends BaseActivity {
	private ImageView backIcon;
	RecyclerView recyclerView;
	RecyclerAdapter adapter;
	ScrollView scrollView;
	MyProgressDialog progressDialog;
	TextView confirmText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productdb);
		initViews();
		loadProducts();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void initViews() {
		this.progressDialog = new MyProgressDialog(this,
				R.style.dialog_progress);
		backIcon = (ImageView) findViewById(R.id.retrun);
		scrollView = (ScrollView) findViewById(R.id.scroll);
		confirmText = (TextView) findViewById(R.id.txt_cf);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		// Horizontal and not reversed, so the first compared product sits at the left.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);

		backIcon.setOnClickListener(new ProductDbBackListener(this));
	}

	/**
	 * The progress dialog is shown before the request; the callback receives the activity and the
	 * id list.
	 */
	private void loadProducts() {
		progressDialog.show();
		List<String> ids = new ArrayList<String>();
		for (Product2 p : MyApplication.getInstance().getContrastList()) {
			ids.add(p.getId());
		}
		// The same list is given to the callback. An empty compare list still makes the request.
		ApiService.getProductsByIds(ids, new ProductDbLoadCallback(this, ids));
	}

}
