/*
 * Replacement for the pinned-header expandable adapter contract (obfuscated `com.daimajia.swipe.a.a`),
 * written from its subclass ui/adapter/ProductExpandableAdapter and its list view
 * widgets/PinnedHeaderExpandableListView.
 */
package com.daimajia.swipe.a;

import android.view.View;
import android.widget.BaseExpandableListAdapter;

public abstract class a extends BaseExpandableListAdapter {

	/**
	 * 悬停头的状态：0 不显示，1 显示，2 被下一组推上去；childPosition 为 -1 表示组头本身。
	 */
	public abstract int a(int groupPosition, int childPosition);

	/**
	 * 把 groupPosition 组的内容写进悬停头。
	 */
	public abstract void a(View header, int groupPosition, int color, int childPosition);

	/** 记录组的展开状态 */
	public abstract void b(int groupPosition, int state);

	/** 读取组的展开状态 */
	public abstract int a(int groupPosition);

	/** 悬停头上的添加按钮被点击 */
	public abstract void a();

	public void setGroupState(int groupPosition, int state) {
		b(groupPosition, state);
	}

	public int getGroupState(int groupPosition) {
		return a(groupPosition);
	}
}
