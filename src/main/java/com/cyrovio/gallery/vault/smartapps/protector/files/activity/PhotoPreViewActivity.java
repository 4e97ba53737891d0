/*
 * Shows a swipeable full-screen pager of hidden pictures and lets the user unhide or delete the
 * one on screen. The list and the start position arrive in the launching intent. That one list
 * gives the adapter its page count and tells each action which picture to use, so the pager's
 * current item is always an index into it. After a confirmed unhide or delete, the picture is
 * taken out of the list and the pager rebuilds its pages. The activity closes once the list is
 * empty.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.HideImageExt;
import com.cyrovio.gallery.vault.smartapps.protector.files.widget.HackyViewPager;
import com.cyrovio.gallery.vault.smartapps.protector.service.HideImageService;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.gc.materialdesign.widgets.Dialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import uk.co.senab.photoview.PhotoView;

import java.util.ArrayList;

/**
 * Full-screen viewer of hidden pictures ("list"), opened on the tapped one ("id"). A tap shows or
 * hides the bottom bar, whose buttons unhide or delete the shown picture after a confirm dialog.
 */
public class PhotoPreViewActivity extends BaseActivity {

    View bottomBar;

    private HackyViewPager pager;
    private PhotoPagerAdapter pagerAdapter;
    private ArrayList<HideImageExt> images;
    private HideImageService hideService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agv_activity_photo_preview);
        hideService = new HideImageService(this);
        // The pages, getCurrentImage and removeCurrentImage all index into this same list, which
        // HideImageExt parcels in and out.
        images = getIntent().getParcelableArrayListExtra("list");
        bottomBar = findViewById(R.id.photo_bottom_bar);
        findViewById(R.id.photo_add).setOnClickListener(new PhotoAddClickListener(this));
        findViewById(R.id.photo_back).setOnClickListener(new PhotoBackClickListener(this));
        pager = (HackyViewPager) findViewById(R.id.photo_pager);
        pagerAdapter = new PhotoPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        // taps that land on no page (the pages take their own)
        pager.setOnClickListener(new ToggleBarClickListener(pagerAdapter));
        // This runs after the adapter is attached, so the index refers to an existing page. "id"
        // is a position in the list, not a database id, and it defaults to the first picture.
        pager.setCurrentItem(getIntent().getIntExtra("id", 0));
    }

    HideImageExt getCurrentImage() {
        // Pager positions match list indices one to one, because each page is built from
        // images.get(position).
        return images.get(pager.getCurrentItem());
    }

    /**
     * Opens the picker for the folder of the shown picture; the browser below shows the result.
     */
    void addPhotos() {
        Intent intent = new Intent(this, PicPreViewActivity.class);
        // The picker receives the group id as an int, unboxed from the shown picture's group id.
        intent.putExtra("beyondGroupId", getCurrentImage().getBeyondGroupId().intValue());
        startActivity(intent);
        // Finishing here takes the viewer off the back stack, so leaving the picker does not
        // return to it.
        finish();
    }

    void goBack() {
        finish();
    }

    /**
     * Drops the shown picture from the pager after it was unhidden or deleted; closes the viewer
     * when none is left.
     */
    private void removeCurrentImage() {
        // Removing shifts the later pictures down one index: with three pictures and the middle
        // one shown, the former third moves to index 1.
        images.remove(pager.getCurrentItem());
        // The adapter answers POSITION_NONE for every page, so this call makes the pager drop all
        // its pages and rebuild them from the shortened list.
        pagerAdapter.notifyDataSetChanged();
        // An empty pager has no current picture for the buttons to act on, so the viewer closes.
        if (images.isEmpty()) {
            finish();
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.photo_unhide: {
                final Dialog dialog = new Dialog(this, getString(R.string.file_hide_dialog_title), getString(R.string.photo_unhide_confirm));
                dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picture is looked up when Accept is pressed, not when the dialog
                        // opened. It leaves the pager only if the service reports the unhide
                        // succeeded, so after a failure it stays on screen.
                        if (hideService.unhideImage(getCurrentImage())) {
                            removeCurrentImage();
                        }
                    }
                });
                dialog.setOnCancelButtonClickListener(new PhotoDialogDismissListener(this, dialog));
                dialog.show();
                break;
            }
            case R.id.photo_delete: {
                final Dialog dialog = new Dialog(this, getString(R.string.file_hide_dialog_title), getString(R.string.photo_delete_confirm));
                dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Here the picture leaves the pager right after the call, with no result
                        // checked first.
                        hideService.deleteImage(getCurrentImage());
                        removeCurrentImage();
                    }
                });
                dialog.setOnCancelButtonClickListener(new PhotoDeleteDialogDismissListener(this, dialog));
                dialog.show();
                break;
            }
        }
        // This runs for every click, whether or not the switch handled it, so the base activity
        // still sees clicks on both buttons.
        super.onClickEvent(v);
    }

    /**
     * The pager's pages: one picture each; a tap shows or hides the bottom bar.
     */
    static class PhotoPagerAdapter extends PagerAdapter {

        /**
         * Both getCount and each page read activity.images live, so a removal shows up once
         * notifyDataSetChanged is called.
         */
        final PhotoPreViewActivity activity;

        PhotoPagerAdapter(PhotoPreViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position gets a new zoomable view; no views are reused between pages.
            PhotoView imageView = new PhotoView(container.getContext());
            imageView.setOnViewTapListener(new ToggleBarTapListener(this));
            // The hidden copy's stored path is wrapped in the loader's file scheme, so the picture
            // is read from local storage. The loader fills the view asynchronously.
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(activity.images.get(position).getNewPathUrl()), imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The view itself serves as the page key, which is why isViewFromObject compares by
            // identity and destroyItem can cast it back to a View.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Pages are rebuilt after a picture is removed.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
