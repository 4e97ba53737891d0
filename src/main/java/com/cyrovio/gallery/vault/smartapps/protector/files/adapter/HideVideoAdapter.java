/*
 * Shows hidden videos and video folders as rows in one list. setData wraps the raw lists into
 * selectable entities, sets the current folder index and redraws. bindView fills each row, making
 * a video's thumbnail from its file on each bind and rounding it, or using a fixed icon when none
 * is returned. In edit mode rows show checkboxes and a video tap toggles its check; otherwise a
 * tap opens the video and a long press goes to VideoLongClickListener.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideVideo;
import com.cyrovio.gallery.vault.smartapps.protector.files.util.ImageCropper;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableGroupVideo;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableHideVideo;
import com.cyrovio.gallery.vault.smartapps.protector.service.VideoService;

import java.util.List;

public class HideVideoAdapter extends FileBaseAdapter {


    public HideVideoAdapter(Context context, SelectionListener selectionListener) {
        super(context, selectionListener);
    }

    @Override
    protected void bindView(View view, final int position) {
        final FileViewHolder holder = (FileViewHolder) view.getTag();
        // Thumbnail, title and subtitle are reset first so recycled rows do not keep stale content,
        // including folder rows, which set no subtitle.
        holder.thumbnail.setImageBitmap(null);
        holder.title.setText("");
        holder.subtitle.setText("");
        Object object = getItem(position);
        if (object instanceof SelectableHideVideo) {
            final SelectableHideVideo video = (SelectableHideVideo) object;

            // Requests a 96 by 96 micro-kind thumbnail from the video's stored path on each bind;
            // a null result falls back to the default video icon below.
            Bitmap bitmap = VideoService.createThumbnail(video.getNewPathUrl(), 96, 96, MediaStore.Video.Thumbnails.MICRO_KIND);
            if (bitmap != null) {
                Bitmap roundBitmap = ImageCropper.toRoundBitmap(bitmap);
                holder.thumbnail.setImageBitmap(roundBitmap);

            } else {
                holder.thumbnail.setImageResource(R.drawable.avi_1);
            }

            holder.title.setText(video.getDisplayName());
            holder.subtitle.setText(video.getSizeText());
            // The check state is set in both modes, so the box is already correct when edit mode
            // makes it visible.
            holder.checkBox.setChecked(video.isChecked());

            // Both listeners are reassigned on every bind because a recycled row may switch modes
            // or switch between a video and a folder.
            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new VideoCheckClickListener(this, video, holder));
                holder.itemView.setOnLongClickListener(null);
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new VideoOpenListener(this, video));
                holder.itemView.setOnLongClickListener(new VideoLongClickListener(this, video));
            }
        } else if (object instanceof SelectableGroupVideo) {
            final SelectableGroupVideo groupVideo = (SelectableGroupVideo) object;
            holder.thumbnail.setImageResource(R.drawable.folder);
            holder.title.setText(groupVideo.getName());
            holder.checkBox.setChecked(groupVideo.isChecked());
            // Folder checkboxes follow edit mode like video ones, but the folder click listener
            // attached below is the same in both modes.
            holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // Folder rows take no long press, so one left on a recycled row is removed.
            holder.itemView.setOnLongClickListener(null);
            holder.itemView.setOnClickListener(new VideoFolderClickListener(this, groupVideo));
        }


    }

    @Override
    public void setData(List<?> folders, List<?> files, int currentIndex) {
        // The folder list is passed without a cast, while files are cast, so the files list must
        // hold HideVideo entries.
        this.folders = SelectableGroupVideo.fromGroupVideoList(folders);
        this.files = SelectableHideVideo.fromHideVideoList((List<HideVideo>) files);
        setCurrentIndex(currentIndex);
        notifyDataSetChanged();
    }
}
