/*
 * Tapping an ingredient name in UsageAdapter opens ComponentDtlActivity with the Ingredient under
 * "component". It then reports the id through ApiService.choiceElement, the same way
 * ComponentClickListener does.
 */
package com.torsabex.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.torsabex.model.Ingredient;
import com.torsabex.net.ApiService;
import com.torsabex.ui.activity.ComponentDtlActivity;

class UsageClickListener implements View.OnClickListener {
    final UsageAdapter adapter;
    final Ingredient component;

    UsageClickListener(UsageAdapter adapter, Ingredient component) {
        this.adapter = adapter;
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ComponentDtlActivity.class);
        intent.putExtra("component", component);
        adapter.context.startActivity(intent);
        // The report runs after the launch request, and nothing waits for a result.
        ApiService.choiceElement(component.getId());
    }
}
