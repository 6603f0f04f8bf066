/*
 * Connects CommonWvActivity's back icon, finish text, title, progress bar and WebView to the
 * matching layout ids, and forwards both clickable views to one onClick method on the activity.
 * Construction must follow setting the content view, since a missing id throws. unbind releases
 * the fields and listeners and throws if it is called again.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class CommonWvActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses the null check to detect a repeated call.
   */
  private CommonWvActivity target;

  private View commonWvBackView;

  /**
   * Saved so its click listener can still be cleared during unbind.
   */
  private View commonWvFinshView;

  @UiThread
  public CommonWvActivity_ViewBinding(CommonWvActivity target) {
    // Searches from the decor view, which covers the whole window content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWvActivity_ViewBinding(final CommonWvActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_wv_back, "field 'commonWvBack' and method 'onClick'");
    target.commonWvBack = Utils.castView(view, R.id.common_wv_back, "field 'commonWvBack'", ImageView.class);
    commonWvBackView = view;
    // Clicks are debounced against fast repeats and then handed to target.onClick along with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_wv_finsh, "field 'commonWvFinsh' and method 'onClick'");
    // castView checks that the found view is a TextView and uses the description in the error if
    // the type does not match.
    target.commonWvFinsh = Utils.castView(view, R.id.common_wv_finsh, "field 'commonWvFinsh'", TextView.class);
    commonWvFinshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonWvTitle = Utils.findRequiredViewAsType(source, R.id.common_wv_title, "field 'commonWvTitle'", TextView.class);
    target.commonWvProgressBar = Utils.findRequiredViewAsType(source, R.id.common_wv_progressBar, "field 'commonWvProgressBar'", ProgressBar.class);
    // The WebView needs no listener, so no View reference is kept for it.
    target.commonWv = Utils.findRequiredViewAsType(source, R.id.common_wv, "field 'commonWv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWvActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail with IllegalStateException.
    this.target = null;

    target.commonWvBack = null;
    target.commonWvFinsh = null;
    target.commonWvTitle = null;
    target.commonWvProgressBar = null;
    target.commonWv = null;

    // Uses the saved View because target.commonWvBack was already set to null.
    commonWvBackView.setOnClickListener(null);
    commonWvBackView = null;
    commonWvFinshView.setOnClickListener(null);
    commonWvFinshView = null;
  }
}
