/*
 * Shows selectable media items as square picture cells, each loaded from its file path, with a
 * check overlay that a tap on the picture toggles. The folder list goes to the base adapter at
 * construction, getView inflates or reuses a cell, and bindView fills it and attaches a
 * PicCheckClickListener. That listener flips the item's flag, updates the overlay and notifies
 * this adapter. release clears the image loader's memory cache and drops the loader.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableMediaItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

public class HidePicListAdapter extends SelectableBaseAdapter {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_picture)
            .showImageForEmptyUri(R.drawable.default_picture)
            .showImageOnFail(R.drawable.default_picture)
            .cacheInMemory(true)
            .cacheOnDisk(true).build();
    /**
     * One width-by-width params object shared by every newly inflated cell.
     */
    private AbsListView.LayoutParams gridLayoutParams;

    public HidePicListAdapter(Context context, SelectAllListener selectAllListener, List<?> folderList, int width) {
        super(context, selectAllListener, folderList);
        gridLayoutParams = new AbsListView.LayoutParams(width, width);
    }

    @Override
    public void release() {
        // After release bindView can no longer load pictures, so release belongs after the last
        // bind; the null check makes calling it twice harmless.
        if (imageLoader != null) {
            imageLoader.clearMemoryCache();
            imageLoader = null;
        }
    }

    @Override
    protected void bindView(View view, int position) {
        final PicViewHolder holder = (PicViewHolder) view.getTag();
        // Every item in the list must be a SelectableMediaItem, or this cast throws.
        final SelectableMediaItem item = (SelectableMediaItem) this.getItem(position);
        holder.thumbnailView.setImageBitmap(null);
        holder.item = item;
        holder.okView.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(item.getFilePath()), holder.thumbnailView, displayOptions);
        // The listener sits on the picture view rather than the whole cell and is rebuilt on each
        // bind, so it follows the item a recycled cell now shows.
        holder.pictureView.setOnClickListener(new PicCheckClickListener(this, item, holder));
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_file_hide_pic, null);
            PicViewHolder holder = new PicViewHolder();
            holder.okView = convertView.findViewById(R.id.item_file_ok);
            holder.thumbnailView = convertView.findViewById(R.id.img_pre_preview);
            holder.pictureView = convertView.findViewById(R.id.item_file_pic);
            convertView.setTag(holder);
            // Needed because the layout was inflated without a parent and so carries no params of
            // its own.
            convertView.setLayoutParams(gridLayoutParams);
        }
        bindView(convertView, index);
        return convertView;
    }

    class PicViewHolder {
        ImageView thumbnailView;
        View pictureView;
        View okView;
        Object item;
    }
}
