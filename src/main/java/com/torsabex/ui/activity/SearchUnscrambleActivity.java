/*
 * Shows one product passed in the intent under productCosmetics: image, name, record info, effect
 * tags, an average risk index, a web page chosen by product id, and an add-to-contrast button.
 * onCreate runs initViews before bindProduct because binding writes into the views found there.
 * The contrast list is held by the application object; refreshContrastState matches products by id
 * against it on every resume and after each add.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.model.Ingredient;
import com.torsabex.model.Product2;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.FrescoHelper;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.CircleView;
import com.torsabex.widgets.WordWrapView;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;

public class SearchUnscrambleActivity extends BaseActivity implements View.OnClickListener{

	private ImageView retrunButton;
	private TextView titleText;
	private RelativeLayout contrastLayout;
	private CircleView contrastNum;
	@SuppressWarnings("unused")
	private RelativeLayout imageLayout;
	private SimpleDraweeView productImage;
	private TextView nameText;
	private ImageView addToDbButton;
	private WordWrapView effectsView;
	private TextView recordInfoText;
	private TextView dangerText;
	private WebView webView;
	/**
	 * Must be present in the intent, since bindProduct and the click handlers read it without a
	 * null check.
	 */
	private Product2 product;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unscrambles);
		product = (Product2) getIntent().getSerializableExtra("productCosmetics");
		initViews();
		bindProduct();
	}

	private void initViews() {
		retrunButton = (ImageView) findViewById(R.id.retrun);
		titleText = (TextView) findViewById(R.id.title);
		contrastLayout = (RelativeLayout) findViewById(R.id.contrast);
		contrastNum = (CircleView) findViewById(R.id.contrast_num);
		contrastNum.setBackgroundColor(getResources().getColor(R.color.error));
		imageLayout = (RelativeLayout) findViewById(R.id.layout_img);
		productImage = (SimpleDraweeView) findViewById(R.id.img);
		nameText = (TextView) findViewById(R.id.txt_name);
		addToDbButton = (ImageView) findViewById(R.id.img_add_db);
		effectsView = (WordWrapView) findViewById(R.id.wordwrapview);
		recordInfoText = (TextView) findViewById(R.id.txt_recordInfo);
		dangerText = (TextView) findViewById(R.id.txt_cf);
		webView = (WebView) findViewById(R.id.web);
		// JavaScript and the client are set up here so they apply before bindProduct loads the
		// page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new UnscrambleWebViewClient(this));
		retrunButton.setOnClickListener(this);
		addToDbButton.setOnClickListener(this);
		findViewById(R.id.txt_contrast).setOnClickListener(this);
	}
	
	private void bindProduct() {
		FrescoHelper.loadImage(this,productImage, product.getImageUrl());
		nameText.setText(product.getName());
		recordInfoText.setText(product.getRecordInfo());
		// The trimmed string is split on single spaces. Splitting "a  b" gives an empty middle
		// element, which the inner check skips. The first element is empty only when the whole
		// string is blank, and then the tag view is hidden.
		String[] effects = product.getEffect().trim().split(" ");
		if (!effects[0].equals("")) {
			effectsView.removeAllViews();
			effectsView.setVisibility(View.VISIBLE);
			for (int i = 0; i < effects.length; i++) {
				if (!effects[i].trim().equals("")) {
					View view = LayoutInflater.from(this).inflate(R.layout.layout_effect, null);
					TextView tv = (TextView) view.findViewById(R.id.txt_effect);
					tv.setText(effects[i]);
					effectsView.addView(view);
				}
			}
		} else {
			effectsView.setVisibility(View.GONE);
		}
		// 危险指数为各成分的平均值，保留一位小数
		double factor = 0.0;
		if (!StringUtils.isEmpty(product.getIngredients())) {
			double sum = 0;
			for (Ingredient element : product.getIngredients()) {
				sum += element.getRiskValue();
			}
			factor = BigDecimal.valueOf((sum / product.getIngredients().size())).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
		}
		String info = "危险指数：" + factor;
		SpannableStringBuilder ssb2 = new SpannableStringBuilder(info);
		AbsoluteSizeSpan as2 = new AbsoluteSizeSpan(DensityUtils.spToPx(context, 18.0F));
		ForegroundColorSpan fcs2 = new ForegroundColorSpan(getResources().getColor(R.color.red));
		// The spans start at 5, the length of the 危险指数： label, so only the number is enlarged and
		// coloured red.
		ssb2.setSpan(as2, 5, info.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		ssb2.setSpan(fcs2, 5, info.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		dangerText.setText(ssb2);
		
		// The detail page is chosen by appending the product id.
		webView.loadUrl("http://app.beautyapp.example:8080/web/ws/productNew/view?id=" + product.getId());
	}
	
    @Override
	protected void onResume() {
		super.onResume();
		// Refreshed on resume because the contrast list can change on other screens.
		refreshContrastState();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retrun:
			finish();
			break;
		
		case R.id.txt_contrast:
			startActivity(new Intent(context, ProductDbActivity.class));
			break;

		case R.id.img_add_db:
			// Adds the product only when no entry shares its id; it is flagged as in contrast
			// first, and the refresh then hides the add button.
			boolean exists = false;
			for (Product2 product : MyApplication.getInstance().getContrastList()) {
				if (product.getId().equals(this.product.getId())) {
					exists = true;
					break;
				}
			}
			if (!exists) {
				this.product.setInContrast(true);
				MyApplication.getInstance().addToContrast(this.product);
				refreshContrastState();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The badge appears only when this product is in the list, and then shows the size of the
	 * whole list; otherwise the badge is hidden and the add button shown.
	 */
	private void refreshContrastState() {
		int num = MyApplication.getInstance().getContrastList().size();
		boolean exists = false;
		for (Product2 product3 : MyApplication.getInstance().getContrastList()) {
			if (product3.getId().equals(product.getId())) {
				exists = true;
				break;
			}
		}
		if (exists) {
			contrastLayout.setVisibility(View.VISIBLE);
			contrastNum.setText(String.valueOf(num));
			addToDbButton.setVisibility(View.INVISIBLE);
		} else {
			contrastLayout.setVisibility(View.GONE);
			addToDbButton.setVisibility(View.VISIBLE);
		}
	}

}
