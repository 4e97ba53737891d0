/*
 * Backs the safe-box screen: a fixed list of categories from SafeBoxItemSource, where each row
 * shows its icon, its title and a count of hidden items. Tapping a row opens the hide activity for
 * its type. Types 1 to 4 decide both which counter fills the row and which activity a tap starts.
 * An interstitial ad is created and requested by initAd, shown after a tap if it has finished
 * loading, and requested again through AdCloseListener once it is closed.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AdConfig;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.model.SafeBoxItemSource.SafeBoxItem;
import com.cyrovio.gallery.vault.smartapps.protector.model.SafeBoxItemSource;
import com.cyrovio.gallery.vault.smartapps.protector.files.activity.AudioHideActivity;
import com.cyrovio.gallery.vault.smartapps.protector.files.activity.FileHideActivity;
import com.cyrovio.gallery.vault.smartapps.protector.files.activity.PicHideActivity;
import com.cyrovio.gallery.vault.smartapps.protector.files.activity.VideoHideActivity;
import com.cyrovio.gallery.vault.smartapps.protector.service.AudioService;
import com.cyrovio.gallery.vault.smartapps.protector.service.FileCountService;
import com.cyrovio.gallery.vault.smartapps.protector.service.HideImageService;
import com.cyrovio.gallery.vault.smartapps.protector.service.VideoService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class SafeBoxAdapter extends BaseAdapter {

    /**
     * Caches a row's views and is stored as the inflated row's tag, so recycled rows skip the
     * lookups.
     */
    class ItemHolder {
        View row;
        ImageView icon;
        TextView title;
        TextView detail;
    }

    /**
     * If the ad has not finished loading, showing it is skipped and the tap still opens the
     * activity. A type outside 1 to 4 does nothing.
     */
    class ItemClickListener implements View.OnClickListener {

        private SafeBoxItem item;

        public ItemClickListener(SafeBoxItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            switch (item.getType()) {
                case 1:
                    context.startActivity(new Intent(context, PicHideActivity.class));
                    if(interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    break;
                case 2:
                    context.startActivity(new Intent(context, VideoHideActivity.class));
                    if(interstitialAd.isLoaded()){
                        interstitialAd.show();}
                    break;
                case 3:
                    context.startActivity(new Intent(context, AudioHideActivity.class));
                    if(interstitialAd.isLoaded()){
                        interstitialAd.show();}
                    break;
                case 4:
                    context.startActivity(new Intent(context, FileHideActivity.class));
                    if(interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private Context context;
    private List<SafeBoxItem> items;
    private LayoutInflater inflater;

    /**
     * There is one counter per category; each is built once here and queried on every bind.
     */
    private FileCountService fileCounter;
    private HideImageService picCounter;
    private AudioService audioCounter;
    private VideoService videoCounter;
    /**
     * Stays null until initAd runs; requestAd and the click listener both need it to be set.
     */
    private InterstitialAd interstitialAd;

    public SafeBoxAdapter(Context context) {
        this.context = context;
        this.items = new SafeBoxItemSource().getItems();
        this.inflater = LayoutInflater.from(context);

        this.audioCounter = new AudioService(this.context);
        this.fileCounter = new FileCountService(this.context);
        this.picCounter = new HideImageService(this.context);
        this.videoCounter = new VideoService(this.context);
    }

    @SuppressLint("InflateParams")
    private View createView() {
        View row = this.inflater.inflate(R.layout.item_safebox, null);
        ItemHolder holder = new ItemHolder();
        holder.row = row.findViewById(R.id.layout_item);
        holder.icon = (ImageView) row.findViewById(R.id.iv_icon);
        holder.title = (TextView) row.findViewById(R.id.tv_title);
        holder.detail = (TextView) row.findViewById(R.id.tv_detail);
        row.setTag(holder);
        return row;
    }

    public SafeBoxItem getItemAt(int position) {
        return this.items.get(position);
    }

    /**
     * The unit id from AdConfig and the close listener are set before the first load, so every
     * closed ad triggers the next request.
     */
    public void initAd(){
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AdConfig.adUnitId);
        interstitialAd.setAdListener(new AdCloseListener(this));
        requestAd();
    }
    /**
     * Starts a new load; isLoaded stays false until that load completes.
     */
    protected void requestAd() { //广告加载
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The items are set once in the constructor, so positions work as stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = this.createView();
        }
        ItemHolder holder = (ItemHolder) row.getTag();

        SafeBoxItem item = getItemAt(position);
        holder.icon.setImageResource(item.getIconRes());
        holder.title.setText(item.getTitle());

        this.initAd();

        // A type outside 1 to 4 leaves the count at 0.
        int fileCount = 0;
        switch (item.getType()) {
            case 1:
                fileCount = this.picCounter.getHiddenCount();
                break;
            case 2:
                fileCount = this.videoCounter.count();
                break;
            case 3:
                fileCount = this.audioCounter.count();
                break;
            case 4:
                fileCount = this.fileCounter.getHiddenCount();
                break;
        }
        // The detail string resource is formatted with the count as its single argument; for
        // example, a count of 3 fills its placeholder with 3.
        holder.detail.setText(this.context.getString(item.getDetailRes(), fileCount));
        // The listener is replaced on every bind, so a recycled row opens its current item's
        // activity.
        holder.row.setOnClickListener(new ItemClickListener(item));

        return row;
    }
}
