/*
 * Shows the about screen. It fills the version label with a fixed prefix plus the version name
 * from DensityUtils. It also hands the back view and the terms view to listener objects that each
 * receive this activity.
 */
package com.torsabex.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.torsabex.util.DensityUtils;
import com.cvgbsgu.dfghud.R;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acitivity_about);

        TextView versionTextView = (TextView) findViewById(R.id.txt_version);
        versionTextView.setText("美妆宝V"+ DensityUtils.getVersionName(this));

        findViewById(R.id.retrun).setOnClickListener(new AboutClickListener(this));
        findViewById(R.id.text).setOnClickListener(new AboutTermsClickListener(this));
    }
}
