/*
 * Screen that loads a user list from the user/getElites API into a grid. The back button closes
 * it. The progress dialog is shown before the single request goes out. The reply goes to
 * StatFriendsResponseHandler.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;

import com.torsabex.model.Friend;
import com.torsabex.net.HttpHelper;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class StatFriends extends BaseActivity {
	private ImageView backButton;
	GridView gridView;
	/**
	 * Set to this activity in onCreate so helper classes can reach a Context.
	 */
	Context context;
	/**
	 * Not filled in here.
	 */
	List<Friend> friends;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_star);
		this.context = this;
		backButton = (ImageView) this.findViewById(R.id.retrun);
		gridView = (GridView) this.findViewById(R.id.grid);
		backButton.setOnClickListener(new StatFriendsBackListener(this));
		// Shown before loadFriends so the dialog covers the whole request.
		progressDialog.show();
		loadFriends();
	}

	public void loadFriends() {
		RequestParams requestParams = new RequestParams();
		// Offset 0 with a page size of 10000 asks for the full list in one page.
		requestParams.put("offsetIndex", 0);
		requestParams.put("pageSize", 10000);
		HttpHelper.postApi("user/getElites", requestParams,
				new StatFriendsResponseHandler(this));
	}
}
