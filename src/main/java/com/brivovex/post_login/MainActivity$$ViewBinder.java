/*
 * Binds MainActivity's bottom navigation bar for ButterKnife and releases it: bind looks up
 * main_bottom_navigation in the source and casts it into bottomNavBar, and unbind clears that
 * field.
 */
package com.brivovex.post_login;

import android.view.View;

import butterknife.ButterKnife;

import com.brivovex.R;
import com.brivovex.custom_views.bottom_nav.BottomNavBar;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is used only in the error that is raised when the view is absent.
        view = (View) finder.findRequiredView(source, R.id.main_bottom_navigation, "field 'bottomNavBar'");
        target.bottomNavBar = (BottomNavBar) finder.castView(view, R.id.main_bottom_navigation, "field 'bottomNavBar'");
    }

    @Override
    public void unbind(T target) {
        target.bottomNavBar = null;
    }
}
