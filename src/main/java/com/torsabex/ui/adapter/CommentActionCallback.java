/*
 * Declares three comment actions a host receives: reply by mode and id, delete, remove.
 */
package com.torsabex.ui.adapter;

import com.torsabex.model.Comment;

public interface CommentActionCallback {
	void onReply(int mode, int id);

	void onDelete(Comment comment);

	void onRemove(Comment comment);
}
