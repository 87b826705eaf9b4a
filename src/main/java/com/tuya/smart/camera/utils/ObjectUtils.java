/*
 * Turns a loosely typed value into a long, with 0 whenever it cannot.
 */
package com.tuya.smart.camera.utils;

/**
 * 对象转换
 */
public class ObjectUtils {

    public static long getLong(Object obj) {
        if (obj instanceof Number) {
            // Decimal numbers are truncated here, e.g. 3.9 gives 3.
            return ((Number) obj).longValue();
        }
        try {
            // Text must be a whole number: "42" gives 42, "4.2" or null gives 0.
            return obj == null ? 0 : Long.parseLong(obj.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
