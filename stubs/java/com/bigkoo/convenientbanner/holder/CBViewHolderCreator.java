// Stand-in for com.bigkoo.convenientbanner.holder.CBViewHolderCreator (banner library).
package com.bigkoo.convenientbanner.holder;

/** Makes a fresh Holder for each banner page. */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
