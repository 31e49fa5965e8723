/*
 * Handles a tap on a comment for CommentAdapter. The comment's author gets a two-item menu that
 * CommentOptionDialogListener resolves, and anyone else triggers onReply directly on the adapter's
 * listener when one is set.
 */
package com.torsabex.ui.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.torsabex.MyApplication;
import com.torsabex.model.Comment;

/**
 * Same flow as CommentItemClickListener, for CommentAdapter. mode 0 and 1 enable taps, and
 * other values do nothing.
 */
class CommentOptionClickListener implements View.OnClickListener {

	final Comment comment;
	final CommentAdapter adapter;

	CommentOptionClickListener(CommentAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}


	@Override
	public void onClick(View v) {
		if (adapter.mode == 0 || adapter.mode == 1) {
			// The menu appears only when the comment's user id equals the current user's id.
			if (comment.getUserId().equals(MyApplication.getInstance().getUserInfo().getId())) {
				String[] items = { "回复", "删除" };
				new AlertDialog.Builder(adapter.context).setItems(items, new CommentOptionDialogListener(this)).show();
			} else {
				// Adapter mode 1 maps to reply mode 3, and nothing happens when no listener is
				// set.
				int mode = adapter.mode == 0 ? 0 : 3;
				if (adapter.listener != null) {
					adapter.listener.onReply(mode, comment.getId());
				}
			}
		}
	}
}
