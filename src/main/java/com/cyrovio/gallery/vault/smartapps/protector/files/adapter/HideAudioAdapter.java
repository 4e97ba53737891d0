/*
 * Fills FileBaseAdapter with hidden audio: setData wraps folders in SelectableGroupAudio and files
 * in SelectableHideAudio, and bindView draws a folder row or an audio row by the item's type, with
 * display name and size text for audio. Audio rows get listeners chosen by editMode at bind time,
 * so the redraw from setEditMode is what swaps them, while folder rows check editMode only when
 * tapped.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.content.Context;
import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableGroupAudio;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableHideAudio;

import java.util.List;

public class HideAudioAdapter extends FileBaseAdapter {

    public HideAudioAdapter(Context context, SelectionListener listener) {
        super(context, listener);
    }

    @Override
    protected void bindView(View view, int position) {
        // Views are reused, so the thumbnail, title and subtitle are cleared before binding and no
        // old row's content stays visible.
        FileViewHolder holder = (FileViewHolder)view.getTag();
        holder.thumbnail.setImageBitmap(null);
        holder.title.setText("");
        holder.subtitle.setText("");

        Object item = getItem(position);
        if (item instanceof SelectableHideAudio) {
            final SelectableHideAudio fileItem = (SelectableHideAudio) item;
            holder.thumbnail.setImageResource(R.drawable.audio_1);
            holder.checkBox.setChecked(fileItem.isChecked());
            holder.title.setText(fileItem.getDisplayName());
            holder.subtitle.setText(fileItem.getSizeText());

            // In edit mode a tap toggles the item's check and long press is dropped. In normal
            // mode a tap opens the file, and a long press vibrates and reports the item to
            // onItemSelected.
            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new AudioCheckListener(this, fileItem, holder));
                holder.itemView.setOnLongClickListener(null);
            }
            else {
                holder.checkBox.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new AudioOpenListener(this, fileItem));
                holder.itemView.setOnLongClickListener(new AudioLongClickListener(this, fileItem));
            }
        }
        else if (item instanceof SelectableGroupAudio) {
            final SelectableGroupAudio fileGroup = (SelectableGroupAudio) item;

            holder.thumbnail.setImageResource(R.drawable.folder);
            holder.title.setText(fileGroup.getName());
            holder.checkBox.setChecked(fileGroup.isChecked());
            // The check state is set even when the box is hidden, so it is already right when edit
            // mode shows the box.
            holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            holder.itemView.setOnLongClickListener(null);

            // Folders keep their row click in both modes, and FolderClickListener decides by
            // editMode at the time of the tap. A long press on a folder does nothing.
            holder.itemView.setOnClickListener(new FolderClickListener(this, fileGroup));
        }
    }

    @Override
    public void setData(List<?> folderList, List<?> fileList, int currentIndex) {
        folders = SelectableGroupAudio.fromGroupAudioList(folderList);
        files = SelectableHideAudio.fromHideAudioList(fileList);
        // setCurrentIndex only records the index, and the redraw after it rebuilds every row from
        // the new lists.
        setCurrentIndex(currentIndex);
        notifyDataSetChanged();
    }
}
