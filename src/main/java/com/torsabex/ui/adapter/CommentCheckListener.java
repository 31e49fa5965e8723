/*
 * Starts a like request when a comment's hot checkbox becomes checked and ignores unchecking;
 * HotSaveResponseHandler unchecks the box again if the request fails.
 */
package com.torsabex.ui.adapter;

import android.widget.CompoundButton;

import com.torsabex.model.Comment;

class CommentCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CommentListAdapter adapter;
    final Comment comment ;

    CommentCheckListener(CommentListAdapter adapter, Comment comment) {
    	this.adapter = adapter;
    	this.comment = comment;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			adapter.likeComment(comment, buttonView);
		}
	}

}
