/*
 * Tracking operations each analytics engine implements; TAG is the debug log tag both
 * implementations write under.
 */
package com.zaltarix.ui.utils.tracking;

public interface EventTracker {

    String TAG = "TRACKING";
    String VALUE = "value";

    void trackScreen(String label);
    void trackEvent(String category);
    void trackEvent(String category, long value);
    void trackProfileAttribute(String attribName, String value);
}
