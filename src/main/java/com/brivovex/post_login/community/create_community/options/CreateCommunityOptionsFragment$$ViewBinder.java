/*
 * Binds the four option buttons of CreateCommunityOptionsFragment to its fields and click
 * handlers, and clears those fields on unbind. Each button is looked up by id in the source view
 * and stored on the target. It then gets a debouncing listener that calls the matching handler.
 */
package com.brivovex.post_login.community.create_community.options;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CreateCommunityOptionsFragment$$ViewBinder<T extends CreateCommunityOptionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message, so
    // all four buttons must exist in the bound layout.
    view = finder.findRequiredView(source, 2131689766, "field 'yesButton' and method 'onYesButtonClick'");
    target.yesButton = finder.castView(view, 2131689766, "field 'yesButton'");
    // The debouncing listener ignores a click that comes before the previous click's reset has run
    // on the main thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesButtonClick();
      }
    });
    view = finder.findRequiredView(source, 2131689767, "field 'noButton' and method 'onNoButtonClick'");
    target.noButton = finder.castView(view, 2131689767, "field 'noButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoButtonClick();
      }
    });
    view = finder.findRequiredView(source, 2131689769, "field 'allButton' and method 'onAllButtonClick'");
    target.allButton = finder.castView(view, 2131689769, "field 'allButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllButtonClick();
      }
    });
    view = finder.findRequiredView(source, 2131689770, "field 'adminButton' and method 'onAdminButtonClick'");
    target.adminButton = finder.castView(view, 2131689770, "field 'adminButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdminButtonClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the buttons lets the fragment's setters skip view updates, through their null
    // checks, while no view is bound.
    target.yesButton = null;
    target.noButton = null;
    target.allButton = null;
    target.adminButton = null;
  }
}
