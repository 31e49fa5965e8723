/*
 * Runs a form for adding a product record or, when the intent's "modify" extra is true, editing a
 * Product passed in by the caller. Field values come from intent extras, from child screens
 * started for a result (search, barcode scan, patch search, camera, gallery, crop) and from wheel
 * and list dialogs. They are kept both in the views and in the shared product object. Saving
 * validates the fields and derives the remaining days. It then either requests an upload token so
 * the cropped bitmap can be uploaded first, or posts the product directly to the save or update
 * endpoint. Network replies and dialog choices are handled by separate listener and handler
 * objects that receive this activity.
 */
package com.torsabex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsabex.AppConstants;
import com.torsabex.MyApplication;
import com.torsabex.model.Product;
import com.torsabex.model.UserInfo2;
import com.torsabex.net.HttpHelper;
import com.torsabex.util.DateUtils;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.torsabex.widgets.MyProgressDialog;
import com.torsabex.widgets.dialog.ListDialog;
import com.torsabex.widgets.dialog.OpenShelfDialog;
import com.torsabex.widgets.dialog.WheelDialog;
import com.cvgbsgu.dfghud.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class NewProductActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Logged-in user from the application; its id is sent as userId when a new product is created.
	 */
	private UserInfo2 userInfo;

	MyProgressDialog progressDialog;

	private TextView cancelButton;
	private TextView titleView;
	private TextView saveButton;
	ImageView productImage;
	/**
	 * Name and full path of the file the camera writes to; photoPath is set in takePhoto and read
	 * back when the camera returns.
	 */
	private String photoName;
	private String photoPath;
	private File photoFile;

	private ImageView albumsButton;
	private TextView brandView;
	private TextView productNameView;
	private ImageView scanButton;
	TextView shelfView;
	private TextView patchView;
	TextView openShelfView;
	private SwitchButton openSwitch;
	TextView buyDateView;
	private EditText amountEdit;
	TextView categoryNameView;
	RelativeLayout openBzqLayout;
	TextView openBzqView;
	/**
	 * Values that are validated and submitted: the Product from the intent in modify mode,
	 * otherwise a fresh one built in fillFromIntent.
	 */
	Product product;
	private ScrollView scrollView;

	/**
	 * Cropped image returned by the crop screen; while it is non-null, save may route through the
	 * token request and upload before submitting.
	 */
	Bitmap bitmap;

	private String title;

	/**
	 * The dialogs are created on first use and reused on later taps.
	 */
	private WheelDialog shelfWheelDialog;
	private WheelDialog bzqWheelDialog;

	private WheelDialog buyDateWheelDialog;
	private OpenShelfDialog openShelfDialog;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	DisplayImageOptions imageOptions;

	/**
	 * Category names shown by the category picker, passed in by the caller under the "categorys"
	 * key.
	 */
	List<String> categories;
	boolean modifyMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_product);
		modifyMode = getIntent().getBooleanExtra("modify", false);
		// The camera's file path survives the system closing this screen while the camera is open.
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("photoPath");
		}

		progressDialog = new MyProgressDialog(this, R.style.dialog_progress);

		userInfo = MyApplication.getInstance().getUserInfo();
		categories = (List<String>) getIntent().getSerializableExtra("categorys");
		bindViews();
		// The default drawable replaces both empty and failed URLs; RGB_565 stores two bytes per
		// pixel instead of four.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_defult)
				.showImageOnFail(R.drawable.ic_defult).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		// The title fills both the header and the category field, so the category starts out as
		// the title; validateInput reads the category from that view.
		title = getIntent().getStringExtra("title");
		if (!StringUtils.isEmpty(title)) {
			titleView.setText(title);
			categoryNameView.setText(title);
		}

		// Registered before either fill method runs, so their setChecked calls can reach the
		// listener.
		this.openSwitch.setOnCheckedChangeListener(new NewProductSwitchListener(this));
		
		if(modifyMode){
			fillFromProduct(); 
		}else {
			fillFromIntent();
			if(StringUtils.isEmpty(categories)){
			}
		}
		
		
	}

	/**
	 * Copies the passed Product into the views; a missing "product" extra makes getCoverUrl throw
	 * a NullPointerException.
	 */
	private void fillFromProduct() {
		product = (Product) getIntent().getSerializableExtra("product");
		String url = product.getCoverUrl();
		if (!StringUtils.isEmpty(url)) {
			this.imageLoader.displayImage(url, productImage, imageOptions);
		}
	 
		this.brandView.setText(product.getBrandName());
		this.productNameView.setText(this.product.getProductName());
		this.shelfView.setText(this.product.getGuaranteePeriod());
		this.openShelfView.setText(this.product.getOpenedGuaranteePeriod());
		// This may fire the switch listener, which sets the status and the opened-date row.
		openSwitch.setChecked(product.getStatus() == 2);
	
		// Status 2 means opened: only then is the opened-date row shown, with the stored opened
		// date.
		if (product.getStatus() != 2) {
			this.openBzqLayout.setVisibility(View.GONE);
		}
		buyDateView.setText(product.getBuyDate());
		// A price at or below 0.001 is treated as unset and leaves the field empty, e.g. 0.0 shows
		// nothing while 12.5 shows "12.5".
		if (product.getPrice() > 0.001) {
			this.amountEdit.setText("" + product.getPrice());
		}
		
		if(product.getStatus() == 2){
			//已开启
			openBzqView.setText(product.getOpenedDate());
			openBzqLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Starts a new product as not opened (status 1) with a default opened shelf life of "12M" and
	 * the opened-date row hidden, then overlays whatever the caller passed as extras.
	 */
	private void fillFromIntent(){
		product = new Product();
		this.openShelfView.setText("12M");
		product.setOpenedGuaranteePeriod("12M");
		this.openSwitch.setChecked(false);
		product.setStatus(1);
		this.openBzqLayout.setVisibility(View.GONE);

		String brandName = this.getIntent().getStringExtra("brandName");
		if (!StringUtils.isEmpty(brandName)) {
			brandView.setText(brandName);
			product.setBrandName(brandName);
			// The brand id is only taken when a brand name was also passed.
			String brandId = this.getIntent().getStringExtra("brandId");
			if (!StringUtils.isEmpty(brandId)) {
				product.setBrandId(brandId);
			}
			
		}
		String productName = this.getIntent().getStringExtra("productName");
		if (!StringUtils.isEmpty(productName)) {
			productNameView.setText(productName);
			product.setProductName(productName);
			// Given a product name, a "brandIds" extra overrides the brand id set above.
			String brandIds = this.getIntent().getStringExtra("brandIds");
			if (!StringUtils.isEmpty(brandIds)) {
				product.setBrandId(brandIds);
			}
			String coverUrl = this.getIntent().getStringExtra("coverUrl");
			if (!StringUtils.isEmpty(coverUrl)) {
				 
				// The cover is fetched asynchronously and handed to a listener rather than
				// displayed straight into the view.
				this.imageLoader.loadImage(coverUrl, imageOptions,
						new NewProductImageLoadListener(this));
				
			}
			String openShelf = this.getIntent().getStringExtra("openShelf");
			if (!StringUtils.isEmpty(openShelf)) {
				// Normalises to a month suffix: "6" becomes "6M", while "12M" is kept as is.
				if(!openShelf.endsWith("M")){
					openShelf += "M";
				}
				product.setOpenedGuaranteePeriod(openShelf);
				openShelfView.setText(openShelf);
			}
			
		}
		String gTime = this.getIntent().getStringExtra("gTime");
		if (!StringUtils.isEmpty(gTime)) {
			product.setGuaranteePeriod(gTime);
			shelfView.setText(this.product.getGuaranteePeriod());
		}
	}
	/**
	 * Looks up every view, keeps the soft keyboard hidden on entry, scrolls to the top, and routes
	 * all clickable views to onClick.
	 */
	private void bindViews() {

		this.cancelButton = (TextView) findViewById(R.id.cancel);
		this.titleView = (TextView) findViewById(R.id.title);
		this.saveButton = (TextView) findViewById(R.id.save);
		this.productImage = (ImageView) findViewById(R.id.img_product);
		this.albumsButton = (ImageView) findViewById(R.id.img_albums);
		this.brandView = (TextView) findViewById(R.id.brand);
		this.productNameView = (TextView) findViewById(R.id.product);
		this.scanButton = (ImageView) findViewById(R.id.img_scan);
		this.shelfView = (TextView) findViewById(R.id.shelf);
		this.openShelfView = (TextView) findViewById(R.id.open_shelf);
		this.openSwitch = (SwitchButton) findViewById(R.id.open_switch);
		this.buyDateView = (TextView) findViewById(R.id.buy_date);
		this.amountEdit = (EditText) findViewById(R.id.amount);
		this.categoryNameView = (TextView) findViewById(R.id.categoryName);
		this.openBzqLayout = (RelativeLayout) findViewById(R.id.layout_open_bzq);
		this.patchView = (TextView) findViewById(R.id.patch);
		this.openBzqView = (TextView) findViewById(R.id.open_bzq);
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		this.scrollView = (ScrollView) findViewById(R.id.scroll);

		this.scrollView.smoothScrollTo(0, 0);
		this.cancelButton.setOnClickListener(this);
		this.saveButton.setOnClickListener(this);
		this.albumsButton.setOnClickListener(this);
		this.brandView.setOnClickListener(this);
		this.productNameView.setOnClickListener(this);
		this.shelfView.setOnClickListener(this);
		this.buyDateView.setOnClickListener(this);
		this.openShelfView.setOnClickListener(this);
		this.scanButton.setOnClickListener(this);
		this.categoryNameView.setOnClickListener(this);
		this.openBzqView.setOnClickListener(this);
		this.patchView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		// Request codes used here and in onActivityResult: 3 brand search, 4 product search, 5
		// barcode scan, 9 patch search; 1 camera, 6 gallery and 2 crop are started elsewhere.
		switch (view.getId()) {
		case R.id.cancel:
			finish();
			break;

		case R.id.save:
			save();
			break;
		case R.id.categoryName:
			this.showCategoryPicker();
			break;
		case R.id.brand:
			intent = new Intent(context, SearchActivity.class);
			// The "p" extra selects what SearchActivity looks up: 1 when picking a brand, 0 when
			// picking a product.
			intent.putExtra("p", 1);
			startActivityForResult(intent, 3);
			break;
		case R.id.product:
			intent = new Intent(context, SearchActivity.class);
			intent.putExtra("p", 0);
			String brandId = product.getBrandId();
			// If a brand is already known, the product search is narrowed to it.
			if(!StringUtils.isEmpty(brandId)){
				intent.putExtra("brand", brandId);
			}
			startActivityForResult(intent, 4);
			break;
		case R.id.img_scan:
			this.startActivityForResult(new Intent(context,
					CaptureActivity.class), 5);
			break;

		case R.id.img_albums:
			showImageSourcePicker();
			break;

		case R.id.shelf:
			this.showShelfDialog();
			break;
		case R.id.patch:
			this.startActivityForResult(new Intent(context,
					SearchPatch.class), 9);
			break;
		case R.id.open_bzq:
			this.showBzqDialog();
			break;

		case R.id.open_shelf:
			this.showOpenShelfDialog();
			break;
		case R.id.buy_date:
			this.showBuyDateDialog();
			break;
		}
	}

	private void save() {
		if (!this.validateInput()) {
			return;
		}

		// Remaining days are derived from the guarantee period and clamped so a past date stores
		// 0, e.g. -3 becomes 0.
		int remainingDays =(int) DateUtils.daysFromToday(product.getGuaranteePeriod());
		if(remainingDays < 0){
			remainingDays = 0;
		}
		product.setRemainingDays(remainingDays);
		String money = this.amountEdit.getText().toString();
		// An empty price field leaves the product's existing price unchanged.
		if (!StringUtils.isEmpty(money)) {
			product.setPrice(Double.parseDouble(money));
		}
		// In modify mode any new bitmap is uploaded. For a new product the upload is skipped when
		// coverUrl already has a value; a successful crop clears coverUrl, so a freshly cropped
		// image takes the upload path.
		if(this.modifyMode){
			if(bitmap!=null){
				this.getQiniuToken();
			}else {
				progressDialog.show();
				submitProduct();
			}
		}else if(bitmap!=null && StringUtils.isEmpty(coverUrl)){
			this.getQiniuToken();
		}else{
			progressDialog.show();
			submitProduct();
		}

	}

	/**
	 * The progress dialog is shown here because this path bypasses the show calls in save.
	 */
	private void getQiniuToken() {
		progressDialog.show();
		//由app同过程获取七牛token
		HttpHelper.postApi("qiniu/getToken", null,
				new NewProductTokenHandler(this));
	}

	/**
	 * Encodes the bitmap as PNG, where the quality argument has no effect since PNG is lossless,
	 * and posts it with the token. The object key is the current time in milliseconds, "_" and a
	 * random number. It needs a non-null bitmap.
	 */
	void uploadImage(String token) {

		RequestParams params = new RequestParams();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		ByteArrayInputStream stream = new ByteArrayInputStream(
				baos.toByteArray());
		params.put("file", stream);
		params.put("token", token);
		// TODO 前端要不要传呢？？？？？
		params.put("key",
				System.currentTimeMillis() + "_"
						+ Math.abs(new Random().nextInt()));
		HttpHelper.postUrl("http://upload.qiniu.com/", params, true,
				new NewProductUploadImageHandler(this));
	}

	/**
	 * Cover URL sent with the product; cleared when a new image is cropped so the next save
	 * uploads it.
	 */
	String coverUrl;
	String openedDate;
	String buyDate;
	String shelfDate;

	/**
	 * Builds the request from the product and the views. Modify mode sends the id and only a
	 * non-empty coverUrl. A new product sends the userId and coverUrl as is, and its buy date is
	 * stamped with today's date as yyyy-MM-dd. The endpoint is chosen by mode.
	 */
	final void submitProduct() {
		RequestParams params = new RequestParams();
		if(this.modifyMode){
			params.put("id", product.getId());
			if(!StringUtils.isEmpty(coverUrl)){
				params.put("coverUrl", coverUrl);
			}
			product.setBuyDate(product.getBuyDate());
		}else {
			params.put("userId", userInfo.getId());
			params.put("coverUrl", coverUrl);

			product.setBuyDate(DateUtils.formatMillis(
					System.currentTimeMillis(), "yyyy-MM-dd"));
		}
		
		
		params.put("productName", product.getProductName());
		params.put("brandName", product.getBrandName());
		// Category is taken from the view text and also copied into the product, which keeps no
		// other copy of it.
		params.put("categoryName", this.categoryNameView.getText().toString());
		product.setCategoryName(this.categoryNameView.getText().toString());
		params.put("guaranteePeriod", product.getGuaranteePeriod());
		params.put("openedGuaranteePeriod", product.getOpenedGuaranteePeriod());
		params.put("price", product.getPrice());
		params.put("status", product.getStatus());
		// The opened date is sent only for opened products, matching what validateInput requires.
		if (product.getStatus() == 2) {
			params.put("openedDate", product.getOpenedDate());
		}
		if(!StringUtils.isEmpty(coverUrl)){
			product.setCoverUrl(coverUrl);
		}
		
		params.put("buyDate", product.getBuyDate());

		HttpHelper.postApi(this.modifyMode?"user/product/update":"user/product/save", params,
				new NewProductSaveHandler(this));
	}

	/**
	 * 验证输入
	 */
	private boolean validateInput() {

		boolean state;
		String msg;
		try {

			if (TextUtils.isEmpty(this.categoryNameView.getText().toString())) {
				state = false;
				msg = "请选择分类！";
			}else if (TextUtils.isEmpty(this.product.getBrandName())) {
				state = false;
				msg = "请选择品牌！";
			} else if (TextUtils.isEmpty(this.product.getProductName())) {
				state = false;
				msg = "请选择产品！";
			} else if (TextUtils.isEmpty(this.product.getGuaranteePeriod())) {
				state = false;
				msg = "请选择过期时间！";
			} else if (TextUtils.isEmpty(this.product.getOpenedGuaranteePeriod())) {
				state = false;
				msg = "请选择开封保质期！";
			} else if (product.getStatus() == 2) {
				if (TextUtils.isEmpty(product.getOpenedDate())) {
					state = false;
					msg = "请选择开封时间！";
				} else {
					state = true;
					msg = "";
				}
			} else {
				state = true;
				msg = "";
			}

			if (!state) {// 验证失败，提示用户
				ToastUtils.showToast(context, msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			state = false;
		}
		return state;
	}

	// 调用系统中图片
	final void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, 6);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
		if (resultCode == Activity.RESULT_OK) {
			// 判断是否有SD卡，如果有则使用存储卡的路径，如果无则报错
			if (isSdCardMounted()) {
				// Relies on photoPath having been set by takePhoto before the camera was started
				// (restored in onCreate if the screen was recreated meanwhile).
				photoFile = new File(photoPath);
				cropImage(Uri.fromFile(photoFile));
			} else {
				ToastUtils.showToast(context, "SD卡不存在");
			}
		}
		break;
		case 2:
		// The crop screen returns the 250x250 bitmap in the "data" extra because cropImage asked
		// for return-data. Clearing coverUrl makes the next save upload this image.
		if (resultCode == Activity.RESULT_OK) {
			try {
				bitmap = data.getParcelableExtra("data");
				productImage.setImageBitmap(bitmap);
				 
				coverUrl = null;
				

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		break;
		case 3:		
			if (resultCode == Activity.RESULT_OK) {
			// The brand search returns the name as "text" and the brand id under "productId".
			String brandName = data.getStringExtra("text");
			this.brandView.setText(brandName);
			product.setBrandName(brandName);
			product.setBrandId(data.getStringExtra("productId"));
			
			}
			break;

		case 4:		
			if (resultCode == Activity.RESULT_OK) {
				 
				String productName = data.getStringExtra("text");
				this.productNameView.setText(productName);
				product.setProductName(productName);
				
				
				String brand = data.getStringExtra("brandName");
				if (!StringUtils.isEmpty(brand)) {
					this.brandView.setText(brand);
					product.setBrandName(brand);
					product.setBrandId(data.getStringExtra("brandId"));
				}
				
				// This local variable shadows the coverUrl field, so the field stays unchanged and
				// the image only goes to the listener.
				String coverUrl = data.getStringExtra("iconUrl");
				if (!StringUtils.isEmpty(coverUrl)) {
					 
					this.imageLoader.loadImage(coverUrl, imageOptions,
							new NewProductCoverLoadListener(this));
				 
				}
				String openShelf = data.getStringExtra("openShelf");
				if (!StringUtils.isEmpty(openShelf)) {
					if(!openShelf.endsWith("M")){
						openShelf += "M";
					}
					product.setOpenedGuaranteePeriod(openShelf);
					openShelfView.setText(openShelf);
				}
				
				}
				break;
		case 5:		
			if (resultCode == Activity.RESULT_OK) {
		 
			// Scan results carry the same kinds of values as fillFromIntent's extras and apply
			// them the same way.
			String productName = data.getStringExtra("productName");
			this.productNameView.setText(productName);
			product.setProductName(productName);
			
			String brandName = data.getStringExtra("brandName");
			if (!StringUtils.isEmpty(brandName)) {
				this.brandView.setText(brandName);
				product.setBrandName(brandName);
				 
			}
			String brandIds = data.getStringExtra("brandIds");
			if (!StringUtils.isEmpty(brandIds)) {
				product.setBrandId(brandIds);
			}
			String coverUrl = data.getStringExtra("coverUrl");
			if (!StringUtils.isEmpty(coverUrl)) {
				 
				this.imageLoader.loadImage(coverUrl, imageOptions,
						new NewProductThumbLoadListener(this));
			 
			}
			String openShelf = data.getStringExtra("openShelf");
			if (!StringUtils.isEmpty(openShelf)) {
				if(!openShelf.endsWith("M")){
					openShelf += "M";
				}
				product.setOpenedGuaranteePeriod(openShelf);
				openShelfView.setText(openShelf);
			}
			
			}
			break;

		case 6:
			if (resultCode == Activity.RESULT_OK) {

				// Below API 19 the returned URI is passed to the crop screen directly. From 19 on
				// it is resolved to a file path first and wrapped as a file URI.
				if (Build.VERSION.SDK_INT < 19)
					cropImage(data.getData());
				else {
					String path = DensityUtils.getRealPathFromUri(context,
							data.getData());

					cropImage(Uri.fromFile(new File(path)));
				}
			}
 
			break;
		case 9:		
			if (resultCode == Activity.RESULT_OK) {
		 
			// The patch search returns the guarantee period as "gTime".
			String gTime = data.getStringExtra("gTime");
			this.shelfView.setText(gTime);
			product.setGuaranteePeriod(gTime);
		 
			}
			break;
		}
	}

	private String createPhotoFileName() {
		String fileName = "";
		Date date = new Date(System.currentTimeMillis()); // 系统当前时间
		// 'IMG' is a quoted literal, so names are IMG_ plus date and time digits plus ".jpg"; two
		// photos taken within the same second get the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		fileName = dateFormat.format(date) + ".jpg";
		return fileName;
	}

	/**
	 * 调用系统照相机
	 */
	public void takePhoto() {
		// EXTRA_OUTPUT makes the camera write the full image to photoPath. The result intent then
		// carries no image, which is why case 1 rebuilds the file from photoPath.
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// 判断存储卡是否可用，存储照片文件
		if (isSdCardMounted()) {
			photoName = createPhotoFileName();
			File folder = new File(AppConstants.SDCARD_ROOT + "torsabex/Cache/");
			if (!folder.exists()) {
				folder.mkdirs();
			}
			photoPath = AppConstants.SDCARD_ROOT + "torsabex/Cache/" + photoName;
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(photoPath)));
			startActivityForResult(intent, 1);
		} else {
			ToastUtils.showToast(context, "SD卡不存在");
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Paired with the read in onCreate so a recreated activity still knows where the camera
		// wrote.
		outState.putString("photoPath", photoPath);
	}

	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 *            原始图片的路径
	 */
	private void cropImage(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("noFaceDetection", true); // no face detection
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	// 显示分类
	private void showCategoryPicker() {
 		// The dialog itself is passed to the listener along with this activity.
 		final ListDialog listDialog = new ListDialog(this, categories);
		listDialog.build().setOnItemClickListener(
				new NewProductDialogSelectListener(this, listDialog)).show();
	}

	// 显示拍照选择对话框
	private void showImageSourcePicker() {
		// Offers two choices: taking a photo or picking from the album.
		List<String> array = new ArrayList<String>();
		array.add("拍照");
		array.add("从相册选择");
		final ListDialog listDialog = new ListDialog(this, array);
		listDialog.build().setOnItemClickListener(
				new NewProductDialogChoiceListener(this, listDialog)).show();
	}

	private void showShelfDialog() {
		// Built and wired only on the first tap; later taps show the same instance.
		if (shelfWheelDialog == null) {
			shelfWheelDialog = new WheelDialog(this);
			shelfWheelDialog
					.setListener(new NewProductShelfDateListener(this));
			shelfWheelDialog.build();
		}

		shelfWheelDialog.show();
	}

	private void showBzqDialog() {
		if (bzqWheelDialog == null) {
			bzqWheelDialog = new WheelDialog(this);
			bzqWheelDialog.setListener(new NewProductOpenedDateListener(this));
			bzqWheelDialog.build();
		}
		bzqWheelDialog.show();
	}

	private void showBuyDateDialog() {
		if (buyDateWheelDialog == null) {
			buyDateWheelDialog = new WheelDialog(this);
			buyDateWheelDialog
					.setListener(new NewProductBuyDateListener(this));
			buyDateWheelDialog.build();
		}
		buyDateWheelDialog.show();
	}

	private void showOpenShelfDialog() {
		if (openShelfDialog == null) {
			openShelfDialog = new OpenShelfDialog(this);
			openShelfDialog
					.setListener(new NewProductTextPickListener(this));
			openShelfDialog.build();
		}
		openShelfDialog.show();
	}

	/**
	 * 判断SDCard是否存在
	 */
	private boolean isSdCardMounted() {
		// Only MEDIA_MOUNTED counts; read-only or absent storage returns false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

}
