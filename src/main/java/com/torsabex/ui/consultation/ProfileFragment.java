/*
 * Shows and edits the signed-in user's profile: name, signature and avatar. Widgets are bound
 * lazily through ensureInitialized, which also starts a server fetch whose handler calls
 * refreshUserInfo. An avatar change runs the camera or gallery, then a 250x250 square crop, then
 * an upload token request, the upload itself and a headIcoUrl update, each step passing through
 * handlers that call back into this fragment. Name and signature edits are sent to the server when
 * the fragment pauses.
 */
package com.torsabex.ui.consultation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsabex.AppConstants;
import com.torsabex.MyApplication;
import com.torsabex.model.UserInfo2;
import com.torsabex.net.HttpHelper;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.StringUtils;
import com.torsabex.util.ToastUtils;
import com.torsabex.widgets.CircleImageView;
import com.torsabex.widgets.dialog.ListDialog;
import com.cvgbsgu.dfghud.R;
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

public class ProfileFragment extends Fragment {

	private View rootView;
	private RelativeLayout headerLayout;
	private View foregroundView;
	private View dividerView;
	ImageView avatarView;
	private CircleImageView avatarImage;
	private LinearLayout integralLayout;
	private TextView coinText;
	private TextView integralText;
	private TextView settingsText;
	private EditText nameInput;
	private EditText signInput;

	private RelativeLayout warnItem;
	private RelativeLayout albumItem;
	private RelativeLayout collectItem;
	private RelativeLayout friendsItem;
	private RelativeLayout aboutItem;
	private RelativeLayout feedbackItem;
	private RelativeLayout settingsItem;

	/**
	 * Set to the hosting activity in onCreateView; handlers in this package use it for toasts and
	 * preferences, so it stays null until the view is created.
	 */
	Context context;
	/**
	 * Last URL handed to the image loader, possibly with "-avatar" appended; it starts empty so
	 * the first refresh loads whatever URL the user has.
	 */
	private String avatarUrl = "";
	private UserInfo2 userInfo;

	/**
	 * File the camera writes to; it is saved in onSaveInstanceState because the camera result
	 * (request code 1) reads it.
	 */
	private String photoPath;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", this.photoPath);
	}
	private String photoName;
	private File photoFile;
	/**
	 * Cropped bitmap from request code 2; uploadAvatar compresses it, so it must be set before the
	 * upload runs.
	 */
	private Bitmap avatarBitmap;

	private DisplayImageOptions imageOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only inflation happens here; widget fields stay null until ensureInitialized binds them.
		this.rootView = inflater.inflate(R.layout.fragment_mian_04, container,
				false);
		this.context = getActivity();
		// The camera's file path survives the system closing this screen while the camera is open.
		if (savedInstanceState != null) {
			this.photoPath = savedInstanceState.getString("photoPath");
		}
		// The default header image shows while loading, for an empty URL and on failure; RGB_565
		// uses 2 bytes per pixel instead of 4 for ARGB_8888.
		this.imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_default_header)
				.showImageForEmptyUri(R.drawable.ic_default_header)
				.showImageOnFail(R.drawable.ic_default_header)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		// Cached user; loadUserInfo and the update methods read its id, so this must run before
		// them.
		this.userInfo = MyApplication.getInstance().getUserInfo();
		return rootView;
	}

	/**
	 * headerLayout acts as the guard because only initViews sets it, so repeated calls bind
	 * listeners and fetch only once; rootView must already exist.
	 */
	public void ensureInitialized() {
		if (this.headerLayout == null) {
			initViews();
			refreshUserInfo();
		}
	}

	private void initViews() {
		this.headerLayout = ((RelativeLayout) this.rootView.findViewById(R.id.layout_header));

		this.avatarView = ((ImageView) this.rootView.findViewById(R.id.img));

		this.foregroundView = this.rootView.findViewById(R.id.foreground);

		this.dividerView = this.rootView.findViewById(R.id.view1);
		this.avatarImage = ((CircleImageView) this.rootView.findViewById(R.id.ic_header));
		this.integralLayout = ((LinearLayout) this.rootView.findViewById(R.id.layout_integral));

		this.coinText = ((TextView) this.rootView.findViewById(R.id.jinbi));
		this.integralText = ((TextView) this.rootView.findViewById(R.id.integral_txt));
		this.settingsText = ((TextView) this.rootView.findViewById(R.id.set));
		this.nameInput = ((EditText) this.rootView.findViewById(R.id.name));

		this.signInput = ((EditText) this.rootView.findViewById(R.id.signature));

		this.warnItem = ((RelativeLayout) this.rootView.findViewById(R.id.layout_01));
		this.albumItem = ((RelativeLayout) this.rootView.findViewById(R.id.layout_02));
		this.collectItem = ((RelativeLayout) this.rootView.findViewById(R.id.layout_03));
		this.friendsItem = ((RelativeLayout) this.rootView.findViewById(R.id.layout_04));
		this.aboutItem = ((RelativeLayout) this.rootView.findViewById(R.id.layout_05));
		this.feedbackItem = ((RelativeLayout) this.rootView.findViewById(R.id.layout_06));
		this.settingsItem = ((RelativeLayout) this.rootView.findViewById(R.id.layout_07));
		this.warnItem.setOnClickListener(new MenuClickListener(this));
		this.albumItem.setOnClickListener(new MenuClickListener(this));
		this.collectItem.setOnClickListener(new MenuClickListener(this));
		this.friendsItem.setOnClickListener(new MenuClickListener(this));
		this.aboutItem.setOnClickListener(new MenuClickListener(this));
		this.feedbackItem.setOnClickListener(new MenuClickListener(this));
		this.settingsItem.setOnClickListener(new MenuClickListener(this));
		this.avatarImage.setOnClickListener(new AvatarClickListener(this));
		// The fetch's handler calls refreshUserInfo again, so the screen shows cached data first
		// and the server copy once the reply arrives.
		loadUserInfo();
	}

	/**
	 * An empty nickname falls back to the username; an empty signature leaves the input untouched
	 * rather than clearing it.
	 */
	final void refreshUserInfo() {
		this.userInfo = MyApplication.getInstance().getUserInfo();
		String name = this.userInfo.getNickname();
		if (StringUtils.isEmpty(name)) {
			name = this.userInfo.getUsername();
		}
		this.nameInput.setText(name);

		String sign = this.userInfo.getSign();
		if (!StringUtils.isEmpty(sign)) {
			this.signInput.setText(sign);
		}

		// only reload the avatar when its url has changed
		if ((this.avatarUrl != null)
				&& (!this.avatarUrl.replace("-avatar","").equals(this.userInfo.getHeadIcoUrl()))) {
			// A null or empty server URL becomes "", which the loader shows as the default image.
			this.avatarUrl = StringUtils.isEmpty(this.userInfo.getHeadIcoUrl()) ? "" : this.userInfo.getHeadIcoUrl();
			// Only URLs starting with this fixed prefix get "-avatar" appended before display;
			// other URLs are loaded as given.
			if(this.avatarUrl.startsWith("http://cdn.example")){
				this.avatarUrl +="-avatar";
			}
			this.imageLoader.displayImage(this.avatarUrl, this.avatarImage,
					this.imageOptions);
		}
	}

	/**
	 * Request codes: 1 is the camera capture, 3 the gallery pick, and 2 the crop; both 1 and 3
	 * feed into the crop, whose result carries the bitmap.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FragmentActivity activity = getActivity();
		if (resultCode == activity.RESULT_OK) {
			switch (requestCode) {
			case 1: {
				if (this.isSdCardMounted()) {
					// Crops from the file the camera wrote, whose path comes from openCamera or
					// the saved instance state.
					this.photoFile = new File(this.photoPath);
					cropImage(Uri.fromFile(this.photoFile));
				} else {
					ToastUtils.showToast(this.context, "SD卡不存在");
				}
				break;
			}
			case 2: {
				try {
					// The crop was asked for return-data, so the bitmap arrives inside the result
					// under "data"; a missing intent or bitmap shows a failure toast.
					this.avatarBitmap = data == null ? null : (Bitmap) data
							.getParcelableExtra("data");
					if (this.avatarBitmap == null) {
						ToastUtils.showToast(this.context, "图片获取失败");
						break;
					}
					this.avatarImage.setImageBitmap(this.avatarBitmap);
					// The new bitmap is shown at once, before the upload chain finishes; the
					// blurred copy is built on a background thread.
					requestUploadToken();
					showBlurredAvatar(this.avatarBitmap, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case 3: {
				// On API 19 and later the returned URI is resolved to a file path through
				// DensityUtils and cropped as a file URI; earlier versions pass the URI unchanged.
				if (Build.VERSION.SDK_INT >= 19) {
					String path = DensityUtils.getRealPathFromUri(this.context, data.getData());
					cropImage(Uri.fromFile(new File(path)));
				} else {
					cropImage(data.getData());
				}
				break;
			}
			}
		}
	}

	/**
	 * Needs userInfo, set in onCreateView, because it sends the user's id.
	 */
	public void loadUserInfo() {
		RequestParams params = new RequestParams();
		params.put("id", this.userInfo.getId());
		HttpHelper.postApi("user/getById", params,
				new UserInfoResponseHandler(this));
	}

	private void requestUploadToken() {
		HttpHelper.postApi("qiniu/getToken", null,
				new UploadTokenHandler(this));
	}

	/**
	 * Sends avatarBitmap as PNG, a lossless format for which the quality of 100 has no effect,
	 * under a key of the form "<millis>_<random>"; avatarBitmap must be non-null.
	 */
	void uploadAvatar(String token) {
		RequestParams params = new RequestParams();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		this.avatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		params.put("file", new ByteArrayInputStream(out.toByteArray()));
		params.put("token", token);
		params.put("key",
				System.currentTimeMillis() + "_"
						+ Math.abs(new Random().nextInt()));
		HttpHelper.postUrl("http://upload.qiniu.com/", params, true,
				new UploadImageHandler(this));
	}

	/**
	 * Stores the uploaded image's URL as the user's headIcoUrl on the server.
	 */
	final void updateHeadIcon(String url) {
		RequestParams params = new RequestParams();
		params.put("id", this.userInfo.getId());
		params.put("headIcoUrl", url);
		HttpHelper.postApi("user/updateHeadIco", params, new UpdateHeadIconHandler(this));
	}
	
	/**
	 * Only non-empty values that differ from the cached user are sent, so clearing a field never
	 * clears the server copy; the null checks cover a pause before ensureInitialized has bound the
	 * inputs.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (this.signInput != null) {
			String sign = this.signInput.getText().toString();
			if (!StringUtils.isEmpty(sign)
					&& !sign.equals(this.userInfo.getSign())) {
				updateSign(sign);
			}
		}
		if (this.nameInput != null) {
			String name = this.nameInput.getText().toString();
			if (!StringUtils.isEmpty(name)
					&& !name.equals(this.userInfo.getNickname())) {
				updateNickname(name);
			}
		}
	}

	private void updateSign(String sign) {
		// The cached user is updated before the request, so a later pause will not resend the same
		// value.
		this.userInfo.setSign(sign);
		RequestParams params = new RequestParams();
		params.put("id", this.userInfo.getId());
		params.put("sign", sign);
		HttpHelper.postApi("user/updateSign", params, new UpdateSignHandler(this));
	}

	private void updateNickname(String name) {
		this.userInfo.setNickname(name);
		RequestParams params = new RequestParams();
		params.put("id", this.userInfo.getId());
		params.put("nickname", name);
		HttpHelper.postApi("user/updateNickname", params, new UpdateNicknameHandler(this));
	}

	/**
	 * BlurBitmapTask runs on a new thread with this fragment, the bitmap and a file, which is null
	 * here.
	 */
	private void showBlurredAvatar(Bitmap bitmap, File file) {
		new Thread(new BlurBitmapTask(this, bitmap, file)).start();
	}

	/**
	 * Builds a two-item list dialog and hands the choice to DialogItemClickListener together with
	 * this fragment and the dialog.
	 */
	final void showAvatarPicker() {
		List<String> list = new ArrayList<String>();
		list.add("拍照");
		list.add("从相册选择");
		ListDialog dialog = new ListDialog(this.context, list);
		dialog.build().setOnItemClickListener(new DialogItemClickListener(this, dialog)).show();
	}

	/**
	 * Produces names like IMG_yyyyMMdd_HHmmss.jpg from the current time; the quoted IMG is
	 * literal, and two captures in the same second get the same name.
	 */
	private String createImageFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return (format.format(date) + ".jpg");
	}

	/**
	 * Creates the cache folder when absent and asks the camera to write the full image to
	 * photoPath through the "output" extra (request code 1); without mounted storage it only shows
	 * a toast.
	 */
	public void openCamera() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		if (this.isSdCardMounted()) {
			this.photoName = createImageFileName();
			File file = new File(AppConstants.SDCARD_ROOT
					+ "appdata/Cache/");
			if (!file.exists()) {
				file.mkdirs();
			}
			this.photoPath = AppConstants.SDCARD_ROOT
					+ "appdata/Cache/"
					+ this.photoName;
			intent.putExtra("output", Uri.fromFile(new File(this.photoPath)));
			startActivityForResult(intent, 1);
		} else {
			ToastUtils.showToast(this.context, "SD卡不存在");
		}
	}

	final void openGallery() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction("android.intent.action.GET_CONTENT");
		startActivityForResult(intent,
				3);
	}

	/**
	 * Requests the system crop with a 1:1 aspect at 250x250, and asks for the bitmap in the result
	 * rather than a file; the result comes back under request code 2.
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
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent,
				2);
	}

	private boolean isSdCardMounted() {
		// "mounted" is the value of Environment.MEDIA_MOUNTED.
		return Environment.getExternalStorageState().equals("mounted");
	}
}
