/*
 * Does the same forwarding as SelectedAdapterListener for the CommentActionListener interface:
 * replies go to openReply, deletes to deleteNewsReply and removals to deleteActivityReply, so
 * either interface behaves alike.
 */
package com.torsabex.ui.activity;

import com.torsabex.model.Comment;
import com.torsabex.ui.adapter.CommentActionListener;

class SelectedAdapterListenerAlt implements CommentActionListener {

    final SelectedActivity activity;

    SelectedAdapterListenerAlt(SelectedActivity activity) {
        this.activity = activity;
    }

    // respond to replies
    @Override
    public void onReply(int replyType, int position) {
        // The reply type and list position are passed through unchanged.
        activity.openReply(replyType, position);
    }

    // respond to deleted comments
    @Override
    public void onDelete(Comment comment) {
        activity.deleteNewsReply(comment);
    }

    // respond to removed comments
    @Override
    public void onRemove(Comment comment) {
        activity.deleteActivityReply(comment);
    }
}
