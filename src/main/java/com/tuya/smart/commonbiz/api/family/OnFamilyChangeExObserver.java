package com.tuya.smart.commonbiz.api.family;

/**
 * A family change observer as the observers of the current family register it.
 */
public interface OnFamilyChangeExObserver extends OnFamilyChangeObserver {
}
