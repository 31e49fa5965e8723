/*
 * Keeps app-wide state in one Application object reachable through getInstance: the signed-in
 * user, two settings, shared screen data, the contrast list and the scroll flags. onCreate fixes
 * the setup order: store the instance, start Fresco, set the placeholder drawables, configure the
 * Universal Image Loader, then read the settings and the saved account from SharedPreferences.
 * Only the contrast list is created up front. The other list fields stay null until outside code
 * assigns them.
 */
package com.torsabex;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.torsabex.cache.ImagePipelineConfigFactory;
import com.torsabex.model.Friend;
import com.torsabex.model.Product;
import com.torsabex.model.Product2;
import com.torsabex.model.UserInfo2;
import com.torsabex.util.PlaceholderDrawables;
import com.cvgbsgu.dfghud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局应用对象：当前用户、设置项、首页货架数据和对比列表。
 */
public class MyApplication extends Application {

	/**
	 * Null until onCreate runs; getInstance returns this field as it is.
	 */
	private static MyApplication instance;

	// 当前登录用户，启动时从 sp_account 恢复，没有保存的帐号时为 null
	private UserInfo2 userInfo;

	// 过期提醒天数（设置页 SURPLUSTIME/surplus_time）
	public String warnDays;
	// 自动播放视频（设置页 AUTOVIDEO/auto）
	public boolean autoPlayVideo;

	/**
	 * None of these shared fields is initialized here, so readers must handle null.
	 */
	public List<Friend> friendList;
	public ArrayList<Product> productList;
	public List<String> titleList;
	public List categoryList;
	public Product currentProduct;

	// 对比列表
	private List<Product2> contrastList = new ArrayList<Product2>();

	// My*ScrollListener 写入：列表停在中间（未到边缘）
	public boolean gvStoppedInside;
	public boolean gv2StoppedInside;
	public boolean gv3StoppedInside;
	public boolean listStoppedInside;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first, so getInstance already works for everything that runs after this line.
		instance = this;
		Fresco.initialize(this, ImagePipelineConfigFactory.getImagePipelineConfig(this));
		// 图片加载中、加载失败时显示的纯色占位
		PlaceholderDrawables.placeholder = new ColorDrawable(getResources().getColor(R.color.system_grey3));
		// Both placeholders are static fields set once here, before any activity of the app is
		// created and loads an image.
		PlaceholderDrawables.failureImage = new ColorDrawable(getResources().getColor(R.color.error));
		initImageLoader(this);
		loadSettings();
		loadUserInfo();
	}

	private void initImageLoader(Context context) {
		// 磁盘缓存目录与设置页“清除缓存”统计、清理的目录相同
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(context, "beautyapp/Cache")))
				.build();
		ImageLoader.getInstance().init(config);
	}

	// 读取设置页保存的值；没有保存过时用默认值（提醒 7 天，自动播放开）
	private void loadSettings() {
		// Kept as a String exactly as saved, for example "7" when nothing was stored.
		warnDays = getSharedPreferences("SURPLUSTIME", Context.MODE_PRIVATE).getString("surplus_time", "7");
		autoPlayVideo = getSharedPreferences("AUTOVIDEO", Context.MODE_PRIVATE).getBoolean("auto", true);
	}

	// 恢复登录时保存在 sp_account 的用户
	private void loadUserInfo() {
		SharedPreferences sp = getSharedPreferences("sp_account", Context.MODE_PRIVATE);
		String uid = sp.getString("uid", null);
		// An empty uid counts as no saved account, and userInfo stays null.
		if (uid == null || uid.length() == 0) {
			return;
		}
		UserInfo2 user = new UserInfo2();
		user.setId(uid);
		user.setUsername(sp.getString("username", null));
		user.setNickname(sp.getString("nickname", null));
		user.setPhone(sp.getString("phone", null));
		user.setHeadIcoUrl(sp.getString("headIcoUrl", null));
		// Each key must match the one written when the account was saved; this one is "Sign" with
		// a capital S.
		user.setSign(sp.getString("Sign", null));
		// Reads 0 when no integral was stored.
		user.setCurrIntegral(sp.getInt("currIntegral", 0));
		user.setInviteNo(sp.getString("inviteNo", null));
		// userInfo is set only once the object is fully filled.
		userInfo = user;
	}

	public UserInfo2 getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo2 userInfo) {
		this.userInfo = userInfo;
	}

	public List<Product2> getContrastList() {
		// The live list is returned, so changes made by callers change the app-wide list.
		return contrastList;
	}

	public void addToContrast(Product2 product) {
		contrastList.add(product);
	}

	// 对比页取到详情后替换列表（顺序与请求的 id 一致）
	public void setContrastList(List<Product2> products) {
		// Replaces the reference, so a list fetched earlier through getContrastList no longer
		// tracks later adds.
		contrastList = products;
	}

	// 离开搜索页时调用：结束这次搜索，清空对比列表
	public void onSearchExit() {
		// A fresh list is assigned rather than calling clear(), so a reference held from before
		// keeps its old items.
		contrastList = new ArrayList<Product2>();
	}
}
