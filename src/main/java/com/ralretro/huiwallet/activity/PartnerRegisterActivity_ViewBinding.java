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

/**
 * Binds PartnerRegisterActivity's back image, phone and code inputs, and get code and confirm
 * texts to its fields, and sends clicks on back, get code and confirm to its onClick. Each
 * clickable view is found once, cast into the activity's field and kept in a private field so its
 * listener can be removed later. A lookup throws if the id is absent or the view has the wrong
 * type, so construction either binds everything or fails. unbind nulls the five activity fields,
 * then detaches the three listeners, and throws if called a second time.
 */
public class PartnerRegisterActivity_ViewBinding implements Unbinder {
  private PartnerRegisterActivity target;

  /**
   * Private copies used only by unbind, which clears the activity's fields before it detaches
   * listeners.
   */
  private View partnerRegisterBackView;

  private View partnerRegisterGetCodeView;

  private View partnerRegisterConfigView;

  @UiThread
  public PartnerRegisterActivity_ViewBinding(PartnerRegisterActivity target) {
    // Starts the search at the decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerRegisterActivity_ViewBinding(final PartnerRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and onClick, so an error message identifies what needed this
    // id.
    view = Utils.findRequiredView(source, R.id.partner_register_back, "field 'partnerRegisterBack' and method 'onClick'");
    target.partnerRegisterBack = Utils.castView(view, R.id.partner_register_back, "field 'partnerRegisterBack'", ImageView.class);
    partnerRegisterBackView = view;
    // All three listeners call the same onClick, so the activity acts on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Phone and code inputs are only read, so no listener is attached to them.
    target.partnerRegisterPhone = Utils.findRequiredViewAsType(source, R.id.partner_register_phone, "field 'partnerRegisterPhone'", EditText.class);
    target.partnerRegisterCode = Utils.findRequiredViewAsType(source, R.id.partner_register_code, "field 'partnerRegisterCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.partner_register_getCode, "field 'partnerRegisterGetCode' and method 'onClick'");
    target.partnerRegisterGetCode = Utils.castView(view, R.id.partner_register_getCode, "field 'partnerRegisterGetCode'", TextView.class);
    partnerRegisterGetCodeView = view;
    // Debouncing means a rapid double tap on get code calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.partner_register_config, "field 'partnerRegisterConfig' and method 'onClick'");
    target.partnerRegisterConfig = Utils.castView(view, R.id.partner_register_config, "field 'partnerRegisterConfig'", TextView.class);
    partnerRegisterConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerRegisterActivity target = this.target;
    // Only the first unbind passes this check, because target is nulled just after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partnerRegisterBack = null;
    target.partnerRegisterPhone = null;
    target.partnerRegisterCode = null;
    target.partnerRegisterGetCode = null;
    target.partnerRegisterConfig = null;

    // Removing the listeners drops their captured reference to the activity.
    partnerRegisterBackView.setOnClickListener(null);
    partnerRegisterBackView = null;
    partnerRegisterGetCodeView.setOnClickListener(null);
    partnerRegisterGetCodeView = null;
    partnerRegisterConfigView.setOnClickListener(null);
    partnerRegisterConfigView = null;
  }
}
