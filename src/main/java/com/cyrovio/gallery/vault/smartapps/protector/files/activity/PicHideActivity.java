package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.content.Intent;
import android.widget.AdapterView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupImage;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideImage;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.FileBaseAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.HidePicGridAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.HideImageExt;
import com.cyrovio.gallery.vault.smartapps.protector.files.widget.BGridView;
import com.cyrovio.gallery.vault.smartapps.protector.service.GroupImageService;
import com.cyrovio.gallery.vault.smartapps.protector.service.HideImageService;

import java.util.List;

/**
 * Folder browser for hidden pictures: lists the subgroups and hidden images of the current group
 * and receives selection callbacks from its adapter.
 */
public class PicHideActivity extends BaseHideActivity implements FileBaseAdapter.SelectionListener {

    protected GroupImageService groupService;
    protected HideImageService hideService;

    private int columnWidth;

    /**
     * Looks the grid up in the inflated layout, so it only works after setContentView; the stored
     * column width is later passed to the adapter.
     */
    private void setupGridColumns() {
        BGridView gridView = (BGridView) findViewById(R.id.hide_view_list);
        columnWidth = gridView.computeColumnWidth(getWindowManager(), 4, 4);
    }

    @Override
    protected void setupViews() {
        setContentView(R.layout.agv_activity_file_hide_group);
        setupToolbar();
        setTitles(R.string.pic_preview_title, R.string.pic_preview_title_edit);
        // columnWidth stays 0 until this runs, so the adapter must be built after this call.
        setupGridColumns();
        hintView.setText(R.string.file_hide_txt_add_pic);
        previewTextRes = R.string.pic_preview;
    }


    @Override
    protected void loadData(int currentIndex) {
        // Subgroups and images are both fetched with the same group index, so the adapter and the
        // shown data stay on one group.
        List<GroupImage> groups = groupService.getSubGroups(currentIndex);
        List<HideImage> hides = hideService.getImagesByGroup(currentIndex);
        adapter.setData(groups, hides, currentIndex);
        showData(groups, hides);
    }

    @Override
    public void onItemClicked(Object currentGroup) {
        GroupImage group = (GroupImage) currentGroup;
        // A null group is mapped to -1 and that value is loaded as the group index.
        loadData(group != null ? group.getId() : ROOT_GROUP);
    }


    @Override
    void initAdapters() {
        AdapterView<FileBaseAdapter> gridview = (AdapterView<FileBaseAdapter>) findViewById(R.id.hide_view_list);
        groupService = new GroupImageService(this);
        hideService = new HideImageService(this);
        // Reads columnWidth, so setupGridColumns must already have run.
        adapter = new HidePicGridAdapter(this, this, columnWidth);
        gridview.setAdapter(adapter);
    }

    @Override
    public void openPreview() {
        Intent intent = new Intent(this, PicPreViewActivity.class);
        // The preview screen reads this extra to know which group the chosen items belong to.
        intent.putExtra("beyondGroupId", adapter.getCurrentIndex());
        startActivity(intent);
    }

    @Override
    protected void deleteSelected() {
        // Unchecked cast: every selected item is assumed to be a HideImageExt; any other type
        // throws ClassCastException inside the loop.
        for (HideImageExt file : (List<HideImageExt>) adapter.getSelectedItems()) {
            hideService.deleteImage(file);
        }
    }

    @Override
    protected void unhideSelected() {
        // Same unchecked cast as above; each selected item is passed to the service one at a time, with
        // no batching.
        for (HideImageExt file : (List<HideImageExt>) adapter.getSelectedItems()) {
            hideService.unhideImage(file);
        }
    }

}
