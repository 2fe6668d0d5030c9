/*
 * Callback that receives the SimpleListItem whose row was tapped.
 */
package com.brivovex.post_login.community.community_details.adapter;

public interface SimpleListItemClickListener {

    void onSimpleItemClick(SimpleListItem simpleListItem);
}
