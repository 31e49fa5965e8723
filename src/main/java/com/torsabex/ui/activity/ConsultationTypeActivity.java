/*
 * Lists either news items for one category (type 0) or activities (any other type), chosen by the
 * "type" extra. Only the adapter for that mode is created, and it is the one attached to the list.
 * loadData sends one of two POST requests with offsetIndex and pageSize paging. loadMore offsets
 * by the number of items held, and a RESULT_OK reply to request 10 reloads from 0. finishRefresh
 * ends pull-to-refresh and hides the progress dialog.
 */
package com.torsabex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.model.Activity2;
import com.torsabex.model.CollectItem;
import com.torsabex.net.HttpHelper;
import com.torsabex.util.DensityUtils;
import com.torsabex.widgets.MyProgressDialog;
import com.torsabex.widgets.PagingListView;
import com.torsabex.widgets.PtrFrameLayoutWithViewPager;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class ConsultationTypeActivity extends BaseActivity {

	public LayoutInflater layoutInflater;
	
	private RelativeLayout backLayout;
	private TextView titleView;
	PtrFrameLayoutWithViewPager refreshLayout;
	PagingListView listView;
	
	TextView noticeView;
	
	private MyProgressDialog progressDialog;
	BaseListAdapter<CollectItem> selectedAdapter;
	BaseListAdapter<Activity2> activityAdapter;
	private int activityType;
	int screenWidth;
	private int categoryId;
	
	/**
	 * isLoadingMore chooses between offset 0 and the number of items already held. loadMore sets
	 * it to true, and onActivityResult sets it back to false.
	 */
	boolean hasMore = false,isLoadingMore=false;
	int offsetIndex=0,pageSize=10;

	List<CollectItem> categoryItems;
	List<Activity2> activities;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_consultationtype);

		// This must be read before initViews, because initAdapter and the adapter choice both
		// depend on it.
		activityType = getIntent().getIntExtra("type", 0);
		initViews();
		
		switch (activityType) {
		case 0:
			// Type 0 takes its title from an extra, and its category id defaults to 0. Types 1 and
			// 2 use fixed titles. Any other value sets no title but still loads activities.
			titleView.setText(getIntent().getStringExtra("title"));
			categoryId = getIntent().getIntExtra("categoryId", 0);
			break;
		case 1:
			titleView.setText("互动活动");
			break;
		case 2:
			titleView.setText("试用活动");
			break;

		default:
			break;
		}
		
		progressDialog.show();
		loadData();

	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.retrun);
		titleView = (TextView) findViewById(R.id.title);
		refreshLayout=(PtrFrameLayoutWithViewPager)findViewById(R.id.refresh_view);
		listView=(PagingListView)findViewById(R.id.listview);
		noticeView=(TextView)findViewById(R.id.notice);
		
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		
		progressDialog = new MyProgressDialog(this, R.style.dialog_progress);
		screenWidth = DensityUtils.getScreenSize(this)[0];

		backLayout.setOnClickListener(new ConsultationBackListener(this));
		noticeView.setVisibility(View.GONE);
		
		listView.setClickCallBack(new ConsultationRetryCallback(this));
		refreshLayout.setPtrHandler(new ConsultationRefreshHandler(this));
		initAdapter();
		// Only the adapter for the current mode exists; the other one stays null.
		if(activityType==0)
			listView.setAdapter(selectedAdapter);
		else
			listView.setAdapter(activityAdapter);
		
	}

	
	//加载更多
     final void loadMore() {
    	 isLoadingMore=true;
    	 loadData();
    	 
    }
	
    /**
     * Each step checks state first, so this can be called when neither the refresh nor the dialog
     * is active.
     */
    final void finishRefresh(){
    	if(refreshLayout.isRefreshing())
    		refreshLayout.refreshComplete();
    	if(progressDialog.isShowing())
    		progressDialog.dismiss();	
    }
    
     final void loadData(){
		switch (activityType) {
		case 0:
			loadCategoryNews(categoryId);//选购，传进来分类id，回调集合
			break;
		default:
			loadActivities();//试用，互动，都是回调集合
			break;
		}
		
	}
     
	private void loadCategoryNews(int categoryId) {
		// For example, with 10 news items held, a load-more request sends offset 10 and page size
		// 10. A fresh load, or a null list, sends 0.
		if(isLoadingMore)
			offsetIndex=categoryItems != null ? categoryItems.size() : 0;
		else
			offsetIndex=0;
		RequestParams params=new RequestParams();
		// getUserInfo() is dereferenced directly, so this throws NullPointerException when there
		// is no user info.
		params.put("userId",MyApplication.getInstance().getUserInfo().getId());
		params.put("categoryId", categoryId);
		params.put("offsetIndex", offsetIndex);
		params.put("pageSize",pageSize);
		HttpHelper.postApi("news/getByCategory",params,new ConsultationNewsListHandler(this));
	}

	private void loadActivities() {
		if(isLoadingMore)
			offsetIndex=activities != null ? activities.size() : 0;
		else
			offsetIndex=0;
		RequestParams params=new RequestParams();
		// The activity type is sent as-is, so values 1 and 2 each select their own list on the
		// server.
		params.put("type", activityType);
		params.put("userId",MyApplication.getInstance().getUserInfo().getId());
		params.put("offsetIndex", offsetIndex);
		params.put("pageSize",pageSize);
		HttpHelper.postApi("activite/findPager",params,new ConsultationActivityListHandler(this));
		
	}


	
    private void initAdapter() {
    	switch (activityType) {
		case 0:
			selectedAdapter=new ConsultationNewsAdapter(this,this,R.layout.item_selected);
			break;
		default:
			activityAdapter=new ConsultationTypeAdapter(this,this,R.layout.item_activity);
			break;
		}
		
	}

	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 10 with RESULT_OK shows the progress dialog and reloads the list; other
		// results do nothing here.
		if(resultCode==Activity.RESULT_OK){
			switch(requestCode){
			case 10:
				progressDialog.show();
				isLoadingMore=false;
				loadData();
				break;
			}
		}
	}

}
