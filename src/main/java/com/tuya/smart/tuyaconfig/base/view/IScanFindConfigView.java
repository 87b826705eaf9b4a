/*
 * Implementers only need to hide a loading indicator.
 */
package com.tuya.smart.tuyaconfig.base.view;

public interface IScanFindConfigView {
    void hideLoading();

}
