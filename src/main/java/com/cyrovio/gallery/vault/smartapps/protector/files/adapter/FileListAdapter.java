/*
 * Fills FileBaseAdapter with general hidden files: setData wraps folders in SelectableGroupFile
 * and files in SelectableHideFile, and bindView draws a folder row or a file row by the item's
 * type. File rows get their listeners by editMode at bind time, while folder rows always use
 * FileFolderClickListener.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.content.Context;
import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableGroupFile;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableHideFile;

import java.util.List;

public class FileListAdapter extends FileBaseAdapter {

    public FileListAdapter(Context context, SelectionListener listener) {
        super(context, listener);
    }

    @Override
    protected void bindView(View view, int position) {
        FileViewHolder holder = (FileViewHolder)view.getTag();
        // Cleared first, because a recycled row may still show another item's image and name.
        holder.thumbnail.setImageBitmap(null);
        holder.title.setText("");

        Object item = getItem(position);
        if (item instanceof SelectableHideFile) {
            final SelectableHideFile fileItem = (SelectableHideFile) item;
            holder.thumbnail.setImageResource(R.drawable.file_1);
            holder.title.setText(fileItem.getName());
            holder.checkBox.setChecked(fileItem.isChecked());

            // In edit mode a tap toggles the check and the long-press listener is removed, so a
            // long press does nothing. Otherwise a tap opens the file, and a long press vibrates
            // and reports the file through onItemSelected.
            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new FileCheckListener(this, fileItem, holder));
                holder.itemView.setOnLongClickListener(null);
            }
            else {
                holder.checkBox.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new FileOpenListener(this, fileItem));
                holder.itemView.setOnLongClickListener(new FileLongClickListener(this, fileItem));
            }
        }

        else if (item instanceof SelectableGroupFile) {
            final SelectableGroupFile fileGroup = (SelectableGroupFile) item;
            holder.thumbnail.setImageResource(R.drawable.folder);
            holder.title.setText(fileGroup.getName());
            holder.checkBox.setChecked(fileGroup.isChecked());
            holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            holder.itemView.setOnLongClickListener(null);
            holder.itemView.setOnClickListener(new FileFolderClickListener(this, holder, fileGroup));
        }
    }

    @Override
    public void setData(List<?> folderList, List<?> fileList, int currentIndex) {
        folders = SelectableGroupFile.fromGroupFileList(folderList);
        files = SelectableHideFile.fromHideFileList(fileList);
        // The index is only recorded before the redraw, and bindView does not use it to choose
        // rows.
        setCurrentIndex(currentIndex);
        notifyDataSetChanged();
    }
}
