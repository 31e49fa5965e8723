/*
 * Receives CommentListAdapter's comment actions; shown callers pass reply mode 0 or 3.
 */
package com.torsabex.ui.adapter;

import com.torsabex.model.Comment;

public interface CommentActionListener {
	void onReply(int mode, int id);
	void onDelete(Comment comment);
	void onRemove(Comment comment);
}
