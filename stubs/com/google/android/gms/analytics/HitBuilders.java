package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics hit builders (Google Analytics is not served here): each builds the
 * plain map of fields that Tracker.a(hit) logs.
 */
public class HitBuilders {

    public static class ScreenViewBuilder {
        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<>();
            hit.put("type", "screenview");
            return hit;
        }
    }

    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder() {
            hit.put("type", "event");
        }

        /** Sets the category. */
        public EventBuilder a(String category) {
            hit.put("category", category);
            return this;
        }

        /** Sets the action. */
        public EventBuilder b(String action) {
            hit.put("action", action);
            return this;
        }

        public Map<String, String> a() {
            return new HashMap<>(hit);
        }
    }
}
