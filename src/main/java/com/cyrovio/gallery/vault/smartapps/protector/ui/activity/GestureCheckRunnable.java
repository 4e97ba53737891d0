/*
 * Clears the drawn gesture on the activity's gesture view each time it is run.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

class GestureCheckRunnable
  implements Runnable
{
  final AGV_GestureCheckActivity activity;
  
  GestureCheckRunnable(AGV_GestureCheckActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.gestureView.reset();
  }
}
