/*
 * List view for chime settings that can also show and hide a runtime dialog.
 */
package com.tuya.smart.ipc.panelmore.view;

import com.tuya.smart.camera.base.view.IBaseListView;

public interface ICameraSettingBellChimeView extends IBaseListView {

    void showChimeRuntimDialog();

    void hideChimeRuntimeDialog();
}
