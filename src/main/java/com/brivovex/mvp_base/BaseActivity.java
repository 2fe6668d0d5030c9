package com.brivovex.mvp_base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.utils.KeyboardVisibilityChangeListener;
import com.hannesdorfmann.mosby.mvp.MvpActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity base that forwards creation and destruction to the presenter's onCreate/onDestroy
 * hooks, like BaseFragment does for fragments.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends MvpActivity<V, P> implements BaseView {

    /**
     * The keyboard counts as shown when it hides more than this share of the screen.
     */
    private static final float KEYBOARD_MIN_SCREEN_SHARE = 0.15f;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super, once Mosby has created the presenter and attached this view.
        presenter.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * Must be called after setContentView. The listener hears only changes, judged from how much
     * of the screen the visible window frame leaves out.
     */
    protected void setKeyboardVisibilityListener(Activity activity, KeyboardVisibilityChangeListener listener) {
        View contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visibleFrame = new Rect();
            private boolean keyboardVisible;

            @Override
            public void onGlobalLayout() {
                contentView.getWindowVisibleDisplayFrame(visibleFrame);
                int screenHeight = contentView.getRootView().getHeight();
                boolean visible = screenHeight - visibleFrame.bottom > screenHeight * KEYBOARD_MIN_SCREEN_SHARE;
                if (visible != keyboardVisible) {
                    keyboardVisible = visible;
                    listener.onKeyboardVisibilityChanged(visible);
                }
            }
        });
    }
}
