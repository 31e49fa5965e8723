/*
 * Shows a static about-patch layout. The only wiring is the back view, which is handed to a
 * listener that receives this activity.
 */
package com.torsabex.ui.activity;

import android.os.Bundle;

import com.cvgbsgu.dfghud.R;

public class AboutPatchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acitivity_about_patch);

        findViewById(R.id.retrun).setOnClickListener(new AboutPatchBackListener(this));
    }
}
