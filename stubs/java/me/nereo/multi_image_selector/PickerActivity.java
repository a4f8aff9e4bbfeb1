// Stand-in for the image picker screen of me.nereo.multi_image_selector (image picker library).
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * The gallery stand-in. It picks the image paths given to it in the String ArrayList extra
 * "paths" (EXTRA_PATHS; e.g. a test puts it on the intent MultiImageSelector started), at most
 * "max_select_count" (EXTRA_COUNT) of them, and returns them at once as RESULT_OK with the
 * ArrayList extra "select_result". Given no paths it returns RESULT_CANCELED, as when the user
 * backs out.
 */
public class PickerActivity extends Activity {
    public static final String EXTRA_PATHS = "paths";
    public static final String EXTRA_COUNT = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        int count = getIntent().getIntExtra(EXTRA_COUNT, 9);
        if (paths == null || paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> chosen = new ArrayList<>(paths.subList(0, Math.min(count, paths.size())));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, chosen));
        }
        finish();
    }
}
