/*
 * Binds PermissionLearnFlowActivity's image and two text fields, and wires okay_button and
 * skip_button to their handlers through debouncing listeners. The buttons are looked up only to
 * attach listeners and are not stored. findRequiredView fails if any of the five ids is missing
 * from the layout.
 */
package com.brivovex.learnflow;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivovex.R;

public class PermissionLearnFlowActivity$$ViewBinder<T extends PermissionLearnFlowActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.permission_image, "field 'permissionImage'");
        target.permissionImage = finder.castView(view, R.id.permission_image, "field 'permissionImage'");
        view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.message_text, "field 'messageText'");
        target.messageText = finder.castView(view, R.id.message_text, "field 'messageText'");
        // The description names only the method, because no field holds this button.
        view = finder.findRequiredView(source, R.id.okay_button, "method 'onOkayClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOkayClick();
            }
        });
        // The same view variable is reused for the skip button once okay's listener is attached.
        view = finder.findRequiredView(source, R.id.skip_button, "method 'onSkipClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the three stored fields exist to clear. The buttons were never kept, so nothing
        // else is nulled.
        target.permissionImage = null;
        target.titleText = null;
        target.messageText = null;
    }
}
