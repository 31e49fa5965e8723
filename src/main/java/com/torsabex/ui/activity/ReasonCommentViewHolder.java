/*
 * Caches the views of one comment row so ReasonCommentAdapter fills them straight from the tag on
 * recycled rows. The adapter creates it and assigns every field after inflating the row.
 */
package com.torsabex.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsabex.widgets.MyGridView;

/**
 * Holds one comment row's views so recycled rows skip findViewById.
 */
class ReasonCommentViewHolder {

	/**
	 * A back reference to the adapter that created this holder. Row binding uses only the view
	 * fields.
	 */
	final ReasonCommentAdapter adapter;
	
	ReasonCommentViewHolder(ReasonCommentAdapter adapter){
		this.adapter = adapter;
	}
	
	ImageView headerImage;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	MyGridView picGrid;
	LinearLayout replyLayout;
	TextView replyText;
}
