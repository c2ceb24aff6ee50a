// Stand-in for react-android's ReactApplicationContext (React Native's host can't run here; see README).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
  private Activity currentActivity;

  public ReactApplicationContext(Context base) {
    super(base);
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  /**
   * Set directly here; react-android's context sets its current activity in onHostResume.
   */
  public void setCurrentActivity(Activity activity) {
    currentActivity = activity;
  }
}
