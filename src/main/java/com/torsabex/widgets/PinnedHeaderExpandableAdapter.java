package com.torsabex.widgets;

import android.view.View;
import android.widget.BaseExpandableListAdapter;

/**
 * PinnedHeaderExpandableListView 的 adapter：给出悬停头的状态和内容，记录各组的展开状态，
 * 处理悬停头上添加按钮的点击。
 */
public abstract class PinnedHeaderExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * 悬停头的状态：0 不显示，1 显示，2 被下一组推上去；childPosition 为 -1 表示组头本身。
	 */
	public abstract int getHeaderState(int groupPosition, int childPosition);

	/**
	 * 把 groupPosition 组的内容写进悬停头。
	 */
	public abstract void configureHeader(View header, int groupPosition, int alpha, int childPosition);

	/** 记录组的展开状态 */
	public abstract void setGroupState(int groupPosition, int state);

	/** 读取组的展开状态 */
	public abstract int getGroupState(int groupPosition);

	/** 悬停头上的添加按钮被点击 */
	public abstract void onHeaderAddClick();
}
