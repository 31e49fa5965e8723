/*
 * Adapts the comment adapter's CommentActionCallback to SelectedActivity. Reply taps open the
 * reply flow, while delete and remove go to the news-reply and activity-reply deletion methods.
 */
package com.torsabex.ui.activity;

import com.torsabex.model.Comment;
import com.torsabex.ui.adapter.CommentActionCallback;

class SelectedAdapterListener implements CommentActionCallback {

    final SelectedActivity activity;

    SelectedAdapterListener(SelectedActivity activity) {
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
