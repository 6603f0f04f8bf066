/*
 * Butter Knife binding for RegisterActivity. The constructor finds each required view under the
 * source view and stores it in the activity's fields. It also sends clicks on the back image and
 * the three text views to the activity's onClick. unbind() reverses both steps. If a view is
 * missing or has the wrong type, Utils throws while the constructor runs, and the description
 * string names the field in the message. The binder keeps its own reference to each clicked view,
 * so unbind() can still remove the listeners after it has nulled the activity fields. unbind() may
 * run only once per binder.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value marks the binder as already
   * unbound.
   */
  private RegisterActivity target;

  /**
   * Kept apart from the activity field so unbind() can still reach this view to detach its
   * listener after it nulls that field.
   */
  private View registerBackImgView;

  private View registerCodeTvView;

  private View registerConfigTvView;

  private View registerServiceTvView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.register_backImg, "field 'registerBackImg' and method 'onClick'");
    target.registerBackImg = Utils.castView(view, R.id.register_backImg, "field 'registerBackImg'", ImageView.class);
    registerBackImgView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap reaches onClick only once. All four listeners call the same onClick with the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_serviceTv, "field 'registerServiceTv' and method 'onClick'");
    target.registerServiceTv = Utils.castView(view, R.id.register_serviceTv, "field 'registerServiceTv'", TextView.class);
    registerServiceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_codeTv, "field 'registerCodeTv' and method 'onClick'");
    target.registerCodeTv = Utils.castView(view, R.id.register_codeTv, "field 'registerCodeTv'", TextView.class);
    registerCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_configTv, "field 'registerConfigTv' and method 'onClick'");
    target.registerConfigTv = Utils.castView(view, R.id.register_configTv, "field 'registerConfigTv'", TextView.class);
    registerConfigTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two edit texts get no listener, so they need no saved view field.
    target.registerCodeEt = Utils.findRequiredViewAsType(source, R.id.register_codeEt, "field 'registerCodeEt'", EditText.class);
    target.registerPhoneEt = Utils.findRequiredViewAsType(source, R.id.register_phoneEt, "field 'registerPhoneEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call fails here instead of running the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerBackImg = null;
    target.registerServiceTv = null;
    target.registerCodeTv = null;
    target.registerConfigTv = null;
    target.registerCodeEt = null;
    target.registerPhoneEt = null;

    // Removing the listeners means the views stop holding the anonymous listeners, which reference
    // the activity.
    registerBackImgView.setOnClickListener(null);
    registerBackImgView = null;
    registerCodeTvView.setOnClickListener(null);
    registerCodeTvView = null;
    registerConfigTvView.setOnClickListener(null);
    registerConfigTvView = null;
    registerServiceTvView.setOnClickListener(null);
    registerServiceTvView = null;
  }
}
