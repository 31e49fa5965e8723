/*
 * Settings screen with a switch backed by the "auto" key in AUTOVIDEO preferences, a cache-size
 * row that clears the cache, a warning-period row and a logout confirmation. onCreate opens both
 * preference files before initViews, because initViews reads the switch state. expireOptions is
 * filled after initViews and is only read later, when showExpireDialog runs. Listener classes
 * constructed with this activity handle the switch, the time row and the dialog buttons.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.util.FileUtils;
import com.torsabex.util.ToastUtils;
import com.torsabex.widgets.ConfirmsDialog;
import com.torsabex.widgets.dialog.ListDialog;
import com.cvgbsgu.dfghud.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public class SetActivity extends BaseActivity implements View.OnClickListener{

	private String cacheSize;
	/**
	 * Seven labels, longest period first, matching the day values 365 down to 1 that initViews
	 * maps to text.
	 */
	List<String> expireOptions;
	TextView expireText;
	private ImageView backButton;
	private SwitchButton autoVideoSwitch;
	private RelativeLayout cacheLayout;
	private TextView cacheSizeText;
	private Button logoutButton;
	SharedPreferences surplusTimePrefs;
	SharedPreferences autoVideoPrefs;
	MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		app = MyApplication.getInstance();
		surplusTimePrefs = getSharedPreferences("SURPLUSTIME", Context.MODE_PRIVATE);
		autoVideoPrefs  = getSharedPreferences("AUTOVIDEO", Context.MODE_PRIVATE);
		initViews();
		expireOptions = new ArrayList<>();
		expireOptions.add("1年");
		expireOptions.add("9个月");
		expireOptions.add("6个月");
		expireOptions.add("3个月");
		expireOptions.add("1个月");
		expireOptions.add("7天");
		expireOptions.add("1天");
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.retrun);
		autoVideoSwitch = (SwitchButton) findViewById(R.id.open_switch);
		cacheLayout = (RelativeLayout) findViewById(R.id.layout_01);
		cacheSizeText = (TextView) findViewById(R.id.txt_01);
		expireText = (TextView) findViewById(R.id.text_02);
		logoutButton = (Button) findViewById(R.id.btn_loginout);

		backButton.setOnClickListener(this);
		cacheLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		
		// The switch defaults to checked when no value has been stored.
		autoVideoSwitch.setChecked(autoVideoPrefs.getBoolean("auto", true));
		autoVideoSwitch.setOnCheckedChangeListener(new AutoCheckListener(this));
		
		// If sizing fails, cacheSize stays null and the text keeps its layout value, so a tap on
		// the cache row still takes the clearing branch.
		try {
			cacheSize = FileUtils.getFormattedSize(StorageUtils.getOwnCacheDirectory(this,"beautyapp/Cache"));
			cacheSizeText.setText(cacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 天数转换为显示文字
		String date = app.warnDays;
		String text = "";
		if (date.equals("365")) {
			text = "1年";
		} else if (date.equals("270")) {
			text = "9个月";
		} else if (date.equals("180")) {
			text = "6个月";
		} else if (date.equals("90")) {
			text = "3个月";
		} else if (date.equals("30")) {
			text = "1个月";
		} else if (date.equals("7")) {
			text = "7天";
		} else if (date.equals("1")) {
			text = "1天";
		}
		expireText.setText(text);
		
		findViewById(R.id.layout_time).setOnClickListener(new SetClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retrun:
			finish();
			break;
		case R.id.layout_01:
			clearCache();
			break;
		case R.id.btn_loginout:
			ConfirmsDialog.Builder builder = new ConfirmsDialog.Builder(this);
			builder.setMessage("是否退出当前帐号？");
			builder.setNegativeButton("取消", new DismissDialogListener(this));
			builder.setPositiveButton("退出", new LogoutDialogListener(this));
			builder.create().show();
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * clearCache:清除缓存
	 */
	private void clearCache() {
		// Only the exact formatted string 0K counts as empty and gives just a toast.
		if ("0K".equals(cacheSize)) {
			ToastUtils.showToast(context, "应用已无缓存啦");
		} else {
			// Clears the cache through FileUtils, deletes files in the app cache folder, then
			// recursively removes the image pipeline folder before measuring again.
			FileUtils.clearCache(this);
			FileUtils.deleteFilesInDir(StorageUtils.getOwnCacheDirectory(this,"beautyapp/Cache"));
			FileUtils.deleteRecursive(StorageUtils.getOwnCacheDirectory(this, "beautyapp/Cache/imagepipeline_cache"));
			try {
				cacheSize = FileUtils.getFormattedSize(StorageUtils.getOwnCacheDirectory(this,"beautyapp/Cache"));
				cacheSizeText.setText(cacheSize);
			} catch (Exception e) {
				e.printStackTrace();
			}
			ToastUtils.showToast(context, "缓存已清除");
		}
	}

	final void showExpireDialog() {
		// The item listener receives both this activity and the dialog it belongs to.
		ListDialog dialog = new ListDialog(this, expireOptions);
		dialog.build()
				.setOnItemClickListener(new SurplusTimeItemListener(this, dialog)).show();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
}
