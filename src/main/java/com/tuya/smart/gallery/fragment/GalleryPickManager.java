package com.tuya.smart.gallery.fragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The photos picked in the gallery (at most maxCount), and the listener told of image taps and pick changes.
 */
public class GalleryPickManager {

    private final int maxCount;
    private final OnPickListener pickListener;
    private final Map<Long, PickedImage> picked = new LinkedHashMap<>();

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
        return picked.size() < maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void pick(long id, String path, int orientation) {
        if (canPickMore() || isPicked(id)) {
            picked.put(id, new PickedImage(path, orientation));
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

    /** A picked photo: its file and how it is turned. */
    static class PickedImage {
        final String path;
        final int orientation;

        PickedImage(String path, int orientation) {
            this.path = path;
            this.orientation = orientation;
        }
    }
}
