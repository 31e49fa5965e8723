/*
 * Hosts the app's four main screens as fragments under one bottom tab bar, and on start loads the
 * signed-in user's record and starts the Baidu push service. initTabs adds all four fragments to
 * one container at once and hides all but the first. onTabClicked then swaps visibility with hide
 * and show instead of replacing fragments, so each fragment keeps its state. fragments and
 * tabViews share indices 0 to 3, previousIndex and selectedIndex track the one shown, and
 * onActivityResult forwards results to the fragment at selectedIndex. Back moves the task to the
 * background instead of closing the screen.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.torsabex.MyApplication;
import com.torsabex.model.UserInfo2;
import com.torsabex.net.HttpHelper;
import com.torsabex.ui.consultation.ConsultationFragment;
import com.torsabex.ui.consultation.HomeFragment;
import com.torsabex.ui.consultation.ProfileFragment;
import com.torsabex.ui.consultation.SearchBatchFragment;
import com.torsabex.util.ActivityStack;
import com.baidu.android.pushservice.PushManager;
import com.cvgbsgu.dfghud.R;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    // Fragments
    private HomeFragment homeFragment;
    private ConsultationFragment consultationFragment;
    private SearchBatchFragment searchBatchFragment;
    private ProfileFragment profileFragment;
    /**
     * Index order is consultation, search batch, home, profile, matching tabViews lab_01 to
     * lab_04; onTabClicked and onActivityResult index into it directly.
     */
    public List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;

    // 选中状态记录，一个为上一次选择，一个为当前的选择
    private int previousIndex;
    /**
     * Both start at 0, the consultation tab that initTabs shows first.
     */
    private int selectedIndex;
    /**
     * Taken from MyApplication in onCreate. loadUserInfo calls getId on it, so a null user there
     * throws.
     */
    private UserInfo2 userSession;
    private long lastBackTime = 0;
    // Store the equivalent toolbar buttons
    private List<View> tabViews = new ArrayList<>();
    // Display icons
    private android.widget.ImageView newsIcon, activityIcon, dynamicIcon, profileIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityStack.push(this);
        setContentView(R.layout.activity_main);
        // Must be read before loadUserInfo runs, since that method uses it.
        userSession = MyApplication.getInstance().getUserInfo();
        initTabs();
        loadUserInfo();
        PushManager.startWork(getApplicationContext(),
                0,
                "YOUR_BAIDU_PUSH_API_KEY");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化标签栏
     */
    public void initTabs() {
        homeFragment = new HomeFragment();
        consultationFragment = new ConsultationFragment();
        searchBatchFragment = new SearchBatchFragment();
        profileFragment = new ProfileFragment();

        // updateTabColors tints newsIcon for index 0, activityIcon for 1, dynamicIcon for 2 and
        // profileIcon for 3.
        newsIcon = (android.widget.ImageView) findViewById(R.id.icon_kjxx22);
        activityIcon = (android.widget.ImageView) findViewById(R.id.icon_hdzx33);
        dynamicIcon = (android.widget.ImageView) findViewById(R.id.icon_gcdt11);
        profileIcon = (android.widget.ImageView) findViewById(R.id.icon_wdzh44);
        tabViews.add(findViewById(R.id.lab_01));
        tabViews.add(findViewById(R.id.lab_02));
        tabViews.add(findViewById(R.id.lab_03));
        tabViews.add(findViewById(R.id.lab_04));
        // Added in the same order as tabViews, so a tab's position is also its fragment's index.
        fragments.add(consultationFragment);
        fragments.add(searchBatchFragment);
        fragments.add(homeFragment);
        fragments.add(profileFragment);
        fragmentManager = getSupportFragmentManager();
        // All four fragments are added in one transaction and three are hidden, so later switching
        // only toggles visibility and no fragment is rebuilt.
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, consultationFragment)
                .add(R.id.fragment_container, searchBatchFragment)
                .add(R.id.fragment_container, homeFragment)
                .add(R.id.fragment_container, profileFragment)
                .hide(searchBatchFragment)
                .hide(homeFragment)
                .hide(profileFragment)
                .show(consultationFragment)// 默认显示
                .commit();

        // select the first fragment to display
        onTabClicked(tabViews.get(0));
        // Listeners are attached after the first selection, so that initial onTabClicked call runs
        // without any click.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setOnClickListener(new MainTabClickListener(this));
        }
    }

    /**
     * 标签处理
     */
    public void onTabClicked(View view) {
        // Only tabs 3 and 4 ask their fragment to set itself up, and they do so on every tap. An
        // id not in the switch leaves selectedIndex unchanged.
        switch (view.getId()) {
            case R.id.lab_01:
                selectedIndex = 0;
                break;
            case R.id.lab_02:
                selectedIndex = 1;
                break;
            case R.id.lab_03:
                selectedIndex = 2;
                // 刷新
                homeFragment.setupIfNeeded();
                break;
            case R.id.lab_04:
                selectedIndex = 3;
                //刷新
                profileFragment.ensureInitialized();
                break;
        }

        //如果和上一次的选中的tab不同
        if (previousIndex != selectedIndex) {
            // Example: moving from tab 1 to tab 3 hides fragments[0] and shows fragments[2].
            // Tapping the current tab skips the transaction, including the first call from
            // initTabs, where both indices are 0.
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(fragments.get(previousIndex));

            Fragment fragment = fragments.get(selectedIndex);
            fragmentTransaction.show(fragment).commit();
        }

        // Selection flags and tint are refreshed even when the tab did not change. previousIndex
        // is updated last so that the next tap hides this fragment.
        tabViews.get(previousIndex).setSelected(false);
        tabViews.get(selectedIndex).setSelected(true);
        previousIndex = selectedIndex;
        updateTabColors(selectedIndex);
    }

    /**
     * Tints the icon at index with txt_tab_selected and the other three with txt_tab; an index
     * outside 0 to 3 changes nothing.
     */
    private void updateTabColors(int index) {
        if (index == 0) {
            newsIcon.setColorFilter(getResources().getColor(R.color.txt_tab_selected));
            activityIcon.setColorFilter(getResources().getColor(R.color.txt_tab));
            dynamicIcon.setColorFilter(getResources().getColor(R.color.txt_tab));
            profileIcon.setColorFilter(getResources().getColor(R.color.txt_tab));
        } else if (index == 1) {
            newsIcon.setColorFilter(getResources().getColor(R.color.txt_tab));
            activityIcon.setColorFilter(getResources().getColor(R.color.txt_tab_selected));
            dynamicIcon.setColorFilter(getResources().getColor(R.color.txt_tab));
            profileIcon.setColorFilter(getResources().getColor(R.color.txt_tab));
        } else if (index == 2) {
            newsIcon.setColorFilter(getResources().getColor(R.color.txt_tab));
            activityIcon.setColorFilter(getResources().getColor(R.color.txt_tab));
            dynamicIcon.setColorFilter(getResources().getColor(R.color.txt_tab_selected));
            profileIcon.setColorFilter(getResources().getColor(R.color.txt_tab));
        } else if (index == 3) {
            newsIcon.setColorFilter(getResources().getColor(R.color.txt_tab));
            activityIcon.setColorFilter(getResources().getColor(R.color.txt_tab));
            dynamicIcon.setColorFilter(getResources().getColor(R.color.txt_tab));
            profileIcon.setColorFilter(getResources().getColor(R.color.txt_tab_selected));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes only to the fragment of the current tab.
        Fragment selectedFragment = fragments.get(selectedIndex);
        if (selectedFragment != null) {
            selectedFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void loadUserInfo() {
        RequestParams params = new RequestParams();
        // Posts the stored user's id to user/getById; MainUserInfoHandler takes the response.
        params.put("id", userSession.getId());
        HttpHelper.postApi("user/getById", params, new MainUserInfoHandler(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down sends the whole task to the background, so the activity and its
        // fragments stay alive. Other keys fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            //不退出程序
            moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
