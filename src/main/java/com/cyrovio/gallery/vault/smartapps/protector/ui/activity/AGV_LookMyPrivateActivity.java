/*
 * Lists the records held by LookMyPrivateStore and lets the user clear them all after a confirm
 * dialog. onCreate picks, once, either the empty view or the list plus clear button, based on the
 * stored count. It then fills the adapter from a second loadAll. Confirming the dialog deletes the
 * image files, then the records, then empties the adapter.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.service.LookMyPrivateStore;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.cyrovio.gallery.vault.smartapps.protector.ui.adapter.PrivateListAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.ui.widget.actionview.ActionView;

public class AGV_LookMyPrivateActivity extends BaseActivity {

	/**
	 * Kept so the anonymous click listener can give AlertDialog.Builder the activity rather than
	 * the application context, since a dialog needs an activity context.
	 */
	private AGV_LookMyPrivateActivity activity;
	LookMyPrivateStore privateStore;
	PrivateListAdapter privateAdapter;
	ListView privateList;
	ActionView clearButton;
	LinearLayout emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agv_activity_lookmyprivate);

		setupRootView(findViewById(R.id.layout_root));

		privateStore = new LookMyPrivateStore(getApplicationContext());
		activity = this;

		clearButton = (ActionView) findViewById(R.id.btn_clear);

		// The listener only runs on a tap after onCreate has returned, by which point
		// privateAdapter has been assigned.
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(activity);

				alert.setTitle(getString(R.string.lockmgr_other_private));
				alert.setMessage(getString(R.string.lookmyprivate_clear_dialogtext));
				alert.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Deletes the image files while the stored entries still name them, then the
						// entries, then empties the list.
						// The empty view and clear button keep their visibility until the screen
						// is opened again.
						privateStore.deleteImageFiles();
						privateStore.deleteAll();
						privateAdapter.setItems(null);
					}
				});

				alert.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled.
					}
				});
				alert.show();
			}
		});

		privateList = (ListView) findViewById(R.id.myprivatelistview);
		emptyView = (LinearLayout) findViewById(R.id.myprivate_noshow);

		// With no stored records, the list and the clear button are hidden and the empty view is
		// shown instead.
		if (privateStore.loadAll().size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			privateList.setVisibility(View.GONE);
			clearButton.setVisibility(View.INVISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
			privateList.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.VISIBLE);
		}

		privateAdapter = new PrivateListAdapter(privateStore.loadAll(), getApplicationContext());
		privateList.setAdapter(privateAdapter);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// On this screen, btn_menu works as a back button.
		case R.id.btn_menu:
			finish();
			break;
		}

		super.onClickEvent(v);
	}

}
