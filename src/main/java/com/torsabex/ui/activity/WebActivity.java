/*
 * In-app browser that shows the url and title passed as intent extras. A saved bundle takes
 * precedence over the extras, so rotation keeps the same page. The back key steps back through
 * WebView history before closing the screen. Page progress and link handling go to
 * WebProgressChromeClient and WebUrlClient.
 */
package com.torsabex.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsabex.util.StringUtils;
import com.cvgbsgu.dfghud.R;

public class WebActivity extends BaseActivity {
	private WebView webView;
	private String url,title;
	private TextView  titleView;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		titleView=(TextView) findViewById(R.id.title);
		webView = (WebView) this.findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		this.findViewById(R.id.retrun).setOnClickListener(
				new WebBackListener(this));
		// JavaScript is enabled, and wide viewport with overview mode fits wide pages to the
		// screen; zoom controls allow pinch zoom.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true); 
		 webView.getSettings().setBuiltInZoomControls(true);  
		 
		 url = this.getIntent().getStringExtra("url");
		title =this.getIntent().getStringExtra("title");	
			  		
		// On recreation the values saved under data replace the intent extras.
		if (savedInstanceState != null) {
			Bundle bundle = savedInstanceState.getBundle("data");
			if (bundle != null) {
				title = bundle.getString("title");
				url = bundle.getString("url");
			}
		}
		
		// The layout's own title text stays when no title was given.
		if ( !StringUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		
		WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);  
		settings.setLoadWithOverviewMode(true); 
		webView.loadUrl(url);
		webView.setWebChromeClient(new WebProgressChromeClient(this));
		webView.setWebViewClient(new WebUrlClient(this));
	}
	
	/**
	 * Stores title and url under data, the key onCreate reads back on recreation.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		Bundle bundle=new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		outState.putBundle("data", bundle);
		
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With history and the back key, the key is consumed and the WebView goes back; otherwise
		// the default handling runs, which closes the activity on back.
		boolean result = false;
		if (webView.canGoBack()
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			webView.goBack();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
