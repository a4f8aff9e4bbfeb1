/*
 * Binds a GoodsAdapter view holder's five view fields: the item layout, the goods image, the title
 * and price text, and the delete image. Each field is filled by a required-view lookup and a cast
 * for that id. The returned unbinder nulls the same five fields. If a view is missing or of the
 * wrong type, bind fails at that lookup, and the quoted field text identifies it. A second unbind
 * throws.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cydelor.partner.worryfreepartner.R;

public class GoodsAdapter$ViewHolder$$ViewBinder<T extends GoodsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder holds the same target these lookups fill.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.goods_layout, "field 'goods_layout'");
    target.goods_layout = finder.castView(view, R.id.goods_layout, "field 'goods_layout'");
    view = finder.findRequiredView(source, R.id.goods_imageView, "field 'goods_imageView'");
    target.goods_imageView = finder.castView(view, R.id.goods_imageView, "field 'goods_imageView'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.price_textView, "field 'price_textView'");
    target.price_textView = finder.castView(view, R.id.price_textView, "field 'price_textView'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GoodsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target afterward makes this guard reject any second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind field for field; a field added to bind but not here would keep its view
     * referenced.
     */
    protected void unbind(T target) {
      target.goods_layout = null;
      target.goods_imageView = null;
      target.title_textView = null;
      target.price_textView = null;
      target.delete = null;
    }
  }
}
