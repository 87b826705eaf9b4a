/*
 * Wraps one inflated root view for dialog setup code. The setters look up the child by id on every
 * call and set text, checked state, number-picker values and listeners. Only setChecked skips a
 * missing id; the others throw NullPointerException. getView caches each lookup in a SparseArray
 * keyed by id.
 */
package com.tuya.smart.cmera.uiview.dialog;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

public class ViewHolder {
    private SparseArray<View> views;
    private View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
        views = new SparseArray<>();
    }

    public static ViewHolder create(View v) {
        return new ViewHolder(v);
    }

    public void setText(@IdRes int viewId, String text) {
        TextView tv = convertView.findViewById(viewId);
        tv.setText(text);
    }

    /**
     * A missing id or a view that is not a CompoundButton is ignored here, unlike the other
     * setters.
     */
    public void setChecked(@IdRes int viewId, boolean isCheck) {
        CompoundButton cb = convertView.findViewById(viewId);
        if (cb != null)
            cb.setChecked(isCheck);
    }


    public void setNumberPickerCurValue(@IdRes int viewId, int curValue) {
        NumberPicker np = convertView.findViewById(viewId);
        np.setValue(curValue);
    }

    public void setNumberPickStartAndEndValue(@IdRes int viewId, int startValue, int endValue) {
        NumberPicker np = convertView.findViewById(viewId);
        np.setMinValue(startValue);
        np.setMaxValue(endValue);
    }

    public void setNumberPickDisplay(@IdRes int viewId, String[] displayValues) {
        NumberPicker np = convertView.findViewById(viewId);
        //设置禁止键盘输入
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        //设置显示数组
        np.setDisplayedValues(displayValues);
    }

    public void setOnClickListener(@IdRes int res, View.OnClickListener onclickListener) {
        convertView.findViewById(res).setOnClickListener(onclickListener);
    }

    public void setOncheckedChangeListener(@IdRes int res, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // The id must name a RadioButton, even though the listener type accepts any
        // CompoundButton.
        RadioButton radioButton = convertView.findViewById(res);
        radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setOnValueChangeListener(@IdRes int res, NumberPicker.OnValueChangeListener onValueChangeListener) {
        NumberPicker np = convertView.findViewById(res);
        np.setOnValueChangedListener(onValueChangeListener);
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * A null lookup is stored as null, which reads back as a miss, so it is looked up again next
     * time. The unchecked cast means a wrong type fails with ClassCastException where the caller
     * assigns the result.
     */
    public <T extends View> T getView(int res) {
        View view = views.get(res);
        if (view == null) {
            view = convertView.findViewById(res);
            views.put(res, view);
        }
        return (T) view;
    }
}
