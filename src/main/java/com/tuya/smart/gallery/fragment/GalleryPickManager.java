package com.tuya.smart.gallery.fragment;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The photos picked in the gallery (at most maxCount), and the listener told of image taps and pick changes.
 */
public class GalleryPickManager {

    private final int maxCount;
    private final OnPickListener pickListener;
    private final Set<Long> picked = new LinkedHashSet<>();

    public GalleryPickManager(int maxCount, OnPickListener pickListener) {
        this.maxCount = maxCount;
        this.pickListener = pickListener;
    }

    public OnPickListener getPickListener() {
        return pickListener;
    }

    public boolean isPicked(long id) {
        return picked.contains(id);
    }

    public boolean canPickMore() {
        return picked.size() < maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void pick(long id, String path, int orientation) {
        if (canPickMore() || isPicked(id)) {
            picked.add(id);
        }
    }

    public void unpick(long id) {
        picked.remove(id);
    }

    public int getPickedCount() {
        return picked.size();
    }

    public interface OnPickListener {
        void onImageClick(String path, int width, int height, int orientation);

        void onCheckChanged(boolean checked);
    }
}
