/*
 * Base for the app's activities. onCreate stores the activity itself in context and activity and
 * builds one MyProgressDialog. Subclasses and their response handlers can use these fields only
 * after super.onCreate has run.
 */
package com.torsabex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cvgbsgu.dfghud.R;
import com.torsabex.widgets.MyProgressDialog;

/**
 * 界面基类：context、activity 指向自身，progressDialog 供子类和请求回调显示/关闭。
 */
public class BaseActivity extends Activity {

	public Context context;
	public Activity activity;
	public MyProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
		// The dialog is only created here, and showing and dismissing it are left to callers.
		progressDialog = new MyProgressDialog(this, R.style.dialog_progress);
	}

	/**
	 * 打开界面，finish 为 true 时关闭当前界面
	 */
	public void openActivity(Intent intent, boolean finish) {
		startActivity(intent);
		if (finish) {
			// finish runs after startActivity, so the new screen is launched before this one
			// closes.
			finish();
		}
	}
}
