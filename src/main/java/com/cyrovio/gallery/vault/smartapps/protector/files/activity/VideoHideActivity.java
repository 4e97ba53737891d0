/*
 * Browser for hidden videos, built on the shared hide-screen base. initAdapters creates the group
 * and video services and a list adapter. loadData fetches the subgroups and hidden videos of one
 * group id and hands both to the adapter and to showData. A click on a group reloads the screen
 * with that group, and openPreview starts the video picker for the current group. deleteSelected
 * and unhideSelected walk the adapter's selection and make one service call per item.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.content.Intent;
import android.widget.AdapterView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupVideo;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideVideo;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.FileBaseAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.HideVideoAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableHideVideo;
import com.cyrovio.gallery.vault.smartapps.protector.service.GroupVideoService;
import com.cyrovio.gallery.vault.smartapps.protector.service.VideoService;

import java.util.List;

public class VideoHideActivity extends BaseHideActivity implements FileBaseAdapter.SelectionListener {

    protected GroupVideoService groupService;
    protected VideoService hideService;


    @Override
    protected void setupViews() {
        // The base setup runs first; the titles, hint and preview text below are set on top of it.
        super.setupViews();
        setTitles(R.string.video_preview_title, R.string.video_preview_title_edit);
        hintView.setText(R.string.file_hide_txt_add_video);
        previewTextRes = R.string.video_preview;
    }

    @Override
    protected void loadData(int currentIndex) {
        // Both lists are fetched for the same id, so the groups and the videos shown always belong
        // to one group.
        List<GroupVideo> groups = groupService.getSubGroups(currentIndex);
        List<HideVideo> hides = hideService.getVideosByGroup(currentIndex);
        // The id is stored in the adapter together with the lists; openPreview later reads it back
        // through getCurrentIndex.
        adapter.setData(groups, hides, currentIndex);
        showData(groups, hides);
    }

    @Override
    public void onItemClicked(Object currentGroup) {
        GroupVideo group = (GroupVideo) currentGroup;
        // A null group sends the screen back to ROOT_GROUP; otherwise the clicked group's id is
        // loaded.
        loadData(group != null ? group.getId() : ROOT_GROUP);
    }

    @Override
    void initAdapters() {
        AdapterView<FileBaseAdapter> listview = (AdapterView<FileBaseAdapter>) findViewById(R.id.hide_view_list);
        groupService = new GroupVideoService(this);
        hideService = new VideoService(this);
        // Unlike the picture grid, this adapter takes no column width.
        adapter = new HideVideoAdapter(this, this);
        listview.setAdapter(adapter);
    }

    @Override
    public void openPreview() {
        Intent intent = new Intent(this, VideoPreViewActivity.class);
        // The group id travels under the key beyondGroupId, so the receiving screen must read that
        // same key.
        intent.putExtra("beyondGroupId", adapter.getCurrentIndex());
        startActivity(intent);
    }

    @Override
    protected void deleteSelected() {
        // Unchecked cast: selected items are assumed to be SelectableHideVideo, otherwise
        // ClassCastException.
        for (SelectableHideVideo file : (List<SelectableHideVideo>) adapter.getSelectedItems()) {
            hideService.deleteVideo(file);
        }
    }

    @Override
    protected void unhideSelected() {
        for (SelectableHideVideo file : (List<SelectableHideVideo>) adapter.getSelectedItems()) {
            // The same unchecked cast as in deleteSelected; each selected video is unhidden with
            // its own service call.
            hideService.unhideVideo(file);
        }
    }

}
