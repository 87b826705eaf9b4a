/*
 * A LinkedHashMap keyed by image id keeps picks unique and in pick order; pick respects maxCount,
 * and getPickedPaths hands out a copy in that order.
 */
package com.tuya.smart.gallery.fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The photos picked in the gallery (at most maxCount, id -> path in the order picked), and the listener told of image taps and pick changes.
 */
public class GalleryPickManager {

    private final int maxCount;
    private final OnPickListener pickListener;
    private final Map<Long, String> picked = new LinkedHashMap<>();

    public GalleryPickManager(int maxCount, OnPickListener pickListener) {
        this.maxCount = maxCount;
        this.pickListener = pickListener;
    }

    public OnPickListener getPickListener() {
        return pickListener;
    }

    public boolean isPicked(long id) {
        return picked.containsKey(id);
    }

    public boolean canPickMore() {
        // A maxCount of 0 or less never allows a pick.
        return picked.size() < maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void pick(long id, String path, int orientation) {
        // With maxCount 2 and two picked, a third id is ignored, while picking an already picked
        // id only replaces its path and keeps its place.
        if (canPickMore() || isPicked(id)) {
            picked.put(id, path);
        }
    }

    public void unpick(long id) {
        picked.remove(id);
    }

    public int getPickedCount() {
        return picked.size();
    }

    /**
     * A new list on each call, so callers can change it freely.
     */
    public ArrayList<String> getPickedPaths() {
        return new ArrayList<>(picked.values());
    }

    public interface OnPickListener {
        void onImageClick(String path, int width, int height, int orientation);

        void onCheckChanged(boolean checked);
    }
}
