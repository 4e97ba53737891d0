/*
 * Feeds a grid of hidden pictures and picture folders, each cell a square of the width given to
 * the constructor. setData wraps the raw folder and picture lists into selectable entities, sets
 * the current folder index and redraws. getView then inflates or reuses a cell and hands it to
 * bindView, which picks the thumbnail and the click handlers for the cell. In edit mode a picture
 * tap toggles its check overlay; otherwise a tap opens the preview at that picture and a long
 * press vibrates and reports the picture to the selection listener.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupImage;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideImage;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.HideImageExt;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableGroupImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

public class HidePicGridAdapter extends FileBaseAdapter {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shows the default picture while loading, for an empty URI and on failure, and caches each
     * loaded picture both in memory and on disk.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_picture)
            .showImageForEmptyUri(R.drawable.default_picture)
            .showImageOnFail(R.drawable.default_picture)
            .cacheInMemory(true)
            .cacheOnDisk(true).build();
    /**
     * One width-by-width params object is shared by every inflated cell, so a width of 200 gives
     * 200 by 200 cells.
     */
    private AbsListView.LayoutParams gridLayoutParams;

    public HidePicGridAdapter(Context context, SelectionListener selectionListener, int width) {
        super(context, selectionListener);
        gridLayoutParams = new AbsListView.LayoutParams(width, width);
    }

    @Override
    protected void bindView(View view, final int position) {
        GridPicViewHolder viewHolder = (GridPicViewHolder) view.getTag();
        // The old bitmap is cleared first so a recycled cell does not keep showing the previous
        // picture while the new one loads.
        viewHolder.thumbnailView.setImageBitmap(null);
        Object object = getItem(position);
        viewHolder.item = object;
        if (object instanceof HideImageExt) {
            final HideImageExt photo = (HideImageExt) object;
            // The stored path is wrapped with the loader's file scheme so it is read from local
            // storage.
            imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(photo.getNewPathUrl()), viewHolder.thumbnailView, displayOptions);
            // Both listeners are replaced on every bind because cells are recycled across modes
            // and items: edit mode turns the tap into a check toggle and drops the long press,
            // normal mode restores preview and long press.
            if (editMode) {
                viewHolder.okView.setVisibility(photo.isChecked() ? View.VISIBLE : View.GONE);
                view.setOnClickListener(new HideImageClickListener(this, photo, viewHolder));
                view.setOnLongClickListener(null);
            } else {
                viewHolder.okView.setVisibility(View.GONE);
                view.setOnClickListener(new PreviewClickListener(this, position));
                view.setOnLongClickListener(new HideImageLongClickListener(this, photo));
            }
        } else if (object instanceof SelectableGroupImage) {
            SelectableGroupImage selectableGroupImage = (SelectableGroupImage) object;
            viewHolder.okView.setVisibility(View.GONE);
            viewHolder.thumbnailView.setImageResource(R.drawable.folder);
            // Folder cells never show the check overlay and use a fixed folder icon instead of a
            // loaded thumbnail. They take no long-press, so one left on a recycled cell is removed.
            view.setOnClickListener(new ImageFolderClickListener(this, selectableGroupImage));
            view.setOnLongClickListener(null);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating without a parent drops the layout root's own params, which is why the
            // square params are set on the new cell explicitly.
            convertView = inflater.inflate(R.layout.item_file_hide_pic, null);
            GridPicViewHolder holder = new GridPicViewHolder();
            holder.pictureView = convertView.findViewById(R.id.item_file_pic);
            holder.okView = convertView.findViewById(R.id.item_file_ok);
            holder.thumbnailView = convertView.findViewById(R.id.img_pre_preview);
            convertView.setTag(holder);
            convertView.setLayoutParams(gridLayoutParams);
        }
        bindView(convertView, position);
        return convertView;
    }

    @Override
    public void setData(List<?> folders, List<?> files, int currentIndex) {
        // The casts expect folders to hold GroupImage entries and files to hold HideImage entries.
        this.folders = SelectableGroupImage.fromGroupImageList((List<GroupImage>) folders);
        this.files = HideImageExt.fromHideImageList((List<HideImage>) files);
        // The current folder is set before the list is redrawn.
        setCurrentIndex(currentIndex);
        notifyDataSetChanged();
    }

    @Override
    public void reset() {
        super.reset();
        // Once reset has run, pictures cannot be bound again because bindView uses imageLoader
        // without a check; the null check makes a second reset harmless.
        if (imageLoader != null) {
            imageLoader.clearMemoryCache();
            imageLoader = null;
        }
    }


    /**
     * Kept on each cell's tag so a rebind skips the view lookups; okView is the check overlay.
     */
    class GridPicViewHolder {
        Object item;
        ImageView thumbnailView;
        View pictureView;
        View okView;
    }
}
