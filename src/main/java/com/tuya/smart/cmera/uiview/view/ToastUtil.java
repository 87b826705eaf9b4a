/*
 * Static helpers that turn a string resource or text into a toast by passing it on to
 * ToastUtils.show. The resource overload checks for a null context and resolves the text first,
 * and the tip overloads forward only the context and resource id.
 */
package com.tuya.smart.cmera.uiview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.ToastUtils;

public class ToastUtil{
    protected static Toast viewToast;
    @SuppressLint("StaticFieldLeak")
    private static TextView textView;
    @SuppressLint("StaticFieldLeak")
    private static ImageView imageView;

    public static void showToast(Context context, int string) {
        // Fails with a clear message before getString would be called on null.
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        showToast(context, context.getString(string));
    }

    public static void showToast(Context context, String string) {
        // Passes the application context rather than the caller's; a null context throws
        // NullPointerException here.
        ToastUtils.show(context.getApplicationContext(), string);
    }

    public static void showTipToast(Context context, int id, int duration) {
        // Fills in zero image, centred gravity and zero offsets.
        showTipToast(context, id, duration, 0, Gravity.CENTER, 0, 0);
    }

    public static void showTipToast(Context context, int id, int duration, int imageResId, int gravity, int offsetX, int offsetY) {
        // Only the context and id reach ToastUtils.show; duration, image, gravity and offsets have
        // no effect here.
        ToastUtils.show(context, id);
    }
}
