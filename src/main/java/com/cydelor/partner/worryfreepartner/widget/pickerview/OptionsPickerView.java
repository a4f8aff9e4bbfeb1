package com.cydelor.partner.worryfreepartner.widget.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Bottom dialog with one wheel of options. 确定 reports the chosen index to the
 * {@link OnOptionsSelectListener} set last (second and third index are always 0: one wheel).
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker wheel;
    /** Kept by reference: callers may fill the list after handing it over. */
    private ArrayList<T> items = new ArrayList<>();
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel = addWheel();
    }

    public void setPicker(ArrayList<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    public void setCyclic(boolean cyclic) {
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void show() {
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        int current = Math.min(wheel.getValue(), labels.length - 1);
        // displayed values must never be shorter than the range, so reset the range first
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(current);
        super.show();
    }

    @Override
    protected void onSubmit() {
        if (optionsSelectListener != null && !items.isEmpty()) {
            optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0);
        }
    }
}
