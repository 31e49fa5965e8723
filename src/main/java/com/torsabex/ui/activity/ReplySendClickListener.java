/*
 * Handles the send button: it trims the typed text into the activity's content field and warns
 * with a type-specific toast when that text is empty. Otherwise it passes the text through
 * StringUtils.trimNewlines with "\n" and calls submit.
 */
package com.torsabex.ui.activity;

import android.view.View;

import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;

class ReplySendClickListener implements View.OnClickListener {
    final ReplyActivity activity;

    ReplySendClickListener(ReplyActivity activity){
       this.activity = activity;
    }
    

    @Override
    public void onClick(View v) {
        this.activity.content = this.activity.msgEdit.getText().toString().trim();
        if(StringUtils.isEmpty(this.activity.content)){
            // The type picks the prompt: 0 asks for a comment, 1 for a reply, 2 for a report, and
            // any other value for a message.
            if(this.activity.type==0){
                ToastUtils.showToast(this.activity.context, "请输入评论内容");
            }
            else if(this.activity.type==1){
                ToastUtils.showToast(this.activity.context, "请输入回复内容");
            }
            else if(this.activity.type == 2){
                ToastUtils.showToast(this.activity.context, "请输入报告内容");
            }
            else{
                ToastUtils.showToast(this.activity.context, "请输入留言内容");
            }
            // Returning here keeps submit from running with empty content.
            return;
         }
        this.activity.content = StringUtils.trimNewlines(this.activity.content, "\n");
        this.activity.submit();
    }
}
