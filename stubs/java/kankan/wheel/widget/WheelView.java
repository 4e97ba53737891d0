// Stand-in for the android-wheel library's kankan.wheel.widget.WheelView (not served by any registry): a stepping
// picker without fling or animation.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Shows the current item in the middle of the visible rows, with its neighbours dimmed above and below. Dragging
 * steps one item per row height; tapping a row reports that row's item to the clicking listeners.
 */
public class WheelView extends LinearLayout {
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private float lastY;
    private boolean scrolling;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        showItems();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        showItems();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        showItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * animated is ignored here and the item changes at once; the android-wheel library scrolls to
     * the item when animated is true.
     */
    public void setCurrentItem(int index, boolean animated) {
        int newItem = itemAt(index);
        if (newItem < 0 || newItem == currentItem) {
            return;
        }
        int oldItem = currentItem;
        currentItem = newItem;
        showItems();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldItem, newItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    // The item shown at index, wrapped round in cyclic mode; -1 when there is none.
    private int itemAt(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            return (index % count + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    private void showItems() {
        removeAllViews();
        if (itemAt(0) < 0) {
            return;
        }
        int half = visibleItems / 2;
        for (int offset = -half; offset <= half; offset++) {
            int item = itemAt(currentItem + offset);
            // Past the ends of a non-cyclic wheel an invisible row keeps the current item in the middle.
            View row = adapter.getItem(item < 0 ? 0 : item, this);
            row.setVisibility(item < 0 ? INVISIBLE : VISIBLE);
            row.setAlpha(offset == 0 ? 1f : 0.4f);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rowHeight = Math.max(1f, (float) getHeight() / Math.max(1, getChildCount()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                scrolling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((lastY - event.getY()) / rowHeight);
                if (steps != 0) {
                    if (!scrolling) {
                        scrolling = true;
                        for (OnWheelScrollListener listener : scrollingListeners) {
                            listener.onScrollingStarted(this);
                        }
                    }
                    lastY -= steps * rowHeight;
                    setCurrentItem(currentItem + steps, false);
                }
                return true;
            // A lift after a drag ends the scroll here at once, with no fling; the library lets a
            // fling run on and snaps to an item before it reports that scrolling has finished.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    int item = itemAt(currentItem + (int) (event.getY() / rowHeight) - visibleItems / 2);
                    if (item >= 0) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, item);
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
