/*
 * Connects AttestationPicActivity's three photo views and its next button to the activity. Each of
 * the four views gets a debouncing listener that calls onClick(View), and the activity tells them
 * apart by id. The three ImageViews are also stored in activity fields for showing previews.
 * unbind nulls those fields, removes all four listeners, and throws on a repeated call.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class AttestationPicActivity_ViewBinding implements Unbinder {
  private AttestationPicActivity target;

  /**
   * All four clickable views are kept here so unbind can still reach them after the activity
   * fields are nulled.
   */
  private View attestationPicFrontImgView;

  private View attestationPicBackImgView;

  private View attestationPicHandImgView;

  private View attestationPicNextTvView;

  @UiThread
  public AttestationPicActivity_ViewBinding(AttestationPicActivity target) {
    // This constructor looks views up under the window decor view, so it needs the content view to
    // be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttestationPicActivity_ViewBinding(final AttestationPicActivity target, View source) {
    this.target = target;

    View view;
    // Each photo view is found once and used both as the activity field and as the click target. A
    // missing id or a view that is not an ImageView throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.attestationPic_frontImg, "field 'mAttestationPicFrontImg' and method 'onClick'");
    target.mAttestationPicFrontImg = Utils.castView(view, R.id.attestationPic_frontImg, "field 'mAttestationPicFrontImg'", ImageView.class);
    attestationPicFrontImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on because the activity's onClick uses its id to choose the slot, or
        // to treat the tap as the next step.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attestationPic_backImg, "field 'mAttestationPicBackImg' and method 'onClick'");
    target.mAttestationPicBackImg = Utils.castView(view, R.id.attestationPic_backImg, "field 'mAttestationPicBackImg'", ImageView.class);
    attestationPicBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attestationPic_handImg, "field 'mAttestationPicHandImg' and method 'onClick'");
    target.mAttestationPicHandImg = Utils.castView(view, R.id.attestationPic_handImg, "field 'mAttestationPicHandImg'", ImageView.class);
    attestationPicHandImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button is bound only for clicks; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.attestationPic_nextTv, "method 'onClick'");
    attestationPicNextTvView = view;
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
    AttestationPicActivity target = this.target;
    // Once target has been nulled, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The preview fields are cleared first. The listeners are then detached through the binding's
    // own references.
    target.mAttestationPicFrontImg = null;
    target.mAttestationPicBackImg = null;
    target.mAttestationPicHandImg = null;

    // Removing the listeners breaks the views' references back to the activity.
    attestationPicFrontImgView.setOnClickListener(null);
    attestationPicFrontImgView = null;
    attestationPicBackImgView.setOnClickListener(null);
    attestationPicBackImgView = null;
    attestationPicHandImgView.setOnClickListener(null);
    attestationPicHandImgView = null;
    attestationPicNextTvView.setOnClickListener(null);
    attestationPicNextTvView = null;
  }
}
