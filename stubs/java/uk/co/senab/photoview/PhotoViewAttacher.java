// Stand-in for PhotoView's uk.co.senab.photoview.PhotoViewAttacher (not served by any registry): only its tap
// listener type.
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
