/*
 * Shows the detail screen for one item, either a news entry (status 0) or an activity (status 1 or
 * 2), with a title, effect labels, a cover image or inline video, a web page body, a paged list
 * below it, bottom action buttons, like, favorite and share controls, and a draggable product
 * image. onCreate must find the views first, then run handlePushIntent before bindDetail, because
 * a push launch can replace status and preload newsInfo or activityInfo, which bindDetail then
 * skips reading from the intent. Every server call goes through HttpHelper.postApi with a handler
 * object that receives this activity. Several fields are shared across methods: status picks the
 * branch almost everywhere, comments sets the paging offset, videoStarted gates autoplay, pausing
 * and closing, and isFullScreen together with submitVisibility carry state from enterFullScreen to
 * exitFullScreen.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tedcoder.wkvideoplayer.model.Video;
import com.android.tedcoder.wkvideoplayer.model.VideoUrl;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.torsabex.MyApplication;
import com.torsabex.model.Activity2;
import com.torsabex.model.CollectItem;
import com.torsabex.model.Comment;
import com.torsabex.model.Friend;
import com.torsabex.model.Product;
import com.torsabex.model.UserInfo2;
import com.torsabex.net.HttpHelper;
import com.torsabex.ui.adapter.CommentAdapter;
import com.torsabex.ui.adapter.CommentListAdapter;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.FrescoHelper;
import com.torsabex.util.NetworkUtils;
import com.torsabex.util.PrefsObjectStore;
import com.torsabex.util.StringUtils;
import com.torsabex.util.WxShareHelper;
import com.torsabex.widgets.FadeInBitmapDisplayer;
import com.torsabex.widgets.FloatLayout;
import com.torsabex.widgets.LinearLayoutForListView;
import com.torsabex.widgets.MyProgressDialog;
import com.torsabex.widgets.MyWebView;
import com.torsabex.widgets.ScrollBottomScrollView;
import com.torsabex.widgets.WordWrapView;
import com.torsabex.widgets.dialog.ShareWeChatDialog;
import com.cvgbsgu.dfghud.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SelectedActivity extends BaseActivity {

	private RelativeLayout titleLayout;
	private LinearLayout detailLayout;
	private TextView nameText;
	private TextView timeText;
	private WordWrapView wordWrapView;
	private View labelView;
	MyWebView webView;
	private ImageView shareImage;
	LinearLayout commentLayout;
	ImageView webViewBottomIcon;
	TextView commentText;
	View line2;		
	private View bottomComment;
	LinearLayoutForListView commentListView;
	boolean isLoading;
	int pageIndex;
	private int screenWidth;
	private int screenHeight;
	private int statusBarHeight;
	LinearLayout likeLayout;
	CheckBox likeCheckBox;
	LinearLayout commentView;
	private ImageView commentIcon;
	LinearLayout collectionLayout;
	CheckBox collectionCheckBox;
	private Button submitButton;
	private Button submitButton2;
	private LinearLayout submitLayout;
	private View submitLine;
	MyProgressDialog progressDialog;
	private ScrollBottomScrollView scrollView;
	/**
	 * Id of the news item; bindDetail copies it from newsInfo, and every news request and the
	 * share link use it.
	 */
	int newsId;
	int commentCount;
	CollectItem newsInfo;
	private String videoUrl;
	/**
	 * Items loaded so far; its size is the offset of the next page, and null means the next
	 * request starts at offset 0.
	 */
	List<Comment> comments;
	Activity2 activityInfo;
	UserInfo2 userInfo;
	private SimpleDateFormat timeFormat;
	Product product;
	// action codes of the two bottom buttons
	int submitType;
	/**
	 * Set to 0, 2 or 3 by bindDetail, bindActivityState and onActivityResult, one code for each
	 * button state.
	 */
	int submit2Type;
	private SimpleDraweeView coverImage;
	ProgressBar footerProgressBar;
	View footerView;
	int currentIndex;
	SuperVideoPlayer videoPlayer;
	View playButton;
	TextView likeCountText;
	TextView commentCountText;
	TextView favCountText;
	private ShareWeChatDialog shareDialog;
	View productLikeLayout;
	private RecyclerView likeRecyclerView;
	LikeHeaderAdapter likeAdapter;
	List<Friend> likeFriends;
	DisplayImageOptions imageOptions;
	FloatLayout floatLayout;
	public LayoutInflater inflater;
	/**
	 * Set by enterFullScreen and cleared by exitFullScreen; onBackPressed reads it to decide
	 * whether back leaves full screen or closes the screen.
	 */
	private boolean isFullScreen;
	// the first button's visibility before full screen, which the activity state may have set to GONE
	private int submitVisibility;
	/**
	 * Becomes true only in startVideoIfVisible and is never reset here, so autoplay runs at most
	 * once; onStop and onDestroy act on the player only when it is true.
	 */
	boolean videoStarted = false;
	boolean expanded;
	int expandHintShown;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	// 0: news, 1 and 2: activity
	int status = 0;
	/**
	 * 1 means the screen was opened from a push message; handlePushIntent and bindDetail both
	 * branch on it.
	 */
	private int pushFlag = 0;
	float touchX = 0;
	float touchY = 0;
	private SuperVideoPlayer.VideoPlayCallbackImpl videoPlayCallback = new SelectedVideoPlayerListener(this);
	boolean dragged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selected);
		// Read first because bindDetail, onCreate and the click paths all branch on it;
		// handlePushIntent may overwrite it a few lines later.
		status = getIntent().getIntExtra("status", 0);
		progressDialog = new MyProgressDialog(this, R.style.dialog_progress);
		userInfo = MyApplication.getInstance().getUserInfo();
		// A minute:second pattern, e.g. 75 seconds would format as 01:15.
		timeFormat = new SimpleDateFormat("mm:ss");
		initViews();
		bindViews();
		// Starts the page at the top no matter how the scroll view restores its state.
		scrollView.smoothScrollTo(0, 0);
	
		likeAdapter = new LikeHeaderAdapter(this);
		likeRecyclerView.setAdapter(likeAdapter);
		
		videoPlayer = (SuperVideoPlayer) findViewById(R.id.layout_videoplayer);
		playButton = findViewById(R.id.play_btn);
		playButton.setOnClickListener(new PlayVideoClickListener(this ));
		videoPlayer.setVideoPlayCallback(videoPlayCallback);
		scrollView.setScrollBottomListener(new SelectedScrollListener(this));
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated against the list only to get matching layout params and not attached yet; the
		// refresh loaders attach it with addFooterView, and updateFooter removes it when no more
		// pages remain.
		footerView = inflater.inflate(R.layout.list_footer, commentListView, false);
		footerProgressBar = (ProgressBar) footerView.findViewById(R.id.progressbar);
		footerView.setOnClickListener(new SelectedBottomBarClickListener(this));
		// Image options used by shareTo when fetching a thumbnail; RGB_565 stores 2 bytes per
		// pixel instead of 4, so a 600x400 image takes about 480 KB rather than 960 KB.
		imageOptions = new DisplayImageOptions.Builder().
				showImageForEmptyUri(R.drawable.ic_img_default).
				showImageOnFail(R.drawable.ic_img_default).
				showImageOnLoading(R.drawable.ic_img_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		pushFlag = getIntent().getIntExtra("push", 0);
		// Must run before bindDetail: on a push launch it sets status from the "type" extra and
		// loads newsInfo or activityInfo, and bindDetail relies on that.
		handlePushIntent();
		bindDetail();
		// Only news screens fetch the full detail record and the like list, and they hide the
		// activity submit bar because news uses bottomComment instead.
		if (status == 0) {
			loadNewsDetail();
			loadLikeList();
			submitLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Wraps the current videoUrl in one VideoUrl inside one Video, so the result is always a
	 * one-element list; an empty videoUrl is wrapped as it is.
	 */
	final ArrayList<Video> buildVideoList() {
		Video mo = new Video();
		
		VideoUrl vo2 = new VideoUrl();
		vo2.setFormatUrl(videoUrl);

		ArrayList<VideoUrl> voL = new ArrayList<VideoUrl>();
		voL.add(vo2);

		mo.setVideoUrl(voL);

		ArrayList<Video> moL = new ArrayList<Video>();
		moL.add(mo);
		return moL;
	}

	/**
	 * Loads the next page with the loader bindDetail picked for this screen, e.g. status 2 with a
	 * finished activity loads reports and an unfinished one loads applications, then switches the
	 * footer to its loading spinner.
	 */
	final void loadReplies() {
		if (status == 1) {
			loadActivityReplies(false);
		} else if (status == 2) {
			if (activityInfo.isFinished())
				loadReportList(false);
			else
				loadApplyList(false);
		} else {
			loadNewsReplies(false);
		}
		updateFooter(true, false);
	}

	// removes the opened item from the stored push list
	private void handlePushIntent() {
		// Nothing changes unless the screen was opened from a push.
		if (pushFlag == 1) {
			status = getIntent().getIntExtra("type", 0);
			// After the reassignment above, status holds the push type: 0 for news, anything else
			// for an activity.
			if (status == 0) {
				PrefsObjectStore store = new PrefsObjectStore(this, "pushNews");
				ArrayList<CollectItem> pushed = (ArrayList<CollectItem>) store
						.getObject("news");
				newsInfo = (CollectItem) getIntent().getSerializableExtra("newInfo");
				if (pushed != null && newsInfo != null) {
					// Removes the first stored entry whose id matches the opened item and saves
					// the shorter list back; nothing is written when the store is empty or the
					// intent has no item.
					for (CollectItem item : pushed) {
						if (newsInfo.getId() == item.getId()) {
							pushed.remove(item);
							store.putObject("news", pushed);
							// Leaving the for-each loop straight after the removal keeps the
							// iterator from touching the changed list, which would throw
							// ConcurrentModificationException.
							break;
						}
					}
				}
			} else {
				PrefsObjectStore store = new PrefsObjectStore(this, "pushActivity");
				ArrayList<Activity2> pushed = (ArrayList<Activity2>) store
						.getObject("activity");
				activityInfo = (Activity2) getIntent().getSerializableExtra("activity");
				if (pushed != null && activityInfo != null) {
					for (Activity2 item : pushed) {
						if (activityInfo.getId() == item.getId()) {
							pushed.remove(item);
							store.putObject("activity", pushed);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * With a video URL the video container is shown and the cover hidden; otherwise the cover
	 * image is shown in a 16:9 box as wide as the screen and loaded through Fresco.
	 */
	private void loadCover(String imageUrl) {
		if (!StringUtils.isEmpty(videoUrl)) {
			findViewById(R.id.layout_video).setVisibility(View.VISIBLE);
			coverImage.setVisibility(View.GONE);
		} else {
			findViewById(R.id.layout_video).setVisibility(View.GONE);
			coverImage.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) coverImage
					.getLayoutParams();
			layoutParams.width = screenWidth;
			// Divides before multiplying, so a 1080 px width gives 1080 / 16 = 67, times 9 = 603
			// px.
			layoutParams.height = screenWidth / 16 * 9;
			coverImage.setLayoutParams(layoutParams);
			FrescoHelper.loadImage(context, coverImage, imageUrl);
		}
	}

	/**
	 * Fills the header, labels, web body and cover from the news or activity model, starts loading
	 * the first page of the list, and sets up the bottom buttons for the activity state.
	 */
	private void bindDetail() {
		if (status == 0) {
			// On a push launch handlePushIntent has already read the model, so the intent is read
			// again only otherwise.
			if (pushFlag != 1)
				newsInfo = (CollectItem) getIntent().getSerializableExtra("newInfo");
			if (newsInfo != null && newsInfo.getProducts() != null
					&& newsInfo.getProducts().size() > 0) {
				product = newsInfo.getProducts().get(0);
			}
			newsId = newsInfo.getId();
			nameText.setText(newsInfo.getTitle());
			// Without effect text the label row is hidden and line_01 is the divider; with it,
			// line_02 is shown instead.
			if (StringUtils.isEmpty(newsInfo.getEffects())) {
				labelView.setVisibility(View.GONE);
				findViewById(R.id.line_01).setVisibility(View.VISIBLE);
				findViewById(R.id.line_02).setVisibility(View.GONE);
			} else {
				findViewById(R.id.line_01).setVisibility(View.GONE);
				findViewById(R.id.line_02).setVisibility(View.VISIBLE);
				// Labels are separated by '#'; blank pieces are skipped, so "#a#b" splits into "",
				// "a", "b" and produces two chips, "#a" and "#b".
				String[] labels = newsInfo.getEffects().split("#");
				if (labels.length > 0) {
					wordWrapView.removeAllViews();
					labelView.setVisibility(View.VISIBLE);
					for (int i = 0; i < labels.length; i++) {
						if (!labels[i].trim().equals("")) {
							View layout = LayoutInflater.from(context).inflate(
									R.layout.layout_effect, null);
							TextView textView = (TextView) layout
									.findViewById(R.id.txt_effect);
							textView.setText("#" + labels[i]);
							wordWrapView.addView(layout);
						}
					}
				}
			}

			collectionCheckBox.setChecked(newsInfo.isCollected());
			likeCheckBox.setChecked(newsInfo.isLiked());
			videoUrl = newsInfo.getVideoUrl();
			loadCover(newsInfo.getImageUrl());
			webView.loadUrl("http://app.example:8080/app-web/ws/news/view?id=" + newsId);
			// The comment layout starts hidden whatever the item type.
			commentLayout.setVisibility(View.GONE);
			loadNewsReplies(false);
		} else {
			if (pushFlag != 1)
				activityInfo = (Activity2) getIntent().getSerializableExtra("activity");
			labelView.setVisibility(View.GONE);
			nameText.setText(activityInfo.getTitle());
			// Shows only the text before the first space of the time string, e.g. "A B" shows "A".
			timeText.setText(activityInfo.getTime().split(" ")[0]);
			videoUrl = activityInfo.getVideoUrl();
			product = activityInfo.getProduct();
			loadCover(activityInfo.getImageUrl());
			webView.loadUrl("http://app.example:8080/app-web/ws/activite/view?id=" + activityInfo.getId());
			commentLayout.setVisibility(View.GONE);
			if (status == 1)
				loadActivityReplies(false);
			else {
				if (activityInfo.isFinished())
					loadReportList(false);
				else
					loadApplyList(false);
			}
		}
		// The draggable product image appears only when the news item's first product or the
		// activity's product exists.
		if (product != null) {
			loadProductFloat();
		}
		// Status 1 always shows the first button with code 0; the second button stays visible only
		// when the activity is neither finished nor already applied.
		if (status == 1) {
			submitButton.setVisibility(View.VISIBLE);
			submitButton2.setVisibility(View.VISIBLE);
			bottomComment.setVisibility(View.GONE);
			if (activityInfo.isFinished()) {
				submitButton.setText("留言");
				submitButton.setBackgroundColor(Color.parseColor("#08c7b4"));
				submitButton2.setVisibility(View.GONE);
				submitLine.setVisibility(View.GONE);
				submitType = 0;
			} else if (activityInfo.isApplied()) {
				submitButton.setText("留言");
				submitButton.setBackgroundColor(Color.parseColor("#08c7b4"));
				submitButton2.setVisibility(View.GONE);
				submitLine.setVisibility(View.GONE);
				submitType = 0;
			} else {
				submitButton.setText("留言");
				submitButton.setBackgroundColor(Color.parseColor("#08c7b4"));
				submitButton2.setText("立即申请");
				submitButton2.setBackgroundColor(Color.parseColor("#08c7b4"));
				submitType = 0;
				submit2Type = 0;
			}
		} else if (status == 2) {
			submitButton.setVisibility(View.VISIBLE);
			submitButton2.setVisibility(View.VISIBLE);
			bottomComment.setVisibility(View.GONE);
			bindActivityState();
		}
		// Both listeners are attached for every status, even on news screens where the submit bar
		// is hidden.
		submitButton.setOnClickListener(new SelectedReplyClickListener(this));
		submitButton2.setOnClickListener(new SelectedActivityClickListener(this));
	}

	/**
	 * Sets the two buttons for status 2 from the finished, approved and applied flags: finished
	 * and approved shows both with codes 2 and 2; finished but not approved shows only the second
	 * with code 2; unfinished and approved shows only the first with codes 3 and 3; applied shows
	 * only the second with codes 3 and 3; otherwise only the second shows with code 0.
	 */
	private void bindActivityState() {
		if (activityInfo.isFinished()) {
			if (activityInfo.isApproved()) {
				submitButton.setText("提交报告");
				submitButton.setBackgroundColor(Color.parseColor("#ea2c74"));
				submitButton2.setText("精选申请理由");
				submitButton2.setBackgroundColor(Color.parseColor("#ea2c74"));
				submitType =2;
				submit2Type =2;
			} else {
				submitButton2.setText("精选申请理由");
				submitButton2.setBackgroundColor(Color.parseColor("#ea2c74"));
				submitButton.setVisibility(View.GONE);
				submitLine.setVisibility(View.GONE);
				// submitType is not changed in this branch, so it keeps its earlier value.
				submit2Type =2;
			}
		} else {
			if (activityInfo.isApproved()) {
				submitButton.setText("申请通过");
				submitButton.setBackgroundColor(Color.parseColor("#ea2c74"));
				submitButton2.setVisibility(View.GONE);
				submitLine.setVisibility(View.GONE);
				submitType =3;
				submit2Type =3;
			} else if (activityInfo.isApplied()) {
				submitButton2.setText("已经申请");
				submitButton2.setBackgroundColor(Color.parseColor("#ea2c74"));
				submitButton.setVisibility(View.GONE);
				submitLine.setVisibility(View.GONE);
				submitType =3;
				submit2Type =3;
			} else {
				submitButton2.setText("立即申请");
				submitButton2.setBackgroundColor(Color.parseColor("#ea2c74"));
				submitButton.setVisibility(View.GONE);
				submitLine.setVisibility(View.GONE);
				submit2Type = 0;
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && !StringUtils.isEmpty(videoUrl)) {
			if (!videoStarted)
				startVideoIfVisible();
		}
	}

	/**
	 * Autoplays only when the app's autoplay setting is on and Wi-Fi is connected; otherwise the
	 * play button stays visible and the user starts playback.
	 */
	private void startVideoIfVisible() {
		if (MyApplication.getInstance().autoPlayVideo) {
			if (NetworkUtils.isWifiConnected(context)) {
				playButton.setVisibility(View.GONE);
				videoPlayer.setVisibility(View.VISIBLE);
				videoPlayer.setAutoHideController(true);
				// Posting to the current looper runs the init task after this callback returns,
				// once the visibility and size changes have been applied.
				new Handler(Looper.myLooper())
						.post(new SelectedVideoInitTask(this));
				videoStarted = true;
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoPlayer
						.getLayoutParams();
				layoutParams.width = screenWidth;
				// 0.5625 is 9/16, so a 1080 px width gives a 607 px tall player.
				layoutParams.height = (int) (screenWidth * 0.5625);
				videoPlayer.setLayoutParams(layoutParams);
			}
		}
	}

	/**
	 * Shows the progress dialog and fetches the full news record for this user.
	 */
	private void loadNewsDetail() {
		progressDialog.show();
		RequestParams requestParams = new RequestParams();
		requestParams.put("id", newsId );
		requestParams.put("userId", userInfo.getId());
		HttpHelper.postApi("news/getById", requestParams,
				new SelectedDetailResponseHandler(this));
	}
	
	/**
	 * With refresh the cached list is dropped, the footer is attached again and the request starts
	 * at offset 0; otherwise it continues from the loaded count, e.g. 40 loaded items ask for
	 * items 40 to 59 with a page size of 20.
	 */
	private void loadNewsReplies(boolean refresh) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("newsId", newsId);
		if (refresh) {
			comments = null;
			commentListView.addFooterView(footerView);
			requestParams.put("offsetIndex", 0);
		} else {
			requestParams.put("offsetIndex", comments == null ? 0 : comments.size());
		}
		requestParams.put("pageSize", 20);
		HttpHelper.postApi("news/reply/findPager", requestParams,
				new NewsReplyListHandler(this));
	}

	/**
	 * show takes precedence: a spinner with loading text; if not showing but hasMore, a load-more
	 * prompt without a spinner; if neither, the footer is removed from the list.
	 */
	void updateFooter(Boolean show, Boolean hasMore) {
		if (show) {
			footerProgressBar.setVisibility(View.VISIBLE);
			footerView.setVisibility(View.VISIBLE);
			footerView.setPadding(0, 0, 0, 0);
			((TextView) footerView.findViewById(R.id.footview_text)).setText("正在载入...");
		}else if(hasMore){
			footerProgressBar.setVisibility(View.GONE);
			footerView.setVisibility(View.VISIBLE);
			footerView.setPadding(0, 0, 0, 0);
			((TextView) footerView.findViewById(R.id.footview_text)).setText("加载更多");
		}
		else {
			commentListView.removeFooterView(footerView);
		}
	}
	
	/**
	 * Same paging as loadNewsReplies, except that it is keyed by the activity id and also sends
	 * the user id.
	 */
	private void loadActivityReplies(boolean refresh) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("activiteId", activityInfo.getId());
		requestParams.put("userId", userInfo.getId());
		if (refresh) {
			comments = null;
			commentListView.addFooterView(footerView);
			requestParams.put("offsetIndex", 0);
		} else {
			requestParams.put("offsetIndex", comments == null ? 0 : comments.size());
		}
		requestParams.put("pageSize", 20);
		HttpHelper.postApi("activite/reply/findPager", requestParams,
				new ActivityReplyListHandler(this));
	}

	/**
	 * Same paging for the activity's applications; unlike the reply loader it sends no user id.
	 */
	private void loadApplyList(boolean refresh) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("activiteId", activityInfo.getId());
		if (refresh) {
			comments = null;
			commentListView.addFooterView(footerView);
			requestParams.put("offsetIndex", 0);
		} else {
			requestParams.put("offsetIndex", comments == null ? 0 : comments.size());
		}
		requestParams.put("pageSize", 20);
		HttpHelper.postApi("activite/apply/findPager", requestParams,
				new ApplyListResponseHandler(this));
	}

	/**
	 * Same paging for the reports of a finished activity.
	 */
	private void loadReportList(boolean refresh) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("activiteId", activityInfo.getId());
		if (refresh) {
			comments = null;
			commentListView.addFooterView(footerView);
			requestParams.put("offsetIndex", 0);
		} else {
			requestParams.put("offsetIndex", comments == null ? 0 : comments.size());
		}
		requestParams.put("pageSize", 20);
		HttpHelper.postApi("activite/report/findPager", requestParams,
				new TrialReportResponseHandler(this));
	}

	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.layout_title);
		scrollView = (ScrollBottomScrollView) findViewById(R.id.scrollView);
		findViewById(R.id.retrun).setOnClickListener(
				new SelectedBackClickListener(this));
		likeLayout = (LinearLayout) findViewById(R.id.layout_like);
		likeCheckBox = (CheckBox) findViewById(R.id.ic_like);
		commentView = (LinearLayout) findViewById(R.id.view_comment);
		commentIcon = (ImageView) findViewById(R.id.ic_comment);
		collectionLayout = (LinearLayout) findViewById(R.id.layout_collection);
		collectionCheckBox = (CheckBox) findViewById(R.id.ic_collection);
		// All three bottom controls get separate instances of the same listener class.
		likeLayout.setOnClickListener(new SelectedClickListener(this));
		commentView.setOnClickListener(new SelectedClickListener(this));
		collectionLayout.setOnClickListener(new SelectedClickListener(this));
	}

	/**
	 * Reads the user id from the application at call time rather than the userInfo captured in
	 * onCreate.
	 */
	final void favoriteNews() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("userId", MyApplication.getInstance().getUserInfo()
				.getId());
		requestParams.put("newsId", newsId);
		HttpHelper.postApi("user/favorite/save", requestParams,
				new IncrementCountResponseHandler(this));
	}

	final void unfavoriteNews() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("userId", MyApplication.getInstance().getUserInfo()
				.getId());
		requestParams.put("newsId", newsId);
		HttpHelper.postApi("user/favorite/delete", requestParams,
				new DecrementCountResponseHandler(this));
	}

	/**
	 * Like and unlike use different endpoints and handlers from favorite and unfavorite, but send
	 * the same user and news ids.
	 */
	final void likeNews() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("userId", MyApplication.getInstance().getUserInfo()
				.getId());
		requestParams.put("newsId", newsId);
		HttpHelper.postApi("news/hot/save", requestParams,
				new IncrementTextCountResponseHandler(this));
	}

	final void unlikeNews() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("userId", MyApplication.getInstance().getUserInfo()
				.getId());
		requestParams.put("newsId", newsId);
		HttpHelper.postApi("news/hot/delete", requestParams,
				new DecrementTextCountResponseHandler(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only replaces the stored intent so later getIntent calls see it; the screen is not
		// rebound here.
		setIntent(intent);
	}

	private void bindViews() {
		detailLayout = (LinearLayout) findViewById(R.id.layout_detail);
		nameText = (TextView) findViewById(R.id.name);
		timeText = (TextView) findViewById(R.id.time);
		wordWrapView = (WordWrapView) findViewById(R.id.wordwrapview);
		wordWrapView.setBackgroundResid(R.drawable.shape_effect2);
		labelView = findViewById(R.id.lable);
		webView = (MyWebView) findViewById(R.id.webview);
		commentLayout = (LinearLayout) findViewById(R.id.layout_comment);
		webViewBottomIcon = (ImageView) findViewById(R.id.ic_webview_bottom);
		commentText = (TextView) findViewById(R.id.comment);
		line2 = findViewById(R.id.line02);
		productLikeLayout = findViewById(R.id.layout_product_like);
		likeRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		// Horizontal row for the like list; its section starts hidden.
		likeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		productLikeLayout.setVisibility(View.GONE);

		likeCountText = (TextView) findViewById(R.id.num_01);
		commentCountText = (TextView) findViewById(R.id.num_02);
		favCountText = (TextView) findViewById(R.id.num_03);

		shareImage = (ImageView) findViewById(R.id.img_share);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton2 = (Button) findViewById(R.id.btn_submit2);
		submitLayout = (LinearLayout) findViewById(R.id.layout_submit);
		submitLine = findViewById(R.id.submit_line);
		coverImage = (SimpleDraweeView) findViewById(R.id.img);
		bottomComment = findViewById(R.id.bottom_comment);
		commentListView = (LinearLayoutForListView) findViewById(R.id.linearLayoutForListView);
		// Measured once here; the layout code in loadCover, the video sizing, moveView and
		// snapView all reuse these values.
		screenWidth = DensityUtils.getScreenSize(this)[0];
		screenHeight = DensityUtils.getScreenSize(this)[1];
		statusBarHeight = DensityUtils.getStatusBarHeight(this);
		// JavaScript is turned on for the web body, which gets a double-tap gesture detector and a
		// page-finished client.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setGestureDetector(new GestureDetector(context,
				new SelectedDoubleTapListener(this)));
		webView.setWebViewClient(new SelectedPageFinishedClient(this));
		webViewBottomIcon.setOnClickListener(new SelectedExpandClickListener(this));
		shareImage.setOnClickListener(new SelectedActionClickListener(this));
	}

	/**
	 * Switches to landscape and hides the title, details and bottom bar so the player fills the
	 * screen.
	 */
	final void enterFullScreen() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		titleLayout.setVisibility(View.GONE);
		detailLayout.setVisibility(View.GONE);
		// Saved before hiding because for status 2 the first button may already be GONE, and
		// exitFullScreen must restore that state instead of forcing it visible.
		submitVisibility = submitButton.getVisibility();
		if (status == 0)
			bottomComment.setVisibility(View.GONE);
		else
			submitButton.setVisibility(View.GONE);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoPlayer
				.getLayoutParams();
		// screenWidth was measured in portrait, so in landscape it is the short side of the
		// screen; a 1080 px portrait width gives a 1080 px tall player.
		layoutParams.height = screenWidth;
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		videoPlayer.setLayoutParams(layoutParams);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		isFullScreen = true;
	}

	/**
	 * Undoes enterFullScreen: portrait orientation, restored bars, the saved button visibility and
	 * the 9:16 player height.
	 */
	final void exitFullScreen() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		titleLayout.setVisibility(View.VISIBLE);
		detailLayout.setVisibility(View.VISIBLE);
		if (status == 0)
			bottomComment.setVisibility(View.VISIBLE);
		else
			submitButton.setVisibility(submitVisibility);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoPlayer
				.getLayoutParams();
		layoutParams.width = screenWidth;
		layoutParams.height = (int) (screenWidth * 0.5625);
		videoPlayer.setLayoutParams(layoutParams);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		isFullScreen = false;
	}

	/**
	 * Sends the one reply id as "ids" and shows the progress dialog while the request runs.
	 */
	void deleteNewsReply(Comment reply) {
		progressDialog.show();
		RequestParams requestParams = new RequestParams();
		requestParams.put("ids", reply.getId());
		HttpHelper.postApi("news/reply/deleteByIds", requestParams,
				new DeleteCommentResponseHandler(this, reply));
	}

	void deleteActivityReply(Comment reply) {
		progressDialog.show();
		RequestParams requestParams = new RequestParams();
		requestParams.put("ids", reply.getId());
		HttpHelper.postApi("activite/reply/deleteByIds", requestParams,
				new DeleteActivityReplyResponseHandler(this, reply));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Pauses the player and brings back the play button; videoStarted stays true, so regaining
	 * focus later does not autoplay again.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (!StringUtils.isEmpty(videoUrl)) {
			if (videoStarted) {
				playButton.setVisibility(View.VISIBLE);
				videoPlayer.setVisibility(View.GONE);
				videoPlayer.pausePlay(true);
			}
		}
	}

	/**
	 * Shows the product image with a fade-in, falling back to the default image when the cover URL
	 * is empty, and attaches both a touch listener and a click listener to it.
	 */
	private void loadProductFloat() {
		floatLayout = (FloatLayout) findViewById(R.id.img_floatlayout);
		floatLayout.setVisibility(View.VISIBLE);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_img_default_c).
				showImageOnFail(R.drawable.ic_img_default_c).
				showImageOnLoading(R.drawable.ic_img_default_c)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer())
				.build();
		if (!StringUtils.isEmpty(product.getCoverUrl())) {
			imageLoader.displayImage(product.getCoverUrl(), floatLayout,
					options);
		} else {
			floatLayout.setImageResource(R.drawable.ic_img_default_c);
		}
		floatLayout.setOnTouchListener(new SelectedTouchListener(this));
		floatLayout.setOnClickListener(new ProductDetailClickListener(this));
	}

	/**
	 * Centers the view on the touch point, with the status bar height subtracted from y; each axis
	 * moves only while it stays inside the screen, e.g. with a 1080 px screen and a 200 px view,
	 * x=100 gives left=0, which fails the strict check, so the left margin keeps its last value.
	 */
	final void moveView(View view, float x, float y) {
		RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		int left = (int) x - view.getWidth() / 2;
		int top = (int) y - statusBarHeight - view.getHeight() / 2;
		if (left > 0 && left < screenWidth - view.getWidth())
			layout.leftMargin = left;
		if (top > 0 && top < screenHeight - statusBarHeight - view.getHeight())
			layout.topMargin = top;
		view.setLayoutParams(layout);
	}

	// animates the view to the nearest horizontal screen edge
	void snapView(View view, float rawX) {
		// The left half snaps to 0, the right half to the screen width minus the view width, e.g.
		// rawX 700 on a 1080 px screen with a 200 px view snaps to 880.
		RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		int targetLeft = rawX <= screenWidth / 2 ? 0 : screenWidth
				- view.getWidth();
		// ObjectAnimator drives the "viewMargin" property by calling a matching
		// setViewMargin(float) on the view, animating from the current left margin over 500 ms.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "viewMargin",
				new float[] { layout.leftMargin, targetLeft });
		animator.addListener(new SnapAnimationListener(this));
		animator.setDuration(500).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled; cancelled screens leave the list and buttons as
		// they are.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 1 comes from openReply: reload the current list from offset 0 so the new
			// entry shows up.
			case 1:
				if (status == 1)
					loadActivityReplies(true);
				else if (status == 2) {
					if (activityInfo.isFinished())
						loadReportList(true);
					else
						loadApplyList(true);
				}
				else
					loadNewsReplies(true);
				break;

			case 2:
				// Marks the activity as applied, then rebuilds the buttons with the same rules
				// bindDetail uses.
				activityInfo.setApplied(true);
				if (activityInfo.isFinished())
					loadReportList(true);
				if (status == 1) {
					submitButton.setVisibility(View.VISIBLE);
					submitButton2.setVisibility(View.VISIBLE);
					bottomComment.setVisibility(View.GONE);
					if (activityInfo.isFinished()) {
						submitButton.setText("留言");
						submitButton.setBackgroundColor(Color.parseColor("#08c7b4"));
						submitButton2.setVisibility(View.GONE);
						submitLine.setVisibility(View.GONE);
						submitType = 0;
					} else if (activityInfo.isApplied()) {
						submitButton.setText("留言");
						submitButton.setBackgroundColor(Color.parseColor("#08c7b4"));
						submitButton2.setVisibility(View.GONE);
						submitLine.setVisibility(View.GONE);
						submitType = 0;
					} else {
						submitButton.setText("留言");
						submitButton.setBackgroundColor(Color.parseColor("#08c7b4"));
						submitButton2.setText("立即申请");
						submitButton2.setBackgroundColor(Color.parseColor("#08c7b4"));
						submitType = 0;
						submit2Type = 0;
					}
				} else if (status == 2) {
					submitButton.setVisibility(View.VISIBLE);
					submitButton2.setVisibility(View.VISIBLE);
					bottomComment.setVisibility(View.GONE);
					bindActivityState();
				}
				break;
			}
		}
	}

	/**
	 * Type 0 passes the news id, any other type passes the activity id; request code 1 makes
	 * onActivityResult reload the list when the reply screen returns OK.
	 */
	void openReply(int type, int parentId) {
		Intent intent = new Intent(context, ReplyActivity.class);
		intent.putExtra("type", type);
		if (type == 0)
			intent.putExtra("newId", newsId);
		else
			intent.putExtra("activityId", activityInfo.getId());
		intent.putExtra("parentId", parentId);
		startActivityForResult(intent, 1);
	}

	/**
	 * The dialog is built once on first use and reused afterwards.
	 */
	final void showShareDialog() {
		if (shareDialog == null) {
			shareDialog = new ShareWeChatDialog(this);
			shareDialog.setListener(new SelectedDialogCallback(this));
			shareDialog.build();
			shareDialog.setTitle("分享");
		}
		shareDialog.show();
	}

	/**
	 * Without an image the page is shared without a thumbnail; otherwise the image is loaded
	 * asynchronously with imageOptions, and the listener receives the target, title and URL it
	 * needs to share.
	 */
	void shareTo(int target) {
		if (status == 0) {
			String url = "http://app.example:8080/app-web/ws/news/viewShare?id=" + newsId;
			String title = newsInfo.getTitle();
			if (StringUtils.isEmpty(newsInfo.getImageUrl())) {
				WxShareHelper.shareWebpage(context, target, title, url, null);
				return;
			}
			imageLoader.loadImage(newsInfo.getImageUrl(),
					imageOptions, new SelectedImageLoadListener(this, target, title, url));
		} else {
			String url = "http://app.example:8080/app-web/ws/activite/viewShare?id="
					+ activityInfo.getId();
			String title = activityInfo.getTitle();
			if (StringUtils.isEmpty(activityInfo.getImageUrl())) {
				WxShareHelper.shareWebpage(context, target, title, url, null);
				return;
			}
			imageLoader.loadImage(activityInfo.getImageUrl(), imageOptions,
					new SelectedImageShareListener(this, target, title, url));
		}
	}

	/**
	 * Both adapter builders pass the current comments list and status, so they must be called
	 * after comments is set.
	 */
	final CommentAdapter createCommentAdapter() {
		CommentAdapter adapter = new CommentAdapter(context, comments, status);
		adapter.setListener(new SelectedAdapterListener(this));
		return adapter;
	}
	
	final CommentListAdapter createCommentListAdapter() {
		CommentListAdapter adapter = new CommentListAdapter(context, comments, status);
		adapter.setActionListener(new SelectedAdapterListenerAlt(this));
		return adapter;
	}

	final void loadLikeList() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("id", newsId);
		HttpHelper.postApi("news/getLikeList", requestParams,
				new LikeListResponseHandler(this));
	}

	/**
	 * The player is closed only if it was started, then the reference is dropped.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (videoStarted) {
			videoPlayer.close();
		}
		videoPlayer = null;
	}

	// 是否全屏
	@Override
	public void onBackPressed() {
		// While in full screen, back only leaves full screen; a second press closes the screen.
		if (isFullScreen) {
			exitFullScreen();
			isFullScreen = false;
		} else {
			super.onBackPressed();
		}
	}
}
