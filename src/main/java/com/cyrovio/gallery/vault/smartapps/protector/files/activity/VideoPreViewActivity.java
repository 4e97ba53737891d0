/*
 * Picker screen that lists the videos returned by the service's device scan so the user can check
 * some and hide them into a group. setupLayout inflates the list layout, and setupAdapter creates
 * the service, scans, wraps each video as a selectable item and gives that list to the adapter.
 * The select-all checkbox forwards its state to the adapter. hideSelected hides each checked video
 * into the inherited groupId.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.widget.AdapterView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.model.BaseVideoItem;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.VideoAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableVideoItem;
import com.cyrovio.gallery.vault.smartapps.protector.service.VideoService;
import com.gc.materialdesign.views.CheckBox;

import java.util.List;

public class VideoPreViewActivity extends BasePreViewActivity implements CheckBox.OnCheckListener {


    private VideoService hideService;
    private VideoAdapter adapter;

    @Override
    void setupAdapter() {
        hideService = new VideoService(this);
        AdapterView listview = (AdapterView) findViewById(R.id.hide_view_list);
        adapter = new VideoAdapter(this, this, null);
        listview.setAdapter(adapter);
        // Unchecked cast of the scan result; only the wrapped selectable list is passed to the
        // adapter.
        List<BaseVideoItem> files = (List<BaseVideoItem>) hideService.scanDeviceVideos();
        List<SelectableVideoItem> temps = SelectableVideoItem.fromBaseVideoList(files);
        adapter.setItems(temps);
    }

    @Override
    void setupLayout() {
        // Unlike the picture picker, no column width is computed, and the adapter takes none.
        setContentView(R.layout.agv_activity_file_preview);
    }

    @Override
    protected void initCheckBox() {
        super.initCheckBox();
        setPreviewTitle(R.string.video_preview_title_add);
        ((CheckBox) findViewById(R.id.item_file_checkbox_all)).setOncheckListener(this);
    }

    @Override
    void hideSelected() {
        for (SelectableVideoItem file : (List<SelectableVideoItem>) adapter.getCheckedItems()) {
            hideService.hideVideo(file, groupId);
        }
    }

    @Override
    public void onCheck(CheckBox cb, boolean selected) {
        adapter.selectAll(selected);
    }
}
