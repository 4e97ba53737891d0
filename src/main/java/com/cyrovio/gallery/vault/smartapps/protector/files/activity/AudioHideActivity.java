/*
 * Shows the hidden audio of one folder through AudioService and HideAudioAdapter, within the flow
 * of BaseHideActivity. The base onCreate calls setupViews, then initAdapters, then loadData with
 * ROOT_GROUP. A folder tap reloads the list with that folder's id, and the add button opens
 * AudioPreViewActivity for the current folder. The confirmed edit buttons call deleteSelected or
 * unhideSelected on the adapter's selected items.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.content.Intent;
import android.widget.AdapterView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupAudio;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideAudio;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.HideAudioAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.FileBaseAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableHideAudio;
import com.cyrovio.gallery.vault.smartapps.protector.service.AudioService;

import java.util.List;

/**
 * Browser of the hidden audio files, on the list layout of the base.
 */
public class AudioHideActivity extends BaseHideActivity {
    protected AudioService hideService;

    @Override
    protected void setupViews() {
        // Call super first: it sets the layout and finds the title and hint views that the next
        // lines write to.
        super.setupViews();
        setTitles(R.string.audio_preview_title, R.string.audio_preview_title_edit);
        hintView.setText(R.string.file_hide_txt_add_audio);
        // This must be set here, because onCreate reads it for the add button text before
        // initAdapters runs.
        previewTextRes = R.string.audio;
    }

    @Override
    protected void loadData(int currentIndex) {
        List<HideAudio> hides = hideService.getAudiosByGroup(currentIndex);
        // No folder list is passed, so showData turns the hint on only when this folder holds no
        // audio.
        adapter.setData(null, hides, currentIndex);
        showData(null, hides);
    }

    @Override
    public void onItemClicked(Object group) {
        loadData(((GroupAudio) group).getId());
    }

    @Override
    void initAdapters() {
        // The service has to exist before onCreate makes the first loadData call.
        hideService = new AudioService(this);
        adapter = new HideAudioAdapter(this, this);
        ((AdapterView<FileBaseAdapter>) findViewById(R.id.hide_view_list)).setAdapter(adapter);
    }

    @Override
    public void openPreview() {
        // The picker reads this index as the folder that receives the audio it hides.
        startActivity(new Intent(this, AudioPreViewActivity.class).putExtra("beyondGroupId", adapter.getCurrentIndex()));
    }

    @Override
    protected void deleteSelected() {
        for (SelectableHideAudio file : (List<SelectableHideAudio>) adapter.getSelectedItems()) {
            hideService.deleteAudio(file);
        }
    }

    @Override
    protected void unhideSelected() {
        for (SelectableHideAudio file : (List<SelectableHideAudio>) adapter.getSelectedItems()) {
            hideService.unhideAudio(file);
        }
    }
}
