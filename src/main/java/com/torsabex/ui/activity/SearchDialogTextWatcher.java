/*
 * Filters SearchDialogActivity's activities by title on each text change. Matches go into the
 * shared filteredActivities list, and the list view is shown only when there is at least one
 * match.
 */
package com.torsabex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torsabex.model.Activity2;
import com.torsabex.util.StringUtils;

class SearchDialogTextWatcher implements TextWatcher {

    final SearchDialogActivity activity;

    SearchDialogTextWatcher(SearchDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start,
                              final int before, final int count) {
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
                                  final int count, final int after) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Cleared first so each edit starts from no matches. An empty box leaves the list cleared
        // and hidden, with no new adapter.
        this.activity.filteredActivities.clear();
        if (StringUtils.isEmpty(s.toString())) {
            activity.listView.setVisibility(View.GONE);
        } else {
            for (Activity2 activity : activity.activities) {
                // Case-sensitive substring test: "ab" matches a title "xabx" but not "XAB".
                if (activity.getTitle().contains(s)) {
                    this.activity.filteredActivities.add(activity);
                }
            }
            if (this.activity.filteredActivities.size() > 0) {
                activity.listView.setVisibility(View.VISIBLE);
            } else {
                activity.listView.setVisibility(View.GONE);
            }
            // A new adapter is set after each non-empty edit, even with zero matches, instead of
            // notifying the old one.
            this.activity.adapter = new SearchDialogAdapter(this.activity);
            activity.listView.setAdapter(this.activity.adapter);
        }
    }
}
