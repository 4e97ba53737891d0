/*
 * Picker screen that shows the images from the service's device scan in a grid so the user can
 * check some and hide them into a group. setupLayout inflates the grid layout and derives the
 * column width. setupAdapter then builds the adapter with that width and fills it with the scanned
 * images, each wrapped as a selectable item. The select-all checkbox forwards its state to the
 * adapter. hideSelected hides each checked image into the inherited groupId, and onDestroy
 * releases the adapter.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.widget.AdapterView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.model.BaseMediaItem;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.HidePicListAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableMediaItem;
import com.cyrovio.gallery.vault.smartapps.protector.files.widget.BGridView;
import com.cyrovio.gallery.vault.smartapps.protector.service.HideImageService;
import com.gc.materialdesign.views.CheckBox;

import java.util.List;

public class PicPreViewActivity extends BasePreViewActivity implements CheckBox.OnCheckListener {

    private HideImageService hideService;

    private HidePicListAdapter adapter;

    private int columnWidth;

    /**
     * Finds the grid in the inflated layout, so it only works after setContentView.
     */
    private void setupGridColumns() {
        BGridView gridView = (BGridView) findViewById(R.id.hide_view_list);
        columnWidth = gridView.computeColumnWidth(getWindowManager(), 4, 4);
    }

    @Override
    void setupAdapter() {
        hideService = new HideImageService(this);
        AdapterView gridview = (AdapterView) findViewById(R.id.hide_view_list);
        // columnWidth is read here, so setupLayout must run before setupAdapter.
        adapter = new HidePicListAdapter(this, this, null, columnWidth);
        gridview.setAdapter(adapter);
        // Unchecked cast of the scan result; the wrapped selectable list, not the raw one, is what
        // the adapter receives.
        List<BaseMediaItem> files = (List<BaseMediaItem>) hideService.scanDeviceImages();
        List<SelectableMediaItem> temps = SelectableMediaItem.fromBaseMediaList(files);
        adapter.setItems(temps);
    }

    @Override
    void setupLayout() {
        setContentView(R.layout.agv_activity_file_preview_group);
        setupGridColumns();
    }

    @Override
    protected void initCheckBox() {
        super.initCheckBox();
        // Runs after the base checkbox setup, so this title applies on top of it.
        setPreviewTitle(R.string.pic_preview_title_add);
        ((CheckBox) findViewById(R.id.item_file_checkbox_all)).setOncheckListener(this);
    }

    @Override
    void hideSelected() {
        // One hide call per checked image, each into the same inherited groupId.
        for (SelectableMediaItem file : (List<SelectableMediaItem>) adapter.getCheckedItems()) {
            hideService.hideImage(file, groupId);
        }
    }

    @Override
    public void onCheck(CheckBox cb, boolean selected) {
        // The box's new state goes straight to selectAll, so checking or unchecking it applies to
        // the whole list at once.
        adapter.selectAll(selected);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is released only after the base class has finished its own teardown.
        adapter.release();
    }
}
