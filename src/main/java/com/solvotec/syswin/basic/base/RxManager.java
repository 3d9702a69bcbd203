package com.solvotec.syswin.basic.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Tag-keyed event bus: post(tag, content) reaches every on(tag) listener of every RxManager.
 * clear() drops this manager's listeners.
 */
public class RxManager {
    private static final Map<String, List<Action1<Object>>> LISTENERS = new HashMap<>();
    private final Map<String, List<Action1<Object>>> mine = new HashMap<>();

    public void on(String tag, Action1<Object> action) {
        synchronized (LISTENERS) {
            add(LISTENERS, tag, action);
            add(mine, tag, action);
        }
    }

    public void post(String tag, Object content) {
        List<Action1<Object>> actions;
        synchronized (LISTENERS) {
            actions = LISTENERS.containsKey(tag) ? new ArrayList<>(LISTENERS.get(tag)) : new ArrayList<Action1<Object>>();
        }
        for (Action1<Object> action : actions) {
            action.call(content);
        }
    }

    public void clear() {
        synchronized (LISTENERS) {
            for (Map.Entry<String, List<Action1<Object>>> entry : mine.entrySet()) {
                LISTENERS.get(entry.getKey()).removeAll(entry.getValue());
            }
            mine.clear();
        }
    }

    private static void add(Map<String, List<Action1<Object>>> map, String tag, Action1<Object> action) {
        if (!map.containsKey(tag)) map.put(tag, new ArrayList<Action1<Object>>());
        map.get(tag).add(action);
    }
}
