/*
 * Screen for finding activities by title within a list passed in through the intent. onCreate
 * reads the "activities" extra, starts filteredActivities empty, hides the result list until there
 * is input, and attaches SearchDialogTextWatcher to the search box and SearchDialogCloseListener
 * to the cancel view.
 */
package com.torsabex.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torsabex.model.Activity2;
import com.cvgbsgu.dfghud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * ClassName: SearchDialogActivity Function: 活动标题的本地筛选。
 * "activities" 为要筛选的活动列表，输入时按标题列出匹配的活动。
 */
public class SearchDialogActivity extends BaseActivity {

	List<Activity2> activities;
	// 标题含输入文字的活动
	List<Activity2> filteredActivities;
	ListView listView;
	SearchDialogAdapter adapter;

	private EditText searchEdit;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_dialog);
		// The cast is unchecked. A missing extra becomes an empty list, so activities is never
		// null after onCreate.
		activities = (List<Activity2>) getIntent().getSerializableExtra("activities");
		if (activities == null) {
			activities = new ArrayList<Activity2>();
		}
		filteredActivities = new ArrayList<Activity2>();

		searchEdit = (EditText) findViewById(R.id.edit_search);
		listView = (ListView) findViewById(R.id.listview);
		// 没有输入时不显示列表
		listView.setVisibility(View.GONE);

		searchEdit.addTextChangedListener(new SearchDialogTextWatcher(this));
		findViewById(R.id.cancel).setOnClickListener(new SearchDialogCloseListener(this));
	}
}
