/*
 * Fans each tracking call out to every registered EventTracker, in the order they were added. With
 * no trackers added the calls do nothing, and a tracker added twice receives each call twice.
 */
package com.zaltarix.ui.utils;

import com.zaltarix.ui.utils.tracking.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class EventTrackManager {

    /**
     * Starts empty and only grows; nothing removes a tracker.
     */
    private List<EventTracker> trackers = new ArrayList<>();

    public void addTracker(EventTracker tracker){
        trackers.add(tracker);
    }

    public void trackScreen(String label){
        for(EventTracker tracker : trackers){
            tracker.trackScreen(label);
        }
    }

    public void trackEvent(String category){
        for(EventTracker tracker : trackers){
            tracker.trackEvent(category);
        }
    }

    public void trackEvent(String category, long value){
        for(EventTracker tracker : trackers){
            tracker.trackEvent(category, value);
        }
    }

    public void trackProfileAttribute(String attribName, String value){
        for(EventTracker tracker : trackers){
            tracker.trackProfileAttribute(attribName, value);
        }
    }

}
