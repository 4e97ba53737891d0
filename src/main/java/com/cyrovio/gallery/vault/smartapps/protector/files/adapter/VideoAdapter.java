/*
 * Shows a flat list of SelectableVideoItem entries, each with a thumbnail built from the video
 * file, its file name, its size text and a check box; tapping the row toggles the item through
 * VideoSelectListener.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableVideoItem;
import com.cyrovio.gallery.vault.smartapps.protector.files.util.ImageCropper;
import com.cyrovio.gallery.vault.smartapps.protector.service.VideoService;

import java.util.List;

public class VideoAdapter extends SelectableBaseAdapter {

    public VideoAdapter(Context context, SelectAllListener listener, List<?> items) {
        super(context, listener, items);
    }

    @Override
    protected void bindView(View view, int position) {
        BaseViewHolder holder = (BaseViewHolder)view.getTag();

        SelectableVideoItem item = (SelectableVideoItem) items.get(position);
        holder.item = item;
        holder.thumbnail.setImageBitmap(null);

        // A 96 by 96 micro-kind thumbnail is built from the file on every bind, inside getView;
        // when none comes back the row falls back to a fixed video icon.
        Bitmap bitmap = VideoService.createThumbnail(item.getPath(), 96, 96, MediaStore.Video.Thumbnails.MICRO_KIND);
        if (bitmap != null) {
            bitmap = ImageCropper.crop(bitmap);
            holder.thumbnail.setImageBitmap(bitmap);
        }
        else {
            holder.thumbnail.setImageResource(R.drawable.avi_1);
        }

        holder.title.setText(item.getFileName());
        holder.subtitle.setText(item.getSizeText());
        holder.checkBox.setChecked(item.isChecked());

        holder.itemView.setOnClickListener(new VideoSelectListener(this, item, holder));
    }
}
