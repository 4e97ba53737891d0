package com.cyrovio.gallery.vault.smartapps.protector.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyrovio.gallery.vault.smartapps.protector.R;

/**
 * The main screen's pages: 0 the apps to lock, under the entry to the lock hub, and 1 the vault
 * categories. A data set change rebuilds both, so they show what changed in other screens.
 */
public class MainPagerAdapter extends PagerAdapter {
    private final Activity activity;

    public MainPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new list and adapter on every call; nothing is cached between rebuilds.
        ListView list = new ListView(activity);
        if (position == 0) {
            // Only page 0 gets the lock hub header.
            list.addHeaderView(LayoutInflater.from(activity).inflate(R.layout.item_lock_hub, list, false));
            list.setAdapter(new AppLockAdapter(activity));
        } else {
            list.setAdapter(new SafeBoxAdapter(activity));
        }
        container.addView(list);
        return list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's object is its ListView itself.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and re-create every page on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
