package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

/**
 * Binds ModifyPhoneActivity's phone input, get code text and code input to its fields, and sends
 * clicks on get code and commit to onViewClicked with the view. The commit control has no field in
 * the activity, so only its view is kept here for unbind. unbind nulls the three fields, detaches
 * both listeners and throws if repeated.
 */
public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  /**
   * Held here as well as in the activity's field so the listener can be removed after that field
   * is nulled.
   */
  private View modifyGetcodeView;

  /**
   * The only reference to the commit view this class keeps, because no activity field binds it.
   */
  private View modifyCommitView;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // The decor view is searched, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mModifyPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone, "field 'mModifyPhone'", EditText.class);
    // Found once, then cast into the field and given the listener, so one missing id stops
    // construction here.
    view = Utils.findRequiredView(source, R.id.modify_getcode, "field 'mModifyGetcode' and method 'onViewClicked'");
    target.mModifyGetcode = Utils.castView(view, R.id.modify_getcode, "field 'mModifyGetcode'", TextView.class);
    modifyGetcodeView = view;
    // Both listeners call the same onViewClicked, which tells get code from commit by the passed
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mModifyCode = Utils.findRequiredViewAsType(source, R.id.modify_code, "field 'mModifyCode'", EditText.class);
    // Click only, so no cast happens and a view of any type is accepted.
    view = Utils.findRequiredView(source, R.id.modify_commit, "method 'onViewClicked'");
    modifyCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // After the first unbind, target is null and this throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mModifyPhone = null;
    target.mModifyGetcode = null;
    target.mModifyCode = null;

    modifyGetcodeView.setOnClickListener(null);
    modifyGetcodeView = null;
    modifyCommitView.setOnClickListener(null);
    modifyCommitView = null;
  }
}
