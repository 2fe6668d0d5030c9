/*
 * Request body that blocks or unblocks another user by app-user ID, tagged with the current
 * session. Lombok's Data annotation supplies the setters that newInstance uses.
 */
package com.brivovex.api.api_models.frineds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.utils.Credentials;

import lombok.Data;

@Data
public class BlockFriendBody {

	@Expose
	@SerializedName("FriendAppUserID")
	public long FriendAppUserID;
	@Expose
	@SerializedName("SessionID")
	public String SessionID;
	@Expose
	@SerializedName("Block")
	public boolean Block;
	
	public static BlockFriendBody newInstance(long FriendAppUserID, boolean Block){
		BlockFriendBody blockBody = new BlockFriendBody();
		// The body holds whatever session ID Credentials has at the moment it is built.
		blockBody.setSessionID(Credentials.getInstanse().getSessionID());
		blockBody.setFriendAppUserID(FriendAppUserID);
		blockBody.setBlock(Block);
		return blockBody;
	}
	
}
