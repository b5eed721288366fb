/*
 * Binds the search screen's input, result list, no-result text, history panel and history list
 * into SearchSideParkingActivity. It routes taps on the search text, clear-history text and back
 * icon to search, clearHistory and back. Those three clickable views have no activity fields and
 * are held only here, so unbind can remove their listeners after clearing the activity's fields.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;

public class SearchSideParkingActivity_ViewBinding implements Unbinder {
  private SearchSideParkingActivity target;

  private View tvSearchView;

  private View tvClearHistoryView;

  private View ivBackView;

  @UiThread
  public SearchSideParkingActivity_ViewBinding(SearchSideParkingActivity target) {
    // With only the activity given, lookups search its whole window from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSideParkingActivity_ViewBinding(final SearchSideParkingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so all of these views must exist in the layout.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvRoot = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'rvRoot'", RecyclerView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", ListView.class);
    // One local variable is reused for each clickable view, and the copy stored in a field is what
    // unbind later uses.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    tvSearchView = view;
    // The debouncing listener drops a tap that arrives right after one that was just handled, so a
    // fast double tap does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.search(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'clearHistory'");
    tvClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clearHistory(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSideParkingActivity target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvRoot = null;
    target.tvNoResult = null;
    target.llHistory = null;
    target.lvHistory = null;

    // Removing the listeners stops a late tap from calling an activity whose view fields are now
    // null.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvClearHistoryView.setOnClickListener(null);
    tvClearHistoryView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
