/*
 * Hosts the consultation feed: a paged list with pull-to-refresh, whose header holds a search bar,
 * a category grid and an auto-scrolling banner pager. A full load starts at loadBanners;
 * BannerLoadCallback shows the banners and then calls loadItems, and ItemLoadCallback replaces or
 * extends items. Paging calls loadItems directly through loadMore. finishLoading stops the refresh
 * animation and the dialog when a load ends. The helper classes in this package use the
 * package-private fields directly, so items, bannerItems, hasMore, loadingMore and the views are
 * shared state.
 */
package com.torsabex.ui.consultation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsabex.model.Activity2;
import com.torsabex.model.ConsultationItem;
import com.torsabex.net.ApiService;
import com.torsabex.ui.adapter.ImagePagerAdapter;
import com.torsabex.ui.adapter.ProductHeaderAdapter;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.AutoScrollViewPager;
import com.torsabex.widgets.MyGridView;
import com.torsabex.widgets.MyProgressDialog;
import com.torsabex.widgets.PagingListView;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.cvgbsgu.dfghud.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ConsultationFragment extends Fragment
{

    private View rootView;
    public LayoutInflater inflater;

    Context context;
    PtrClassicFrameLayout refreshLayout;
    PagingListView listView;

    TextView noticeView;

    private LinearLayout searchLayout;
    private MyGridView gridView;
    AutoScrollViewPager bannerPager;
    TextView bannerTitle;
    private LinearLayout bannerDots;

    private MyProgressDialog loadingDialog;

    int screenWidth;
    List<ConsultationItem> items;
    List<ConsultationItem> bannerItems;
    BaseListAdapter<ConsultationItem> adapter;
    /**
     * loadingMore tells loadItems and ItemLoadCallback whether a request appends (true) or
     * replaces (false); loadMore sets it true, and only a refresh or a report result sets it false
     * again.
     */
    boolean hasMore = false;
    boolean loadingMore = false;
    int offset = 0;
    /**
     * pageSize also sets hasMore: any page shorter than 10 rows ends paging.
     */
    int pageSize = 10;
    private int bannerCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // A view made again (after onDestroyView) is the one already set up.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_mian_02, container, false);
        // The dialog and screen width are made again on each view creation; views, listeners and
        // the first load are made only once, through setupIfNeeded.
        this.inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = getActivity();
        loadingDialog=new MyProgressDialog(context,R.style.dialog_progress);
        loadingDialog.setCancelable(false);
        screenWidth = DensityUtils.getScreenSize(context)[0];
        setupIfNeeded();
        return rootView;
    }

    /**
     * rootView must exist; initHeader runs after refreshLayout and listView are found because it
     * links the pager to the refresh layout and adds the header to the list.
     */
    private void initViews() {
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.refresh_view);
        listView = (PagingListView) rootView.findViewById(R.id.listview);
        noticeView = (TextView) rootView.findViewById(R.id.notice);
        noticeView.setVisibility(View.GONE);
        initHeader();

        listView.setClickCallBack(new LoadMoreCallback(this));
        searchLayout.setOnClickListener(new SearchClickListener(this));
        refreshLayout.setPtrHandler(new RefreshHandler(this));
        listView.setOnItemClickListener(new ItemClickListener(this));

        adapter = new ConsultationAdapter(this, context, R.layout.item_consultation);
        listView.setAdapter(adapter);
    }

    private void initHeader() {
        View header = inflater.inflate(R.layout.layout_fragmento_02_header, null);
        searchLayout = (LinearLayout)header.findViewById(R.id.layout_search);
		gridView = (MyGridView) header.findViewById(R.id.gridview);
        bannerPager = (AutoScrollViewPager)header.findViewById(R.id.head_viewpager);
        bannerTitle = (TextView)header.findViewById(R.id.text01);
        bannerDots = (LinearLayout)header.findViewById(R.id.layout_header_dot);
        bannerPager.setPtrFrameLayout(refreshLayout);
        gridView.setAdapter(new ProductHeaderAdapter(context));
        listView.addHeaderView(header);

        // The list stays hidden until ItemLoadCallback receives a page.
        listView.setVisibility(View.GONE);
    }

    /**
     * refreshLayout is null only until initViews runs, so setup and the first banner request
     * happen once per fragment instance.
     */
    public void setupIfNeeded() {
        if(this.refreshLayout == null) {
            initViews();
            loadingDialog.show();
            loadBanners();
        }
    }

    /**
     * Maps type, finished state and the applied and approved flags to label, background and
     * clickability. Type 1 reads ended, message (applied) or apply. Type 2 reads report (ended and
     * approved), ended, approved, applied or apply. Other types leave the button unchanged.
     */
    final void updateActionButton(Button button, Activity2 activity) {
        int type = activity.getType();
        boolean ended = activity.isFinished();
        if (type == 1) {
            if (ended) {
                button.setText("已结束");
                button.setBackgroundResource(R.drawable.activity_btn_04);
                button.setClickable(false);
            } else if (activity.isApplied()) {
                button.setText("留言");
                button.setBackgroundResource(R.drawable.activity_btn);
                button.setClickable(true);
            } else {
                button.setText("立即申请");
                button.setBackgroundResource(R.drawable.activity_btn);
                button.setClickable(true);
            }
        } else if (type == 2)  {
            if (ended) {
                if (activity.isApproved()) {
                    button.setText("填写报告");
                    button.setBackgroundResource(R.drawable.activity_btn_03);
                    button.setClickable(true);
                } else {
                    button.setText("已结束");
                    button.setBackgroundResource(R.drawable.activity_btn_04);
                    button.setClickable(false);
                }
            } else {
                if (activity.isApproved()) {
                    button.setText("申请通过");
                    button.setBackgroundResource(R.drawable.activity_btn_02);
                    button.setClickable(false);
                } else if (activity.isApplied()){
                    button.setText("已经申请");
                    button.setBackgroundResource(R.drawable.activity_btn_02);
                    button.setClickable(false);
                } else {
                    button.setText("立即申请");
                    button.setBackgroundResource(R.drawable.activity_btn_02);
                    button.setClickable(true);
                }
            }
        }
    }

    /**
     * Called when a load ends: on a banner failure, or on timeline success or failure.
     * BannerRestartThread starts only once the pager exists.
     */
    final void finishLoading() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (bannerPager != null) {
            new BannerRestartThread(this).start();
        }
    }

    final void loadMore() {
        loadingMore = true;
        loadItems();
    }

    final void loadBanners() {
        ApiService.getNewHeadLine(new BannerLoadCallback(this));
    }

    /**
     * With 20 items loaded, a load-more requests offset 20 and size 10; any other request, or a
     * null list, starts at 0.
     */
    final void loadItems() {
        if(loadingMore) {
            offset = (items != null) ? items.size() : 0;
        } else {
            offset = 0;
        }
        ApiService.findTimeline(offset, pageSize, new ItemLoadCallback(this));
    }

    final void showBanners() {
        // Nothing changes when StringUtils.isEmpty reports the list empty, so earlier banners stay
        // in place.
        if(!StringUtils.isEmpty(bannerItems)) {
            ImagePagerAdapter pagerAdapter=new ImagePagerAdapter(getActivity(), bannerItems,screenWidth).setLoop(true);
            bannerPager.setAdapter(pagerAdapter);

            List<View> dots = new ArrayList<View>();
            bannerDots.removeAllViews();
            bannerCount = bannerItems.size();
            // One 6 dp dot per banner: the first is white with no margin, the rest grey with an 8
            // dp left gap; PageChangeListener recolours them.
            for (int i = 0; i < bannerCount; i++) {
                ImageView dot = new ImageView(getActivity());
                int dotSize = DensityUtils.dpToPx(getActivity(), 6.0f);
                if (i == 0) {
                    dot.setBackgroundResource(R.drawable.dot_white);
                    dot.setLayoutParams(new ViewGroup.LayoutParams(dotSize, dotSize));
                } else {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
                    lp.setMargins(DensityUtils.dpToPx(getActivity(), 8.0f), 0, 0, 0);
                    dot.setLayoutParams(lp);
                    dot.setBackgroundResource(R.drawable.dot_grey);
                }
                bannerDots.addView(dot);

                dots.add(dot);
            }

            // A '|' colours everything up to and including the first '|' in system_red; "Hot|News"
            // colours "Hot|".
            String title = this.getBannerTitle(0);
            if(title.contains("|")) {
                SpannableStringBuilder span = new SpannableStringBuilder(title);
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.system_red)), 0,
                        title.indexOf("|") + 1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                bannerTitle.setText(span);
            } else {
                bannerTitle.setText(title);
            }

            bannerPager.setOnPageChangeListener(new PageChangeListener(this, dots));
            bannerPager.setInterval(5000);
            // Starts at a multiple of the banner count so that position % size gives dot 0; with 3
            // banners, 100 - 100%3 = 99, and 99%3 = 0.
            bannerPager.setCurrentItem(100 - 100 % bannerItems.size());
        }
    }

    /**
     * position must be within bannerItems. The title comes from the activity for type 1, the news
     * for type 0 and the item itself for -1; any other type gives null.
     */
    final String getBannerTitle(int position) {
        ConsultationItem banner = bannerItems.get(position);
        String title = null;
        switch(banner.getType()) {
            case 1:
                title = banner.getActivity().getTitle();
                break;

            case 0:
                title = banner.getNews().getTitle();
                break;

            case -1:
                title = banner.getTitle();
                break;
        }

        return title;
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 comes from ActionClickListener's report launch. On RESULT_OK the dialog is
        // shown and the feed reloads; finishLoading closes it.
        if(resultCode== Activity.RESULT_OK){
            switch(requestCode) {
                case 10:
                    loadingDialog.show();
                    loadingMore = false;
                    loadBanners();
                    break;
            }
        }
    }

}
