/*
 * Base list adapter for screens that show folders followed by files in one list, where a row tap
 * either opens an item or, in edit mode, toggles its check. Subclasses fill folders and files in
 * setData and draw rows in bindView, while getView inflates the shared row layout once per
 * recycled view and caches its widgets in a FileViewHolder tag. Check changes go back to the
 * screen through SelectionListener.onSelectAllChanged.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.gc.materialdesign.views.CheckBox;

import java.util.ArrayList;
import java.util.List;

public abstract class FileBaseAdapter extends BaseAdapter {

	public interface SelectionListener {
		void onSelectAllChanged(boolean selectAll);
		void onItemSelected(FileBaseAdapter.Selectable item);
		void onItemClicked(Object item);
	}

	public interface Selectable {
		void setChecked(boolean checked);
		boolean isChecked();
	}

	class FileViewHolder {
		View itemView;
		ImageView thumbnail;
		TextView title;
		TextView subtitle;
		CheckBox checkBox;
	}

	class SelectionState {
		public int selectedIndex;
		public int currentIndex;
	}

	protected List<?> folders;
	protected List<?> files;

	protected Context context;
	protected LayoutInflater inflater;

	private SelectionState selection;
	protected SelectionListener listener;

	protected boolean editMode;

	public FileBaseAdapter(Context context, SelectionListener listener) {
		super();

		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.listener = listener;

		reset();
	}

	/**
	 * Reports true when at least one file is checked, not only when all are, and folders are not
	 * looked at. An empty list or one with no checked file reports false, and files must be
	 * non-null here.
	 */
	protected void updateSelectAllState() {
		boolean selectAll = false;
		for (Selectable item : (List<Selectable>)files) {
			if (item.isChecked()) {
				selectAll = true;
				break;
			}
		}
		listener.onSelectAllChanged(selectAll);
	}

	/**
	 * Creates the state on first call with selectedIndex -1, and nothing in this class changes
	 * selectedIndex afterwards, so getSelectedIndex returns -1 whatever index is passed here.
	 */
	protected void setCurrentIndex(int currentIndex) {
		if (selection == null) {
			selection = new FileBaseAdapter.SelectionState();
			selection.selectedIndex = -1;
		}
		selection.currentIndex = currentIndex;
	}

	protected void vibrate(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(100);
	}

	public void selectItem(Selectable item) {
		item.setChecked(true);
		notifyDataSetChanged();
	}

	abstract void bindView(View view, int position);

	public abstract void setData(List<?> folders, List<?> files, int currentIndex);

	/**
	 * Checks or unchecks every file but no folder; when files is null only the listener call and
	 * the redraw happen.
	 */
	public void selectAll(boolean checked) {
		if (files != null) {
			for (Selectable item : (List<Selectable>) files) {
				item.setChecked(checked);
			}
		}

		listener.onSelectAllChanged(checked);
		notifyDataSetChanged();
	}

	public void reset() {
		folders = null;
		files = null;
		selection = null;
		editMode = false;
	}

	/**
	 * Entering or leaving edit mode always unchecks every file, so no selection carries over from
	 * one mode to the other.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		selectAll(false);
		notifyDataSetChanged();
	}

	public int getSelectedIndex() {
		return (selection != null) ? selection.selectedIndex : -1;
	}

	/**
	 * True before setCurrentIndex has ever been called, or when it was last given -1.
	 */
	public boolean isSelectionEmpty() {
		return (selection == null || selection.currentIndex == -1);
	}

	public int getCurrentIndex() {
		return (selection != null) ? selection.currentIndex : -1;
	}

	public List<?> getSelectedItems() {
		List<Object> items = new ArrayList<Object>();
		for (Object item : files) {
			if (((Selectable) item).isChecked()) {
				items.add(item);
			}
		}
		return items;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (folders != null) {
			count += folders.size();
		}

		if (files != null) {
			count += files.size();
		}
		return count;
	}

	/**
	 * Positions index the folders first and then the files: with 2 folders and 3 files, position 1
	 * is the second folder and position 3 is files.get(1).
	 */
	@Override
	public Object getItem(int position) {
		// Folders come first, files follow them
		if (folders != null && folders.size() > position) {
			return folders.get(position);
		}
		else if (files != null) {
			return files.get(position-folders.size());
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Widgets are looked up and cached only when no recycled view is given, but bindView runs
	 * every time, because a reused view still shows the previous row's data.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_file_hide, null);

			FileViewHolder holder = new FileViewHolder();
			holder.thumbnail = (ImageView)convertView.findViewById(R.id.img_pre_preview);
			holder.title = (TextView)convertView.findViewById(R.id.pre_preView_txt);
			holder.subtitle = (TextView)convertView.findViewById(R.id.tv_detail);
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.item_file_checkbox);
			holder.itemView = convertView.findViewById(R.id.file_hide_layout_item);

			convertView.setTag(holder);
		}

		bindView(convertView, position);

		return convertView;
	}
}
