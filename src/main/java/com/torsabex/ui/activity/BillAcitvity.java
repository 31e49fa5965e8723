/*
 * Shows a spending breakdown taken from Intent extras: a pie chart and a grid of category titles
 * in the list header, with the product list below it. initViews must run before initData, because
 * initData fills the chart, grid and list that initViews looks up. The share button builds one
 * share dialog on first use and reuses it. shareImage is reachable from other classes in this
 * package. It snapshots only the pie layout, adds a footer through appendShareFooter and passes
 * the bitmap to WxShareHelper.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torsabex.model.Product;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.WxShareHelper;
import com.torsabex.widgets.MyGridView;
import com.torsabex.widgets.PieChart;
import com.torsabex.widgets.adapter.BaseListAdapter;
import com.torsabex.widgets.dialog.ShareWeChatDialog;
import com.cvgbsgu.dfghud.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillAcitvity extends BaseActivity implements View.OnClickListener {

    private ImageView cancelButton;
    private TextView titleView;
    private ImageView shareButton;
    private ListView listView;
    private PieChart pieChart;
    private View pieLayout;

    /**
     * These are the per-slice amounts. initData builds one colour per entry, so the length of this
     * array sets how many colours the chart receives.
     */
    int[] values;
    private String[] titles;
    private MyGridView gridView;
    private BaseListAdapter<String> nameAdapter;
    List<Integer> colors;
    private ArrayList<Product> products;
    private BaseListAdapter<Product> productAdapter;
    private double allMoney;
    private ShareWeChatDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home_piechart);
        initViews();
        initData();
    }

    private void initViews() {
        cancelButton = (ImageView) findViewById(R.id.cancel);
        titleView = (TextView) findViewById(R.id.title);
        shareButton = (ImageView) findViewById(R.id.share);
        listView = (ListView) findViewById(R.id.listview);

        // The header is added here, before initData sets the adapter. Older ListView versions
        // reject a header added after an adapter.
        View headView = LayoutInflater.from(BillAcitvity.this).inflate(R.layout.header_bill, null);
        pieChart = (PieChart) headView.findViewById(R.id.parbar_view);
        gridView = (MyGridView) headView.findViewById(R.id.gridview);
        pieLayout = headView.findViewById(R.id.layout_pie);

        listView.addHeaderView(headView);

        cancelButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    private void initData() {


        // None of these extras is checked for null. A missing "values" or "titles" array throws
        // NullPointerException at values.length or at Collections.addAll. A missing allMoney
        // defaults to 0.
        values = getIntent().getIntArrayExtra("values");
        titles = getIntent().getStringArrayExtra("titles");
        allMoney = getIntent().getDoubleExtra("allMoney", 0);
        products = (ArrayList<Product>) getIntent().getSerializableExtra("productDataList");

        colors = new ArrayList<Integer>();
        // Colours cycle through five resources by index mod 5. For example, seven slices get
        // colours 01, 02, 03, 04, 05, 01, 02. The default branch cannot be reached because i is
        // never negative.
        for (int i = 0; i < values.length; i++) {
            switch (i % 5) {
                case 0:
                    colors.add(getResources().getColor(R.color.system_pie_01));
                    break;
                case 1:
                    colors.add(getResources().getColor(R.color.system_pie_02));
                    break;
                case 2:
                    colors.add(getResources().getColor(R.color.system_pie_03));
                    break;
                case 3:
                    colors.add(getResources().getColor(R.color.system_pie_04));
                    break;
                case 4:
                    colors.add(getResources().getColor(R.color.system_pie_05));
                    break;

                default:
                    break;
            }
        }

        // values, titles and colors are parallel by index. allMoney is passed as the total.
        pieChart.setData(values, titles,allMoney, colors);
        nameAdapter = new BillNameAdapter(this, this, R.layout.item_bill_name);
        //	titles是数组，转换为list
        ArrayList<String> namelist = new ArrayList<String>();
        Collections.addAll(namelist, titles);

        gridView.setAdapter(nameAdapter);
        nameAdapter.setItems(namelist);


        productAdapter = new BillProductAdapter(this, this, R.layout.item_bill_product_list);
        listView.setAdapter(productAdapter);
        productAdapter.setItems(products);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.share:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    private void showShareDialog() {
        // The dialog and its listener are created only on the first tap. Later taps just show it
        // again.
        if (shareDialog == null) {
            shareDialog = new ShareWeChatDialog(BillAcitvity.this);
            shareDialog.setListener(new BillDialogListener(this));
            shareDialog.build();
        }
        shareDialog.show();
    }

    final void shareImage(int type) {
        // Only pieLayout is captured, not the whole list. The product rows below the header are
        // not part of the shared image.
        WxShareHelper.shareImage(BillAcitvity.this, type, appendShareFooter(BillAcitvity.this, DensityUtils.getViewBitmap(pieLayout)));
    }

    /**
     * 用于分享化妆品清单的时候需要增加一个水印结构
     *
     * @param context
     * @param originBmp 原始截图
     * @return 带水印的图片
     */
    public static Bitmap appendShareFooter(Context context, Bitmap originBmp) {
        // The result has the original width, and its height is the original plus the footer image
        // height plus 50 px. For example, a 1080x800 snapshot with a 120 px tall footer image
        // gives 1080x970.
        Bitmap waterImg = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_bottom_share);

        Bitmap bitMap = Bitmap.createBitmap(originBmp.getWidth(),
                originBmp.getHeight() + waterImg.getHeight() + 50,
                Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bitMap);
        // The background colour is filled first, so the added strip below the screenshot is opaque
        // rather than transparent.
        cv.drawColor(context.getResources().getColor(R.color.system_list_bg));
        Paint paint = new Paint();
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setFilterBitmap(true);// 过滤一些
        cv.drawBitmap(originBmp, 0, 0, paint);
        Paint testpaint = new Paint();

        // The footer image starts 130dp left of the screen centre, measured from the screen width,
        // not the bitmap width. For example, on a 1080 px wide screen where dpToPx gives 390, it
        // starts at 540 - 390 = 150.
        int firstPt = DensityUtils.getScreenSize(context)[0] / 2
                - DensityUtils.dpToPx(context, 130);
        cv.drawBitmap(waterImg, firstPt, originBmp.getHeight()
                + DensityUtils.dpToPx(context, 10), testpaint);
        TextPaint textPaint = new TextPaint();
        textPaint.setARGB(255, 255, 0, 0);// 设置字体颜色
        textPaint.setTextSize(DensityUtils.spToPx(context, 16));// 设置字体大小
        textPaint.setColor(context.getResources().getColor(R.color.system_blue));
        // The caption wraps within 260dp minus the footer image width minus 30 px. This keeps the
        // text inside the band that begins at firstPt.
        StaticLayout textLayout = new StaticLayout("美妆宝帮我整理了化妆品花费你也赶紧来看看吧",
                textPaint,
                DensityUtils.dpToPx(context, 130) * 2 - waterImg.getWidth() - 30,
                Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        // StaticLayout draws at the canvas origin. The translation therefore places the caption 50
        // px right of the footer image and 15dp below the screenshot.
        cv.translate(firstPt + waterImg.getWidth() + 50, originBmp.getHeight()
                + DensityUtils.dpToPx(context, 15));
        textLayout.draw(cv);
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();
        return bitMap;
    }

}
