/*
 * Stand-in for Google Analytics' HitBuilders (see GoogleAnalytics in this folder): the builders
 * collect a hit's fields in a map, which the stand-in Tracker does not send.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        private final Map<String, String> fields = new HashMap<>();

        public ScreenViewBuilder() {
            fields.put("&t", "screenview");
        }

        public Map<String, String> build() {
            return fields;
        }
    }

    public static class EventBuilder {

        private final Map<String, String> fields = new HashMap<>();

        public EventBuilder() {
            fields.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            fields.put("&ec", category);
            return this;
        }

        public EventBuilder setValue(long value) {
            fields.put("&ev", Long.toString(value));
            return this;
        }

        public Map<String, String> build() {
            return fields;
        }
    }
}
