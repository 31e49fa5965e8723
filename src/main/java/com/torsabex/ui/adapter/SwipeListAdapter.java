/*
 * Shows a list of strings as swipeable rows, inflating a fresh item_sort_list2 row on every
 * getView call with no view reuse. Each row's trash view gets a SwipeTrashClickListener holding
 * the row's position and SwipeLayout. That listener hands both to the listener set through
 * setListener.
 */
package com.torsabex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;
import com.daimajia.swipe.SwipeLayout;

import java.util.List;

public class SwipeListAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;
    SwipeActionListener listener;
    public void setListener(SwipeActionListener listener) {
        this.listener = listener;
    }

    public SwipeListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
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
        // The root of item_sort_list2 must be a SwipeLayout, because it is cast directly.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sort_list2, null);
        SwipeLayout layout = (SwipeLayout) view;
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(items.get(position));

        TextView trash = (TextView) view.findViewById(R.id.trash);
        // The position is fixed when the row is built, so the owner must refresh the adapter after
        // removing an item for later taps to report the right index.
        trash.setOnClickListener(new SwipeTrashClickListener(this, position, layout));
        return view;
    }
}
