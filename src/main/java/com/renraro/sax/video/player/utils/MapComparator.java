package com.renraro.sax.video.player.utils;

import java.util.Comparator;
import java.util.Map;

/**
 * Compares video rows by the number under key: ascending, or descending when order is "dsc", so
 * "timestamp" with "dsc" puts the newest first.
 */
public class MapComparator implements Comparator<Map<String, String>> {
    public final String key;
    public final String order;

    public MapComparator(String key, String order) {
        this.key = key;
        this.order = order;
    }

    @Override
    public int compare(Map<String, String> first, Map<String, String> second) {
        int result = Long.compare(Long.parseLong(first.get(key)), Long.parseLong(second.get(key)));
        return order.equals("dsc") ? -result : result;
    }
}
