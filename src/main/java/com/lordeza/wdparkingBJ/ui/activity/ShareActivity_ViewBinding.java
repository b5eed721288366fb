/*
 * Binds a ShareActivity's two share images by id into its imgShareWx and imgShareQq fields, and
 * sends clicks on either image to the one onViewClicked(View) handler, which gets the clicked view
 * to tell them apart. Each view is also kept in this object so that unbind() can detach its
 * listener after the activity fields are cleared. unbind() may run only once: a second call finds
 * target already null and throws.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Held separately because unbind() nulls target.imgShareWx before it removes this view's
   * listener.
   */
  private View imgShareWxView;

  private View imgShareQqView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // The message string names the field and method in the error that findRequiredView raises when
    // the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.img_share_wx, "field 'imgShareWx' and method 'onViewClicked'");
    target.imgShareWx = Utils.castView(view, R.id.img_share_wx, "field 'imgShareWx'", ImageView.class);
    imgShareWxView = view;
    // Debounced, so a quick second tap is not delivered to onViewClicked as a separate click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_qq, "field 'imgShareQq' and method 'onViewClicked'");
    target.imgShareQq = Utils.castView(view, R.id.img_share_qq, "field 'imgShareQq'", ImageView.class);
    imgShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShareWx = null;
    target.imgShareQq = null;

    imgShareWxView.setOnClickListener(null);
    imgShareWxView = null;
    imgShareQqView.setOnClickListener(null);
    imgShareQqView = null;
  }
}
