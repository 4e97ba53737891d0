// Stand-in for the android-wheel library's kankan.wheel.widget.OnWheelChangedListener (not served by any registry).
package kankan.wheel.widget;

/**
 * Told when the wheel's current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
