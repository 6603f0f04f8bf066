/*
 * Binds the home screen's content container, bottom navigation items and a grey colour onto the
 * fields of a HomeActivity, and routes clicks on five bottom containers to the activity's Click
 * method. The one-argument constructor uses the activity window's decor view as the root, so every
 * lookup searches the whole window. Each clickable view is kept in a field so that unbind can
 * detach its listener. unbind clears every bound field and listener and may run only once; a
 * second call throws.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and unbind checks for that null to tell
   * whether the bindings were already cleared.
   */
  private HomeActivity target;

  /**
   * Like the four view fields after it, this keeps a clicked container only so that unbind can
   * remove its listener later.
   */
  private View view2131755401;

  private View view2131755404;

  private View view2131755407;

  private View view2131755410;

  private View view2131755413;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.mainFramlayoutId = Utils.findRequiredViewAsType(source, R.id.main_framlayoutId, "field 'mainFramlayoutId'", FrameLayout.class);
    target.bottomFirImg = Utils.findRequiredViewAsType(source, R.id.bottom_fir_img, "field 'bottomFirImg'", ImageView.class);
    target.bottomFirTxt = Utils.findRequiredViewAsType(source, R.id.bottom_fir_txt, "field 'bottomFirTxt'", TextView.class);
    // The view is first looked up untyped, so the same reference can be cast into the field and
    // also stored for listener removal.
    view = Utils.findRequiredView(source, R.id.bottom_fir, "field 'bottomFir' and method 'Click'");
    target.bottomFir = Utils.castView(view, R.id.bottom_fir, "field 'bottomFir'", LinearLayout.class);
    view2131755401 = view;
    // The debouncing listener drops further taps that arrive before the first one has been
    // handled, so a quick double tap reaches Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five containers call the same Click method, which must tell them apart by the id of
        // the view passed in.
        target.Click(p0);
      }
    });
    target.bottomTwoImg = Utils.findRequiredViewAsType(source, R.id.bottom_two_img, "field 'bottomTwoImg'", ImageView.class);
    target.bottomTwoTxt = Utils.findRequiredViewAsType(source, R.id.bottom_two_txt, "field 'bottomTwoTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_two, "field 'bottomTwo' and method 'Click'");
    target.bottomTwo = Utils.castView(view, R.id.bottom_two, "field 'bottomTwo'", LinearLayout.class);
    view2131755404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.bottomThirImg = Utils.findRequiredViewAsType(source, R.id.bottom_thir_img, "field 'bottomThirImg'", ImageView.class);
    target.bottomThirTxt = Utils.findRequiredViewAsType(source, R.id.bottom_thir_txt, "field 'bottomThirTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_thir, "field 'bottomThir' and method 'Click'");
    target.bottomThir = Utils.castView(view, R.id.bottom_thir, "field 'bottomThir'", LinearLayout.class);
    view2131755407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.bottomFourImg = Utils.findRequiredViewAsType(source, R.id.bottom_four_img, "field 'bottomFourImg'", ImageView.class);
    target.bottomFourTxt = Utils.findRequiredViewAsType(source, R.id.bottom_four_txt, "field 'bottomFourTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_four, "field 'bottomFour' and method 'Click'");
    target.bottomFour = Utils.castView(view, R.id.bottom_four, "field 'bottomFour'", LinearLayout.class);
    view2131755410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The receipt item binds no image, unlike the four items above, and its text view is bound
    // after its click listener.
    view = Utils.findRequiredView(source, R.id.bottom_receipt, "field 'bottomReceipt' and method 'Click'");
    target.bottomReceipt = Utils.castView(view, R.id.bottom_receipt, "field 'bottomReceipt'", LinearLayout.class);
    view2131755413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.bottomReceiptTxt = Utils.findRequiredViewAsType(source, R.id.bottom_receipt_txt, "field 'bottomReceiptTxt'", TextView.class);
    target.mainBottomLl = Utils.findRequiredViewAsType(source, R.id.main_bottom_ll, "field 'mainBottomLl'", LinearLayout.class);
    // The colour is resolved once, from the source view's context, at bind time. It is an int and
    // not a view, so unbind leaves it as it is.
    target.main_bottom_grey = ContextCompat.getColor(source.getContext(), R.color.main_bottom_grey);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind call ends here with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is marked as unbound before its fields are cleared.
    this.target = null;

    target.mainFramlayoutId = null;
    target.bottomFirImg = null;
    target.bottomFirTxt = null;
    target.bottomFir = null;
    target.bottomTwoImg = null;
    target.bottomTwoTxt = null;
    target.bottomTwo = null;
    target.bottomThirImg = null;
    target.bottomThirTxt = null;
    target.bottomThir = null;
    target.bottomFourImg = null;
    target.bottomFourTxt = null;
    target.bottomFour = null;
    target.bottomReceipt = null;
    target.bottomReceiptTxt = null;
    target.mainBottomLl = null;

    // Removing each listener drops the anonymous listener, and with it the reference that listener
    // holds to the activity.
    view2131755401.setOnClickListener(null);
    view2131755401 = null;
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755407.setOnClickListener(null);
    view2131755407 = null;
    view2131755410.setOnClickListener(null);
    view2131755410 = null;
    view2131755413.setOnClickListener(null);
    view2131755413 = null;
  }
}
