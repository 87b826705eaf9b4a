/*
 * Builds the edit-menu entries for the face list as PanelMenuBean items.
 */
package com.tuya.smart.ipc.recognition.utils;

import com.tuya.smart.ipc.recognition.R;
import com.tuyasmart.stencil.bean.PanelMenuBean;

import java.util.ArrayList;

public final class WidgetUtil {

    private WidgetUtil() {
    }

    /**
     * 获取人脸列表编辑菜单
     */
    public static ArrayList<PanelMenuBean> getCameraFaceRecognitionMenu(int type) {
        ArrayList<PanelMenuBean> panelMenuBeans = new ArrayList<>();
        int[] menuTexts;
        // Type 1 yields two entries, edit and rename; any other type adds delete as a third.
        if (type == 1) {
            menuTexts = new int[]{R.string.ipc_ai_fr_list_person_more_edit, R.string.ipc_ai_fr_list_person_more_rename};
        } else {
            menuTexts = new int[]{R.string.ipc_ai_fr_list_person_more_edit, R.string.ipc_ai_fr_list_person_more_rename, R.string.ipc_ai_fr_list_person_more_delete};
        }
        for (int i = 0; i < menuTexts.length; i++) {
            PanelMenuBean panelMenuBean = new PanelMenuBean();
            // Each id is the entry's index, so edit is 0, rename 1 and delete, when present, 2.
            panelMenuBean.setId(i);
            panelMenuBean.setStringId(menuTexts[i]);
            panelMenuBeans.add(panelMenuBean);
        }
        return panelMenuBeans;
    }

}
