/*
 * Lets the user reorder category titles passed in the intent under title_list, with the product
 * list from productDataList kept alongside. setupSortList attaches an adapter and a
 * DragSortController that sorts by a drag handle with removal disabled; drops go to
 * CategoryDragListener. The footer, cancel and save views, the adapter and the dialogs all get
 * listener objects built with this activity. Saving shows the progress dialog and runs
 * SaveCategoriesTask on a new thread.
 */
package com.torsabex.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torsabex.model.Product;
import com.torsabex.ui.adapter.SwipeListAdapter;
import com.torsabex.widgets.ConfirmsEditDialog;
import com.cvgbsgu.dfghud.R;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * ClassName: SortProductActivity 
 * Function: 分类排序界面
 */
public class SortProductActivity extends BaseActivity {

	/**
	 * Read once in setupSortList and createFloatViewManager, so changing them afterwards has no
	 * effect on the list.
	 */
	public boolean dragEnabled = true;
	public int dragStartMode = 1;
	public SwipeListAdapter sortAdapter;
	private TextView cancelText;
	private TextView titleText;
	private TextView saveText;
	private DragSortListView sortListView;
	private DragSortController floatViewManager;
	List<String> titleList;
	ArrayList<Product> productList;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sort_list);
		// Unchecked casts of the intent extras; either is null when the caller leaves it out.
		titleList = (List<String>) getIntent().getSerializableExtra("title_list");
		productList = (ArrayList<Product>) getIntent().getSerializableExtra("productDataList");
		initViews();
		setupSortList();
	}

	/**
	 * 
	 * initViews:初始化相关控件 
	 */
	private void initViews() {
		cancelText = (TextView) findViewById(R.id.cancel);
		titleText = (TextView) findViewById(R.id.title);
		saveText = (TextView) findViewById(R.id.save);
		sortListView = (DragSortListView) findViewById(R.id.sort_list);

		// The footer is added in initViews, before setupSortList sets the adapter, which older
		// ListView versions require.
		View footer = LayoutInflater.from(this).inflate(R.layout.view_sort_list_footer, null);
		sortListView.addFooterView(footer);
		footer.setOnClickListener(new SortProductActionListener(this));

		cancelText.setOnClickListener(new SortProductBackListener(this));
		saveText.setOnClickListener(new SortProductSaveListener(this));
	}

	/**
	 * 
	 * setupSortList:初始化上下滑动排序列表
	 */
	private void setupSortList() {
		sortAdapter = new SwipeListAdapter(this, titleList);
		sortListView.setAdapter(sortAdapter);
		sortListView.setDropListener(dropListener);
		floatViewManager = createFloatViewManager(sortListView);
		sortListView.setFloatViewManager(floatViewManager);
		// The controller is also the touch listener, because it needs the list's touch events to
		// start drags from the handle.
		sortListView.setOnTouchListener(floatViewManager);
		sortListView.setDragEnabled(dragEnabled);
		sortAdapter.setListener(new CategoryDeleteSwipeListener(this));
	}

	/**
	 * A field initializer, so the listener exists before setupSortList installs it.
	 */
	private DragSortListView.DropListener dropListener = new CategoryDragListener(this);

	public DragSortController createFloatViewManager(DragSortListView dslv) {
		DragSortController mFloatViewManager = new DragSortController(dslv);
		mFloatViewManager.setDragHandleId(R.id.drag_handle);
		// Drags begin only from the view with id drag_handle; removal is off and sorting is on,
		// and the start mode comes from dragStartMode.
		mFloatViewManager.setRemoveEnabled(false);
		mFloatViewManager.setSortEnabled(true);
		mFloatViewManager.setDragInitMode(dragStartMode);
		return mFloatViewManager;
	}

	/**
	 * 
	 * saveSort:保存排序 
	 */
	final void saveSort() {
			// Uses the progress dialog supplied by BaseActivity; the task runs off the main
			// thread.
			progressDialog.show();
			new Thread(new SaveCategoriesTask(this)).start();
	}

	/**
	 * 
	 * showAddCategoryDialog:弹出添加分类对话框 
	 */
	final void showAddCategoryDialog() {
		final ConfirmsEditDialog.Builder builder = new ConfirmsEditDialog.Builder(this);
		builder.setTitle("添加分类");
		builder.setNegativeButton("取消", new SortProductDismissListener(this));
		builder.setPositiveButton("添加", new AddCategoryConfirmListener(this, builder));
		ConfirmsEditDialog dialog = builder.create();
		// The hint is set after create() on the builder, and the edit text is handed to the
		// listener that runs once the dialog is shown.
		builder.setHint("请输入分类名称");
		final EditText editText = builder.getEditText();
		dialog.setOnShowListener(new ShowKeyboardListener(this, editText));
		dialog.show();
	}

}
