/*
 * Lists the device's audio files and hides the checked ones into the folder named in the intent.
 * The base onCreate reads groupId, then runs setupLayout, initCheckBox and setupAdapter in that
 * order. The base hide button calls hideSelected and then posts the finish of the screen, after
 * which the browser's onRestart reloads its list.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.widget.AdapterView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.AudioAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableAudioItem;
import com.cyrovio.gallery.vault.smartapps.protector.service.AudioService;
import com.gc.materialdesign.views.CheckBox;

import java.util.List;

/**
 * Picker of the device's audio files; hides the checked ones into the folder.
 */
public class AudioPreViewActivity extends BasePreViewActivity implements CheckBox.OnCheckListener {
    private AudioService hideService;
    private AudioAdapter adapter;

    @Override
    void setupAdapter() {
        hideService = new AudioService(this);
        // The device scan runs once, each time the screen is created.
        adapter = new AudioAdapter(this, this, SelectableAudioItem.fromAudioList(hideService.scanDeviceAudios()));
        ((AdapterView) findViewById(R.id.hide_view_list)).setAdapter(adapter);
    }

    @Override
    void setupLayout() {
        setContentView(R.layout.agv_activity_file_preview);
    }

    @Override
    protected void initCheckBox() {
        // Call super first to find the select-all box that onSelectAll sets later.
        super.initCheckBox();
        setPreviewTitle(R.string.audio_preview_title_add);
        ((CheckBox) findViewById(R.id.item_file_checkbox_all)).setOncheckListener(this);
    }

    @Override
    void hideSelected() {
        for (SelectableAudioItem item : (List<SelectableAudioItem>) adapter.getCheckedItems()) {
            // groupId comes from the beyondGroupId extra, or is ROOT_GROUP when the extra is
            // missing.
            hideService.hideAudio(item, groupId);
        }
    }

    @Override
    public void onCheck(CheckBox cb, boolean selected) {
        // Ticking the select-all box checks or clears every item in the list.
        adapter.selectAll(selected);
    }
}
