/*
 * Sends tracking calls to Firebase Analytics and writes a debug log line for each. The Builder
 * carries only a Context, which the constructor requires, and the FirebaseAnalytics instance
 * fetched from it is kept for all later calls.
 */
package com.zaltarix.ui.utils.tracking;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseEventTracker implements EventTracker {
    private final String ENGINE = "Firebase";
    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseEventTracker(FirebaseEventTracker.Builder builder) {

        // A missing Context is rejected here, at build time, instead of failing at the first
        // tracking call.
        if(builder.context == null)
            throw new IllegalArgumentException("Firebase needs a Context");

        firebaseAnalytics = FirebaseAnalytics.getInstance(builder.context);
    }

    @Override
    public void trackScreen(String label) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, label);
        // The screen label itself becomes the event name, with category "screen" and the label as
        // the item name in its parameters.
        firebaseAnalytics.logEvent(label, bundle);

        Log.d(TAG, "Tracking en " + ENGINE + ": Screen[" + label + "]");
    }

    @Override
    public void trackEvent(String category) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        firebaseAnalytics.logEvent(category, bundle);

        Log.d(TAG, "Tracking en " + ENGINE + ": Event[" + category + "]");
    }

    @Override
    public void trackEvent(String category, long value) {
        // This overload carries only the numeric value; the category is used as the event name and
        // is not repeated as a parameter.
        Bundle bundle = new Bundle();
        bundle.putLong(FirebaseAnalytics.Param.VALUE, value);
        firebaseAnalytics.logEvent(category, bundle);

        Log.d(TAG, "Tracking en " + ENGINE + ": Event[" + category + "] - Value[" + value + "]");
    }

    @Override
    public void trackProfileAttribute(String attribName, String value) {
        firebaseAnalytics.setUserProperty(attribName, value);

        Log.d(TAG, "Tracking en " + ENGINE + ": Attr[" + attribName + "] - Value[" + value + "]");
    }

    public static class Builder{

        Context context;

        public Builder(){}
        public Builder context(Context context){this.context = context; return this;}
        public FirebaseEventTracker build(){return new FirebaseEventTracker(this);}
    }
}
