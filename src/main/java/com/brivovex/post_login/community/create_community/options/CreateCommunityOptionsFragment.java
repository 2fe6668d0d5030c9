/*
 * Lets the user pick two yes/no community settings, discoverability and permission scope, each
 * with a pair of mutually exclusive buttons. The choices live in two boolean fields, which the
 * setters and click handlers keep in step with the buttons' selected state. If the fragment's
 * arguments carry an EDIT_USER_GROUP model, that group's public and open flags seed these fields
 * when the view is created. onStart then pushes the fields onto the bound buttons.
 */
package com.brivovex.post_login.community.create_community.options;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.communities.PostUserGroupModel;

import org.parceler.Parcels;

public class CreateCommunityOptionsFragment extends Fragment {

    /**
     * Both choices default to true, so without edit data the yes and all buttons start selected.
     */
    private boolean discoverable = true;
    private boolean allPermissions = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_community_options, container, false);
        ButterKnife.bind(this, view);

        // Runs after binding, so the setters it calls find non-null buttons and update them at
        // once.
        checkForEditMode(getArguments());

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies the stored choices to the buttons. When no edit argument is present, a rebuilt
        // view gets back the earlier choices this way.
        setDiscoverable(discoverable);
        setAllPermissions(allPermissions);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Reads the button, which the click handlers keep in step with the stored field. The buttons
     * must be bound when this is called.
     */
    public boolean isDiscoverable() {
        return yesButton.isSelected();
    }

    /**
     * The value is stored even while the buttons are unbound, so a call before onCreateView or
     * after onDestroyView still takes effect at the next onStart.
     */
    public void setDiscoverable(boolean discoverable) {
        this.discoverable = discoverable;
        if (yesButton != null && noButton != null) {
            // Both buttons are cleared first and then exactly one is selected, which keeps the
            // pair exclusive.
            yesButton.setSelected(false);
            noButton.setSelected(false);

            if (discoverable) {
                yesButton.setSelected(true);
            } else {
                noButton.setSelected(true);
            }
        }
    }

    /**
     * Like isDiscoverable, this reads the button rather than the field and needs a bound view.
     */
    public boolean isAllPermissions() {
        return allButton.isSelected();
    }

    public void setAllPermissions(boolean allPermissions) {
        this.allPermissions = allPermissions;
        if (allButton != null && adminButton != null) {
            allButton.setSelected(false);
            adminButton.setSelected(false);

            if (allPermissions) {
                allButton.setSelected(true);
            } else {
                adminButton.setSelected(true);
            }
        }
    }

    /**
     * Unlike the setters, the handlers use the buttons without null checks, relying on a bound
     * view because the clicks come from those buttons.
     */
    @OnClick(R.id.yes_button)
    void onYesButtonClick() {
        discoverable = true;
        noButton.setSelected(false);
        yesButton.setSelected(true);
    }

    @OnClick(R.id.no_button)
    void onNoButtonClick() {
        discoverable = false;
        yesButton.setSelected(false);
        noButton.setSelected(true);
    }

    @OnClick(R.id.all_button)
    void onAllButtonClick() {
        allPermissions = true;
        adminButton.setSelected(false);
        allButton.setSelected(true);
    }

    @OnClick(R.id.admin_button)
    void onAdminButtonClick() {
        allPermissions = false;
        allButton.setSelected(false);
        adminButton.setSelected(true);
    }

    /**
     * Filled by ButterKnife.bind in onCreateView and reset to null by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.yes_button) Button yesButton;
    @Bind(R.id.no_button) Button noButton;
    @Bind(R.id.all_button) Button allButton;
    @Bind(R.id.admin_button) Button adminButton;

    private void checkForEditMode(Bundle bundle) {
        if (bundle != null) {
            // Parcels.unwrap turns the stored parcelable back into the model. isPublic drives
            // discoverability and isOpen drives the permission choice.
            PostUserGroupModel postModel = Parcels.unwrap(bundle.getParcelable("EDIT_USER_GROUP"));
            if (postModel != null) {
                setDiscoverable(postModel.isPublic());
                setAllPermissions(postModel.isOpen());
            }
        }
    }
}
