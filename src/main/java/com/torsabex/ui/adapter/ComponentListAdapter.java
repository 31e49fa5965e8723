/*
 * Lists ingredient names for one product column of RecyclerAdapter, using that adapter's context
 * for inflation and colours. Each row is inflated anew and tinted by position parity.
 */
package com.torsabex.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torsabex.model.Ingredient;
import com.cvgbsgu.dfghud.R;

import java.util.List;

import me.grantland.widget.AutofitTextView;

class ComponentListAdapter extends BaseAdapter {
    final RecyclerAdapter adapter;
    List<Ingredient> items;

    /**
     * The untyped list is stored as List of Ingredient without a check; getView calls getName on
     * each element, so it must hold Ingredient objects.
     */
    public ComponentListAdapter(RecyclerAdapter adapter, List items) {
    	this.adapter = adapter;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(adapter.context).inflate(R.layout.item_product_db_component, null);
        AutofitTextView name = (AutofitTextView) view.findViewById(R.id.txt_name);
        name.setText(items.get(position).getName());

        // alternating row colours
        if (position%2 == 0) {
            name.setBackgroundColor(adapter.context.getResources().getColor(R.color.system_bg));
        } else {
            name.setBackgroundColor(adapter.context.getResources().getColor(R.color.white));
        }
        return view;
    }
}
