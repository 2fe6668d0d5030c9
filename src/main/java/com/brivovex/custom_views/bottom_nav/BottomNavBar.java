/*
 * Builds a fixed five-tab bottom bar of BottomNavItem views and turns their clicks into selection
 * and double-tap callbacks on one ItemSelectedListener. Every click, and every selectItem call,
 * goes through setItemSelected. It first counts the tap for double-tap detection. Then, unless a
 * 400 ms lockout is active, it notifies the listener and moves the highlight. The lockout flag and
 * the tap counter are shared fields, reset by delayed runnables posted through the app's handler.
 * While attached to a window the bar is an EventBus subscriber and relabels the location tab on
 * each ChangeLocationTextEvent.
 */
package com.brivovex.custom_views.bottom_nav;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.post_login.MainNavigationItemType;
import com.brivovex.utils.Utils;
import com.brivovex.utils.event_bus.ChangeLocationTextEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BottomNavBar extends LinearLayout {

    /**
     * A double tap can reach both callbacks: its first tap is normally reported through
     * onBottomNavItemSelected, and the second through onBottomNavDoubleTap.
     */
    public interface ItemSelectedListener {
        void onBottomNavDoubleTap(MainNavigationItemType navType);

        void onBottomNavItemSelected(MainNavigationItemType navType);
    }

    /**
     * Index into items, correct only while init adds the location tab third;
     * onChangeLocationTextEvent relies on it.
     */
    public static final int LOCATION_TAB_POS = 2;

    private ArrayList<BottomNavItem> items;

    private ItemSelectedListener listener;

    private int tappedCount;

    /**
     * False during the 400 ms after an accepted selection; selections arriving in that time are
     * dropped.
     */
    private boolean enabled = true;

    public BottomNavBar(Context context) {
        this(context, null);
    }

    public BottomNavBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        items = new ArrayList<>();
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                Utils.dp2px(getContext(), 65)
        );
        setLayoutParams(params);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        setOrientation(HORIZONTAL);
        BottomNavItem home = new BottomNavItem(getContext());
        home.init(R.drawable.ic_explore,
                R.string.bottom_nav_home,
                MainNavigationItemType.HOME);
        BottomNavItem liveMap = new BottomNavItem(getContext());
        liveMap.init(R.drawable.ic_livemap,
                R.string.bottom_nav_live_map,
                MainNavigationItemType.LIVE_MAP);
        BottomNavItem location = new BottomNavItem(getContext());
        location.init(R.drawable.ic_location,
                R.string.bottom_nav_location,
                MainNavigationItemType.LOCATION);
        BottomNavItem discover = new BottomNavItem(getContext());
        discover.init(R.drawable.ic_discover,
                R.string.bottom_nav_discover,
                MainNavigationItemType.DISCOVER);
        BottomNavItem me = new BottomNavItem(getContext());
        me.init(R.drawable.ic_profile,
                R.string.bottom_nav_me,
                MainNavigationItemType.ME);
        // The adding order fixes each tab's position for getView and LOCATION_TAB_POS.
        items.add(home);
        items.add(liveMap);
        items.add(location);
        items.add(discover);
        items.add(me);

        for (final BottomNavItem item : items) {
            item.setOnClickListener(v -> setItemSelected(item));
            addView(item);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus register throws if this subscriber is already registered, so the check lets
        // repeated attach calls pass.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Selects each item whose type matches through the same path as a click, so the listener is
     * notified and double-tap counting applies; an unmatched type does nothing.
     */
    public void selectItem(MainNavigationItemType type) {
        for (BottomNavItem it : items) {
            if (it.getType() == type) {
                setItemSelected(it);
            }
        }
    }

    /**
     * pos runs from 0 to 4 in tab order; any other value makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public View getView(int pos) {
        return items.get(pos);
    }

    private void setItemSelected(BottomNavItem selectedItem) {
        // Counting happens before the enabled check, so a second tap inside the lockout still
        // registers as a double tap.
        checkDoubleTap(selectedItem);
        // Ignore further selections until the delay has passed
        App.getInstance()
                .getUiHandler()
                .postDelayed(() -> enabled = true, 400);
        // Each call posts its own re-enable. A tap at 0 ms is accepted and schedules a reset for
        // 400 ms. A tap at 200 ms is dropped here, and its own reset lands at 600 ms, after the
        // first has already re-enabled the bar.
        if (enabled) {
            enabled = false;
            // The listener sees the new type before the highlight moves.
            if (listener != null) {
                listener.onBottomNavItemSelected(selectedItem.getType());
            }
            // Only the currently highlighted item is switched off, so the other tabs get no colour
            // change.
            for (BottomNavItem item : items) {
                if (item.isItemSelected()) {
                    item.setSelected(false);
                }
            }
            selectedItem.setSelected(true);
        }
    }

    public void checkDoubleTap(BottomNavItem item) {
        tappedCount++;
        // Two taps within this window count as a double tap
        App.getInstance()
                .getUiHandler()
                .postDelayed(() -> tappedCount = 0, 300);
        // Each tap schedules its own reset 300 ms later, so timing counts from the first tap. Taps
        // at 0 and 200 ms reach 2 here. Taps at 0 and 350 ms do not, because the reset at 300 ms
        // cleared the first.
        if (tappedCount == 2) {
            tappedCount = 0;
            if (listener != null && item != null) {
                listener.onBottomNavDoubleTap(item.getType());
            }
        }
    }

    public void setItemSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    @Subscribe
    public void onChangeLocationTextEvent(ChangeLocationTextEvent event) {
        // Replaces the location tab's label with the event's text; EventBus delivers posted events
        // here only while this bar is registered.
        items.get(LOCATION_TAB_POS).setText(event.getText());
    }
}
