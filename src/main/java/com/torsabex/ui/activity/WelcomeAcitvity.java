/*
 * Splash activity that sets up the SDK and online config on creation, then runs a short delayed
 * task each time it comes to the front.
 */
package com.torsabex.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import com.cvgbsgu.dfghud.R;
import com.eexe.kc.SdkInitializer;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

/**
 * Splash screen. Each resume schedules WelcomeDelayTask to run 100 ms later; a pause cancels it.
 */
public class WelcomeAcitvity extends BaseActivity {
	private Timer timer;
	/**
	 * Created with the activity on the main thread, so work posted to it runs on the UI thread.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// SDK setup runs before the layout is set.
		SdkInitializer.init(this);
		setContentView(R.layout.activity_welcome);
		MobclickAgent.updateOnlineConfig(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		startTimer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// timer is non-null here because onResume always runs before onPause and creates it.
		timer.cancel();
	}

	public void startTimer() {
		// A new Timer is needed on each resume, since a cancelled java.util.Timer cannot schedule
		// again.
		timer = new Timer();
		timer.schedule(new WelcomeDelayTask(this), 100);
	}

}
