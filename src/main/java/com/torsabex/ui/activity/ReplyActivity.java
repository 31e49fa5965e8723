/*
 * Composes a comment or reply (type 0), a report (type 2) or a message (type 3), optionally with
 * images. Picked images arrive through onActivityResult with request code 1 and are inserted at
 * the front of picUris and picUrls. submit clears earlier upload results. If images exist, it
 * starts a chain of steps: fetch an upload token, then upload picUris at a given index, with each
 * step passing the index to its handler. Without images it posts the text straight away. content
 * is never assigned in this class, so the submit methods send whatever value it holds.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.torsabex.MyApplication;
import com.torsabex.model.UserInfo2;
import com.torsabex.net.HttpHelper;
import com.torsabex.util.DensityUtils;
import com.torsabex.util.ToastUtils;
import com.torsabex.widgets.MyProgressDialog;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 评论、举报、留言等
 * 
 */
public class ReplyActivity extends BaseActivity {
	private TextView cancelButton, titleView, sendButton;
	EditText msgEdit;
	private GridView picGrid;
	ReplyPicAdapter picAdapter;
	List<String> picUrls;
	List<Uri> picUris;
	MyProgressDialog progressDialog;
	private UserInfo2 user;
	private int activityId, newsId;
	String content;
	int screenWidth;
	// 0 评论[回复]，2 提交报告，3 留言
	int type = 0;
	private int parentId;
	List<String> uploadedUrls;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply);
		type = getIntent().getIntExtra("type", 0);
		// The extra key is "newId"; a missing key gives 0.
		newsId = getIntent().getIntExtra("newId", 0);
		activityId = getIntent().getIntExtra("activityId", 0);
		// A parentId of -1 means there is no parent, and submitComment and submitMessage then
		// leave parentId out of the request.
		parentId = getIntent().getIntExtra("parentId", -1);
		screenWidth = DensityUtils.getScreenSize(context)[0];
		progressDialog = new MyProgressDialog(this, R.style.dialog_progress);
		user=MyApplication.getInstance().getUserInfo();
		picUris=new ArrayList<Uri>();
		uploadedUrls=new ArrayList<String>();
		initViews();
		picAdapter = new ReplyPicAdapter(ReplyActivity.this);
		picUrls = new ArrayList<String>();
		// picUrls starts with one fixed resource entry. Picked images are inserted at index 0, so
		// this entry stays last and picUrls.size() is always picUris.size() + 1.
		picUrls.add("res:///2130837714");
		picGrid.setAdapter(picAdapter);
		picGrid.setOnItemClickListener(new ReplyPickImageClickListener(
				this));
		picGrid.setOnItemLongClickListener(new ReplyItemLongClickListener(this));
	}
	final void submit(){
		// Clearing old upload results keeps a repeated submit from sending URLs collected by an
		// earlier attempt.
		if(uploadedUrls!=null&&uploadedUrls.size()>0){
			uploadedUrls.clear();
		}
		// 如果有本地图片，先上传，然后提交评论
		if (picUris.size() > 0) {
			// In this branch nothing is posted directly; the uploads start at index 0 and posting
			// the text waits on that chain.
			uploadImage(0);
		} else {
			progressDialog.show();
			if (type == 3) {
				submitMessage();
			} else if (type == 2) {
				submitReport();
			} else {
				submitComment();
			}
		}
	}
	void uploadImage(int index) {
		// The token request has no parameters; the image index travels with
		// ReplyTokenResponseHandler.
		progressDialog.show();
		HttpHelper.postApi("qiniu/getToken", null,
				new ReplyTokenResponseHandler(this, index));
	}

	/**
	 * 步骤2：上传至七牛
	 * 
	 * @param token
	 * @param index
	 *            图片位置
	 */
	void uploadToQiniu(String token, int index) {
		// The file path is the DATA column looked up in MediaStore. If params.put reports the file
		// missing, a toast is shown, the dialog is dismissed and the chain stops.
		File file = new File(getRealPath(picUris.get(index)));
		RequestParams params = new RequestParams();
		try {
			params.put("file", file);
		} catch (FileNotFoundException e) {
			ToastUtils.showToast(context, "图片不存在");
			progressDialog.dismiss();
			return;
		}
		params.put("token", token);
		// The object key is the current time in milliseconds, an underscore and the absolute value
		// of a random int, giving the form <millis>_<n>.
		params.put("key",
				System.currentTimeMillis() + "_"
						+ Math.abs(new Random().nextInt()));
		HttpHelper.postUrl("http://upload.qiniu.com/", params, true,
				new UploadImageResponseHandler(ReplyActivity.this, index));
	}

	/**
	 * 评论
	 */
	final void submitComment() {
		RequestParams params = new RequestParams();
		params.put("replyUserId", user.getId());
		params.put("newsId", newsId);
		params.put("content", content);
		// parentId is added only in comment mode and only when a parent was passed, which turns
		// the comment into a reply.
		if (type == 0 && parentId != -1) {
			params.put("parentId", parentId);
		}
		// Uploaded URLs are joined with commas, and substring drops the trailing comma. For
		// example, [a, b] builds "a,b," and sends "a,b".
		if (uploadedUrls.size() > 0) {
			StringBuffer urls = new StringBuffer();
			for (int i = 0; i < uploadedUrls.size(); i++) {
				urls.append(uploadedUrls.get(i)).append(",");
			}
			params.put("picUrls", urls.substring(0, urls.length() - 1));
		}
		HttpHelper.postApi("news/reply/save", params,
				new ReplyCommentHandler(ReplyActivity.this));
	}

	private String getRealPath(Uri uri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		// managedQuery ties the cursor to the activity lifecycle, which is why it is not closed
		// here. Only the first row's DATA value is returned.
		Cursor cursor = managedQuery(uri, proj, null, null, null);
		int columnIndex = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(columnIndex);
	}

	private void initViews() {
		cancelButton = (TextView) findViewById(R.id.cancel);
		titleView = (TextView) findViewById(R.id.title);
		sendButton = (TextView) findViewById(R.id.send);
		msgEdit = (EditText) findViewById(R.id.edit_msg);
		picGrid = (GridView) findViewById(R.id.comment_pic);
		// For any other type the layout's own title and hint are left unchanged.
		if (type == 0) {
			titleView.setText("评论");
			msgEdit.setHint("请输入评论内容");
		} else if (type == 3) {
			titleView.setText("留言");
			msgEdit.setHint("请输入留言内容");
		} else if (type == 2) {
			titleView.setText("提交报告");
			msgEdit.setHint("请输入报告内容");
		}
		cancelButton.setOnClickListener(new ReplyBackListener(this));
		sendButton.setOnClickListener(new ReplySendClickListener(this));
	}
	
	/**
	 * 留言
	 */
	final void submitMessage() {
		RequestParams params = new RequestParams();
		params.put("replyUserId", user.getId());
		params.put("activiteId", activityId);
		params.put("content", content);
		if (type == 3 && parentId != -1) {
			params.put("parentId", parentId);
		}
		if (uploadedUrls.size() > 0) {
			StringBuffer urls = new StringBuffer();
			for (int i = 0; i < uploadedUrls.size(); i++) {
				urls.append(uploadedUrls.get(i)).append(",");
			}
			params.put("picUrls", urls.substring(0, urls.length() - 1));
		}
		HttpHelper.postApi("activite/reply/save", params,
				new ReplyMessageHandler(this));
	}

	/**
	 * 提交报告
	 */
	final void submitReport() {
		RequestParams params = new RequestParams();
		params.put("reportUserId", user.getId());
		params.put("activiteId", activityId);
		params.put("content", content);
		// Reports never carry a parentId; only images and text are attached, in the same
		// comma-joined form as comments.
		if (uploadedUrls.size() > 0) {
			StringBuffer urls = new StringBuffer();
			for (int i = 0; i < uploadedUrls.size(); i++) {
				urls.append(uploadedUrls.get(i)).append(",");
			}
			params.put("picUrls", urls.substring(0, urls.length() - 1));
		}
		HttpHelper.postApi("activite/report/save", params,
				new ReplyReportHandler(this));
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 1 is handled; a cancelled pick changes nothing.
		// Inserting at index 0 in both lists keeps picUris[i] and picUrls[i] pointing to the same
		// image.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				Uri uri = data.getData();
				picUris.add(0,uri);
				picUrls.add(0, uri.toString());
				picAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}
}
