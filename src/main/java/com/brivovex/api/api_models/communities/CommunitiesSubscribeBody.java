/*
 * Builds the JSON body of a subscribe request: a session id and the ids of the communities,
 * serialized under SessionID and CommunityIDs. newInstanse fills the session id from Credentials
 * at the moment it is called and stores the given ids. equals and hashCode compare both fields by
 * value.
 */
package com.brivovex.api.api_models.communities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.utils.Credentials;

import java.util.ArrayList;
import java.util.List;

public class CommunitiesSubscribeBody {
	@Expose
	@SerializedName("SessionID")
	public String SessionID;

	/**
	 * Empty by default, so a body made with new and never given ids serializes an empty list
	 * rather than null.
	 */
	@Expose
	@SerializedName("CommunityIDs")
	public List<Long> CommunityIDs = new ArrayList<Long>();

	protected boolean canEqual(Object other) {
		return other instanceof CommunitiesSubscribeBody;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof CommunitiesSubscribeBody)) return false;
		CommunitiesSubscribeBody other = (CommunitiesSubscribeBody) o;
		if (!other.canEqual((Object) this)) return false;
		String this$SessionID = this.getSessionID();
		String other$SessionID = other.getSessionID();
		// Session ids are compared by value. Two null ids count as equal.
		if (this$SessionID == null ? other$SessionID != null : !this$SessionID.equals(other$SessionID)) return false;
		List<Long> this$CommunityIDs = this.getCommunityIDs();
		List<Long> other$CommunityIDs = other.getCommunityIDs();
		if (this$CommunityIDs == null ? other$CommunityIDs != null : !this$CommunityIDs.equals(other$CommunityIDs))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		String $SessionID = this.getSessionID();
		result = result * PRIME + ($SessionID == null ? 43 : $SessionID.hashCode());
		List<Long> $CommunityIDs = this.getCommunityIDs();
		// An empty list hashes to 1, so a body with no session id and no communities hashes to (1
		// * 59 + 43) * 59 + 1 = 6019.
		result = result * PRIME + ($CommunityIDs == null ? 43 : $CommunityIDs.hashCode());
		return result;
	}

	public void setCommunityIDs(List<Long> CommunityIDs) {
		this.CommunityIDs = CommunityIDs;
	}

	public void setSessionID(String SessionID) {
		this.SessionID = SessionID;
	}

	@Override
	public String toString() {
		return "CommunitiesSubscribeBody(SessionID=" + this.getSessionID() + ", CommunityIDs=" + this.getCommunityIDs() + ")";
	}

	/**
	 * The session id is read only once, here; if the session changes later, the body still holds
	 * the old id. The list passed in is stored by reference, so later changes by the caller show
	 * up in the body, and a null list is stored as null.
	 */
	public static CommunitiesSubscribeBody newInstanse(List<Long> communityIds) {
		CommunitiesSubscribeBody communitiesSubscribeBody = new CommunitiesSubscribeBody();
		communitiesSubscribeBody.setSessionID(Credentials.getInstanse().getSessionID());
		communitiesSubscribeBody.setCommunityIDs(communityIds);

		return communitiesSubscribeBody;
	}

	public String getSessionID() {
		return this.SessionID;
	}

	public List<Long> getCommunityIDs() {
		return this.CommunityIDs;
	}
}
