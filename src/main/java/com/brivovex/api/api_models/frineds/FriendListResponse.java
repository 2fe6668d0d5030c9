/*
 * Holds the friend-list reply as three lists: communities, favorites and friends. Favorites and
 * friends both hold Relation entries. Each list starts out empty rather than null.
 */
package com.brivovex.api.api_models.frineds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.api.api_models.communities.UserGroupSummaryModel;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class FriendListResponse {

	@Expose
	@SerializedName("Communities")
	private List<UserGroupSummaryModel> communities = new ArrayList<>();
	@Expose
	@SerializedName("Favorites")
	private List<Relation> favorites = new ArrayList<>();
	@Expose
	@SerializedName("Friends")
	private List<Relation> friends = new ArrayList<>();
	
}
