// Stand-in for the android-wheel library's kankan.wheel.widget.OnWheelScrollListener (not served by any registry).
package kankan.wheel.widget;

/**
 * Told when a drag over the wheel starts and ends.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
