/*
 * Shows a community's details: its description, an optional website button, a preview of up to
 * five members, and a delete button for the owner. The details come from a model placed in the
 * arguments by newInstance. onCreate unwraps the model and title, and onCreateView binds the views
 * and fills them through initViews. Taps open the website, open the full member list in the parent
 * fragment, or confirm deletion. Deletion goes through the presenter, which calls
 * onCommunityDeleted once its requests finish.
 */
package com.brivovex.post_login.community.community_about;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.R;
import com.brivovex.api.api_models.communities.UserGroupDetailModel;
import com.brivovex.api.api_models.onboard.phone_verification.UserInfo;
import com.brivovex.api.client.default_listeners.DefaultErrorListener;
import com.brivovex.api.client.default_listeners.DefaultProgressListener;
import com.brivovex.common.invitees.InviteeAdapter;
import com.brivovex.common.invitees.InviteeHelper;
import com.brivovex.common.invitees.InviteeItem;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseFragment;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.utils.DialogUtils;
import com.brivovex.utils.Utils;
import com.brivovex.utils.event_bus.CommunityDeletedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class CommunityAboutFragment extends ApiBaseFragment<CommunityAboutView, CommunityAboutPresenter>
        implements CommunityAboutView, InviteeAdapter.ItemClickListener {
    public static final String TAG = "CommunityAboutFragment";

    /**
     * newInstance and onCreate must use the same keys, or the model and title come back null.
     */
    private static final String GROUP_DETAIL = "GROUP_DETAIL";
    private static final String TITLE = "TITLE";

    @Bind(R.id.toolbar) Toolbar toolbar;

    @Bind(R.id.description_text) TextView descriptionText;

    @Bind(R.id.description_delim_line) View descriptionDelimLine;
    @Bind(R.id.website_button) Button websiteButton;
    @Bind(R.id.members_recycler) RecyclerView membersRecycler;
    @Bind(R.id.delete_community_button) Button deleteCommunityButton;

    private UserGroupDetailModel userGroupDetailModel;
    private String title;
    private ArrayList<InviteeItem> inviteeItems;

    public static CommunityAboutFragment newInstance(UserGroupDetailModel userGroupDetailModel, String title) {

        Bundle args = new Bundle();
        // Parcels.wrap lets the model travel in the Bundle without implementing Parcelable itself,
        // and onCreate reverses it with Parcels.unwrap.
        args.putParcelable(GROUP_DETAIL, Parcels.wrap(userGroupDetailModel));
        args.putString(TITLE, title);

        CommunityAboutFragment fragment = new CommunityAboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the model and title stay null, and initViews then sets only a null
        // title and skips every detail view.
        if (getArguments() != null) {
            userGroupDetailModel = (UserGroupDetailModel) Parcels.unwrap(getArguments().getParcelable(GROUP_DETAIL));
            title = getArguments().getString(TITLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_about, container, false);
        // Binding has to come first, because configureToolbar and initViews both read the bound
        // fields.
        ButterKnife.bind(this, view);
        configureToolbar();
        initViews(userGroupDetailModel);
        return view;
    }

    @OnClick(R.id.website_button)
    void onWebsiteButtonClick() {
        // initViews hides this button when the link URL is null or empty.
        Utils.openUrl(getActivity(), userGroupDetailModel.getLinkURL());
    }

    @OnClick(R.id.members_layout)
    void onInviteesClick() {
        // Requires the parent fragment to be a MainRootBaseFragment, and it passes the full roster
        // rather than the five-item preview.
        MainRootBaseFragment.class.cast(getParentFragment()).openInviteesList(getString(R.string.event_invitees), inviteeItems);
    }

    @Override
    public void onItemClick(InviteeItem item) {
        // Tapping any previewed member opens the whole list, and the tapped item is not used.
        onInviteesClick();
    }

    @OnClick(R.id.delete_community_button)
    void onDeleteCommunityButtonClick() {
        // The delete request is sent from the dialog listener, with the community id, and not on
        // the tap itself.
        DialogUtils.showAlertDialog(getActivity(), R.string.delete_community,
                R.string.are_you_sure_delete_community, R.string.yes, R.string.no, (dialog, which)
                        -> presenter.deleteCommunity(userGroupDetailModel.getUserGroupID()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the delayed adapter setter in initViews checks.
        ButterKnife.unbind(this);
    }

    @Override
    @NonNull
    public CommunityAboutPresenter createPresenter() {
        return new CommunityAboutPresenter(new DefaultProgressListener(getActivity()),
                new DefaultErrorListener(getActivity()));
    }

    @Override
    public void onCommunityDeleted() {
        // Posting the event lets other subscribers react to the deletion before onBackPressed is
        // called twice, taking two back steps rather than one.
        EventBus.getDefault().post(new CommunityDeletedEvent());
        getActivity().onBackPressed();
        getActivity().onBackPressed();
    }

    private void configureToolbar(){
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The navigation arrow behaves like the system back action.
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
    }

    public void initViews(UserGroupDetailModel userGroupDetailModel){
        // Kept for the website, members and delete taps, also when the details arrive late.
        this.userGroupDetailModel = userGroupDetailModel;
        // The title is set even when the model is null.
        toolbar.setTitle(title);

        if (userGroupDetailModel != null){

            descriptionText.setText(userGroupDetailModel.getDescription());

            String website = userGroupDetailModel.getLinkURL();

            // The divider and the button are hidden together, so no stray line is left when there
            // is no website.
            if (website == null || website.isEmpty()){
                descriptionDelimLine.setVisibility(View.GONE);
                websiteButton.setVisibility(View.GONE);
            }

            boolean imCreator = false;
            // Ownership is decided by comparing the stored user's app user id with the community's
            // owner id.
            if (userGroupDetailModel.getOwnerAppUserId() == UserInfo.restore().getAppUserId())
                imCreator = true;

            // The button is only ever made visible here, so for other users it keeps the
            // visibility set in the layout.
            if (imCreator)
                deleteCommunityButton.setVisibility(View.VISIBLE);

            //Attendees list
            inviteeItems = InviteeHelper.fromUserList(userGroupDetailModel.getRoster());

            // Only the first five entries are previewed. For example, a roster of 8 gives items 0
            // through 4, and a roster of 3 gives all 3.
            List<InviteeItem> items = new ArrayList<>(5);
            int attendeesSize = inviteeItems.size();
            for (int i = 0; i < 5 && i < attendeesSize; i++) {
                items.add(inviteeItems.get(i));
            }

            // The adapter is set after 2000 ms. If the view was destroyed in the meantime, unbind
            // has nulled membersRecycler and the update is skipped.
            new Handler().postDelayed(() -> {
                if (membersRecycler != null) {
                    InviteeAdapter adapter = new InviteeAdapter(items, this, true);
                    membersRecycler.setAdapter(adapter);
                }
            }, 2000);
        }
    }

}
