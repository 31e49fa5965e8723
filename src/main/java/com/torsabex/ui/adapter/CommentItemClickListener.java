/*
 * Handles a tap on a comment row of CommentListAdapter, acting only in adapter modes 0 and 1. The
 * comment's author gets a two-item menu resolved by CommentMenuDialogListener, and anyone else
 * goes straight to a reply.
 */
package com.torsabex.ui.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.torsabex.MyApplication;
import com.torsabex.model.Comment;

class CommentItemClickListener implements View.OnClickListener {
    final Comment comment;
    final CommentListAdapter adapter;

    CommentItemClickListener(CommentListAdapter adapter, Comment comment) {
    	this.adapter = adapter;
    	this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		if (adapter.mode == 0 || adapter.mode == 1) {
			if (comment.getUserId().equals(MyApplication.getInstance().getUserInfo().getId())) {
				String[] items = {"回复", "删除"};
				new AlertDialog.Builder(adapter.context).setItems(items, new CommentMenuDialogListener(this)).show();
			} else {
				// Adapter mode 0 maps to reply mode 0 and mode 1 to reply mode 3, the same mapping
				// the menu uses.
				int mode = adapter.mode == 0 ? 0 : 3;
				if (adapter.actionListener != null) {
					adapter.actionListener.onReply(mode, comment.getId());
				}
			}
		}
	}
}
