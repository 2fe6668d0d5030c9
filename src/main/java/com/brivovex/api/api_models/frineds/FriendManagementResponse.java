/*
 * Holds a link and a list of relations from a friend-management reply. It can save itself in
 * ObjectStorage under one fixed key and be restored from that key.
 */
package com.brivovex.api.api_models.frineds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivovex.utils.object_storage.ObjectStorage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class FriendManagementResponse implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored copies readable by Java serialization. Changing this
     * value makes copies saved earlier fail to deserialize.
     */
    static final long serialVersionUID = -1L;
    private static final String FILE_NAME = "_FriendManagementResponce.ser";
    
    @Expose
    @SerializedName("Link")
    public String              Link;
    @Expose
    @SerializedName("Relations")
    public List<Relation>      Relations = new ArrayList<Relation>();

    /**
     * Each save writes under the same key, so only the most recent copy is kept.
     */
    public void save() {
        ObjectStorage.getInstance().put(ObjectStorage.key(FILE_NAME, FriendManagementResponse.class), this);
    }
    
    public static FriendManagementResponse restore() {
        return ObjectStorage.getInstance().get(ObjectStorage.key(FILE_NAME, FriendManagementResponse.class));
    }
}
