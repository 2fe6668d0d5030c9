/*
 * Runs the location permission step of onboarding. The allow button first requests fine and coarse
 * location. Once both are granted and device location is on, the button hands off to the
 * presenter, which opens the main screen. If permission is already held, or the OS is below API
 * level M, the view starts in its granted state: the image is selected and the button reads
 * finish. A refusal shows PermissionNotGrantedDialog. When location is switched off, the enable
 * location dialog is shown instead of continuing.
 */
package com.brivovex.pre_login.mobile_login.app_permissions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.common.BrivoVexLog;
import com.brivovex.pre_login.on_boarding.OnBoardingBaseFragment;
import com.brivovex.pre_login.on_boarding.OnBoardingScreen;
import com.brivovex.utils.Utils;
import com.brivovex.utils.location.EnableLocationDialog;
import com.brivovex.utils.location.LocationHelper;
import com.brivovex.utils.location.NewLocationManager;
import com.brivovex.utils.permission.PermissionNotGrantedDialog;

public class PermissionsFragment extends OnBoardingBaseFragment<PermissionsView, PermissionsPresenter> implements PermissionsView {

    @Bind(R.id.location_image)
    ImageView locationImage;
    @Bind(R.id.allow_button)
    Button allowButton;
    /**
     * Request code checked in onRequestPermissionsResult, so only this request's result counts as
     * a grant.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 151;
    /**
     * Timeout passed to getLocationOnce right after permission is granted.
     */
    public static final int LOCATION_TIMEOUT = 5000;
    private EnableLocationDialog locationDialog;

    public static PermissionsFragment newInstance() {
        return new PermissionsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permissons, container, false);
        ButterKnife.bind(this, view);
        // Created once here so that both onContinue and the permission result can show it.
        locationDialog = new EnableLocationDialog(getContext(), true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Utils.isLocationPermissionGranted(getActivity())) {
            permissionGranted();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        BrivoVexLog.tagScreen("Onboarding - Location Permission");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @NonNull
    @Override
    public PermissionsPresenter createPresenter() {
        return new PermissionsPresenter(getActivity());
    }

    @OnClick(R.id.allow_button)
    void onContinue() {
        // There are three outcomes. Granted with location on continues. Granted with location off
        // asks the user to enable it. Not granted requests both permissions, and the answer
        // arrives in onRequestPermissionsResult.
        if (Utils.isLocationPermissionGranted(getActivity())) {
            if (LocationHelper.isLocationEnabled(getContext())) {
                presenter.continueClick(callback);
            } else {
                locationDialog.show();
            }
        } else {
            String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};
            requestPermissions(permissions, REQUEST_LOCATION_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults is empty when the request was interrupted
        boolean permissionGranted = requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length > 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
        // Both entries must be granted: fine at index 0 and coarse at 1, in the order onContinue
        // requests them. A result for any other request code is treated as a refusal and shows the
        // dialog.
        if (permissionGranted) {
            // Asks for one location fix with no listener passed, so nothing here waits on the
            // result.
            new NewLocationManager().getLocationOnce(getContext(), LOCATION_TIMEOUT, null);
            permissionGranted();
            // The granted state is shown even when location is off. The dialog only prompts to
            // enable it, and the user must press the button again to continue.
            if (!LocationHelper.isLocationEnabled(getActivity())) {
                locationDialog.show();
            }
        } else {
            PermissionNotGrantedDialog.show(getActivity());
        }
    }

    private void permissionGranted() {
        locationImage.setSelected(true);
        allowButton.setText(R.string.finish);
    }

    @Override
    public OnBoardingScreen getCurrentScreen() {
        return OnBoardingScreen.PERMISSIONS_SCREEN;
    }
}
