/*
 * Shows a sorted list of SelectableFolderItem entries that mixes folders and files, using its own
 * row layout. Folders have no check box and a tap goes to MediaSelectListener.onFolderClicked,
 * while files show a check box and a tap goes to CheckItemClickListener. setItems sorts the list
 * in place before storing it, and selectAll touches only file entries.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.content.Context;
import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableFolderItem;
import com.cyrovio.gallery.vault.smartapps.protector.model.BaseFolderItem;

import java.util.Collections;
import java.util.List;

public class SortableMediaAdapter extends SelectableBaseAdapter {

    public interface MediaSelectListener extends SelectAllListener {
        void onFolderClicked(BaseFolderItem item);
    }

    /**
     * The same object as the base listener, kept under the wider type so folder taps can reach
     * onFolderClicked.
     */
    MediaSelectListener mediaSelectListener;

    public SortableMediaAdapter(Context context, MediaSelectListener listener, List<?> items) {
        super(context, listener, items);
        mediaSelectListener = listener;
    }

    @Override
    protected void bindView(View view, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) view.getTag();
        SelectableFolderItem item = (SelectableFolderItem)items.get(position);
        viewHolder.item = item;

        if (item.getType() == BaseFolderItem.TYPE_FILE) {
            viewHolder.thumbnail.setImageResource(R.drawable.file_1);
        } else {
            viewHolder.thumbnail.setImageResource(R.drawable.folder);
        }

        viewHolder.title.setText(item.getName());
        if (item.getType() == BaseFolderItem.TYPE_FOLDER) {
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(new ItemClickListener(this, view));
        } else {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setChecked(item.isChecked());
            viewHolder.itemView.setOnClickListener(new CheckItemClickListener(this, item, viewHolder));
        }
    }

    @Override
    public void setItems(List<?> items) {
        // Sorts the caller's own list in place by the items' natural ordering, so every element
        // must be Comparable; a list passed to the constructor skips this sort.
        Collections.sort((List<Comparable>)items);
        super.setItems(items);
    }

    @Override
    public void selectAll(boolean checked) {
        // Only file entries take part in select-all
        for (Object item : this.items) {
            // Folders keep their checked flag, so with 2 folders and 3 files, selectAll(true)
            // checks 3 items.
            if (((SelectableFolderItem) item).getType() == BaseFolderItem.TYPE_FILE) {
                ((FileBaseAdapter.Selectable) item).setChecked(checked);
            }
        }
        listener.onSelectAll(checked);
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_file_hide2;
    }
}
