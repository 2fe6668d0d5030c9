/*
 * Base for onboarding step fragments. On attach it takes the host as OnBoardingView, and on each
 * resume it reports its step through getCurrentScreen. It can wire an EditText's Done key to
 * toggle the soft keyboard and call onKeypadEnterPressed, which subclasses override; by default it
 * does nothing.
 */
package com.brivovex.pre_login.on_boarding;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.mvp_base.api_mvp_base.ApiBasePresenter;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public abstract class OnBoardingBaseFragment<V extends ApiBaseView, P extends ApiBasePresenter<V>>
        extends ApiBaseFragment<V, P> implements ApiBaseView {

    protected OnBoardingView callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement OnBoardingView fails attach with a ClassCastException
            // carrying this message.
            callback = (OnBoardingView) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Must implement OnBoardingView");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onAttach runs before onResume, so callback is already set here.
        callback.onFragmentResumed(getCurrentScreen());
    }

    public void onHostActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public abstract OnBoardingScreen getCurrentScreen();

    public void onKeypadEnterPressed() {

    }

    protected void setKeypadEnterListener(EditText phoneEdit) {
        phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action is consumed; any other action returns false, leaving it to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips keyboard visibility; while the keyboard is open, as
                    // when Done is pressed, this hides it.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    onKeypadEnterPressed();
                    handled = true;
                }
                return handled;
            }
        });
    }
}
