// Stand-in for me.nereo.multi_image_selector.MultiImageSelector (image picker library).
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the picker for up to count images (single() means one) and delivers the chosen paths to
 * the caller's onActivityResult under "select_result". The phone's gallery is a device, so the
 * picker is PickerActivity: see it for where its paths come from.
 */
public class MultiImageSelector {
    private int count = 9;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector single() {
        count = 1;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra(PickerActivity.EXTRA_COUNT, count);
        activity.startActivityForResult(intent, requestCode);
    }
}
