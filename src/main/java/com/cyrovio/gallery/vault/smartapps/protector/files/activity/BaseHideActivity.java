package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.FileBaseAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.gc.materialdesign.widgets.Dialog;

import java.util.List;

/**
 * Shared browser of a vault category: the folders and hidden items of the current folder, an add
 * button that opens the picker, and an edit mode (entered by a long press) whose buttons delete or
 * unhide the checked items after a confirm dialog.
 */
public abstract class BaseHideActivity extends BaseActivity implements FileBaseAdapter.SelectionListener {

    /** The top level, which holds the folders. */
    static final int ROOT_GROUP = -1;

    /**
     * Created by initAdapters and null before then.
     */
    protected FileBaseAdapter adapter;
    protected TextView hintView;
    protected int previewTextRes;

    private TextView titleView;
    private TextView addButton;
    private View editBar;
    private int normalTitleRes;
    private int editTitleRes;
    private boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters. setupViews finds the views and sets previewTextRes for the next line.
        // initAdapters must create the service and adapter before loadData runs.
        setupViews();
        addButton.setText(getString(R.string.file_hide_add, getString(previewTextRes)));
        initAdapters();
        loadData(ROOT_GROUP);
    }

    /**
     * Back from the picker or the viewer: shows what they changed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshView();
    }

    protected void setupViews() {
        setContentView(R.layout.agv_activity_file_hide);
        setupToolbar();
    }

    protected abstract void loadData(int groupIndex);

    abstract void initAdapters();

    public abstract void openPreview();

    protected abstract void deleteSelected();

    protected abstract void unhideSelected();

    protected void setupToolbar() {
        titleView = (TextView) findViewById(R.id.file_hide_title);
        addButton = (TextView) findViewById(R.id.file_hide_add);
        editBar = findViewById(R.id.file_hide_edit_bar);
        hintView = (TextView) findViewById(R.id.file_hide_hint);
    }

    protected void setTitles(int normalRes, int editRes) {
        normalTitleRes = normalRes;
        editTitleRes = editRes;
        // Needs titleView, so callers must run it after setupToolbar.
        titleView.setText(editMode ? editTitleRes : normalTitleRes);
    }

    /**
     * Shows the add tip when the folder holds nothing.
     */
    protected void showData(List<?> groups, List<?> items) {
        // Null and empty lists count the same. The tip shows only when both folders and items are
        // empty.
        boolean empty = (groups == null || groups.isEmpty()) && (items == null || items.isEmpty());
        hintView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    protected void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Needs the adapter, so this works only after initAdapters.
        adapter.setEditMode(editMode);
        titleView.setText(editMode ? editTitleRes : normalTitleRes);
        addButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
        editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    protected void refreshView() {
        // Reloads the folder the adapter is showing, not the root.
        loadData(adapter.getCurrentIndex());
    }

    @Override
    public void onSelectAllChanged(boolean selectAll) {
        // true as soon as one item is checked: the edit buttons act only on checked items
        findViewById(R.id.file_hide_delete).setEnabled(selectAll);
        findViewById(R.id.file_hide_unhide).setEnabled(selectAll);
    }

    /**
     * Long press: enters edit mode with the pressed item checked.
     */
    @Override
    public void onItemSelected(FileBaseAdapter.Selectable item) {
        if (!editMode) {
            setEditMode(true);
        }
        // The mode switches first, so the pressed item is checked while in edit mode.
        adapter.selectItem(item);
        onSelectAllChanged(true);
    }

    private void showConfirmDialog(int messageRes, View.OnClickListener confirm, boolean unhide) {
        Dialog dialog = new Dialog(this, getString(R.string.file_hide_dialog_title), getString(messageRes));
        dialog.setOnAcceptButtonClickListener(confirm);
        // Only the cancel button differs between delete and unhide. Accept runs the listener that
        // was passed in.
        dialog.setOnCancelButtonClickListener(unhide ? new UnhideDialogDismissListener(this, dialog) : new DeleteDialogDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                // Returns so that super.onClickEvent is skipped for back. All other ids reach it.
                return;
            case R.id.file_hide_add:
                openPreview();
                break;
            case R.id.file_hide_delete:
                showConfirmDialog(R.string.file_hide_delete_confirm, new DeleteConfirmListener(this), false);
                break;
            case R.id.file_hide_unhide:
                showConfirmDialog(R.string.file_hide_unhide_confirm, new UnhideConfirmListener(this), true);
                break;
        }
        super.onClickEvent(v);
    }

    /**
     * Leaves edit mode, then a folder, then the screen.
     */
    @Override
    public void onBackPressed() {
        if (editMode) {
            setEditMode(false);
        } else if (!adapter.isSelectionEmpty()) {
            loadData(ROOT_GROUP);
        } else {
            super.onBackPressed();
        }
    }
}
