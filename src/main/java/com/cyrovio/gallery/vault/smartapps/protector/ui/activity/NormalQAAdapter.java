/*
 * Lists the activity's qaItems with one string per row, reading the list from the activity on
 * every call so the count and rows follow it. Rows are inflated from item_normalqa only when no
 * recycled view is given; the detail TextView is kept in the row's tag so later binds skip
 * findViewById.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.log.AppLogger;

/**
 * any problem adapter
 */
class NormalQAAdapter extends BaseAdapter {
	final AGV_NormalQAActivity activity;

	NormalQAAdapter(AGV_NormalQAActivity parent) {
		activity = parent;
	}
	
	@Override
    public int getCount() {
        return activity.qaItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.qaItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id follows the row's place rather than its content when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            v = activity.inflater.inflate(R.layout.item_normalqa, null);

            TextView detailText = (TextView)v.findViewById(R.id.qa_detailstring);

            v.setTag(detailText);
        }

        TextView text = (TextView)v.getTag();
        if(text != null) {
			AppLogger.info("dana", "kkkkkk:" + activity.qaItems.get(position));
        	text.setText(activity.qaItems.get(position));
        }
        
        return v;
    }
}
