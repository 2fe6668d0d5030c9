/*
 * Full-screen loading screen controlled through static state: the live instance and a
 * request-ended flag. startActivity clears the flag and launches the screen, and finishLoading
 * sets the flag and finishes the live instance if there is one. The request may end before
 * onCreate runs, so onCreate checks the flag and finishes at once. The progress image plays a
 * circular reveal.
 */
package com.brivovex.common;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivovex.R;
import com.brivovex.mvp_base.BaseActivity;
import com.brivovex.mvp_base.BasePresenter;
import com.brivovex.mvp_base.BaseView;

import io.codetail.animation.ViewAnimationUtils;

public class LoadingActivity extends BaseActivity<BaseView,BasePresenter<BaseView>> {

    private static final int DEFAULT_DURATION = 2000;
    private static final String LOADING_TEXT = "LOADING_TEXT";
    private static LoadingActivity instance;
    /**
     * Set when the request ends, which may be before the started screen is created.
     */
    private static boolean requestEnded;

    @Bind(R.id.loading_image)
    ImageView loadingImage;
    @Bind(R.id.loading_progress_image)
    ImageView loadingProgressImage;
    @Bind(R.id.loading_text)
    TextView loadingText;

    public static void startActivity(Context context,@StringRes int loadingText){
        Intent intent = new Intent(context,LoadingActivity.class);
        intent.putExtra(LOADING_TEXT,loadingText);
        // Cleared before launching so that an end signalled for an earlier request does not close
        // the new screen as soon as it is created.
        requestEnded = false;
        context.startActivity(intent);
    }

    public static void finishLoading(){
        requestEnded = true;
        if(instance != null){
            instance.finish();
        }
    }

    public static LoadingActivity getInstance(){
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if(intent != null){
            String loading = getString(intent.getIntExtra(LOADING_TEXT,0));
            loadingText.setText(loading);
        }
        loadingProgressImage.post(()->startAnimation(DEFAULT_DURATION));
        // Registered before the flag check, so a later finishLoading call finishes this screen. An
        // end that arrived before creation is handled by the check below.
        instance = this;
        if(requestEnded){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer screen may already have replaced instance; clearing only this screen's own entry
        // keeps finishLoading able to reach the newer one.
        if(instance == this){
            instance = null;
        }
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>();
    }

    //CIRCLE POP OUT ANIMATION
    private void startAnimation(int animationTime) {
        //MIDDLE
        int midX = loadingProgressImage.getWidth() / 2;
        int midY = loadingProgressImage.getHeight() / 2;
        //CALCULATE THE START AND END RADIUS OF THE CIRCLE
        float startRadius = 0;
        // The radius reaches the corner farthest from the centre. For a 201 by 100 image, midX is
        // 100 and midY is 50, the larger halves are 101 and 50, and the radius is about 112.7, so
        // the reveal covers the whole view.
        float endRadius = (float) Math.hypot(
                Math.max(midX, loadingProgressImage.getWidth() - midX),
                Math.max(midY, loadingProgressImage.getHeight() - midY));
        //CREATE ANIMATOR
        Animator revealAnim = ViewAnimationUtils.createCircularReveal(
                loadingProgressImage,
                midX, midY,
                startRadius, endRadius);
        //START ANIMATION
        revealAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        revealAnim.setDuration(animationTime);
        revealAnim.start();
    }
}
