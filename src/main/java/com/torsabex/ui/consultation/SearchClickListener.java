/*
 * Opens SearchProductActivity from the header search bar with cateType 9, started through the
 * fragment's context, which onCreateView sets to the host Activity.
 */
package com.torsabex.ui.consultation;

import android.content.Intent;
import android.view.View;

import com.torsabex.ui.activity.SearchProductActivity;

class SearchClickListener implements View.OnClickListener
{
    final ConsultationFragment fragment;

    SearchClickListener(ConsultationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this.fragment.context, SearchProductActivity.class);
        intent.putExtra("cateType", 9);

        this.fragment.context.startActivity(intent);
    }

}
