/*
 * Full-screen tutorial overlay with a title, a message, one button and an optional see-through
 * circle over the anchor view. startActivity packs resource ids, line flags and hole geometry into
 * extras and launches for a result. onCreate binds the views, fills the texts, hands the geometry
 * to TransparentView and then sets which guide lines show. The button only finishes, so the caller
 * always gets RESULT_CANCELED.
 */
package com.brivovex.learnflow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.mvp_base.BaseActivity;
import com.brivovex.mvp_base.BasePresenter;
import com.brivovex.mvp_base.BaseView;
import com.brivovex.utils.Utils;

public class LearnFlowActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> {

    /**
     * Extra keys, private to this activity's intents.
     */
    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";
    private static final String BUTTON_TEXT = "BUTTON_TEXT";
    private static final String SHOW_BOTTOM_LINE = "SHOW_BOTTOM_LINE";
    private static final String SHOW_LINES = "SHOW_LINES";
    private static final String TOP = "TOP";
    private static final String LEFT = "LEFT";
    private static final String RADIUS = "RADIUS";

    /**
     * Assigned by the generated ViewBinder, so these fields must stay non-private.
     */
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.message_text)
    TextView messageText;
    @Bind(R.id.next_button)
    Button nextButton;
    @Bind(R.id.transparent_view)
    TransparentView transparentView;

    public static void startActivity(Activity activity, @Nullable Fragment fragment, int requestCode,
                                     @StringRes int title, @StringRes int message, @StringRes int buttonText,
                                     boolean showBottomLine, boolean showLines, int top, int left, int radius) {
        Intent intent = new Intent(activity, LearnFlowActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(MESSAGE, message);
        intent.putExtra(BUTTON_TEXT, buttonText);
        intent.putExtra(SHOW_BOTTOM_LINE, showBottomLine);
        intent.putExtra(SHOW_LINES, showLines);
        intent.putExtra(TOP, top);
        intent.putExtra(LEFT, left);
        intent.putExtra(RADIUS, radius);
        // Launching through the fragment routes the result to the fragment's onActivityResult
        // instead of the host activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_flow);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The three text extras are required. A missing one falls back to id 0, which
            // getString cannot resolve.
            String title = getString(intent.getIntExtra(TITLE, 0));
            String message = getString(intent.getIntExtra(MESSAGE, 0));
            String buttonText = getString(intent.getIntExtra(BUTTON_TEXT, 0));
            boolean showBottomLine = intent.getBooleanExtra(SHOW_BOTTOM_LINE, false);
            boolean showLines = intent.getBooleanExtra(SHOW_LINES, false);
            titleText.setText(title);
            messageText.setText(message);
            nextButton.setText(buttonText);
            int top = intent.getIntExtra(TOP, 0);
            int left = intent.getIntExtra(LEFT, 0);
            int radius = intent.getIntExtra(RADIUS, 0);
            // The geometry is in root-view coordinates from LearnFlow. showBottomLine doubles as
            // cutTop, moving the hole up by half a radius.
            transparentView.draw(top, left, radius, showBottomLine);
            initLines(showBottomLine, showLines);
        }
        Utils.setStatusBarTranslucent(getWindow());
    }

    @OnClick(R.id.next_button)
    void onNextClick() {
        // No setResult, so the caller receives RESULT_CANCELED.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the bound fields and ends this activity's view
        // references.
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public BasePresenter<BaseView> createPresenter() {
        // A bare base presenter; this screen has no presenter logic.
        return new BasePresenter<>();
    }

    private void initLines(boolean showBottomLine, boolean showLines) {
        if (showBottomLine) {
            findViewById(R.id.line_1).setVisibility(View.GONE);
            findViewById(R.id.line_2).setVisibility(View.GONE);
            findViewById(R.id.line_3).setVisibility(View.GONE);
            findViewById(R.id.circle_view).setVisibility(View.GONE);
            findViewById(R.id.circle_bottom_view).setVisibility(View.VISIBLE);
            findViewById(R.id.line_4).setVisibility(View.VISIBLE);
        }
        if (!showLines) {
            findViewById(R.id.line_1).setVisibility(View.GONE);
            findViewById(R.id.line_2).setVisibility(View.GONE);
            findViewById(R.id.line_3).setVisibility(View.GONE);
            findViewById(R.id.circle_view).setVisibility(View.GONE);
            findViewById(R.id.circle_bottom_view).setVisibility(View.GONE);
            findViewById(R.id.line_4).setVisibility(View.GONE);
            // Hiding the transparent view removes the hole, so flows without lines ignore the
            // geometry passed in.
            findViewById(R.id.transparent_view).setVisibility(View.GONE);
            findViewById(R.id.space_top).setVisibility(View.VISIBLE);
        }
    }

}
