// Stands in for com.google.analytics.tracking.android.MapBuilder of Google Analytics v3, which no
// registry serves. createEvent fills the hit fields the library uses: &t=event, &ec category,
// &ea action, &el label, &ev value (null when there is none).
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilder {

    private final Map<String, String> map = new LinkedHashMap<String, String>();

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        MapBuilder builder = new MapBuilder();
        builder.map.put("&t", "event");
        builder.map.put("&ec", category);
        builder.map.put("&ea", action);
        builder.map.put("&el", label);
        builder.map.put("&ev", value == null ? null : Long.toString(value));
        return builder;
    }

    public Map<String, String> build() {
        return new LinkedHashMap<String, String>(map);
    }
}
