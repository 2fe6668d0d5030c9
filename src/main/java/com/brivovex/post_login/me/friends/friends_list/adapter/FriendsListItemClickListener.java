/*
 * Receives a row's favorite or block clicks after the adapter updates that relation.
 */
package com.brivovex.post_login.me.friends.friends_list.adapter;

import com.brivovex.api.api_models.frineds.Relation;

public interface FriendsListItemClickListener {
    void onFavoriteClick(Relation relation);
    void onBlockClick(Relation relation, boolean blocked);
}
