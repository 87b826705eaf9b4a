/*
 * Declares an empty interface with no members.
 */
package com.tuya.smart.panel.reactnative.constants;

public interface LaserMapState {
}
