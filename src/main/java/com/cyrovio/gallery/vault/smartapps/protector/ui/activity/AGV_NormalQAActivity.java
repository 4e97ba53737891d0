/*
 * FAQ screen that shows three fixed strings in a ListView. An anonymous adapter reuses row views
 * through a ViewHolder. The adapter is built with the instance but reads qaItems and inflater,
 * which onCreate fills before the adapter is attached.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AGV_NormalQAActivity extends BaseActivity {
	
	/**
	 * Rows appear in the order onCreate adds the strings.
	 */
	List<String> qaItems = new ArrayList<String>();
	/**
	 * Created along with the activity but not used until setAdapter. By then onCreate has set
	 * inflater, which getView needs.
	 */
	QAListAdapter qaAdapter = new QAListAdapter() {
		
		
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when no recycled view is offered. Recycled rows carry their
			// holder in the view's tag.
			if (convertView == null) {
				holder = new ViewHolder();

				// Passing a null parent means the root layout params from the row XML are not
				// applied.
				convertView = inflater.inflate(R.layout.agv_qa_item, null);

				holder.qaItem = (TextView) convertView.findViewById(R.id.qa_item);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String qa = qaItems.get(position);
			if (qa != null) {
				holder.qaItem.setText(qa);
			}

			return convertView;
		}

		// getItemId always returns 0 and getItem always returns null. The list here relies only on
		// getCount and getView.
		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {
			return qaItems.size();
		}
	};
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agv_activity_normalqa);

		// Must be set before setAdapter, because getView inflates rows with it.
		inflater = LayoutInflater.from(this);

		qaItems.add(getString(R.string.noamalqa_content));
		qaItems.add(getString(R.string.noamalqa_content1));
		qaItems.add(getString(R.string.noamalqa_content2));

		listView = (ListView) findViewById(R.id.qalistview);
		listView.setAdapter(qaAdapter);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
		super.onClickEvent(v);
	}

	/**
	 * NormalQAClickListener reads this screen through qaStore, qaAdapter.items, listView, emptyView and
	 * footerView: the store and the items are qaItems. The FAQ's texts are fixed, so nothing is
	 * selected to delete, and it has no empty view or footer.
	 */
	final QAStore qaStore = new QAStore();
	View emptyView, footerView;

	class QAStore {
		void deleteSelected() {
		}

		List<String> getItems() {
			return qaItems;
		}
	}

	abstract class QAListAdapter extends BaseAdapter {
		/**
		 * Points to the same list object as qaItems, so strings added in onCreate are also visible
		 * through items.
		 */
		List<String> items = qaItems;
	}

	/**
	 * Caches the row's TextView so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		public TextView qaItem;
	}
	
	LayoutInflater inflater;
}
