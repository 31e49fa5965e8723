/*
 * Lays out the products in the application's contrast list as side-by-side columns for comparison.
 * loadItems pulls that list, records the largest ingredient count and refreshes the view.
 * bindHolder fills a column and pads its ingredient list with blank entries up to that count, so
 * rows line up across columns. Every created holder's scroll view is kept in scrollViews and given
 * a ScrollSyncListener. A holder created after scrolling is aligned through a posted
 * ScrollSyncRunnable.
 */
package com.torsabex.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.torsabex.MyApplication;
import com.torsabex.model.Ingredient;
import com.torsabex.model.Product2;
import com.torsabex.util.FrescoHelper;
import com.torsabex.util.StringUtils;
import com.torsabex.widgets.ObservableScrollView;
import com.cvgbsgu.dfghud.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 成分表对比适配器
 *
 */
public class RecyclerAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;
    Context context;
    List<Product2> items;
    /**
     * Grows by one for each holder created, and nothing here removes entries.
     */
    List<ObservableScrollView> scrollViews;
    /**
     * createHolder reads this value: when it is above 0, a new column is aligned after layout.
     */
    int scrollY;
    private int maxIngredientCount;
    int scrollX;
    private int grayColor;
    private int blueColor;
    ScrollView scrollView;

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RecyclerAdapter(Context context) {
        this.context = context;
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_defult)
                .showImageOnFail(R.drawable.ic_defult)
                .showImageOnLoading(R.drawable.ic_defult).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        grayColor = context.getResources().getColor(R.color.c_8f);
        blueColor = context.getResources().getColor(R.color.system_blue);
        scrollViews = new ArrayList<ObservableScrollView>();
        loadItems();
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * maxIngredientCount only ever grows across calls; a null ingredient list counts as 0.
     */
    public void loadItems() {
        items = MyApplication.getInstance().getContrastList();
        // With columns of 7, 10 and 4 ingredients the maximum becomes 10.
        for (Product2 diffProduct : items) {
            int size = diffProduct.getIngredients()==null?0:diffProduct.getIngredients().size();
            if (maxIngredientCount < size) {
                maxIngredientCount = size;
            }
        }
        this.notifyDataSetChanged();
    }

    public ProductViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_productdb, parent, false);
        ProductViewHolder holder = new ProductViewHolder(this, view);

        // Registered before the holder is first bound, so every column ever created is in the
        // list.
        scrollViews.add(holder.scrollView);

        // Once the columns are scrolled down, a new column is aligned after layout through post,
        // when the scroll view can actually scroll.
        if (scrollY > 0)
            holder.scrollView.post(new ScrollSyncRunnable(this, holder));

        return holder;
    }

    public void bindHolder(ProductViewHolder holder, int position) {
        Product2 diffProduct = items.get(position);
        FrescoHelper.loadImage(context, holder.image, diffProduct.getImageUrl());
        holder.nameText.setText(diffProduct.getName());
        holder.effectText.setText(diffProduct.getEffect());
        holder.recordText.setText(diffProduct.getRecordInfo());
        double level = diffProduct.getHazardLevel();
        int levelColor;
        // The bounds are inclusive: a level of 3.0 is blue, 7.0 is warn and 7.5 is error.
        if (level <= 3) {
            levelColor = R.color.system_blue;
        } else if (level <= 7) {
            levelColor = R.color.warn;
        } else {
            levelColor = R.color.error;
        }
        holder.hazardText.setText(StringUtils.formatDecimal("" + level, 1));
        holder.hazardText.setTextColor(context.getResources().getColor(levelColor));

        // For each of the three flags, 0 shows the grey icon and any other value shows the marked
        // icon.
        if (diffProduct.getPrimaryFlag() == 0) {
            holder.typeIcon1.setImageResource(R.drawable.ic_grey);
        } else {
            holder.typeIcon1.setImageResource(R.drawable.ic_jy);
        }

        if (diffProduct.getSecondaryFlag() == 0) {
            holder.typeIcon2.setImageResource(R.drawable.ic_grey);
        } else {
            holder.typeIcon2.setImageResource(R.drawable.ic_gou);
        }

        if (diffProduct.getTertiaryFlag() == 0) {
            holder.typeIcon3.setImageResource(R.drawable.ic_grey);
        } else {
            holder.typeIcon3.setImageResource(R.drawable.ic_gou);
        }

        List<Ingredient> ingredientList = new ArrayList<Ingredient>();
        if (diffProduct.getIngredients() != null) {
            ingredientList.addAll(diffProduct.getIngredients());
        }
        // 补齐空白成分（加在副本上，不改动对比列表里的产品），使各列行数一致
        int emptyCount = maxIngredientCount - ingredientList.size();
        for (int i = 0; i < emptyCount; i++) {
            Ingredient addIngredient = new Ingredient();
            addIngredient.setName("");
            ingredientList.add(addIngredient);
        }
        // Each bind gives the column a new ComponentListAdapter over this padded copy.
        holder.componentList.setAdapter(new ComponentListAdapter(this, ingredientList));

        holder.deleteIcon.setOnClickListener(new DeleteClickListener(this, holder));
        holder.scrollView.setScrollViewListener(new ScrollSyncListener(this, holder));
    }


    @Override
    public int getItemCount() {
        // A null list counts as no columns.
        return items == null ? 0 : items.size();
    }

}
