package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableMediaItem;
import com.c.a.b.c_2;
import com.c.a.b.d_2;

import java.util.List;

/**
 * Grid adapter for picking pictures by checkbox, with square cells of the given width.
 */
public class HidePicListAdapter extends SelectableBaseAdapter {
    protected d_2 imageLoader = d_2.a();
    c_2 displayOptions = new c_2.a_2()
            .a(R.drawable.default_picture)
            .b(R.drawable.default_picture)
            .c(R.drawable.default_picture)
            .a(true)
            .b(true).a();
    private AbsListView.LayoutParams gridLayoutParams;

    public HidePicListAdapter(Context context, SelectAllListener selectAllListener, List<?> folderList, int width) {
        super(context, selectAllListener, folderList);
        gridLayoutParams = new AbsListView.LayoutParams(width, width);
    }

    @Override
    public void onSelectionChanged() {
        // Releases and nulls the image loader; any later bind would hit a null loader.
        if (imageLoader != null) {
            imageLoader.b();
            imageLoader = null;
        }
    }

    @Override
    protected void bindView(View view, int position) {
        final PicViewHolder holder = (PicViewHolder) view.getTag();
        final SelectableMediaItem item = (SelectableMediaItem) this.getItem(position);
        // Cleared so a recycled cell does not flash the earlier image.
        holder.thumbnailView.setImageBitmap(null);
        final SelectableMediaItem mediaItem1 = (SelectableMediaItem) this.getItem(position);
        holder.item = mediaItem1;
        // The tick overlay is rebuilt from the item on every bind because cells are reused.
        holder.okView.setVisibility(mediaItem1.isChecked() ? View.VISIBLE : View.GONE);
        imageLoader.a(com.c.a.b.d.b_2.a_2.THUMBNAIL.b(item.getFilePath()), holder.thumbnailView, displayOptions);
        // The listener is set on the picture view, not the whole cell, so only taps on the picture
        // toggle selection.
        holder.pictureView.setOnClickListener(new PicCheckClickListener(this, mediaItem1, holder));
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
            // Square params are applied once at inflation; recycled views keep them.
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
