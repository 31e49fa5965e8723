/*
 * Resolves the choice from the menu that CommentItemClickListener shows to a comment's author,
 * reading mode, listener and comment through that click listener. Index 0 replies with mode 0 or
 * 3; any other index calls onDelete in adapter mode 0 and onRemove otherwise.
 */
package com.torsabex.ui.adapter;

import android.content.DialogInterface;

class CommentMenuDialogListener implements DialogInterface.OnClickListener {

	final CommentItemClickListener clickListener;

	CommentMenuDialogListener(CommentItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			int mode = clickListener.adapter.mode == 0 ? 0 : 3;
			if (clickListener.adapter.actionListener != null) {
				clickListener.adapter.actionListener.onReply(mode, clickListener.comment.getId());
			}
		}

		else {
			switch (clickListener.adapter.mode) {
				case 0:
					if (clickListener.adapter.actionListener != null) {
						clickListener.adapter.actionListener.onDelete(clickListener.comment);
					}
					break;

				default:
					if (clickListener.adapter.actionListener != null) {
						clickListener.adapter.actionListener.onRemove(clickListener.comment);
					}
					break;
			}
		}
	}
}
