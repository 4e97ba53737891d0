/*
 * Toggles one hidden audio item's checked flag when its row is tapped in edit mode, shows the new
 * value on the row's check box, then asks the HideAudioAdapter to report again whether any file is
 * checked.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableHideAudio;

class AudioCheckListener implements View.OnClickListener {

    final HideAudioAdapter adapter;
    final SelectableHideAudio item;
    final FileBaseAdapter.FileViewHolder holder;

    AudioCheckListener(HideAudioAdapter adapter, SelectableHideAudio item, FileBaseAdapter.FileViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        item.setChecked(!item.isChecked());
        holder.checkBox.setChecked(item.isChecked());
        adapter.updateSelectAllState();
    }
}
