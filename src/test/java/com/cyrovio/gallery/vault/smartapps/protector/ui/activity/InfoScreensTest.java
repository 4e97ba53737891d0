/*
 * Checks four informational screens on their own: the intruder log against records saved through
 * LookMyPrivateStore, the FAQ list, the feedback conversation, and the apps link web page. Each
 * test builds its activity with Robolectric, drives it through views found by id, and reads list
 * rows back through rowText.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.LookMyPrivate;
import com.cyrovio.gallery.vault.smartapps.protector.service.LookMyPrivateStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	private static String rowText(ListView list, int position) {
		// Rows are rendered with no recycled view and read as plain TextViews, so any other row
		// layout fails the cast.
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	@Test
	public void intruderLogListsRecordsAndClearingDeletesThemWithTheirPictures() throws Exception {
		File[] pictures = new File[2];
		LookMyPrivateStore store = new LookMyPrivateStore(RuntimeEnvironment.getApplication());
		for (int i = 0; i < 2; i++) {
			pictures[i] = new File(RuntimeEnvironment.getApplication().getFilesDir(), "intruder" + i + ".jpg");
			// Empty files are enough, since the test only checks whether they still exist after
			// clearing.
			new FileOutputStream(pictures[i]).close();
			// Each record pairs a package name with the path of its picture file.
			store.insert(new LookMyPrivate(null, "com.example.app" + i, pictures[i].getPath()));
		}

		AGV_LookMyPrivateActivity activity = Robolectric.setupActivity(AGV_LookMyPrivateActivity.class);
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.myprivatelistview)).getAdapter();
		assertEquals(2, adapter.getCount());

		activity.findViewById(R.id.btn_clear).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();

		// The same adapter instance is expected to be emptied, not replaced.
		assertEquals(0, adapter.getCount());
		assertEquals(0, store.loadAll().size());
		assertFalse(pictures[0].exists());
		assertFalse(pictures[1].exists());
	}

	@Test
	public void faqListsItsThreeTexts() {
		AGV_NormalQAActivity activity = Robolectric.setupActivity(AGV_NormalQAActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.qalistview);

		// Exactly three rows, in resource order.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(activity.getString(R.string.noamalqa_content), rowText(list, 0));
		assertEquals(activity.getString(R.string.noamalqa_content1), rowText(list, 1));
		assertEquals(activity.getString(R.string.noamalqa_content2), rowText(list, 2));
	}

	@Test
	public void sentFeedbackAppearsInTheConversationAfterSync() {
		AGV_FeedbackActivity activity = Robolectric.setupActivity(AGV_FeedbackActivity.class);
		EditText input = (EditText) activity.findViewById(R.id.feedback_input);
		input.setText("The lock screen shows twice");

		activity.findViewById(R.id.btn_send).performClick();
		// Idling lets the send and the sync that follows it run before the list is read.
		ShadowLooper.idleMainLooper();

		ListView list = (ListView) activity.findViewById(R.id.feedback_replies);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("The lock screen shows twice", rowText(list, 0));
		assertEquals("", input.getText().toString());
	}

	@Test
	public void appsLinkLoadsTheSetAddressAndHidesTheProgressBarWhenLoaded() {
		String url = "http://127.0.0.1:8080/apps.html";
		// The address comes from the apps_link_url preference, so it must be set before the
		// activity is created.
		AppLockApplication.getInstance().getPreferences().edit().putString("apps_link_url", url).apply();
		AGV_AppsLinkActivity activity = Robolectric.setupActivity(AGV_AppsLinkActivity.class);
		WebView webView = (WebView) activity.findViewById(R.id.webView);
		View progressBar = activity.findViewById(R.id.progressBar);

		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		// The progress bar stays visible while the page loads.
		assertEquals(View.VISIBLE, progressBar.getVisibility());

		// The client's onPageFinished is called by hand, since no page actually loads here.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, url);

		assertEquals(View.GONE, progressBar.getVisibility());
		assertEquals(View.VISIBLE, webView.getVisibility());
	}
}
