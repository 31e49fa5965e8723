/*
 * Shows one product's details in a single ListView: a header holds product facts and six category
 * counters that double as sort buttons, the rows list ingredients, and a footer holds related
 * products. onCreate reads the product from the intent, builds the header and footer, then starts
 * two independent requests, one for the product details and one for related products. toggleSort
 * and updateCounts both read ingredients, so that list must be filled first, and toggleSort also
 * needs adapter. Contrast state comes from the shared list in MyApplication and is refreshed on
 * each resume and after each add.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.model.Ingredient;
import com.torsabex.model.Product2;
import com.torsabex.net.ApiService;
import com.torsabex.ui.adapter.ComponentAdapter;
import com.torsabex.util.DensityUtils;
import com.torsabex.widgets.CircleView;
import com.torsabex.widgets.MyGridView;
import com.torsabex.widgets.WordWrapView;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductDtlNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Footer link that shows the full ingredient list; it is hidden once tapped or once a sort is
     * chosen.
     */
    LinearLayout moreLayout;
    LinearLayout productLayout;
    MyGridView gridView;
    Product2 product;
    /**
     * Ingredients in the order received. toggleSort sorts copies, so this is the order that
     * turning a sort off brings back.
     */
    List<Ingredient> ingredients;    // 所有成分
    List<Ingredient> filteredIngredients;
    /**
     * Ingredient row adapter. initViews does not create it, yet toggleSort and the more link both
     * call it.
     */
    ComponentAdapter adapter;
    BaseListAdapter<Product2> imageAdapter;
    List<Product2> products;
    /**
     * Index 0 to 5 of the active sort, or -1 when no sort is active.
     */
    int selectedSort = -1;
    private ImageView backButton;
    private CircleView contrastNum;
    ListView listView;
    private View contrastLayout;
    private View usView;
    SimpleDraweeView productImage;
    private TextView dbButton;
    TextView nameText;
    private TextView unscrambleText;
    WordWrapView wordWrapView;
    TextView fsText;
    TextView dtlText;
    private TextView allText;
    TextView count01Text;
    TextView count02Text;
    TextView count03Text;
    TextView count04Text;
    TextView count05Text;
    TextView count06Text;
    TextView recordInfoText;
    private TextView name01Text;
    private TextView name02Text;
    private TextView name03Text;
    private TextView name04Text;
    private TextView name05Text;
    private TextView name06Text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productdtl_new);
        // Must be a Product2 extra, since initViews and loadProduct use it straight away.
        product = (Product2) this.getIntent().getSerializableExtra("productCosmetics");
        initViews();
        loadProduct();
        // Starts right after loadProduct without waiting for it; the two requests do not depend on
        // each other.
        loadRelatedProducts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The add button and badge are re-checked against the shared list whenever the screen
        // returns to the front.
        refreshContrastState();
    }

    // 初始化
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.retrun);
        contrastNum = (CircleView) findViewById(R.id.contrast_num);
        contrastNum.setBackgroundColor(getResources().getColor(R.color.error));
        contrastLayout = findViewById(R.id.contrast);

        listView = (ListView) findViewById(R.id.comment_listview);
        // 添加头部
        View header = LayoutInflater.from(this).inflate(R.layout.layout_product_dtl, null);
        productImage = (SimpleDraweeView) header.findViewById(R.id.img);
        usView = header.findViewById(R.id.view_us);
        dbButton = (TextView) header.findViewById(R.id.txt_db);
        unscrambleText = (TextView) header.findViewById(R.id.txt_unscramble);
        nameText = (TextView) header.findViewById(R.id.txt_name);
        wordWrapView = (WordWrapView) header.findViewById(R.id.wordwrapview);
        fsText = (TextView) header.findViewById(R.id.txt_fs);
        dtlText = (TextView) header.findViewById(R.id.txt_dtl);
        allText = (TextView) header.findViewById(R.id.txt_all);
        count01Text = (TextView) header.findViewById(R.id.txt_01);
        count02Text = (TextView) header.findViewById(R.id.txt_02);
        count03Text = (TextView) header.findViewById(R.id.txt_03);
        count04Text = (TextView) header.findViewById(R.id.txt_04);
        count05Text = (TextView) header.findViewById(R.id.txt_05);
        count06Text = (TextView) header.findViewById(R.id.txt_06);
        name01Text = (TextView) header.findViewById(R.id.name01);
        name02Text = (TextView) header.findViewById(R.id.name02);
        name03Text = (TextView) header.findViewById(R.id.name03);
        name04Text = (TextView) header.findViewById(R.id.name04);
        name05Text = (TextView) header.findViewById(R.id.name05);
        name06Text = (TextView) header.findViewById(R.id.name06);
        recordInfoText = (TextView) header.findViewById(R.id.txt_recordInfo);


        // Each of the six counter layouts gets its own listener instance that carries this
        // activity.
        header.findViewById(R.id.layout_01).setOnClickListener(new ProductLayoutClickListener(this));
        header.findViewById(R.id.layout_02).setOnClickListener(new ProductLayoutClickListener(this));
        header.findViewById(R.id.layout_03).setOnClickListener(new ProductLayoutClickListener(this));
        header.findViewById(R.id.layout_04).setOnClickListener(new ProductLayoutClickListener(this));
        header.findViewById(R.id.layout_05).setOnClickListener(new ProductLayoutClickListener(this));
        header.findViewById(R.id.layout_06).setOnClickListener(new ProductLayoutClickListener(this));
        fsText.setOnClickListener(new RiskLevelClickListener(this));

        // GONE removes the badge's space entirely when the product is not a US product.
        if (product.isUsProduct()) {
            usView.setVisibility(View.VISIBLE);
        } else {
            usView.setVisibility(View.GONE);
        }

        // On Android versions before 4.4, a header must be added before setAdapter; initViews sets
        // no adapter on this list.
        listView.addHeaderView(header);


        // 添加footer
        View footer = LayoutInflater.from(this).inflate(R.layout.layout_product_dtl_new2, null);
        productLayout = (LinearLayout) footer.findViewById(R.id.layout_product);
        // The related-products block starts hidden.
        productLayout.setVisibility(View.GONE);
        moreLayout = (LinearLayout) footer.findViewById(R.id.layout_more);
        gridView = (MyGridView) footer.findViewById(R.id.gridview);
        listView.addFooterView(footer);


        backButton.setOnClickListener(this); // 返回
        findViewById(R.id.txt_contrast).setOnClickListener(this);
        dbButton.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        unscrambleText.setOnClickListener(this);


        // Built here, but initViews sets only the grid's item click listener, not its adapter.
        imageAdapter = new ProductGridAdapter(this, this, R.layout.item_img);
        gridView.setOnItemClickListener(new ProductItemClickListener(this));

    }

    private void loadProduct() {
        // progressDialog is inherited from BaseActivity and is shown before the request goes out.
        progressDialog.show();
        ApiService.getProductById(product.getId(), new ProductDetailCallback(this));
    }

    // 排序
    final void toggleSort(int index) {
        // First the previously active sort, if any, is reset to the normal colour.
        if (selectedSort != -1) {
            switch (selectedSort) {
                case 0:
                    name01Text.setTextColor(getResources().getColor(R.color.c_8f));
                    count01Text.setTextColor(getResources().getColor(R.color.c_8f));
                    break;
                case 1:
                    name02Text.setTextColor(getResources().getColor(R.color.c_8f));
                    count02Text.setTextColor(getResources().getColor(R.color.c_8f));
                    break;
                case 2:
                    name03Text.setTextColor(getResources().getColor(R.color.c_8f));
                    count03Text.setTextColor(getResources().getColor(R.color.c_8f));
                    break;
                case 3:
                    name04Text.setTextColor(getResources().getColor(R.color.c_8f));
                    count04Text.setTextColor(getResources().getColor(R.color.c_8f));
                    break;
                case 4:
                    name05Text.setTextColor(getResources().getColor(R.color.c_8f));
                    count05Text.setTextColor(getResources().getColor(R.color.c_8f));
                    break;
                case 5:
                    name06Text.setTextColor(getResources().getColor(R.color.c_8f));
                    count06Text.setTextColor(getResources().getColor(R.color.c_8f));
                    break;
            }
        }

        // Tapping the active sort again turns it off, showing ingredients in received order with
        // no highlight.
        if (selectedSort == index) {
            selectedSort = -1;
            adapter.setHighlightIndex(selectedSort);
            adapter.setItems(ingredients);
        } else {
            selectedSort = index;
            // Sorting a copy leaves ingredients untouched. Collections.sort is stable, so tied
            // items keep their received order.
            List<Ingredient> sorted = new ArrayList<Ingredient>();
            sorted.addAll(ingredients);
            // Sort index n colours name0(n+1)Text and count0(n+1)Text. updateCounts uses the same
            // category order, where loop step n+1 fills count0(n+1)Text, so each counter sits next
            // to its own sort.
            switch (index) {
                case 0:
                    Collections.sort(sorted, new PregnancyUnsafeComparator(this));
                    name01Text.setTextColor(getResources().getColor(R.color.system_blue));
                    count01Text.setTextColor(getResources().getColor(R.color.system_blue));
                    break;
                case 1:
                    Collections.sort(sorted, new AntiAgingComparator(this));
                    name02Text.setTextColor(getResources().getColor(R.color.system_blue));
                    count02Text.setTextColor(getResources().getColor(R.color.system_blue));
                    break;
                case 2:
                    Collections.sort(sorted, new WhiteningComparator(this));
                    name03Text.setTextColor(getResources().getColor(R.color.system_blue));
                    count03Text.setTextColor(getResources().getColor(R.color.system_blue));
                    break;
                case 3:
                    Collections.sort(sorted, new HighRiskComparator(this));
                    name04Text.setTextColor(getResources().getColor(R.color.system_blue));
                    count04Text.setTextColor(getResources().getColor(R.color.system_blue));
                    break;
                case 4:
                    Collections.sort(sorted, new PhotosensitizingComparator(this));
                    name05Text.setTextColor(getResources().getColor(R.color.system_blue));
                    count05Text.setTextColor(getResources().getColor(R.color.system_blue));
                    break;
                case 5:
                    Collections.sort(sorted, new MoisturizingComparator(this));
                    name06Text.setTextColor(getResources().getColor(R.color.system_blue));
                    count06Text.setTextColor(getResources().getColor(R.color.system_blue));
                    break;
            }
            adapter.setHighlightIndex(index);
            adapter.setItems(sorted);
            // The more link is hidden because the sorted copy already holds every ingredient.
            moreLayout.setVisibility(View.GONE);
        }
    }

    private void loadRelatedProducts() {
        // The callback gets this activity through ProductListCallback.
        ApiService.getRelatedProducts(product.getId(), new ProductListCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retrun:
                this.finish();
                break;
            case R.id.txt_contrast:
                startActivity(new Intent(context, ProductDbActivity.class));
                break;
            case R.id.txt_db:
                // 添加对比
                boolean exists = false;
                // Membership is checked by product id, so a product already in the list is never
                // added twice.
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
            case R.id.txt_unscramble:
                Intent intent = new Intent(context, SearchUnscrambleActivity.class);
                // The product is passed under the same key, "productCosmetics", that this screen
                // reads in onCreate.
                intent.putExtra("productCosmetics", product);
                startActivity(intent);
                break;
            case R.id.layout_more:
                // Shows the full list in received order and hides the link.
                adapter.setItems(ingredients);
                moreLayout.setVisibility(View.GONE);
                break;
        }
    }

    final void updateCounts() {
        // 更新数字
        for (int i = 0; i < 7; i++) {
            List<Ingredient> selectedIngredients = new ArrayList<Ingredient>();
            switch (i) {
                case 0:
                    // The prefix "全部成分（" is five characters long, so the number starts at index 5.
                    String s = "全部成分（" + ingredients.size() + "）";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(s);
                    // AbsoluteSizeSpan with one argument takes pixels, so 12 sp is first converted
                    // by DensityUtils.
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.spToPx(context, 12.0F));
                    // The span runs from 5 to length minus 1, covering only the digits and leaving
                    // the closing bracket at normal size. For example, 23 ingredients give an
                    // 8-character string, and the span [5, 7) covers "23".
                    ssb.setSpan(sizeSpan, 5, s.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    allText.setText(ssb);
                    break;
                case 1:
                    for (Ingredient one : ingredients) {
                        if (one.isPregnancyUnsafe()) {
                            selectedIngredients.add(one);
                        }
                    }
                    count01Text.setText(String.valueOf(selectedIngredients.size()));
                    break;
                case 2:
                    for (Ingredient one : ingredients) {
                        if (one.isAntiAging()) {
                            selectedIngredients.add(one);
                        }
                    }
                    count02Text.setText(String.valueOf(selectedIngredients.size()));
                    break;
                case 3:
                    for (Ingredient one : ingredients) {
                        if (one.isWhitening()) {
                            selectedIngredients.add(one);
                        }
                    }
                    count03Text.setText(String.valueOf(selectedIngredients.size()));
                    break;
                case 4:
                    for (Ingredient one : ingredients) {
                        if (one.isHighRisk()) {
                            selectedIngredients.add(one);
                        }
                    }
                    count04Text.setText(String.valueOf(selectedIngredients.size()));
                    break;
                case 5:
                    for (Ingredient one : ingredients) {
                        if (one.isPhotosensitizing()) {
                            selectedIngredients.add(one);
                        }
                    }
                    count05Text.setText(String.valueOf(selectedIngredients.size()));
                    break;
                case 6:
                    for (Ingredient one : ingredients) {
                        if (one.isMoisturizing()) {
                            selectedIngredients.add(one);
                        }
                    }
                    count06Text.setText(String.valueOf(selectedIngredients.size()));
                    break;
            }

        }
    }

    // 刷新对比状态
    private void refreshContrastState() {
        // The badge shows the size of the whole shared list.
        int count = MyApplication.getInstance().getContrastList().size();
        boolean exists = false;
        for (Product2 one : MyApplication.getInstance().getContrastList()) {
            if (one.getId().equals(product.getId())) {
                exists = true;
                break;
            }
        }
        // When this product is in the list, the add button becomes INVISIBLE, which keeps its
        // space in the header; otherwise the badge is GONE.
        if (exists) {
            contrastLayout.setVisibility(View.VISIBLE);
            contrastNum.setText(String.valueOf(count));
            dbButton.setVisibility(View.INVISIBLE);
        } else {
            contrastLayout.setVisibility(View.GONE);
            dbButton.setVisibility(View.VISIBLE);
        }

    }

}
