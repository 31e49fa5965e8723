/*
 * Shows one ingredient passed in the "component" extra. The list header holds its names, CAS
 * number, a colour-coded risk index and a composed description. Below the header is a paged list
 * of products loaded through ApiService.loadDetail. Paging sends totalCount as the offset: it is 0
 * for a fresh load, and after reloadData it equals the number of products already held. onResume
 * refreshes a badge that counts the application's contrast list, and the compare view opens
 * ProductDbActivity.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.model.Ingredient;
import com.torsabex.model.Product2;
import com.torsabex.net.ApiService;
import com.torsabex.ui.adapter.ProductListAdapter;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.CircleView;
import com.torsabex.widgets.MyProgressDialog;
import com.torsabex.widgets.PagingListView;
import com.cvgbsgu.dfghud.R;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class ComponentDtlActivity extends BaseActivity implements OnClickListener {

	private ImageView backButton;
	private TextView titleView, leftTitleView;
	private AutofitTextView nameView, englishNameView;
	private TextView casView, indexView, detailView;
	PagingListView listView;
	
	private ImageView backImageView;
	
	private RelativeLayout contrastLayout;
	private CircleView contrastNumView;
	
	ProductListAdapter adapter;
	/**
	 * totalCount is the request offset, not a server total. Each page asks for 10 items.
	 */
	int totalCount=0,pageSize=10;
	boolean hasMoreData=true,isLoadingMore=false;
	
	
	private Ingredient ingredient;
	MyProgressDialog progressDialog;
	List<Product2> products;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_componentdtl);

		progressDialog = new MyProgressDialog(this, R.style.dialog_progress);

		initViews();

		// This runs after initViews and before bindData. bindData dereferences ingredient, so a
		// missing extra throws NullPointerException there.
		ingredient = (Ingredient) getIntent().getSerializableExtra("component");

		bindData();

		// The dialog is shown before the first request, and nothing in this class dismisses it.
		progressDialog.show();
		
		loadData();

	}
	
    @Override
    protected void onResume() {
        super.onResume();
        
        refreshContrastBadge();
    }
    

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.retrun);
		backImageView = (ImageView) findViewById(R.id.btn_back_img);
		leftTitleView = (TextView) findViewById(R.id.title_left);
		titleView = (TextView) findViewById(R.id.title);
		contrastLayout=(RelativeLayout)findViewById(R.id.contrast);
		contrastNumView=(CircleView)findViewById(R.id.contrast_num);
		contrastNumView.setBackgroundColor(getResources().getColor(R.color.error));
		
		listView = (PagingListView) findViewById(R.id.listview);
		View headerView = getLayoutInflater().inflate(R.layout.layout_comdtl, null);
		nameView = (AutofitTextView) headerView.findViewById(R.id.txt_name);
		englishNameView = (AutofitTextView) headerView.findViewById(R.id.txt_english);
		casView = (TextView) headerView.findViewById(R.id.txt_cas);
		detailView = (TextView) headerView.findViewById(R.id.txt_dtl);
		indexView = (TextView) headerView.findViewById(R.id.txt_zhishu);
		listView.addHeaderView(headerView);
		listView.setClickCallBack(new ComponentRetryCallback(this));
		adapter=new ProductListAdapter(this,R.layout.item_product);
		adapter.setListener(new ComponentReloadListener(this));
		listView.setAdapter(adapter);
		
		
		backButton.setOnClickListener(this);
		findViewById(R.id.txt_contrast).setOnClickListener(this);
	}

	private void loadData() {
		
		//isLoadingMore是否加载更多
		//若加载更多  则偏移量为已加载数据的总量 否则为0
		if(isLoadingMore)
			totalCount=products != null ? products.size() : 0;
		else
			totalCount=0;
	
		ApiService.loadDetail(ingredient.getId(),totalCount,pageSize, new ComponentDataCallback(this));
		
	}

	private void bindData() {
		nameView.setText(ingredient.getName());
		englishNameView.setText(ingredient.getEnglishName());
		casView.setText("CAS:" + ingredient.getCas());
		String indexString = "危险指数：" + ingredient.getRiskValue();
		SpannableStringBuilder style = new SpannableStringBuilder(indexString);
		double index = ingredient.getRiskValue();
		int colorInt = 0;
		// Thresholds: 3 or less uses system_blue, 3 to 7 uses warn, and above 7 uses error. For
		// example, 5.5 is coloured warn.
		if (index <= 3) {
			colorInt = R.color.system_blue;
		} else if (index <= 7) {
			colorInt = R.color.warn;
		} else {
			colorInt = R.color.error;
		}

		// The span starts at index 5, after the five-character label. Only the numeric value is
		// coloured.
		style.setSpan(new ForegroundColorSpan(getResources().getColor(colorInt)), 5, indexString.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		indexView.setText(style);

		// The detail text is built from optional sentences in this order: active ingredient, acne
		// risk, alias, then the description. Without an alias, the description starts on a new
		// line. For example, an active, acnegenic ingredient without an alias gives two sentences,
		// then a newline, then the description. A null description is appended as the text "null".
		String jihuo = ingredient.isActive() ? "该成分为活性成分" : "";
		String huaire = ingredient.isAcnegenic() ? "包含该成分的化妆品可能致痘。" : "";
		String bieming = !StringUtils.isEmpty(ingredient.getAlias()) ? "还有人称它为" + ingredient.getAlias() + "。" : "";

		String ms = bieming.equals("") ? "\n" + ingredient.getDescription() : ingredient.getDescription();
		StringBuffer strbuff = new StringBuffer("");
		strbuff.append(jihuo).append(huaire).append(bieming).append(ms);

		detailView.setText(strbuff.toString());
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retrun:
			finish();
			break;
		case R.id.txt_contrast:
			startActivity(new Intent(context,ProductDbActivity.class));
			break;
		default:
			break;
		}
	}
	
	 /**
	  * Marks the next request as load-more, so loadData offsets it by the number of products
	  * already loaded.
	  */
	 final void reloadData(){
		 isLoadingMore=true;
    	 loadData();   
     }
	
	//刷新底部数量显示
	 final void refreshContrastBadge(){
    	// The badge shows the contrast list size when it is above zero. At zero, the whole
    	// contrast layout is hidden.
    	int contrastNum= MyApplication.getInstance().getContrastList().size();
		if(contrastNum>0) {
			contrastLayout.setVisibility(View.VISIBLE);
			contrastNumView.setText(String.valueOf(contrastNum));
		}
		else {
			contrastLayout.setVisibility(View.GONE);
		}
    }
}
