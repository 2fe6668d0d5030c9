/*
 * Hosts the main tabbed screen, where a bottom bar selects one of five root fragments. Each root
 * is created the first time its tab is picked, added under its tab name as the tag, and then shown
 * while the others are hidden. The start tab comes from an optional push bundle, which roots
 * created later also receive. Back goes to the current root first, and the activity then falls
 * back to HOME before the system handles it.
 */
package com.brivovex.post_login;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivovex.R;
import com.brivovex.api.client.dummy_listeners.DummyErrorListener;
import com.brivovex.api.client.dummy_listeners.DummyProgressListener;
import com.brivovex.custom_views.bottom_nav.BottomNavBar;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseActivity;
import com.brivovex.post_login.discover.DiscoverRootFragment;
import com.brivovex.post_login.explore.ExploreRootFragment;
import com.brivovex.post_login.live_map.LiveMapRootFragment;
import com.brivovex.post_login.location.LocationRootFragment;
import com.brivovex.post_login.me.MeRootFragment;
import com.brivovex.utils.FragmentFunction;
import com.brivovex.utils.KeyboardVisibilityChangeListener;
import com.brivovex.utils.Utils;
import com.brivovex.utils.contacts_helpers.ContactsObserver;
import com.brivovex.utils.contacts_helpers.FriendsManager;
import com.brivovex.utils.location.BackgroundLocationPostingHelper;
import com.brivovex.utils.location.EnableLocationDialog;
import com.brivovex.utils.location.LocationHelper;
import com.brivovex.utils.push.PushHelper;
import com.brivovex.utils.push.PushType;

import java.util.HashMap;

public class MainActivity extends ApiBaseActivity<MainActivityView, MainActivityPresenter> implements
        BottomNavBar.ItemSelectedListener, MainActivityCallback, KeyboardVisibilityChangeListener {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @Bind(R.id.main_bottom_navigation) BottomNavBar bottomNavBar;

    /**
     * Holds only the roots created or restored so far, keyed by tab.
     */
    private HashMap<MainNavigationItemType, MainRootBaseFragment> rootFragments;
    /**
     * The tab last reported as selected; it is null until the first selection.
     */
    private MainNavigationItemType currentItem;

    /**
     * When this request returns RESULT_OK, onActivityResult switches to the ME tab.
     */
    public static final int CREATE_BRIVOVEX_REQUEST = 1;

    /**
     * Set once and never cleared, so every root created afterwards gets pushExtra as its
     * arguments.
     */
    private boolean hasPushExtra;
    private Bundle pushExtra;

    private ContactsObserver contactsObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        rootFragments = new HashMap<>();
        // After recreation, the fragment manager already holds the roots under their tab-name
        // tags. Putting them back in the map stops addSelectedFragmentIfNeeded from adding a tab a
        // second time. A tag with no fragment, or with a fragment of another type, is skipped.
        if (savedInstanceState != null) {
            for (MainNavigationItemType type : MainNavigationItemType.values()) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(type.toString());
                if (restored instanceof MainRootBaseFragment) {
                    rootFragments.put(type, (MainRootBaseFragment) restored);
                }
            }
        }

        new FriendsManager(FriendsManager.Purpose.CREATE_FLOW).crossReferenceIfNeeded(null);

        bottomNavBar.setItemSelectedListener(this);

        // This must run before handlePush, which reads hasPushExtra and pushExtra.
        processPushExtra(getIntent());

        handlePush();

        setKeyboardVisibilityListener(this, this);

        if (!LocationHelper.isLocationEnabled(this)) {
            EnableLocationDialog dialog = new EnableLocationDialog(this, false);
            dialog.show();
        }

        BackgroundLocationPostingHelper.scheduleNextBroadcast(getApplicationContext());

        contactsObserver = new ContactsObserver();
        // The true flag also reports changes to URIs below the contacts URI.
        getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);
    }

    public void selectItem(MainNavigationItemType type) {
        bottomNavBar.selectItem(type);
    }

    public View getBottomTabView(int idx) {
        return bottomNavBar.getView(idx);
    }

    @Override
    protected void onDestroy() {

        // Balances the registration made in onCreate.
        getContentResolver().unregisterContentObserver(contactsObserver);

        super.onDestroy();
    }

    @Override
    @NonNull
    public MainActivityPresenter createPresenter() {
        // The presenter only stores these listeners; its request helpers take their own.
        return new MainActivityPresenter(new DummyProgressListener(), new DummyErrorListener());
    }

    public void addSelectedFragmentIfNeeded(MainNavigationItemType type) {
        // Each tab is added at most once. For example, the first ME selection adds MeRootFragment,
        // and a later one does nothing here.
        if (!rootFragments.containsKey(type)) {
            MainRootBaseFragment fragment = createSelectedFragment(type);
            rootFragments.put(type, fragment);

            if (hasPushExtra) {
                fragment.setArguments(pushExtra);
            }

            // The tab name is used as the tag, which is how onCreate and onActivityResult find the
            // root again.
            Utils.changeFragment(fragment, getSupportFragmentManager(), false,
                    false, R.id.main_container, FragmentFunction.Add, type.toString());
        }
    }

    public MainRootBaseFragment createSelectedFragment(MainNavigationItemType type) {
        MainRootBaseFragment fragment;
        // HOME opens the explore root, and every other tab opens the root of the same name.
        switch (type) {
            case HOME:
                fragment = ExploreRootFragment.newInstance();
                break;
            case LIVE_MAP:
                fragment = LiveMapRootFragment.newInstance();
                break;
            case LOCATION:
                fragment = LocationRootFragment.newInstance();
                break;
            case DISCOVER:
                fragment = DiscoverRootFragment.newInstance();
                break;
            case ME:
                fragment = MeRootFragment.newInstance();
                break;
            default:
                // default to home
                fragment = ExploreRootFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public void onBottomNavItemSelected(MainNavigationItemType type) {
        // The order matters: showSelectedFragment only visits roots already in the map, so the
        // root must be added first.
        currentItem = type;
        addSelectedFragmentIfNeeded(type);
        showSelectedFragment(type);
    }

    // for the double tap feature in the bottom navbar, pop to root fragment if double
    // tapped
    @Override
    public void onBottomNavDoubleTap(MainNavigationItemType type) {
        // Nothing happens unless the tapped tab is already current and has a root; popping that
        // root's child back stack returns it to its first screen.
        if (currentItem == type && rootFragments.containsKey(type)) {
            Utils.popAllFragmentBackStack(rootFragments.get(type).getChildFragmentManager());
        }
    }

    private void showSelectedFragment(MainNavigationItemType selectedType) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Only created roots are visited. For example, with HOME and ME created and ME selected,
        // HOME gets onFragmentHidden and a hide, and ME gets onFragmentShown and a show, all in
        // one commit.
        for (MainNavigationItemType type : rootFragments.keySet()) {
            if (type == selectedType) {
                rootFragments.get(type).onFragmentShown();
                fragmentTransaction.show(rootFragments.get(type));
            } else {
                rootFragments.get(type).onFragmentHidden();
                fragmentTransaction.hide(rootFragments.get(type));
            }
        }

        fragmentTransaction.commit();
    }

    // the current root fragment handles back first
    @Override
    public void onBackPressed() {
        // currentItem must name a root in the map; otherwise get returns null.
        rootFragments.get(currentItem).onBackPressed();
    }

    @Override
    public void handleBackPressedInActivity() {
        // don't exit the activity if we're at location, discover, map, me
        if (currentItem == MainNavigationItemType.LIVE_MAP || currentItem == MainNavigationItemType.DISCOVER ||
                currentItem == MainNavigationItemType.ME || currentItem == MainNavigationItemType.LOCATION) {
            // For example, with ME current this selects HOME, and a later call with HOME current
            // reaches super.onBackPressed.
            bottomNavBar.selectItem(MainNavigationItemType.HOME);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // in case we just finished creating a brivovex, switch to the me tab
        if (requestCode == CREATE_BRIVOVEX_REQUEST && resultCode == RESULT_OK) {
            bottomNavBar.selectItem(MainNavigationItemType.ME);
        }

        // forward the result to the me root fragment
        Fragment meRoot = getSupportFragmentManager().findFragmentByTag(MainNavigationItemType.ME.toString());
        if (meRoot != null) {
            meRoot.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean invisible) {
        // When invisible is true, the bar is hidden at once; when it is false, the bar reappears
        // after 100 ms.
        if (invisible) bottomNavBar.setVisibility(View.GONE);
        else bottomNavBar.postDelayed(() -> bottomNavBar.setVisibility(View.VISIBLE), 100);
    }

    private void processPushExtra(Intent intent) {
        // A null intent, or one without PUSH_EXTRA, leaves hasPushExtra false.
        if (intent != null && intent.hasExtra("PUSH_EXTRA")) {
            hasPushExtra = true;
            pushExtra = intent.getBundleExtra("PUSH_EXTRA");
        }
    }

    private void handlePush() {
        if (hasPushExtra) {
            // For example, LIVE_SHARE opens LIVE_MAP, and invite or message pushes open ME. A type
            // that is null or not listed, or having no push at all, opens HOME.
            PushType type = PushHelper.getType(pushExtra);
            if (type != null) {
                switch (type) {
                    case EVENT_ANNOUNCEMENT:
                    case COMMUNITY_ANNOUNCEMENT:
                        // Only the home root opens the announcement, so HOME is the tab shown.
                        bottomNavBar.selectItem(MainNavigationItemType.HOME);
                        break;
                    case EVENT_INVITE:
                    case NEW_EVENT_MESSAGE:
                    case NEW_MESSAGE:
                        bottomNavBar.selectItem(MainNavigationItemType.ME);
                        break;
                    case COMMUNITY_INVITE:
                        // Only the ME root opens a community invite.
                        bottomNavBar.selectItem(MainNavigationItemType.ME);
                        break;
                    case NEW_COMMUNITY_MESSAGE:
                        bottomNavBar.selectItem(MainNavigationItemType.ME);
                        break;
                    case LIVE_SHARE:
                        bottomNavBar.selectItem(MainNavigationItemType.LIVE_MAP);
                        break;
                    default:
                        bottomNavBar.selectItem(MainNavigationItemType.HOME);
                        break;
                }
            } else {
                bottomNavBar.selectItem(MainNavigationItemType.HOME);
            }
        } else {
            bottomNavBar.selectItem(MainNavigationItemType.HOME);
        }
    }
}
