/*
 * Turns a list of LookMyPrivate records into rows of R.layout.item_lookmyprivate, each showing the
 * record's stored picture and its resolver text. The constructor also goes through setItems, which
 * swaps in the new list and redraws the list.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.LookMyPrivate;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the intruder records: each one's picture and what was opened. setItems(null) empties it.
 */
public class PrivateListAdapter extends BaseAdapter {

    /**
     * Replaced whole by setItems and never edited here, so it is never null.
     */
    private List<LookMyPrivate> items;
    private final Context context;

    public PrivateListAdapter(List<LookMyPrivate> items, Context context) {
        this.context = context;
        setItems(items);
    }

    public void setItems(List<LookMyPrivate> items) {
        this.items = items != null ? items : new ArrayList<LookMyPrivate>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a record when the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled row is offered.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lookmyprivate, parent, false);
        }
        LookMyPrivate record = items.get(position);
        ImageView picture = (ImageView) convertView.findViewById(R.id.private_pic);
        // A quarter-size decode is enough for the row; a missing file shows the default picture.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Each side is divided by 4, so a 4000x3000 photo decodes to 1000x750, a sixteenth of the
        // pixels.
        options.inSampleSize = 4;
        // A null path skips decoding. A file that cannot be decoded also yields null, so both
        // cases end on the default picture.
        Bitmap bitmap = record.getPicPath() != null ? BitmapFactory.decodeFile(record.getPicPath(), options) : null;
        if (bitmap != null) {
            picture.setImageBitmap(bitmap);
        } else {
            picture.setImageResource(R.drawable.default_picture);
        }
        ((TextView) convertView.findViewById(R.id.private_resolver)).setText(record.getResolver());
        return convertView;
    }
}
