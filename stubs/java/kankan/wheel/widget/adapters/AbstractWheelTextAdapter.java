// Stand-in for the android-wheel library's kankan.wheel.widget.adapters.AbstractWheelTextAdapter (not served by any
// registry).
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter that shows each item as text, in a plain TextView or in the text view of an item layout.
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;
    private int itemResource;
    private int itemTextResource;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public View getItem(int index, ViewGroup parent) {
        View view = itemResource != 0
                ? LayoutInflater.from(context).inflate(itemResource, parent, false) : new TextView(context);
        TextView text = (TextView) (itemTextResource != 0 ? view.findViewById(itemTextResource) : view);
        // A plain TextView gets no styling here; the library sets its colour, size and centring.
        text.setText(getItemText(index));
        return view;
    }
}
