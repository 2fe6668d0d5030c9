/*
 * Binds LearnFlowActivity's four views by id into its package-visible fields, and wires
 * next_button to onNextClick. findRequiredView fails with the given description if the layout
 * lacks an id. unbind clears the fields so the activity drops its view references.
 */
package com.brivovex.learnflow;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class LearnFlowActivity$$ViewBinder<T extends LearnFlowActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.message_text, "field 'messageText'");
        target.messageText = finder.castView(view, R.id.message_text, "field 'messageText'");
        view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onNextClick'");
        target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
        // The debouncing listener ignores repeat taps that arrive before the first one is handled,
        // so finish is not re-entered.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
        view = finder.findRequiredView(source, R.id.transparent_view, "field 'transparentView'");
        target.transparentView = finder.castView(view, R.id.transparent_view, "field 'transparentView'");
    }

    @Override
    public void unbind(T target) {
        target.titleText = null;
        target.messageText = null;
        target.nextButton = null;
        target.transparentView = null;
    }
}
