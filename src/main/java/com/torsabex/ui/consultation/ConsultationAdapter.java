/*
 * Fills each feed row from a ConsultationItem. The shared image is sized to the screen and the
 * type label is set. Then either the news block (title, counts, video duration, hashtag chips) or
 * the activity block (title, date range, action button) is shown and the other hidden. The action
 * button's look comes from ConsultationFragment.updateActionButton. Its taps go to a new
 * ActionClickListener that holds this adapter, so it can reach the fragment and context.
 */
package com.torsabex.ui.consultation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsabex.model.Activity2;
import com.torsabex.model.CollectItem;
import com.torsabex.model.ConsultationItem;
import com.torsabex.util.DateUtils;
import com.torsabex.util.FrescoHelper;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.WordWrapView;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.adapter.ViewHolder;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds feed rows. Type 0 shows the news block; types 1 and 2 show the activity block.
 */
class ConsultationAdapter extends BaseListAdapter<ConsultationItem>
{
    /**
     * Owning fragment; supplies screenWidth, the button styling and the fragment that starts
     * screens for ActionClickListener.
     */
    final ConsultationFragment fragment;

    ConsultationAdapter(ConsultationFragment fragment, Context context, int layoutId)
    {
        super(context, layoutId);
        this.fragment = fragment;
    }

    @Override
    protected void bindView(ViewHolder viewHolder, ConsultationItem item, int position)
    {
        SimpleDraweeView img = (SimpleDraweeView) viewHolder.findView(R.id.img);//图片
        TextView txtType = (TextView) viewHolder.findView(R.id.txt_type);//类型
        TextView timeVideo = (TextView) viewHolder.findView(R.id.time_video);//时间

        LinearLayout newsLayout = (LinearLayout) viewHolder.findView(R.id.layout_news);
        TextView newType = (TextView) viewHolder.findView(R.id.txt_type);
        WordWrapView wordwrapview = (WordWrapView) viewHolder.findView(R.id.wordwrapview);
        wordwrapview.setBackgroundResid(R.drawable.shape_effect2);
        TextView newsName = (TextView) viewHolder.findView(R.id.name_news);
        TextView newsLove = (TextView) viewHolder.findView(R.id.text_love);
        TextView newsComment = (TextView) viewHolder.findView(R.id.text_comment);

        RelativeLayout activityLayout = (RelativeLayout) viewHolder.findView(R.id.layout_activity);
        Button btnAction = (Button) viewHolder.findView(R.id.btn_in);
        TextView txtActivityName = (TextView) viewHolder.findView(R.id.name_activity);
        TextView txtActivityTime = (TextView) viewHolder.findView(R.id.time_activity);
        viewHolder.findView(R.id.line_t).setVisibility(View.GONE);

        // Images tagged "retrieve" keep their size; others get a screen-wide 16:9 box, and the
        // height divides first, so a 1080 px width gives 1080/16=67, then 67*9=603.
        if (!"retrieve".equals(img.getTag())) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
            params.width = fragment.screenWidth;
            params.height = fragment.screenWidth/16*9;
            img.setLayoutParams(params);
        }

        // Types other than 0, 1 and 2 leave the label, and both blocks in the switch below,
        // unchanged.
        switch (item.getType()) {
            case 0:
                String ntype = item.getNews().getTypeName();
                txtType.setText(StringUtils.isEmpty(ntype) ? "" : ntype);
                break;
            case 1:
                txtType.setText("互动活动");
                break;
            case 2:
                txtType.setText("试用活动");
                break;
        }

        // Type 0 shows the news block; types 1 and 2 show the activity block.
        switch (item.getType()) {
            case 0: {
                newsLayout.setVisibility(View.VISIBLE);
                activityLayout.setVisibility(View.GONE);

                CollectItem news = item.getNews();
                FrescoHelper.loadImage(context, img, news.getImageUrl());
                newsName.setText(news.getTitle());
                newsLove.setText(news.getLoveCount());
                newsComment.setText(news.getCommentCount());

                // The duration badge shows only for news with a video time; activity rows hide it.
                if(!StringUtils.isEmpty(news.getVideoTime())) {
                    timeVideo.setText(news.getVideoTime());
                    timeVideo.setVisibility(View.VISIBLE);
                } else {
                    timeVideo.setVisibility(View.GONE);
                }

                if (StringUtils.isEmpty(news.getEffects())) {
                    wordwrapview.setVisibility(View.GONE);
                } else {
                    // Effects are a '#'-separated tag list: "#a#b##c" splits to "", a, b, "", c,
                    // the blank pieces are skipped, and chips "#a", "#b" and "#c" are added.
                    String[] effects = news.getEffects().split("#");
                    // A string made only of '#', such as "###", splits to an empty array and hides
                    // the view.
                    if (effects.length > 0) {
                        // Without this, chips from an earlier bind of this view would pile up.
                        wordwrapview.removeAllViews();
                        wordwrapview.setVisibility(View.VISIBLE);
                        for (int j = 0; j < effects.length; j++) {
                            if (!effects[j].trim().equals("")) {
                                View view1 = LayoutInflater.from(context).inflate(R.layout.layout_effect, null);
                                TextView textView = (TextView) view1.findViewById(R.id.txt_effect);
                                textView.setText("#" + effects[j]);
                                wordwrapview.addView(view1);
                            }
                        }
                    } else {
                        wordwrapview.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 1:
            case 2: {
                newsLayout.setVisibility(View.GONE);
                activityLayout.setVisibility(View.VISIBLE);

                Activity2 activity = item.getActivity();
                txtActivityName.setText(activity.getTitle());
                fragment.updateActionButton(btnAction, activity);
                // Start and end arrive as "yyyy-MM-dd HH:mm:ss" and are shown with a two-digit
                // year plus month and day, joined by "-".
                String timeStart = DateUtils.formatDate(DateUtils.parseDate(activity.getStartTime(), "yyyy-MM-dd HH:mm:ss"), "yy年MM月dd日");
                String timeEnd = DateUtils.formatDate(DateUtils.parseDate(activity.getEndTime(), "yyyy-MM-dd HH:mm:ss"), "yy年MM月dd日");
                txtActivityTime.setText(timeStart + "-" + timeEnd);
                timeVideo.setVisibility(View.GONE);

                FrescoHelper.loadImage(context, img, activity.getImageUrl());

                final int type = activity.getType();
                final boolean ended = activity.isFinished();
                // A new listener replaces the old one on every bind, so the button acts on this
                // row's activity.
                btnAction.setOnClickListener(new ActionClickListener(this, ended, type, activity));
                break;
            }
        }
    }

}
