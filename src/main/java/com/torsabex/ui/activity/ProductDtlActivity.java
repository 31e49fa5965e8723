/*
 * Shows one product's details with its ingredients split into up to seven category tabs, each tab
 * a page in a ViewPager. onCreate reads the product from the intent, binds the views, then
 * requests the full product from ApiService. buildPages must run only after ingredients is filled,
 * because it filters that list into categories. Each non-empty category becomes one page whose
 * list is measured to a fixed height, and those heights, kept in pageHeights in page order, size
 * the pager. Contrast state is read from the app-wide list in MyApplication on every resume and
 * after each add.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.model.Ingredient;
import com.torsabex.model.Product2;
import com.torsabex.net.ApiService;
import com.torsabex.ui.adapter.ComponentAdapter;
import com.torsabex.ui.adapter.ViewPagerAdapter;
import com.torsabex.util.DensityUtils;
import com.torsabex.widgets.CircleView;
import com.torsabex.widgets.MyProgressDialog;
import com.torsabex.widgets.MyScrollView;
import com.torsabex.widgets.PagingListView;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ProductDtlActivity extends BaseActivity implements View.OnClickListener {

    ViewPager viewPager;
    ImageView cursorImage;
    MyScrollView scrollView;
    MyProgressDialog loadingDialog;
    LinearLayout tabLayout;
    SimpleDraweeView productImage;
    TextView nameText;
    TextView effectText;
    TextView recordInfoText;
    TextView fsText;
    TextView dtlText;
    Product2 product;
    /**
     * Full ingredient list; buildPages filters it and needs it non-null.
     */
    List<Ingredient> ingredients;    // 所有成分
    /**
     * Keyed by tab index 0 to 6, and only categories with at least one ingredient are stored, so
     * page positions follow the keys that exist in ascending order.
     */
    SparseArray<List<Ingredient>> categories;    // 要显示的成分分类
    /**
     * Width in pixels of one of the seven tab slots, also used as the cursor image width.
     */
    int itemWidth;
    // 滚动高度
    int scrollHeight = 0;
    // 页面高度
    List<Integer> pageHeights = new ArrayList<Integer>();
    private ImageView backImage;
    private TextView titleView;
    private TextView titleLeft;
    private RelativeLayout contrastLayout;
    private CircleView contrastNum;
    private TextView dbButton;
    private TextView tab01Text;
    private TextView tab02Text;
    private TextView tab03Text;
    private TextView tab04Text;
    private TextView tab05Text;
    private TextView tab06Text;
    private TextView tab07Text;
    private RelativeLayout backLayout;
    // Tab页面列表
    private List<View> pages;
    /**
     * Same order as pages: entry n is the list shown on page n.
     */
    private List<PagingListView> listViews;
    private ViewPagerAdapter pagerAdapter;
    // 选中成分分类
    int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productdtl);

        loadingDialog = new MyProgressDialog(this, R.style.dialog_progress);
        // The extra must hold a Product2, since loadProduct calls getId on it straight away.
        product = (Product2) this.getIntent().getSerializableExtra("productCosmetics");
        // Views and listeners are bound before the request starts.
        initViews();
        loadProduct();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Contrast state is re-read whenever the screen returns to the front, so the badge and
        // button follow the shared list.
        refreshContrastState();
    }

    private void loadProduct() {
        // The dialog is shown before the request goes out; the callback gets this activity through
        // ProductLoadCallback.
        loadingDialog.show();
        ApiService.getProductById(product.getId(), new ProductLoadCallback(this));
    }

    // 初始化
    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.retrun);
        backImage = (ImageView) findViewById(R.id.btn_back_img);
        titleLeft = (TextView) findViewById(R.id.title_left);
        titleView = (TextView) findViewById(R.id.title);
        contrastLayout = (RelativeLayout) findViewById(R.id.contrast);
        contrastNum = (CircleView) findViewById(R.id.contrast_num);
        contrastNum.setBackgroundColor(getResources().getColor(R.color.error));
        scrollView = (MyScrollView) findViewById(R.id.myScrollView);
        productImage = (SimpleDraweeView) findViewById(R.id.img);
        nameText = (TextView) findViewById(R.id.txt_name);
        effectText = (TextView) findViewById(R.id.txt_effect);
        recordInfoText = (TextView) findViewById(R.id.txt_recordInfo);
        dbButton = (TextView) findViewById(R.id.txt_db);
        fsText = (TextView) findViewById(R.id.txt_fs);
        dtlText = (TextView) findViewById(R.id.txt_dtl);
        tabLayout = (LinearLayout) findViewById(R.id.layout_tab);
        tab01Text = (TextView) findViewById(R.id.txt_01);
        tab02Text = (TextView) findViewById(R.id.txt_02);
        tab03Text = (TextView) findViewById(R.id.txt_03);
        tab04Text = (TextView) findViewById(R.id.txt_04);
        tab05Text = (TextView) findViewById(R.id.txt_05);
        tab06Text = (TextView) findViewById(R.id.txt_06);
        tab07Text = (TextView) findViewById(R.id.txt_07);
        cursorImage = (ImageView) findViewById(R.id.cursor);
        viewPager = (ViewPager) findViewById(R.id.vPager);
        initCursor();

        backLayout.setOnClickListener(this); // 返回
        dbButton.setOnClickListener(this);
        findViewById(R.id.txt_contrast).setOnClickListener(this);
        // 滚动监听
        scrollView.setOnScrollListener(new TranslationListener(this));
    }

    // 计算高度
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured only once: scrollHeight starts at 0 and gets the tab row's height the first
        // time the window gains focus, and later focus changes keep that first value.
        if (hasFocus && scrollHeight == 0) {
            scrollHeight = tabLayout.getHeight();

        }
    }

    // 创建Tab页
    final void buildPages() {
        // 初始化要显示的成分分类
        categories = new SparseArray<List<Ingredient>>();
        // For each tab i, tab0(i+1)Text gets a three-line label that ends in the count, and it
        // turns grey when the count is zero.
        for (int i = 0; i < 7; i++) {
            List<Ingredient> selectedIngredients = new ArrayList<Ingredient>();
            switch (i) {
                case 0:
                    // Tab 0 uses the full list itself, not a copy.
                    selectedIngredients = ingredients;
                    if (selectedIngredients.size() > 0) {
                        tab01Text.setText("全部\n成分\n" + selectedIngredients.size());
                    } else {
                        tab01Text.setText("全部\n成分\n0");
                        tab01Text.setTextColor(getResources().getColor(R.color.system_grey2));
                    }
                    break;
                case 1:
                    // Each filter keeps the order of ingredients, and one ingredient can fall into
                    // several categories.
                    for (Ingredient one : ingredients) {
                        if (one.isPregnancyUnsafe()) {
                            selectedIngredients.add(one);
                        }
                    }
                    if (selectedIngredients.size() > 0) {
                        tab02Text.setText("孕妇\n禁用\n" + selectedIngredients.size());
                    } else {
                        tab02Text.setText("孕妇\n禁用\n0");
                        tab02Text.setTextColor(getResources().getColor(R.color.system_grey2));
                    }
                    break;
                case 2:
                    for (Ingredient one : ingredients) {
                        if (one.isWhitening()) {
                            selectedIngredients.add(one);
                        }
                    }
                    if (selectedIngredients.size() > 0) {
                        tab03Text.setText("美白\n成分\n" + selectedIngredients.size());
                    } else {
                        tab03Text.setText("美白\n成分\n0");
                        tab03Text.setTextColor(getResources().getColor(R.color.system_grey2));

                    }
                    break;
                case 3:
                    for (Ingredient one : ingredients) {
                        if (one.isPhotosensitizing()) {
                            selectedIngredients.add(one);
                        }
                    }
                    if (selectedIngredients.size() > 0) {
                        tab04Text.setText("感光\n成分\n" + selectedIngredients.size());
                    } else {
                        tab04Text.setText("感光\n成分\n0");
                        tab04Text.setTextColor(getResources().getColor(R.color.system_grey2));

                    }
                    break;
                case 4:
                    for (Ingredient one : ingredients) {
                        if (one.isAntiAging()) {
                            selectedIngredients.add(one);
                        }
                    }
                    if (selectedIngredients.size() > 0) {
                        tab05Text.setText("抗老\n成分\n" + selectedIngredients.size());
                    } else {
                        tab05Text.setText("抗老\n成分\n0");
                        tab05Text.setTextColor(getResources().getColor(R.color.system_grey2));

                    }
                    break;
                case 5:
                    for (Ingredient one : ingredients) {
                        if (one.isHighRisk()) {
                            selectedIngredients.add(one);
                        }
                    }
                    if (selectedIngredients.size() > 0) {
                        tab06Text.setText("高危\n成分\n" + selectedIngredients.size());
                    } else {
                        tab06Text.setText("高危\n成分\n0");
                        tab06Text.setTextColor(getResources().getColor(R.color.system_grey2));
                    }
                    break;
                case 6:
                    for (Ingredient one : ingredients) {
                        if (one.isMoisturizing()) {
                            selectedIngredients.add(one);
                        }
                    }
                    if (selectedIngredients.size() > 0) {
                        tab07Text.setText("保湿\n成分\n" + selectedIngredients.size());
                    } else {
                        tab07Text.setText("保湿\n成分\n0");
                        tab07Text.setTextColor(getResources().getColor(R.color.system_grey2));
                    }
                    break;
            }

            // 添加分类
            if (selectedIngredients.size() > 0) {
                // Empty categories get no page and, further down, no click listener, although
                // their grey label stays visible.
                categories.put(i, selectedIngredients);
            }
        }

        pages = new ArrayList<View>();
        listViews = new ArrayList<PagingListView>();
        // 将要分页显示的View装入数组中
        int size = categories.size();
        // valueAt walks the keys in ascending order, so page n holds the n-th non-empty category.
        // For example, if only categories 0, 2 and 5 have items, pages 0, 1 and 2 hold all,
        // whitening and high-risk ingredients.
        for (int index = 0; index < size; index++) {
            View root = this.getLayoutInflater().inflate(R.layout.layout_components, null);
            PagingListView listView = (PagingListView) root.findViewById(R.id.comment_listview);
            ComponentAdapter adapter = new ComponentAdapter(this, R.layout.item_component);
            listView.setAdapter(adapter);
            // The list is measured after setItems, so the adapter's row count equals the category
            // size.
            adapter.setItems(categories.valueAt(index));
            measureListView(listView);
            pages.add(root);
            listViews.add(listView);
        }

        // 填充适配器
        pagerAdapter = new ViewPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        // 默认选中第一项
        viewPager.setCurrentItem(0);
        // With at most seven pages, a limit of seven keeps every page alive once it is built.
        viewPager.setOffscreenPageLimit(7);
        // 添加切页监听
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

        // Skipped when there are no pages at all. Otherwise the pager takes the measured height of
        // the selected page, because each page's list is sized to its full height.
        if (pageHeights.size() > 0) {
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            // This lookup works because pageHeights and pages are appended in the same loop, in
            // the same order.
            params.height = pageHeights.get(selectedIndex);
            viewPager.setLayoutParams(params);
        }

        // The tab row is made visible only once the pages exist.
        tabLayout.setVisibility(View.VISIBLE);


        // 设置Tab点击监听事件
        int count = 0;
        // count is the pager position, not the category key. With categories 0, 2 and 5 present,
        // tab01Text opens page 0, tab03Text page 1 and tab06Text page 2.
        for (int i = 0; i < categories.size(); i++) {
            switch (categories.keyAt(i)) {
                case 0:
                    tab01Text.setOnClickListener(new TabClickListener(this, count));
                    break;
                case 1:
                    tab02Text.setOnClickListener(new TabClickListener(this, count));
                    break;
                case 2:
                    tab03Text.setOnClickListener(new TabClickListener(this, count));
                    break;
                case 3:
                    tab04Text.setOnClickListener(new TabClickListener(this, count));
                    break;
                case 4:
                    tab05Text.setOnClickListener(new TabClickListener(this, count));
                    break;
                case 5:
                    tab06Text.setOnClickListener(new TabClickListener(this, count));
                    break;
                case 6:
                    tab07Text.setOnClickListener(new TabClickListener(this, count));
                    break;
            }
            count++;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retrun:
                this.finish();
                break;
            case R.id.txt_contrast:
                // Opens the comparison screen whatever the contrast list holds.
                startActivity(new Intent(context, ProductDbActivity.class));
                break;
            case R.id.txt_db:
                // 添加对比
                boolean exists = false;
                // Membership is checked by product id, so tapping again after adding changes
                // nothing.
                for (Product2 one : MyApplication.getInstance().getContrastList()) {
                    if (one.getId().equals(product.getId())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    // The flag is set on this screen's product object before that object is stored
                    // in the shared list.
                    product.setInContrast(true);
                    MyApplication.getInstance().addToContrast(product);
                    refreshContrastState();
                }
                break;
        }
    }

    void selectTab(int i) {

    }

    private void initCursor() {
        ViewGroup.LayoutParams params = cursorImage.getLayoutParams();
        // Integer division: on a 1080 px wide display each slot is 154 px and the 2 px remainder
        // is dropped.
        itemWidth = getWindowManager().getDefaultDisplay().getWidth() / 7;
        params.width = itemWidth;
        cursorImage.setLayoutParams(params);
    }

    // 刷新对比状态
    private void refreshContrastState() {
        // The badge shows the size of the whole contrast list, not a figure for this product.
        int count = MyApplication.getInstance().getContrastList().size();
        boolean exists = false;
        for (Product2 one : MyApplication.getInstance().getContrastList()) {
            if (one.getId().equals(product.getId())) {
                exists = true;
                break;
            }
        }
        // The badge appears only when this product is in the list; otherwise it is hidden even if
        // other products are there.
        if (exists) {
            contrastLayout.setVisibility(View.VISIBLE);
            contrastNum.setText(String.valueOf(count));
            dbButton.setText("已添加");
            dbButton.setTextColor(getResources().getColor(R.color.system_blue));
        } else {
            contrastLayout.setVisibility(View.GONE);
            dbButton.setText("添加对比");
            dbButton.setTextColor(getResources().getColor(R.color.c_8f));
        }
    }

    /**
     * Sizes a list so all its rows show at once, then records the height of the page holding it.
     */
    public void measureListView(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both axes, so each row reports its natural
            // height without regard to the list width.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Height is the rows plus the dividers between them. For example, three rows of 100 px
        // with 2 px dividers give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
        // 当前页面高度
        int currentHeight = params.height + DensityUtils.dpToPx(this, 60.0F);
        // Heights are appended, so call order decides which page each one belongs to; buildPages
        // calls this once per page, in page order.
        pageHeights.add(currentHeight);
    }
}
