/*
 * Lists the signed-in user's favorites in a grid and lets the user remove them in a manage mode.
 * onCreate wires the grid to MyCollectAdapter and the click listeners. loadFavorites runs on every
 * onResume, so the list is fetched again each time the screen comes back. Deletion posts one
 * favorite id at a time, and the responses go to MyCollectLoadHandler and MyCollectDeleteHandler.
 */
package com.torsabex.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.model.CollectItem;
import com.torsabex.net.HttpHelper;
import com.torsabex.util.DensityUtils;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 *  个人收藏
 */
public class MyCollect extends BaseActivity {

    private android.widget.ImageView backButton;
    private GridView collectGrid;
    TextView manageButton;

    BaseListAdapter<CollectItem> adapter;
    List<CollectItem> favoriteItems;
    int itemWidth;
    // manage mode: 0 normal, 1 managing
    int manageMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // Half the screen width less 15 dp. For example, on a 1080 px wide screen where 15 dp is
        // 45 px, each item is 540 - 45 = 495 px.
        itemWidth = DensityUtils.getScreenSize(this)[0] / 2 - DensityUtils.dpToPx(this, 15.0F);

        backButton = (ImageView) findViewById(R.id.retrun);
        collectGrid = (GridView) findViewById(R.id.grid);
        manageButton = (TextView) findViewById(R.id.govern);

        manageButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new MyCollectBackListener(this));

        adapter = new MyCollectAdapter(this, this, R.layout.item_collect);
        collectGrid.setAdapter(adapter);
        collectGrid.setOnItemClickListener(new CollectItemClickListener(this));
        manageButton.setOnClickListener(new MyCollectClickListener(this));
    }

    /**
     * Same toggle as in the album screen: flips between 0 and 1, relabels the button and redraws
     * the grid.
     */
    final void toggleManageMode() {
        if (manageMode == 0) {
            manageMode = 1;
            manageButton.setText("完成");
        } else {
            manageMode = 0;
            manageButton.setText("管理");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the list whenever the user returns from
        // another screen.
        loadFavorites();
    }

    /**
     * 加载我的收藏，这里加载所有的收藏
     */
    public void loadFavorites() {
        // Page 0 with size 10000 loads every favorite up to that count in one call, with the
        // dialog shown first.
        progressDialog.show();
        RequestParams params = new RequestParams();
        params.put("userId", MyApplication.getInstance().getUserInfo().getId());
        // pager index
        params.put("offsetIndex", 0);
        // load all favorites
        params.put("pageSize", 10000);
        HttpHelper.postApi("user/favorite/findPager", params, new MyCollectLoadHandler(this));
    }

    final void deleteFavorite(int favoriteId) {
        RequestParams params = new RequestParams();
        params.put("userId", MyApplication.getInstance().getUserInfo().getId());
        // The favorite's id is sent under the newsId key.
        params.put("newsId", favoriteId);
        HttpHelper.postApi("user/favorite/delete", params, new MyCollectDeleteHandler(this));
    }
}
