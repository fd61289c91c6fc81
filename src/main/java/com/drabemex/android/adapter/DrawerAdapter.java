/*
 * Feeds the drawer's ListView: the row at each position shows the DrawerItem at the same index of
 * items, and getView fills that row's icon, title and counter from it. The list can pass back a
 * used row, so getView sets every field each time, the counter's visibility included.
 */
package com.drabemex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabemex.android.R;
import com.drabemex.android.model.DrawerItem;

import java.util.ArrayList;

/**
 * Adapter of the drawer list: each row shows its item's icon and title, and its count where the
 * item has one.
 */
public class DrawerAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This is a raw list, and getView casts each element to DrawerItem, so it must hold only
     * DrawerItems or drawing that row throws a ClassCastException.
     */
    private final ArrayList items;

    public DrawerAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row still shows the previous item's icon, texts and counter state until the
        // lines below overwrite them.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
        DrawerItem item = (DrawerItem) items.get(position);
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(item.getIcon());
        ((TextView) row.findViewById(R.id.title)).setText(item.getTitle());
        TextView counter = (TextView) row.findViewById(R.id.counter);
        counter.setText(item.getCount());
        // GONE rather than INVISIBLE, so a row with no count leaves no gap where the counter would
        // be.
        counter.setVisibility(item.isCounterVisible() ? View.VISIBLE : View.GONE);
        return row;
    }
}
