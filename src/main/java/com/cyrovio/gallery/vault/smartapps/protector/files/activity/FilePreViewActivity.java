/*
 * Lets the user browse device storage, starting at the external storage root, and hides the
 * checked files into the folder named in the intent. A folder tap reloads the adapter from that
 * folder through SelectableFolderItem.fromFolder. The base hide button calls hideSelected, which
 * hides each checked item through a FileCountService, and then finishes the screen.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.os.Environment;
import android.widget.AdapterView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.SortableMediaAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableFolderItem;
import com.cyrovio.gallery.vault.smartapps.protector.model.BaseFolderItem;
import com.cyrovio.gallery.vault.smartapps.protector.service.FileCountService;
import com.gc.materialdesign.views.CheckBox;

import java.io.File;
import java.util.List;

/**
 * Picker that walks the device's storage (a folder tap goes into it) and hides the checked files.
 */
public class FilePreViewActivity extends BasePreViewActivity implements SortableMediaAdapter.MediaSelectListener, CheckBox.OnCheckListener {
    SortableMediaAdapter adapter;

    @Override
    void setupAdapter() {
        adapter = new SortableMediaAdapter(this, this, null);
        ((AdapterView) findViewById(R.id.hide_view_list)).setAdapter(adapter);
        // This runs after the adapter is set because showFolder writes into it, and the base's
        // order has already found the select-all box.
        showFolder(Environment.getExternalStorageDirectory());
    }

    private void showFolder(File folder) {
        adapter.setItems(SelectableFolderItem.fromFolder(folder));
        // Clears the select-all box so that it does not stay ticked from the previous folder.
        onSelectAll(false);
    }

    @Override
    public void onFolderClicked(BaseFolderItem item) {
        // The tapped folder's path becomes the new listing, and the box is cleared again.
        showFolder(new File(item.getPath()));
    }

    @Override
    void setupLayout() {
        setContentView(R.layout.agv_activity_file_preview);
    }

    @Override
    protected void initCheckBox() {
        super.initCheckBox();
        setPreviewTitle(R.string.files_title_add);
        ((CheckBox) findViewById(R.id.item_file_checkbox_all)).setOncheckListener(this);
    }

    @Override
    void hideSelected() {
        // A new service is made for each hide, since this picker keeps no service field.
        FileCountService service = new FileCountService(this);
        for (SelectableFolderItem item : (List<SelectableFolderItem>) adapter.getCheckedItems()) {
            service.hideFile(item, groupId);
        }
    }

    @Override
    public void onCheck(CheckBox cb, boolean selected) {
        // Ticking the select-all box checks or clears every item in the current folder.
        adapter.selectAll(selected);
    }
}
