/*
 * Builds a new event-track manager on each call and registers two trackers on it, one
 * Firebase-based and one Google-based. Both are built from the given context.
 */
package com.zaltarix.injector;

import android.content.Context;

import com.zaltarix.ui.utils.EventTrackManager;
import com.zaltarix.ui.utils.tracking.FirebaseEventTracker;
import com.zaltarix.ui.utils.tracking.GoogleEventTracker;

public class TrackerProvider {

  public static EventTrackManager provideEventTrackManager(Context context) {
    EventTrackManager eventTrackManager = new EventTrackManager();
    eventTrackManager.addTracker(new FirebaseEventTracker.Builder().context(context).build());
    eventTrackManager.addTracker(new GoogleEventTracker.Builder().context(context).build());
    return eventTrackManager;
  }
}
