/*
 * Click listener bound to one SearchPatch screen, used for its back view.
 */
package com.torsabex.ui.activity;

import android.view.View;

class SearchPatchBackListener implements View.OnClickListener {

    final SearchPatch patch;

    SearchPatchBackListener(SearchPatch patch) {
        this.patch = patch;
    }

    /**
     * Routes the back view through onBackPressed so it behaves like the system back key.
     */
    @Override
    public void onClick(View view) {
        this.patch.onBackPressed();
    }
}
