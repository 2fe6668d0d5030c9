/*
 * Callback that the new-message adapter calls with the Relation of a tapped row.
 */
package com.brivovex.post_login.me.messages.new_message_list;

import com.brivovex.api.api_models.frineds.Relation;

public interface ListItemClickListener {

    void onItemClick(Relation relation);
}
