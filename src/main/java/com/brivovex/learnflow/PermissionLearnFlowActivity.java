/*
 * Explains a permission before it is requested, showing a title, a message and an icon from
 * resource ids passed as extras. It is always launched through a fragment, and the button pressed
 * is reported back as the result code: okay gives RESULT_OK, and skip gives RESULT_CANCELED.
 * Pressing back also leaves RESULT_CANCELED, since no result is set on that path.
 */
package com.brivovex.learnflow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.mvp_base.BaseActivity;
import com.brivovex.mvp_base.BasePresenter;
import com.brivovex.mvp_base.BaseView;
import com.brivovex.utils.Utils;

public class PermissionLearnFlowActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> {

    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";
    private static final String ICON = "ICON";

    @Bind(R.id.permission_image)
    ImageView permissionImage;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.message_text)
    TextView messageText;

    /**
     * The fragment must be non-null, because it alone starts the activity. The activity argument
     * only serves as the Intent's context.
     */
    public static void startActivity(Activity activity, Fragment fragment, int requestCode,
                                     @StringRes int title, @StringRes int message, @DrawableRes int icon) {
        Intent intent = new Intent(activity, PermissionLearnFlowActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(MESSAGE, message);
        intent.putExtra(ICON, icon);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_learn_flow);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Title and message extras are required. A missing one falls back to id 0, which
            // getString cannot resolve.
            String title = getString(intent.getIntExtra(TITLE, 0));
            String message = getString(intent.getIntExtra(MESSAGE, 0));
            int icon = intent.getIntExtra(ICON, 0);
            titleText.setText(title);
            messageText.setText(message);
            permissionImage.setImageResource(icon);
        }
        Utils.setStatusBarTranslucent(getWindow());
    }

    @OnClick(R.id.okay_button)
    void onOkayClick() {
        // The caller tells okay from skip only by the resultCode in onActivityResult.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.skip_button)
    void onSkipClick() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy releases the bound fields.
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>();
    }

}
