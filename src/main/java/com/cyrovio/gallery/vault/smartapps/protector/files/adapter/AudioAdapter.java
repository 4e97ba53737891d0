/*
 * Shows a list of SelectableAudioItem entries in the shared selectable row, with a fixed audio
 * icon, the title, the size text and a check box. Each bind attaches an AudioSelectListener, so a
 * tap anywhere on the row toggles that item and the adapter then reports the select-all state.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.content.Context;
import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableAudioItem;

import java.util.List;

public class AudioAdapter extends SelectableBaseAdapter {

    public AudioAdapter(Context context, SelectAllListener selectAllListener, List<?> audios) {
        super(context, selectAllListener, audios);
    }

    @Override
    protected void bindView(View view, int position) {
        BaseViewHolder holder = (BaseViewHolder)view.getTag();
        // The list must hold SelectableAudioItem entries, or this cast throws.
        SelectableAudioItem audio = (SelectableAudioItem) items.get(position);

        holder.item = audio;
        holder.thumbnail.setImageBitmap(null);
        holder.thumbnail.setImageResource(R.drawable.audio_1);
        holder.title.setText(audio.getTitle());
        holder.subtitle.setText(audio.getSizeText());
        holder.checkBox.setChecked(audio.isChecked());
        // A new listener is made on every bind, which ties the row to the item it shows now even
        // when the view is reused for another position.
        holder.itemView.setOnClickListener(new AudioSelectListener(this, audio, holder));
    }
}
