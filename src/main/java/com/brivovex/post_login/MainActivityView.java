/*
 * View contract for the main activity; it declares nothing beyond the API base view.
 */
package com.brivovex.post_login;

import com.brivovex.mvp_base.api_mvp_base.ApiBaseView;

public interface MainActivityView extends ApiBaseView {

}
