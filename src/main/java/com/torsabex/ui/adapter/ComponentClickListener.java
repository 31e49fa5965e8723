/*
 * Tapping an ingredient name in ComponentAdapter opens ComponentDtlActivity with the Ingredient
 * under the extra "component", using the adapter's context. It then reports the ingredient id
 * through ApiService.choiceElement.
 */
package com.torsabex.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.torsabex.model.Ingredient;
import com.torsabex.net.ApiService;
import com.torsabex.ui.activity.ComponentDtlActivity;

class ComponentClickListener implements View.OnClickListener {
    final ComponentAdapter adapter;
    final Ingredient component;

    ComponentClickListener(ComponentAdapter adapter, Ingredient component) {
        this.adapter = adapter;
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ComponentDtlActivity.class);
        // putExtra with an object requires Ingredient to be Serializable or Parcelable.
        intent.putExtra("component", component);
        adapter.context.startActivity(intent);
        // startActivity returns before the new screen appears, so the report runs right away.
        ApiService.choiceElement(component.getId());
    }
}
