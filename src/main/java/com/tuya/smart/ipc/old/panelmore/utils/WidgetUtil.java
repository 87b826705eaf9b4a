/*
 * Builds the night-vision mode menu as a list of PanelMenuBean, pairing each label resource with a
 * mode id in the order auto, open, close.
 */
package com.tuya.smart.ipc.old.panelmore.utils;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuyasmart.stencil.bean.PanelMenuBean;

import java.util.ArrayList;

public final class WidgetUtil {

    private WidgetUtil() {
    }

    /**
     * The mode ids are 0, 4 and 2, not the menu positions 0 to 2, so a choice must be matched by
     * id rather than by index.
     */
    public static final int SET_NIGHT_MODE_AUTO = 0;
    public static final int SET_NIGHT_MODE_OPEN = 4;
    public static final int SET_NIGHT_MODE_CLOSE = 2;

    public static ArrayList<PanelMenuBean> getCameraSetNightModeMenu() {
        ArrayList<PanelMenuBean> menuBeans = new ArrayList<>();

        int[] stringIds = new int[]{
                R.string.ipc_basic_night_vision_auto,
                R.string.open,
                R.string.close
        };

        int[] ids = new int[]{
                SET_NIGHT_MODE_AUTO,
                SET_NIGHT_MODE_OPEN,
                SET_NIGHT_MODE_CLOSE
        };

        // stringIds and ids are parallel arrays, and the loop runs to stringIds.length, so ids
        // needs at least as many entries.
        for (int i = 0; i < stringIds.length; i++) {
            PanelMenuBean menuBean = new PanelMenuBean();
            menuBean.setId(ids[i]);
            menuBean.setStringId(stringIds[i]);
            menuBeans.add(menuBean);
        }

        return menuBeans;
    }
}
