/*
 * Screen contract for announcements: the presenter calls onAnnouncementLoaded with each fetched
 * announcement.
 */
package com.brivovex.common.announcement;

import com.brivovex.api.api_models.Announcement;
import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface AnnouncementView extends ApiBaseView {
    void onAnnouncementLoaded(Announcement announcement);
}
