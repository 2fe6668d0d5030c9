/*
 * Callbacks MyEventsPresenter uses: one for a whole new list, one per refined event.
 */
package com.brivovex.post_login.me.my_events;

import com.brivovex.api.api_models.explore.Event;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

import java.util.List;

public interface MyEventsView extends ApiBaseView {
    void onMyEventsReceived(List<Event> events);

    void onEventUpdated(Event event);
}
