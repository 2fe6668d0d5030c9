/*
 * View for the permissions step, adding nothing to ApiBaseView.
 */
package com.brivovex.pre_login.mobile_login.app_permissions;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface PermissionsView extends ApiBaseView {
}
