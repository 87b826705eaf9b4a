/*
 * Checks that GridItemAdapter hands each item's URL to onThirdSupportClick when the item's image
 * is tapped, in grid order. One bean has only an attribute key and a URL, the other a mini icon
 * and a URL, so both kinds of item must route the tap the same way.
 */
package com.tuya.smart.cmera.uiview.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tuya.smart.cmera.uiview.adapter.delegate.GridItemAdapter;
import com.tuya.smart.cmera.uiview.bean.ThirdControlBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GridItemAdapterTest {

    @Test
    public void aTapOnAnIconHandsOnItsUrl() {
        ThirdControlBean alexa = new ThirdControlBean();
        alexa.setAttributeKey("ECHO_SUPPORT");
        alexa.setUrl("https://example.com/alexa");
        ThirdControlBean other = new ThirdControlBean();
        other.setIconMini("https://example.com/icon.png");
        other.setUrl("https://example.com/other");
        final List<String> urls = new ArrayList<>();
        GridItemAdapter adapter = new GridItemAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(alexa, other),
                new OnItemOperateListener() {
                    public void onClick(String id) {
                    }

                    public void onSwitched(String id, boolean open) {
                    }

                    public void onChecked(String id, boolean checked) {
                    }

                    public void onProgressChanged(String id, int progress) {
                    }

                    public void onThirdSupportClick(String url) {
                        urls.add(url);
                    }
                }, 1);
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        // Four columns fit both items into one row; measure and layout are needed before the grid
        // has any child views.
        grid.setLayoutManager(new GridLayoutManager(RuntimeEnvironment.getApplication(), 4));
        grid.setAdapter(adapter);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 400);
        // One child view per bean, so the grid has exactly two.
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < 2; i++) {
            // The tap goes to the image view inside each cell; urls collects the URLs in tap
            // order.
            grid.getChildAt(i).findViewById(com.tuya.smart.cmera.uiview.R.id.image).performClick();
        }
        assertEquals(Arrays.asList("https://example.com/alexa", "https://example.com/other"), urls);
    }
}
