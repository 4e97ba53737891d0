// Stand-in for the android-wheel library's kankan.wheel.widget.OnWheelClickedListener (not served by any registry).
package kankan.wheel.widget;

/**
 * Told when an item shown by the wheel is tapped.
 */
public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
