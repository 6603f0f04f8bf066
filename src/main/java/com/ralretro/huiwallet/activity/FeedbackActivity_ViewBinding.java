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
 * Binds FeedbackActivity's text input and submit text to its fields and sends submit clicks to
 * onViewClicked with the view. The submit view is held both in the activity's field and here, so
 * unbind can null the field and also remove the listener. unbind throws if it runs a second time.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View feedbackCommitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Relies on the content view being set, since the decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mFeedbackTxt = Utils.findRequiredViewAsType(source, R.id.feedback_txt, "field 'mFeedbackTxt'", EditText.class);
    // Found once and then cast, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.feedback_commit, "field 'mFeedbackCommit' and method 'onViewClicked'");
    target.mFeedbackCommit = Utils.castView(view, R.id.feedback_commit, "field 'mFeedbackCommit'", TextView.class);
    feedbackCommitView = view;
    // Debounced, so a rapid double tap on submit reaches onViewClicked once.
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
    FeedbackActivity target = this.target;
    // Guards against a double unbind, which would otherwise run listener removal on already nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedbackTxt = null;
    target.mFeedbackCommit = null;

    feedbackCommitView.setOnClickListener(null);
    feedbackCommitView = null;
  }
}
