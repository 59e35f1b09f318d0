/*
 * Holds WebText values by string key and evicts least-recently-used entries beyond maxSize. Public
 * methods lock the instance, put and setMaxSize both end with trim, and get refreshes an entry's
 * recency.
 */
package com.veltalor.forodrentongues.translate;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhraseCache {
    // Access-ordered, so the first entry is always the least recently used one.
    private final LinkedHashMap<String, WebText> values =
            new LinkedHashMap<String, WebText>(64, 0.75f, true);

    private int maxSize;

    public PhraseCache(int maxSize) {
        setMaxSize(maxSize);
    }

    public synchronized void setMaxSize(int maxSize) {
        // Negative sizes become 0, and at 0 trim empties the map and put stores nothing.
        this.maxSize = Math.max(0, maxSize);
        trim();
    }

    public synchronized WebText get(String key) {
        return values.get(key);
    }

    public synchronized void put(String key, WebText value) {
        if (maxSize <= 0 || key == null || value == null) return;
        values.put(key, value);
        trim();
    }

    public synchronized int size() {
        return values.size();
    }

    public synchronized void clear() {
        values.clear();
    }

    private void trim() {
        while (values.size() > maxSize) {
            // Each pass removes the first entry, so shrinking from 5 entries to maxSize 2 runs
            // three passes.
            Map.Entry<String, WebText> eldest = values.entrySet().iterator().next();
            values.remove(eldest.getKey());
        }
    }
}
