/*
 * Keeps the banner indicator in step with the pager. On each page selection, the dot at position
 * modulo the dot count turns white and the others turn grey. The caption then shows that banner's
 * title with the same red-prefix rule as showBanners.
 */
package com.torsabex.ui.consultation;

import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.cvgbsgu.dfghud.R;

import java.util.List;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ConsultationFragment fragment;
    private List<View> dots = null;

    public PageChangeListener(ConsultationFragment fragment, List dots) {
        super();
        this.fragment = fragment;
        this.dots = dots;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions run past the banner count, so with 4 dots position 101 maps to banner 1;
        // dots has one entry per banner, so pos also indexes bannerItems.
        int pos = position%(dots.size());
        for (int i = 0; i < dots.size(); i++) {
            if(i == pos) {
                dots.get(pos).setBackgroundResource(R.drawable.dot_white);
            }else {
                dots.get(i).setBackgroundResource(R.drawable.dot_grey);
            }
        }

        String title = fragment.getBannerTitle(pos);
        if(title.contains("|")) {
            SpannableStringBuilder span = new SpannableStringBuilder(title);
            span.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.system_red)), 0,
                    title.indexOf("|") + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            fragment.bannerTitle.setText(span);
        } else {
            fragment.bannerTitle.setText(title);
        }
    }
}
