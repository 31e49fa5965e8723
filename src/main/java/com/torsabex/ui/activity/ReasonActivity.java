/*
 * Shows a paged list of applications for one activity, passed in the intent as the serializable
 * "activity" extra. onCreate hides the comment input, inflates a footer and registers the
 * scroll-to-bottom and footer-click listeners. It then shows the progress dialog and fetches the
 * first page. loadPage asks for 20 entries starting after those already held in items, so the
 * offset only advances if the response handler appends to items. updateFooter switches the footer
 * between its loading, load-more and removed states.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsabex.model.Activity2;
import com.torsabex.model.Comment;
import com.torsabex.net.HttpHelper;
import com.torsabex.widgets.LinearLayoutForListView;
import com.torsabex.widgets.MyProgressDialog;
import com.torsabex.widgets.ScrollBottomScrollView;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ReasonActivity extends BaseActivity {
	private Activity2 activity;
	LinearLayoutForListView itemListView;
	List<Comment> items;
	ProgressBar footerProgressBar;
	private ScrollBottomScrollView scrollView;
	View footerView;
	int totalCount;
	DisplayImageOptions imageOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	MyProgressDialog progressDialog;
	private TextView commentText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_reason);
		progressDialog = new MyProgressDialog(this, R.style.dialog_progress);
		activity=(Activity2)getIntent().getSerializableExtra("activity");
		itemListView = (LinearLayoutForListView) findViewById(R.id.linearLayoutForListView);
		commentText=(TextView)findViewById(R.id.comment);
		scrollView = (ScrollBottomScrollView) findViewById(R.id.scroll);
		findViewById(R.id.line).setVisibility(View.GONE);
		commentText.setVisibility(View.GONE);
		findViewById(R.id.line02).setVisibility(View.GONE);
		// load footer
		LayoutInflater inflater = (LayoutInflater) super
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is inflated against the list so its layout params resolve, but it is not
		// attached here (attachToRoot is false).
		footerView = inflater.inflate(R.layout.list_footer, itemListView,
				false);
		footerProgressBar = (ProgressBar) footerView
				.findViewById(R.id.progressbar);

		scrollView
				.setScrollBottomListener(new ReasonLoadMoreListener(this));

		footerView.setOnClickListener(new ReasonRefreshClickListener(this));
		// Empty, failed and still-loading images all show the same default drawable. RGB_565 uses
		// two bytes per pixel and has no alpha channel.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_img_default)
				.showImageOnFail(R.drawable.ic_img_default)
				.showImageOnLoading(R.drawable.ic_img_default)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		findViewById(R.id.retrun).setOnClickListener(new ReasonBackClickListener(this));
		progressDialog.show();
		loadPage();
	}

	final void loadPage() {
		RequestParams params = new RequestParams();
		params.put("activiteId", activity.getId());
		// The offset equals the number of items already loaded, and null items means offset 0.
		// After two full pages the offset is 40.
		params.put("offsetIndex", items == null ? 0 : items.size());
		params.put("pageSize", 20);
		HttpHelper.postApi("activite/apply/findPager", params,
				new ReasonListResponseHandler(this));
	}

	/**
	 * isWorking takes precedence, and hasMore is ignored when it is true. Both Boolean arguments
	 * are unboxed, so passing null for either throws NullPointerException.
	 */
	void updateFooter(Boolean isWorking, Boolean hasMore) {
		if (isWorking) {
			footerProgressBar.setVisibility(View.VISIBLE);
			footerView.setVisibility(View.VISIBLE);
			// The padding is reset to zero in both visible states, which undoes any padding set on
			// the footer earlier.
			footerView.setPadding(0, 0, 0, 0);
			((TextView) footerView.findViewById(R.id.footview_text))
					.setText("正在载入...");
		} else {
			if (hasMore) {
				footerProgressBar.setVisibility(View.GONE);
				footerView.setVisibility(View.VISIBLE);
				footerView.setPadding(0, 0, 0, 0);
				((TextView) footerView.findViewById(R.id.footview_text))
						.setText("加载更多");
			} else {
				// With no more pages the footer is removed from the list rather than hidden, so it
				// must be added again to reappear.
				itemListView.removeFooterView(footerView);
			}
		}
	}

	
}
