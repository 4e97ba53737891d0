package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.SelectableBaseAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.gc.materialdesign.views.CheckBox;

/**
 * Shared picker: lists device media, lets the user check some or all, and hides the checked ones
 * into the folder it was opened for ("beyondGroupId").
 */
public abstract class BasePreViewActivity extends BaseActivity implements SelectableBaseAdapter.SelectAllListener {

    protected int groupId;

    private CheckBox selectAllBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, items are hidden into ROOT_GROUP (-1).
        groupId = getIntent().getIntExtra("beyondGroupId", BaseHideActivity.ROOT_GROUP);
        // Set the layout first, because initCheckBox and setupAdapter look up its views.
        setupLayout();
        initCheckBox();
        // The select-all box is found before the adapter is built, so it can already show what the
        // adapter reports.
        setupAdapter();
    }

    abstract void setupAdapter();

    abstract void setupLayout();

    abstract void hideSelected();

    protected void initCheckBox() {
        selectAllBox = (CheckBox) findViewById(R.id.item_file_checkbox_all);
    }

    protected void setPreviewTitle(int titleRes) {
        ((TextView) findViewById(R.id.file_preview_title)).setText(titleRes);
    }

    /**
     * The adapter reports whether any item is checked; the select-all box shows it.
     */
    @Override
    public void onSelectAll(boolean selectAll) {
        selectAllBox.setChecked(selectAll);
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.file_preview_hide) {
            hideSelected();
            // Posted, so finishing waits until this click, including super.onClickEvent, has
            // returned. The hiding itself has already run synchronously.
            new Handler().post(new FinishActivityRunnable(this));
        }
        super.onClickEvent(v);
    }
}
