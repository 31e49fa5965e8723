/*
 * Shows the user's products grouped by category, sorted into four tabs by how many days of shelf
 * life remain: all usable, expiring soon, expired, and deleted. onCreateView only inflates the
 * layout; views, handlers and data are bound later by setupIfNeeded, either from the "home" prefs
 * cache or from a server request. partitionProducts rebuilds the four tab lists from products and
 * sets the badge counts on two identical tab rows. selectTab and switchListMode then show the
 * expiring-soon tab as a flat list in the PullView and every other tab in the grouped expandable
 * list. Actions from the separate listener classes call back into the package-private members
 * here.
 */
package com.torsabex.ui.consultation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.model.Product;
import com.torsabex.model.UserInfo2;
import com.torsabex.net.HttpHelper;
import com.torsabex.ui.activity.BillAcitvity;
import com.torsabex.ui.activity.CaptureActivity;
import com.torsabex.ui.activity.MainActivity;
import com.torsabex.ui.activity.NewProductActivity;
import com.torsabex.ui.activity.ProductWarn;
import com.torsabex.ui.adapter.GuoqiAdapter;
import com.torsabex.ui.adapter.ProductExpandableAdapter;
import com.torsabex.util.DateUtils;
import com.torsabex.util.NotificationHelper;
import com.torsabex.util.PrefsObjectStore;
import com.torsabex.util.ToastUtils;
import com.torsabex.widgets.CircleView;
import com.torsabex.widgets.MyProgressDialog;
import com.torsabex.widgets.PinnedHeaderExpandableListView;
import com.torsabex.widgets.PtrFrameLayoutWithSwipe;
import com.torsabex.widgets.PullView;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */
public class HomeFragment extends Fragment {
    /**
     * Request code that onActivityResult accepts; results carrying it must hold the "title_list"
     * and "productDataList" extras.
     */
    static final int REQUEST_SORT = 503;

    private View rootView;
    List<String> titles;
    /**
     * Master list that every tab list is derived from; it is also the list written back to the
     * "home" cache after local edits.
     */
    ArrayList<Product> products;
    Context context;
    ProductExpandableAdapter categoryAdapter;
    /**
     * Rebuilt as new lists by each partitionProducts call and null before the first one;
     * allProducts and soonProducts can hold the same Product objects.
     */
    List<Product> allProducts;
    List<Product> soonProducts;
    List<Product> expiredProducts;
    List<Product> usedProducts;
    public LayoutInflater layoutInflater;
    /**
     * Assigned only in loadCachedData, so the cache writes in the product action methods need
     * setupIfNeeded to have run first.
     */
    PrefsObjectStore cache;
    /**
     * True until the first updateView; while set, HomeTabClickListener ignores clicks, and the
     * first update expands all groups and checks expiry notifications.
     */
    boolean firstLoad = true;
    MyProgressDialog progressDialog;
    PtrFrameLayoutWithSwipe refreshLayout;
    PullView pullView;
    PinnedHeaderExpandableListView expandableListView;

    private TextView sortText;
    TextView noticeText;
    private ImageView pieChartImage;

    /**
     * Tab row shown as a header of the grouped list; listHeaderView is a second copy of the same
     * layout for the flat list, and both rows are kept in step.
     */
    private View headerTabView;
    RelativeLayout headerTabAll;
    RelativeLayout headerTabSoon;
    RelativeLayout headerTabExpired;
    RelativeLayout headerTabUsed;
    private CircleView headerBadgeAll;
    private CircleView headerBadgeSoon;
    private CircleView headerBadgeExpired;
    private CircleView headerBadgeUsed;

    private View listHeaderView;
    RelativeLayout listTabAll;
    RelativeLayout listTabSoon;
    RelativeLayout listTabExpired;
    RelativeLayout listTabUsed;
    private CircleView listBadgeAll;
    private CircleView listBadgeSoon;
    private CircleView listBadgeExpired;
    private CircleView listBadgeUsed;
    private ListView productListView;
    private GuoqiAdapter listAdapter;

    /**
     * Selected tab: 0 all, 1 expiring soon, 2 expired, 3 deleted.
     */
    int currentTab = 0;
    private MyApplication application;
    private UserInfo2 session;
    /**
     * Sent as the "modify" extra: false when starting capture of a new product, true when editing
     * one.
     */
    private boolean isModifying;
    /**
     * HomeTabClickListener reads this and skips the shake animation while it is true.
     */
    boolean alertShown = false;


    /**
     * 创建fragment的视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The EventBus registration here is paired with the unregister in onDestroy.
        rootView = inflater.inflate(R.layout.fragment_maim_01, container, false);
        context = getActivity();
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * 绑定组件，加载数据
     */
    public void setupIfNeeded() {
        // A null list view marks "not yet bound", so later calls do nothing and do not reload the
        // cache or rebind listeners.
        if (expandableListView == null) {
            bindViews();
            loadCachedData();
            headerTabAll.setSelected(true);
        }
    }

    /**
     * 已经绑定组件 且 有刷新标记时，重新 刷新 数据
     */
    @Override
    public void onResume() {
        super.onResume();
        if (expandableListView != null) { // 1.已经绑定！
            // A non-null currentProduct on the application acts as a refresh flag; it is cleared
            // once the request has been issued, so the next resume does not fetch again.
            if (application.currentProduct != null) {
                progressDialog.show();

                refreshData();
                application.currentProduct = null;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(String data) {
        // 只有有 titles 和 products 才刷新
        if (titles != null && products != null) {
            updateView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, or with another request code, are ignored.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case REQUEST_SORT:
                    handleResult(data);
            }
    }

    private void handleResult(Intent data) { // 数据在这里
        // Unchecked casts: the extras must hold a List of strings and an ArrayList of Product.
        final List<String> titleList = (List<String>) data.getSerializableExtra("title_list");
        final ArrayList<Product> productList = (ArrayList<Product>) data.getSerializableExtra("productDataList");

        this.titles = titleList;
        this.products = productList;

        // 加载获取到的数据到主页
        partitionProducts();
        // A fresh adapter is created before selectTab hands it the current tab's data, and its
        // groups are then expanded again.
        setupCategoryAdapter();
        selectTab(currentTab);
        expandAllGroups();
    }

    private void bindViews() {
        // 布局填充器
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 等待，加载 数据
        progressDialog = new MyProgressDialog(context, R.style.dialog_progress);
        progressDialog.setCancelable(false);

        // The application supplies warnDays, used for the expiry checks, and the session supplies
        // the user id sent with product requests.
        application = MyApplication.getInstance();
        session = application.getUserInfo();

        refreshLayout = (PtrFrameLayoutWithSwipe) rootView.findViewById(R.id.ptr_layout);
        pullView = (PullView) rootView.findViewById(R.id.ptr_layout2);
        expandableListView = (PinnedHeaderExpandableListView) rootView.findViewById(R.id.expandablelist);
        productListView = (ListView) rootView.findViewById(R.id.listView);
        pieChartImage = (ImageView) rootView.findViewById(R.id.img_piechart);
        noticeText = (TextView) rootView.findViewById(R.id.notice);
        noticeText.setVisibility(View.GONE);
        sortText = (TextView) rootView.findViewById(R.id.txt_sort);

        initHeaderTabs();
        initListTabs();

        // 下拉刷新 监听
        refreshLayout.setPtrHandler(new HomeRefreshHandler(this));
        // 刷新 监听
        pullView.setRefreshListener(new PullRefreshListener(this));

        expandableListView = (PinnedHeaderExpandableListView) rootView.findViewById(R.id.expandablelist);
        // The header is added before setupCategoryAdapter sets the adapter, as older ListView
        // versions require headers and footers to be added before the adapter.
        expandableListView.addHeaderView(headerTabView);
        View addView = layoutInflater.inflate(R.layout.footer_add, null);
        Button addButton = (Button) addView.findViewById(R.id.btn);
        addButton.setOnClickListener(new SortProductClickListener(this));
        expandableListView.addFooterView(addView);
        // Pinned group header inflated with the list as parent but not attached; the custom list
        // view draws it.
        expandableListView.setHeaderView(layoutInflater.inflate(R.layout.home_list_header, expandableListView, false));
        expandableListView.setOnGroupClickListener(new GroupToggleListener(this));
        expandableListView.setScrollCallBack(new DisableSwipeListener(this));

        setupCategoryAdapter();

        listAdapter = new GuoqiAdapter(context);
        // The flat list likewise gets its tab row before its adapter is set.
        productListView.addHeaderView(listHeaderView);
        productListView.setAdapter(listAdapter);
        listAdapter.setItemListener(new ProductAdapterCallback(this));

        pieChartImage.setOnClickListener(new ReloadClickListener(this));
        sortText.setOnClickListener(new SortButtonClickListener(this));
        headerTabAll.setOnClickListener(new HomeTabClickListener(this));
        headerTabSoon.setOnClickListener(new TabOneClickListener(this));
        headerTabExpired.setOnClickListener(new TabTwoClickListener(this));
        headerTabUsed.setOnClickListener(new TabThreeClickListener(this));
        listTabAll.setOnClickListener(new TabZeroClickListener(this));
        listTabSoon.setOnClickListener(new TabOneAltClickListener(this));
        listTabExpired.setOnClickListener(new TabTwoAltClickListener(this));
        listTabUsed.setOnClickListener(new TabThreeAltClickListener(this));
    }

    private void loadCachedData() {
        // 本地缓存 加载数据
        cache = new PrefsObjectStore(context, "home");
        titles = (List<String>) cache.getObject("titles");
        products = (ArrayList<Product>) cache.getObject("products");

        // 缓存 为空 ，重新 加载数据
        if (titles == null || products == null) {
            progressDialog.show();
            refreshData();
        } else { // 刷新 数据
            for (Product product : products) {
                // Only opened products (status 2) with a finite opened shelf life are limited by
                // the opened date; all others count days to the guarantee date.
                if (product.getStatus() != 2 || (product.getOpenedGuaranteePeriod().equals("∞"))) {
                    product.setRemainingDays((int) DateUtils.daysFromToday(product.getGuaranteePeriod()));
                } else {
                    // The opened shelf life looks like "6M": the M is stripped and the months are
                    // added to the opened date; for example, 40 days left after opening against
                    // 100 days to the guarantee date gives 40.
                    int openedDays = (int) DateUtils.daysFromToday(DateUtils.addMonths(DateUtils.parseDate(product.getOpenedDate(), "yyyy-MM-dd"), Integer.parseInt(product.getOpenedGuaranteePeriod().replace("M", ""))));
                    int guaranteeDays = (int) DateUtils.daysFromToday(product.getGuaranteePeriod());
                    product.setRemainingDays(openedDays < guaranteeDays ? openedDays : guaranteeDays);
                }
            }
            updateView();
        }
    }

    /**
     * 初始化 分组列表头部的 分类标签
     */
    private void initHeaderTabs() {
        headerTabView = layoutInflater.inflate(R.layout.view_home_tab, null);

        headerTabAll = (RelativeLayout) headerTabView.findViewById(R.id.lab_01);
        headerTabSoon = (RelativeLayout) headerTabView.findViewById(R.id.lab_02);
        headerTabExpired = (RelativeLayout) headerTabView.findViewById(R.id.lab_03);
        headerTabUsed = (RelativeLayout) headerTabView.findViewById(R.id.lab_04);
        headerBadgeAll = (CircleView) headerTabView.findViewById(R.id.use_num);
        headerBadgeSoon = (CircleView) headerTabView.findViewById(R.id.use_num_02);
        headerBadgeExpired = (CircleView) headerTabView.findViewById(R.id.use_num_03);
        headerBadgeUsed = (CircleView) headerTabView.findViewById(R.id.use_num_04);

        headerBadgeAll.setBackgroundColor(context.getResources().getColor(R.color.system_blue));
        headerBadgeSoon.setBackgroundColor(context.getResources().getColor(R.color.system_red));
        headerBadgeExpired.setBackgroundColor(context.getResources().getColor(R.color.system_red));
        headerBadgeUsed.setBackgroundColor(context.getResources().getColor(R.color.system_red));
    }

    /**
     * 初始化 列表头部的 分类标签
     */
    private void initListTabs() {
        listHeaderView = layoutInflater.inflate(R.layout.view_home_tab, null);

        listTabAll = (RelativeLayout) listHeaderView.findViewById(R.id.lab_01);
        listTabSoon = (RelativeLayout) listHeaderView.findViewById(R.id.lab_02);
        listTabExpired = (RelativeLayout) listHeaderView.findViewById(R.id.lab_03);
        listTabUsed = (RelativeLayout) listHeaderView.findViewById(R.id.lab_04);
        listBadgeAll = (CircleView) listHeaderView.findViewById(R.id.use_num);
        listBadgeSoon = (CircleView) listHeaderView.findViewById(R.id.use_num_02);
        listBadgeExpired = (CircleView) listHeaderView.findViewById(R.id.use_num_03);
        listBadgeUsed = (CircleView) listHeaderView.findViewById(R.id.use_num_04);

        listBadgeAll.setBackgroundColor(context.getResources().getColor(R.color.system_blue));
        listBadgeSoon.setBackgroundColor(context.getResources().getColor(R.color.system_red));
        listBadgeExpired.setBackgroundColor(context.getResources().getColor(R.color.system_red));
        listBadgeUsed.setBackgroundColor(context.getResources().getColor(R.color.system_red));
    }

    /**
     * refresh data from server
     */
    final void refreshData() {
        // 请求 所有产品数据
        requestProductList();
    }

    /**
     * 根据 类型，显示 PullView 或者 分组列表
     */
    private void switchListMode(int index) {
        // Only tab 1 uses the flat list, and its items are set here rather than in selectTab; the
        // two refresh containers are swapped so that exactly one is visible.
        if (index == 1) {
            listAdapter.setItems(soonProducts);
            pullView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            pullView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新分类数据，重新设置当前类型的数据适配器
     */
    final void updateView() {
        // Publishes the current lists on the application object for other screens.
        MyApplication.getInstance().productList = products;
        MyApplication.getInstance().titleList = titles;

        partitionProducts(); // 更新数据
        // Tab 1 gets its data from switchListMode below, so the grouped adapter is left alone for
        // it.
        if (currentTab == 0) {
            categoryAdapter.setData(titles, allProducts);
        } else if (currentTab == 1) {
            // 即将过期类型 由 switchListMode 设置
        } else if (currentTab == 2) {
            categoryAdapter.setData(titles, expiredProducts);
        } else if (currentTab == 3) {
            categoryAdapter.setData(titles, usedProducts);
        }
        switchListMode(currentTab);
        if (firstLoad) {
            expandAllGroups();
            firstLoad = false;
            checkExpiryNotifications();
        }

        noticeText.setVisibility(View.GONE);
    }

    /**
     * 提醒 快过期的产品 和 已经过期的产品
     */
    private void checkExpiryNotifications() {
        // 保存了 产品 对应的提醒日期
        PrefsObjectStore cache = new PrefsObjectStore(context, "productNotification");
        // Maps product id to the date it was last notified, persisted so that a product is
        // notified at most once per day.
        Map<String, String> productNotification = (Map<String, String>) cache.getObject("products");
        if (productNotification == null) {
            productNotification = new HashMap<String, String>();
        }
        for (Product product : soonProducts) {
            //  即将过期 的产品
            if (product.getRemainingDays() == Integer.parseInt(application.warnDays) ||
                    product.getRemainingDays() == 30) {
                // 今天内提醒过
                if (DateUtils.getToday().equals(productNotification.get(product.getId()))) {
                    continue;
                }
                NotificationHelper.showNotification(context, ProductWarn.class,
                        "【提醒】您有快过期的化妆品",
                        "您的化妆品" + product.getProductName() + "快过期了");
                // 提醒日期 记录
                productNotification.put(product.getId(), DateUtils.getToday());
            }
        }
        // 已经过期
        for (Product product : expiredProducts) {
            // Only products whose expiry day is today (0 days) are notified; products that expired
            // earlier have negative counts and are skipped.
            if (product.getRemainingDays() == 0
                    // 今天没有提醒过
                    && !DateUtils.getToday().equals(productNotification.get(product.getId()))) {
                NotificationHelper.showNotification(context, MainActivity.class,
                        "【提醒】今天您有化妆品过期了",
                        "您的化妆品" + product.getProductName() + "已过期了");
                productNotification.put(product.getId(), DateUtils.getToday());
            }
        }
        // The map is saved even if nothing was added, keeping the earlier entries.
        cache.putObject("products", productNotification);
    }

    /**
     * 将 产品 进行分类
     */
    private void partitionProducts() {
        allProducts = new ArrayList<Product>();
        soonProducts = new ArrayList<Product>();
        expiredProducts = new ArrayList<Product>();
        usedProducts = new ArrayList<Product>();

        int allCount = 0;
        int soonCount = 0;
        int expiredCount = 0;
        int usedCount = 0;
        // Four passes over products, one per tab; a product can land in both "all" and "soon",
        // while deleted products land only in the deleted list.
        for (int j = 0; j < 4; j++) {
            for (int i = 0; i < products.size(); i++) {
                Product p = products.get(i);

                switch (j) {
                    case 0: // 全部:
                        if (p.getRemainingDays() > 0 && !p.isDeleted()) { // 可用的，未过期的 产品
                            allProducts.add(p);
                            allCount++;
                        }
                        break;
                    case 1: // 即将过期: ( 不超过 设定的 天数)
                        // With warnDays "7", a product with 5 days left goes into both all and
                        // soon, one with 0 days goes into expired, and any deleted one goes into
                        // the deleted list only; warnDays must parse as an integer.
                        if (p.getRemainingDays() > 0 && p.getRemainingDays() <= Integer.parseInt(application.warnDays) && !p.isDeleted()) {
                            soonProducts.add(p);
                            soonCount++;
                        }
                        break;
                    case 2: // 过期:
                        if (p.getRemainingDays() <= 0 && !p.isDeleted()) {
                            expiredProducts.add(p);
                            expiredCount++;
                        }
                        break;
                    case 3: // 用完或删除：
                        if (p.isDeleted()) {
                            usedProducts.add(p);
                            usedCount++;
                        }
                        break;
                }

            }
        }

        // Only the expiring-soon list is reordered; the other lists keep the order of products.
        Collections.sort(soonProducts, new ProductOrderComparator(this));


        // A zero count hides the badge on both tab rows instead of showing "0".
        if (allCount == 0) {
            headerBadgeAll.setVisibility(View.GONE);
            listBadgeAll.setVisibility(View.GONE);
        } else {
            headerBadgeAll.setText(allCount + "");
            headerBadgeAll.setVisibility(View.VISIBLE);

            listBadgeAll.setText(allCount + "");
            listBadgeAll.setVisibility(View.VISIBLE);
        }

        if (soonCount == 0) {
            headerBadgeSoon.setVisibility(View.GONE);
            listBadgeSoon.setVisibility(View.GONE);
        } else {
            headerBadgeSoon.setText(soonCount + "");
            headerBadgeSoon.setVisibility(View.VISIBLE);

            listBadgeSoon.setText(soonCount + "");
            listBadgeSoon.setVisibility(View.VISIBLE);
        }

        if (expiredCount == 0) {
            headerBadgeExpired.setVisibility(View.GONE);
            listBadgeExpired.setVisibility(View.GONE);
        } else {
            headerBadgeExpired.setText(expiredCount + "");
            headerBadgeExpired.setVisibility(View.VISIBLE);

            listBadgeExpired.setText(expiredCount + "");
            listBadgeExpired.setVisibility(View.VISIBLE);
        }

        if (usedCount == 0) {
            headerBadgeUsed.setVisibility(View.GONE);
        } else {
            headerBadgeUsed.setText(usedCount + "");
            headerBadgeUsed.setVisibility(View.VISIBLE);
        }

        // These run after the branch above, so both deleted-tab badges end up hidden whatever
        // usedCount is.
        headerBadgeUsed.setVisibility(View.GONE);
        listBadgeUsed.setVisibility(View.GONE);
    }

    /**
     * 初始化 分组列表 的适配器
     */
    private void setupCategoryAdapter() {
        // Each call builds a new adapter, which discards any earlier expanded state of the groups.
        categoryAdapter = new ProductExpandableAdapter(context, expandableListView);
        expandableListView.setAdapter(categoryAdapter);
        categoryAdapter.setListener(new ProductAdapterListener(this));
    }

    /**
     * 展开所有的分类
     */
    private void expandAllGroups() {
        // Expands every group and sets each group's state in the adapter to 0.
        for (int i = 0; i < categoryAdapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
            categoryAdapter.setGroupState(i, 0);
        }
    }

    /**
     * 请求后台，获取所有的产品
     */
    private void requestProductList() {
        RequestParams params = new RequestParams();
        params.put("userId", session.getId());
        params.put("offsetIndex", 0);
        // Offset 0 with a page size of 10000 asks for the whole product list in one page.
        params.put("pageSize", 10000);
        HttpHelper.postApi("user/product/category/getCategoryAndProduct", params, new ProductLoadHandler(this));
    }

    /**
     * 开始照相 完成产品的创建
     *
     * @param categoryName 产品的 分类名
     */
    void startCapture(String categoryName) {
        // Starts the capture screen for a new product in the given category, passing the full
        // category list so that another can be chosen.
        isModifying = false;

        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("title", categoryName);
        intent.putExtra("categorys", (Serializable) titles);
        intent.putExtra("modify", isModifying);
        startActivity(intent);
    }

    /**
     * 修改产品名字、分类等属性 或者 添加新的产品信息、评价
     *
     * @param product      要修改的产品
     * @param categoryName 产品所属的 分类名
     */
    final void startEdit(Product product, String categoryName) {
        // Opens the product screen on an existing product; the Product goes in as an intent extra.
        isModifying = true;

        Intent intent = new Intent(context, NewProductActivity.class);
        intent.putExtra("title", categoryName);
        intent.putExtra("categorys", (Serializable) titles);
        intent.putExtra("product", product);
        intent.putExtra("modify", isModifying);
        startActivity(intent);
    }

    /**
     * 产品在回收站时，取消删除；
     * 否则将产品标记为已开封，重新计算剩余天数并更新
     */
    void onProductOpenOrRestore(Product product) {
        // A deleted product is restored: it is re-partitioned out of the deleted tab, the tab view
        // is refreshed, and the server is told.
        if (product.isDeleted()) { // 如果在回收站
            product.setDeleted(false);
            partitionProducts();
            selectTab(currentTab);

            // 发请求到 服务器
            cancelDelete(product.getId());

        } else {
            // Otherwise the product becomes opened as of today, and its remaining days are
            // recomputed with the same rule used in loadCachedData.
            product.setStatus(2); // 变为 "使用中" 状态
            // 开封日期
            product.setOpenedDate(DateUtils.getToday());
            if (!product.getOpenedGuaranteePeriod().equals("∞")) { // 可以计算过期时间
                // 计算的是，开封后的过期天数
                int openedDays = (int) DateUtils.daysFromToday(DateUtils.addMonths(DateUtils.parseDate(product.getOpenedDate(), "yyyy-MM-dd"), Integer.parseInt(product.getOpenedGuaranteePeriod().replace("M", ""))));
                int guaranteeDays = (int) DateUtils.daysFromToday(product.getGuaranteePeriod());
                product.setRemainingDays(openedDays < guaranteeDays ? openedDays : guaranteeDays);
            } else {
                product.setRemainingDays((int) DateUtils.daysFromToday(product.getGuaranteePeriod()));
            }
            // 发起更新
            updateProduct(product);

            // 只要 不在 即将过期 的位置上
            if (currentTab != 1) {
                // 本地刷新
                categoryAdapter.notifyDataSetChanged();
            } else {
                // Tab 1 shows the flat list, so that adapter is the one refreshed; the edited
                // Product is the same object the adapters hold.
                listAdapter.notifyDataSetChanged();
            }
        }
        // The products list holds the changed Product objects, so this write saves the edit
        // locally.
        cache.putObject("products", this.products);
    }

    /**
     * 回收站中的产品 永久删除，其他产品 放进回收站
     */
    void onProductDeleteToggle(Product product) {
        // 已经被删除的 产品 移除
        if (product.isDeleted()) { // 回收站的删除 ， 移除
            // 异步删除
            deleteProductPermanently(product.getId());

            // 从 原始 产品 中删除
            products.remove(product);
            // The product has just been removed from products, so re-partitioning drops it from
            // every tab.
            partitionProducts();
            // 回收站 删除，状态栏更新
            selectTab(currentTab);
        } else {
            // 删除到回收站

            // 异步删除 产品状态
            deleteProductsByIds(product.getId());
            // 临时保存
            product.setDeleted(true);
            // Marked deleted only locally, which moves it from its old tab into the deleted tab.
            partitionProducts();
            // 状态栏更新
            selectTab(currentTab);
        }
        // 缓存更新
        cache.putObject("products", this.products);
    }

    /**
     * 把产品从回收站中移除
     */
    private void deleteProductPermanently(String productId) {
        RequestParams params = new RequestParams();
        params.put("id", productId);
        // Permanent removal of a product that is already deleted; the server result goes to
        // PermanentDeleteHandler.
        HttpHelper.postApi("user/product/realDelegateById", params, new PermanentDeleteHandler(this));
    }

    /**
     * 把产品放进回收站
     */
    private void deleteProductsByIds(String id) {
        RequestParams params = new RequestParams();
        params.put("ids", id);
        // The "ids" parameter carries a single id here.
        HttpHelper.postApi("user/product/deleteByIds", params, new TrashProductHandler(this));
    }

    /**
     * 根据分类标签的选择，刷新列表数据
     */
    public void selectTab(int index) {
        // Sets the grouped adapter's data and the selected state on both tab rows; index 1 leaves
        // the grouped adapter unchanged because that tab uses the flat list.
        switch (index) {
            case 0: // 全部
                categoryAdapter.setData(titles, allProducts);
                headerTabAll.setSelected(true);
                headerTabSoon.setSelected(false);
                headerTabExpired.setSelected(false);
                headerTabUsed.setSelected(false);

                listTabAll.setSelected(true);
                listTabSoon.setSelected(false);
                listTabExpired.setSelected(false);
                listTabUsed.setSelected(false);
                break;
            case 1: // 即将
                headerTabAll.setSelected(false);
                headerTabSoon.setSelected(true);
                headerTabExpired.setSelected(false);
                headerTabUsed.setSelected(false);

                listTabAll.setSelected(false);
                listTabSoon.setSelected(true);
                listTabExpired.setSelected(false);
                listTabUsed.setSelected(false);
                break;
            case 2: // 过期
                categoryAdapter.setData(titles, expiredProducts);
                headerTabAll.setSelected(false);
                headerTabSoon.setSelected(false);
                headerTabExpired.setSelected(true);
                headerTabUsed.setSelected(false);

                listTabAll.setSelected(false);
                listTabSoon.setSelected(false);
                listTabExpired.setSelected(true);
                listTabUsed.setSelected(false);
                break;
            case 3: // 回收站
                categoryAdapter.setData(titles, usedProducts);
                headerTabAll.setSelected(false);
                headerTabSoon.setSelected(false);
                headerTabExpired.setSelected(false);
                headerTabUsed.setSelected(true);

                listTabAll.setSelected(false);
                listTabSoon.setSelected(false);
                listTabExpired.setSelected(false);
                listTabUsed.setSelected(true);
                break;
        }
        // Switches the visible list, then ends any running pull-to-refresh on both containers, so
        // a refresh that ends in a tab change also stops its spinner.
        switchListMode(index);
        // 返回 初始状态
        refreshLayout.refreshComplete();
        pullView.onRefreshComplete();
    }

    /**
     * 取消产品的 删除
     */
    private void cancelDelete(String productId) {
        RequestParams params = new RequestParams();
        params.put("id", productId);
        HttpHelper.postApi("user/product/cancelDeleteById", params, new CancelDeleteHandler(this));
    }

    /**
     * 更新产品的信息
     */
    private void updateProduct(Product product) {
        RequestParams params = new RequestParams();
        params.put("id", product.getId());
        params.put("productName", product.getProductName());
        params.put("brandName", product.getBrandName());
        params.put("categoryName", product.getCategoryName());
        params.put("guaranteePeriod", product.getGuaranteePeriod());
        params.put("openedGuaranteePeriod", product.getOpenedGuaranteePeriod());
        params.put("price", Double.valueOf(product.getPrice()));
        // 产品的 状态
        params.put("status", product.getStatus());
        params.put("buyDate", product.getBuyDate());
        // The opened date is sent only for opened products (status 2).
        if (product.getStatus() == 2) {
            params.put("openedDate", product.getOpenedDate());
        }
        HttpHelper.postApi("user/product/update", params, new UpdateProductHandler(this));
    }

    /**
     * 抖动的动画
     */
    void shakeView(View target) {
        // Moves translationX through the keyframes 0, 10, -10, 6, -6, 3, -3, 0 in pixels, linearly
        // over 500 ms, ending where it started.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", 0, 10, -10, 6, -6, 3, -3, 0);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimationFlagListener(this));
        animator.setDuration(500).start();
    }

    /**
     * 生成 帐单
     *
     * @return 是否打开了帐单页面
     */
    final boolean generateBill() {
        // Builds per-category spending totals and opens the bill screen; it returns false and
        // shows a hint when no product has a price.
        boolean flag = false;

        List<Double> values = new ArrayList<Double>();
        // This local shadows the titles field, so the bill receives only the categories that have
        // priced products.
        List<String> titles = new ArrayList<String>();
        Map<String, Double> map = new HashMap<String, Double>();

        List<Product> temp = new ArrayList<Product>();
        // Reads only "all" and "expired": soon products are already in "all", so nothing is
        // counted twice, and deleted products are left out; a price above 0.001 counts as set.
        for (int i = 0; i < allProducts.size(); i++) {
            Product product = allProducts.get(i);
            if (product.getStatus() != -1 && product.getPrice() > 0.001)
                temp.add(product);
        }
        for (int i = 0; i < expiredProducts.size(); i++) {
            Product product = expiredProducts.get(i);
            if (product.getStatus() != -1 && product.getPrice() > 0.001)
                temp.add(product);
        }

        for (int i = 0; i < temp.size(); i++) {
            Product product = temp.get(i);
            if (product.getStatus() != -1 && product.getPrice() > 0.001) {
                String key = product.getCategoryName();
                // The first product in a category starts its total and later ones add to it.
                if (!map.containsKey(key)) {
                    map.put(key, product.getPrice());
                } else {
                    map.put(key, map.get(key) + product.getPrice());
                }
            }
        }
        for (Map.Entry<String, Double> kv : map.entrySet()) {
            titles.add(kv.getKey());
            values.add(kv.getValue());
        }
        // The arrays are filled in the map's iteration order, so title[i] and sum[i] always refer
        // to the same category.
        if (values.size() > 0) {
            int[] sum = new int[values.size()];
            String[] title = new String[values.size()];
            double allMoney = 0;
            for (int i = 0; i < values.size(); i++) {
                // Each category total is truncated to an int for the chart, while allMoney keeps
                // the exact sum: 49.8 becomes 49 in values but adds 49.8 to the total.
                sum[i] = (int) values.get(i).doubleValue();
                title[i] = titles.get(i);

                allMoney += values.get(i);
            }
            Intent intent = new Intent(context, BillAcitvity.class);
            intent.putExtra("values", (Serializable) sum);
            intent.putExtra("titles", (Serializable) title);
            intent.putExtra("allMoney", allMoney);
            intent.putExtra("productDataList", (Serializable) temp);

            startActivity(intent);
            flag = true;
        } else {
            // Reached when no product in the two lists has a price above 0.001.
            ToastUtils.showToast(context, "在保质期中填入价格，1秒生成花费账单噢！ ");
        }
        return flag;
    }

}
