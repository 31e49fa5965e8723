package com.torsabex.ui.adapter;

import android.content.DialogInterface;

/**
 * Menu item 0 replies, and any other index deletes. mode 0 means reply mode 0 and onDelete.
 * Any other value means reply mode 3 and onRemove.
 */
class CommentOptionDialogListener implements DialogInterface.OnClickListener {

	final CommentOptionClickListener parent;

	CommentOptionDialogListener(CommentOptionClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			int mode = parent.adapter.mode == 0 ? 0 : 3;
			if (parent.adapter.listener != null) {
				parent.adapter.listener.onReply(mode, parent.comment.getId());
			}
		}

		else {
			switch (parent.adapter.mode) {
				case 0:
					if (parent.adapter.listener != null) {
						parent.adapter.listener.onDelete(parent.comment);
					}
					break;

				default:
					if (parent.adapter.listener != null) {
						parent.adapter.listener.onRemove(parent.comment);
					}
					break;
			}
		}
	}
}
