// Stand-in for com.bigkoo.convenientbanner.holder.Holder (banner library).
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Builds one banner page's view and fills it with that page's item. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
