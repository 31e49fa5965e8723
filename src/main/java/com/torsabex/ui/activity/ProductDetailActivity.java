/*
 * Shows one product passed in as a Product extra: its name, its brand, its cover image and a list
 * of comments fetched from the server. onCreate reads the product before initViews and
 * loadComments, since both the displayed text and the request depend on it. The comment request
 * goes to a handler object, and the list uses a CommentAdapter built from this activity. Tapping
 * the return layout is handled by a separate listener.
 */
package com.torsabex.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsabex.model.Comment;
import com.torsabex.model.Product;
import com.torsabex.net.HttpHelper;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.LinearLayoutForListView;
import com.torsabex.widgets.MyProgressDialog;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProductDetailActivity extends BaseActivity {

	private RelativeLayout returnLayout;
	private ImageView backImage;
	private TextView titleLeftView;
	private ImageView iconView;
	private Product product;
	private TextView nameView;
	private TextView brandView;
	 
	private ScrollView scrollView;
	MyProgressDialog progressDialog;
	List<Comment> comments;
	LinearLayoutForListView commentList;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	TextView commentView;
	DisplayImageOptions imageOptions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		this.progressDialog = new MyProgressDialog(this,
				R.style.dialog_progress);
		// A missing "product" extra makes the following lines throw a NullPointerException.
		this.product = (Product)this.getIntent().getSerializableExtra("product");
		initViews();
		this.nameView.setText(this.product.getProductName());
		String brandName= this.product.getBrandName();
		// Falls back to the company name when the product has no brand name, e.g. an empty brand
		// with company "X" shows "X".
		if(StringUtils.isEmpty(brandName)){
			brandName = this.product.getCompanyName();
		}
		this.brandView.setText(brandName);
		loadComments();
		// The options must be built before the displayImage call below. The default drawable
		// covers loading, empty URLs and failures alike.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_defult)
				.showImageOnFail(R.drawable.ic_defult)
				.showImageOnLoading(R.drawable.ic_defult).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		
		this.imageLoader.displayImage(this.product.getCoverUrl(), iconView, this.imageOptions);
		// Starts the page at the top.
		scrollView.smoothScrollTo(0, 0);
	}

	private void initViews() {

		returnLayout = (RelativeLayout) findViewById(R.id.retrun);
		backImage = (ImageView) findViewById(R.id.btn_back_img);
		titleLeftView = (TextView) findViewById(R.id.title_left);
		iconView = (ImageView) findViewById(R.id.icon);
		nameView = (TextView) findViewById(R.id.name);
		brandView = (TextView) findViewById(R.id.brand);
	 
		commentList = (LinearLayoutForListView) findViewById(R.id.linearLayoutForListView);
		commentView = (TextView) findViewById(R.id.comment);
	 
		scrollView = (ScrollView) findViewById(R.id.scroll);
		commentList.setAdapter(new CommentAdapter(this));
		returnLayout.setOnClickListener(new ProductDetailBackListener(this));
	}

	private void loadComments() {
		progressDialog.show();

		RequestParams params = new RequestParams();
		params.put("productId", this.product.getId());
		
		// Offset 0 with a page size of 10000 asks for all comments in a single page.
		params.put("offsetIndex",0);
		params.put("pageSize",10000);
		HttpHelper.postApi("activite/report/findPager", params,
				new ProductDetailCommentsHandler(this));

	}

 
}
