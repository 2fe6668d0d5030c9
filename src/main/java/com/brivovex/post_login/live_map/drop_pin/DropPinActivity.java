/*
 * Screen for dropping a named pin at the location DropPinMapFragment reports. The user moves the
 * map, types a name, chooses between sharing with friends or just themselves, and taps create.
 * Clicks are passed to DropPinPresenter, which animates the fab menu, validates the input and
 * sends the request. The presenter then calls back through DropPinView to move the map, change its
 * type, show an error dialog, or finish with RESULT_OK.
 */
package com.brivovex.post_login.live_map.drop_pin;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.brivovex.R;
import com.brivovex.common.MapType;
import com.brivovex.learnflow.LearnFlow;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseActivity;
import com.brivovex.utils.Credentials;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.Utils;

public class DropPinActivity extends ApiBaseActivity<DropPinView, DropPinPresenter> implements DropPinView
{
    @Bind(R.id.toolbar_title) TextView toolbarTitle;
    @Bind(R.id.toolbar_close_button) ImageButton toolbarCloseButton;
    @Bind(R.id.fab) View fab;
    @Bind(R.id.fab_menu) View fabMenu;
    @Bind(R.id.pin_name_edit) EditText pinNameEdit;
    @Bind(R.id.friends_button) Button friendsButton;
    @Bind(R.id.just_me_button) Button justMeButton;
    @Bind(R.id.progress_bar_layout) View progressLayout;

    /**
     * Created in showMapFragment during onCreate; the map callbacks below still null-check it
     * before use.
     */
    private DropPinMapFragment mapFragment;

    // ------------------------ Lifecycle ----------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drop_pin);
        // Binding must follow setContentView so the views exist, and it must precede the lines
        // below that use the bound fields.
        ButterKnife.bind(this);

        showMapFragment();
        initToolbar();
        // Just me is the default choice, so shared stays false unless the user picks friends.
        justMeButton.setSelected(true);
        // The menu starts at zero horizontal scale, so the first fab click's scale-in animation
        // grows it from nothing.
        fabMenu.setScaleX(0);

        LearnFlow.showDropPinLearnFlow(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    // ------------------------ OnClick ------------------------------------------------------------

    @OnClick(R.id.fab) public void onFabClick(View v) {
        presenter.fabClick(v, fabMenu);
    }

    @OnClick({R.id.jump_to_current_button, R.id.map_view_button}) void onFabMenuItemClick(View v) {
        presenter.fabMenuItemClick(fab, fabMenu, v);
    }

    @OnClick({R.id.friends_button, R.id.just_me_button}) void onSwitchButtonClick(View v)
    {
        // Both buttons are cleared and then only the clicked one is selected, so the pair behaves
        // like radio buttons; any id other than friends selects just me.
        friendsButton.setSelected(false);
        justMeButton.setSelected(false);

        int id = v.getId();
        if (id == R.id.friends_button) friendsButton.setSelected(true);
        else justMeButton.setSelected(true);
    }

    @OnClick(R.id.create_button) void onCreateButtonClick()
    {
        String sessionID = Credentials.getInstanse().getSessionID();
        String pinName = pinNameEdit.getText().toString();
        // This may be null before the map reports a location; the presenter then shows
        // something_went_wrong instead of sending a request.
        LatLng location = mapFragment.getEventLocation();
        // The pin is shared only when friends is the selected choice.
        boolean shared = friendsButton.isSelected();

        presenter.dropPin(sessionID, pinName, location, shared);
    }

    // ------------------------ MVP ----------------------------------------------------------------

    @NonNull
    @Override
    public DropPinPresenter createPresenter() {
        return new DropPinPresenter(this);
    }

    @Override
    public void onJumpToCurrentClick()
    {
        if (mapFragment != null) {
            mapFragment.moveToCurrentLocation();
        }
    }

    @Override
    public void onMapViewClick(MapType mapType)
    {
        if (mapFragment != null) {
            mapFragment.setMapType(mapType);
        }
    }

    @Override
    public void onPinDropped()
    {
        // RESULT_OK tells the caller that a pin was created before the screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPinDropError(@StringRes int messageResource)
    {
        String errorTitle = getString(R.string.oops);
        String errorMessage = getString(messageResource);
        // The title is always the oops string; the message comes from the resource id chosen by
        // the presenter.
        DialogUtils.showAlertDialog(this, errorTitle, errorMessage);
    }

    // ------------------------ Private methods ----------------------------------------------------

    private void showMapFragment()
    {
        Bundle args = new Bundle();
        mapFragment = new DropPinMapFragment();
        mapFragment.setArguments(args);
        // The progress view is handed over before the map is ready, so the fragment can show it
        // while it waits for a location fix.
        mapFragment.setProgressView(progressLayout);

        // The fragment is added into fragment_container with an empty tag.
        Utils.changeFragment(mapFragment, getSupportFragmentManager(), false, true, R.id.fragment_container, FragmentFunction.Add, "");
    }

    private void initToolbar()
    {
        toolbarTitle.setText(R.string.drop_pin);
        toolbarCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button behaves exactly like the back button.
                onBackPressed();
            }
        });
    }
}
