/*
 * Handles the result of the like request sent by CommentListAdapter.likeComment and updates the
 * comment and its checkbox. A network failure or a parsed errorMsg shows a toast and unchecks the
 * box, which stays enabled, so the user can like again. Otherwise the comment is updated locally.
 */
package com.torsabex.ui.adapter;

import android.widget.CompoundButton;

import com.torsabex.model.Comment;
import com.torsabex.util.ResponseParser;
import com.torsabex.util.ToastUtils;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;

class HotSaveResponseHandler extends AsyncHttpResponseHandler {
    final CommentListAdapter adapter;
    final CompoundButton button;
    final Comment comment;

    HotSaveResponseHandler(CommentListAdapter adapter, CompoundButton button, Comment comment) {
    	this.adapter = adapter;
    	this.button = button;
    	this.comment = comment;
	}

	@Override
	public void onFailure(int status, Header[] headers, byte[] data, Throwable throwable) {
		ToastUtils.showToast(adapter.context, adapter.context.getResources().getString(R.string.request_failure));
		// Unchecking fires CommentCheckListener, which ignores unchecked changes, so no new
		// request starts.
		button.setChecked(false);
	}

	@Override
	public void onSuccess(int status, Header[] headers, byte[] data) {
		Map<String, String> map = ResponseParser.parseResultStatus(new String(data));
		// Failure is signalled by an errorMsg key in the parsed map, even when the HTTP status
		// reports success.
		if (map.containsKey("errorMsg")) {
			ToastUtils.showToast(adapter.context, map.get("errorMsg"));
			button.setChecked(false);
		}

		else {
			// On success the count rises locally, for example 4 to 5, and the comment is marked
			// liked. The box is disabled so this row cannot like the comment again.
			comment.setHot(true);
			comment.setHotCount(comment.getHotCount() + 1);
			button.setEnabled(false);
			button.setText(""+comment.getHotCount());
		}
	}
}
