/*
 * Base adapter for flat selectable lists whose items all implement FileBaseAdapter.Selectable.
 * getView inflates the layout from getItemLayout, caches its widgets in a BaseViewHolder tag and
 * calls the subclass bindView for each position. Check changes go back through
 * SelectAllListener.onSelectAll, either from selectAll or from updateSelectAllState after a row
 * toggle.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.content.Context;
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

public abstract class SelectableBaseAdapter extends BaseAdapter {

    class BaseViewHolder {
        ImageView thumbnail;
        TextView title;
        TextView subtitle;
        CheckBox checkBox;
        View itemView;

        /**
         * The item this row was last bound to, so listeners that read the tag see the current
         * item.
         */
        Object item;
    }

    public interface SelectAllListener {
        void onSelectAll(boolean selectAll);
    }

    protected SelectAllListener listener;
    protected Context context;
    protected LayoutInflater inflater;
    protected List<?> items;

    public SelectableBaseAdapter(Context context, SelectAllListener listener, List<?> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Replaces the list reference and redraws; a null list shows zero rows.
     */
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    protected abstract void bindView(View view, int position);

    /**
     * Sets every item, then reports the new value and redraws; items must be non-null here.
     */
    public void selectAll(boolean checked) {
        for (FileBaseAdapter.Selectable item : (List<FileBaseAdapter.Selectable>)items) {
            item.setChecked(checked);
        }
        listener.onSelectAll(checked);
        notifyDataSetChanged();
    }

    public void release() {
    }

    public List<?> getCheckedItems() {
        List<Object> items = new ArrayList<Object>();
        for (Object item : this.items) {
            if (((FileBaseAdapter.Selectable) item).isChecked()) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Reports true when at least one item is checked, for example one checked out of five; an
     * empty list, or one with no checked item, reports false.
     */
    protected void updateSelectAllState() {
        boolean selectAll = false;
        for (FileBaseAdapter.Selectable item : (List<FileBaseAdapter.Selectable>)items) {
            if (item.isChecked()) {
                selectAll = true;
                break;
            }
        }
        listener.onSelectAll(selectAll);
    }

    /**
     * Subclasses may override this to inflate another layout, which must still hold the view ids
     * that getView looks up.
     */
    protected int getItemLayout() {
        return R.layout.item_file_hide;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(getItemLayout(), null);
            BaseViewHolder holder = new BaseViewHolder();
            holder.thumbnail = (ImageView)convertView.findViewById(R.id.img_pre_preview);
            holder.title = (TextView)convertView.findViewById(R.id.pre_preView_txt);
            holder.subtitle = (TextView)convertView.findViewById(R.id.tv_detail);
            holder.itemView = convertView.findViewById(R.id.file_hide_layout_item);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.item_file_checkbox);
            convertView.setTag(holder);
        }

        bindView(convertView, position);

        return convertView;
    }
}
