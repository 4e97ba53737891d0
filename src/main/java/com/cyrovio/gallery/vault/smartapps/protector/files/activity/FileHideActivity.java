/*
 * Shows the hidden files of one folder through FileCountService and FileListAdapter, within the
 * flow of BaseHideActivity. The base onCreate calls setupViews, then initAdapters, then loadData
 * with ROOT_GROUP. A folder tap reloads the list with that folder's id, and the add button opens
 * FilePreViewActivity for the current folder. The confirmed edit buttons call deleteSelected or
 * unhideSelected on the adapter's selected items.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.content.Intent;
import android.widget.AdapterView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupFile;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideFile;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.FileBaseAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.FileListAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableHideFile;
import com.cyrovio.gallery.vault.smartapps.protector.service.FileCountService;

import java.util.List;

/**
 * Browser of the hidden files, on the list layout of the base.
 */
public class FileHideActivity extends BaseHideActivity {
    protected FileCountService hideService;

    @Override
    protected void setupViews() {
        // Call super first: it sets the layout and finds the title and hint views that the next
        // lines write to.
        super.setupViews();
        setTitles(R.string.files_title, R.string.files_title_edit);
        hintView.setText(R.string.file_hide_txt_add_file);
        // This must be set here, because onCreate reads it for the add button text before
        // initAdapters runs.
        previewTextRes = R.string.files;
    }

    @Override
    protected void loadData(int currentIndex) {
        List<HideFile> hides = hideService.getFilesByGroup(currentIndex);
        // No folder list is passed, so showData turns the hint on only when this folder holds no
        // files.
        adapter.setData(null, hides, currentIndex);
        showData(null, hides);
    }

    @Override
    public void onItemClicked(Object group) {
        loadData(((GroupFile) group).getId());
    }

    @Override
    void initAdapters() {
        // The service has to exist before onCreate makes the first loadData call.
        hideService = new FileCountService(this);
        adapter = new FileListAdapter(this, this);
        ((AdapterView<FileBaseAdapter>) findViewById(R.id.hide_view_list)).setAdapter(adapter);
    }

    @Override
    public void openPreview() {
        // The picker reads this index as the folder that receives the files it hides.
        startActivity(new Intent(this, FilePreViewActivity.class).putExtra("beyondGroupId", adapter.getCurrentIndex()));
    }

    @Override
    protected void deleteSelected() {
        for (SelectableHideFile file : (List<SelectableHideFile>) adapter.getSelectedItems()) {
            hideService.deleteFile(file);
        }
    }

    @Override
    protected void unhideSelected() {
        for (SelectableHideFile file : (List<SelectableHideFile>) adapter.getSelectedItems()) {
            hideService.unhideFile(file);
        }
    }
}
