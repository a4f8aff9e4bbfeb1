// Stand-in for com.bigkoo.convenientbanner.listener.OnItemClickListener (banner library).
package com.bigkoo.convenientbanner.listener;

/** Told the position of a tapped banner page. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
