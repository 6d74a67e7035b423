/*
 * Sends screen views and events to Google Analytics through a Tracker built from the
 * global_tracker XML configuration, logging each call. The Builder supplies the Context, which the
 * constructor requires. Profile attributes are only logged, not sent.
 */
package com.zaltarix.ui.utils.tracking;

import android.content.Context;
import android.util.Log;

import com.zaltarix.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleEventTracker implements EventTracker {

    private final String ENGINE = "Google";
    private final Tracker tracker;

    public GoogleEventTracker(Builder builder) {

        if(builder.context == null)
            throw new IllegalArgumentException("Google needs a Context");

        tracker = getDefaultTracker(builder.context);
    }

    /**
     * When called from the constructor the final field is still null, so a new Tracker is created;
     * later calls return the stored one.
     */
    synchronized public Tracker getDefaultTracker(Context context) {
        return (tracker == null) ? GoogleAnalytics.getInstance(context)
                .newTracker(R.xml.global_tracker) : tracker;
    }

    @Override
    public void trackScreen(String label) {
        // The screen name is set on the tracker first, so the screen-view hit that follows is
        // recorded under it.
        tracker.setScreenName(label);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        Log.d(TAG, "Tracking en " + ENGINE + ": Screen[" + label + "]");
    }

    @Override
    public void trackEvent(String category) {
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).build());

        Log.d(TAG, "Tracking en " + ENGINE + ": Event[" + category + "]");
    }

    @Override
    public void trackEvent(String category, long value) {
        // Event hits carry only a category and, here, a value; no action or label is set.
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setValue(value).build());

        Log.d(TAG, "Tracking en " + ENGINE + ": Event[" + category + "] - Value[" + value + "]");
    }

    @Override
    public void trackProfileAttribute(String attribName, String value) {
        Log.d(TAG, "Tracking en " + ENGINE + ": Attr[" + attribName + "] - Value[" + value + "]");
    }

    public static class Builder{

        Context context;

        public Builder(){}
        public Builder context(Context context){this.context = context; return this;}
        public GoogleEventTracker build(){return new GoogleEventTracker(this);}

    }
}
