/*
 * Models one selectable invite row: its kind, id, name, info line, optional phone, a placeholder
 * drawable chosen by kind, and the selected flag the adapter toggles. Both public constructors
 * delegate to a private one, which formats the info line and picks the placeholder. Equality uses
 * the id, or the content fields when the id is -1.
 */
package com.brivovex.post_login.brivovex.invite_friends.adapter;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brivovex.R;

import java.util.Arrays;

import lombok.Data;

@Data
public class InviteFriendsChildItem
{
	public enum Type
	{
		MEETBALLER,
		COMMUNITY,
		CONTACT,
		FRIEND
	}

	@NonNull private Type type;

	private long id;
	@NonNull private String name;
	@NonNull private String info;

	@Nullable private String phone;

	@DrawableRes
	private int imagePlaceholder;

	private boolean selected;

	public InviteFriendsChildItem(@NonNull Type type, @NonNull String name, @NonNull String info, @Nullable String numberType)
	{
		// Rows built this way get id -1, so equals and hashCode compare their content instead.
		this(type, -1, name, info, numberType);
	}

	public InviteFriendsChildItem(@NonNull Type type, long id, @NonNull String name, @NonNull String info)
	{
		this(type, id, name, info, null);
	}

    private InviteFriendsChildItem(@NonNull Type type, long id, @NonNull String name, @NonNull String info, @Nullable String numberType)
    {
        this.type = type;
        this.id = id;

        this.name = name;

        // Example: a FRIEND with info "sam" gets info "@sam"; a contact with info "123" and
        // numberType "Mobile" gets info "123 - Mobile" and phone "123".
        if (numberType == null)
        {
            if (type == Type.MEETBALLER || type == Type.FRIEND)
            {
                this.info = "@" + info;
            } else
            {
                this.info = info;
            }
        } else
        {
            this.info = info + " - " + numberType;
            this.phone = info;
        }

        // There is no default branch, but every Type constant is listed, so each item gets a
        // placeholder.
        switch (type)
        {
            case MEETBALLER:
				this.imagePlaceholder = R.drawable.ic_meetballer_placeholder;
                break;
            case FRIEND:
                this.imagePlaceholder = R.drawable.ic_meetballer_placeholder;
                break;
            case COMMUNITY:
                this.imagePlaceholder = R.drawable.community_placeholder;
                break;
            case CONTACT:
                this.imagePlaceholder = R.drawable.ic_contact_placeholder;
                break;
        }
	}

    @Override
    public boolean equals(Object obj)
    {
        // Items match on id, whatever their type or name; items with id -1 match on their contents.
        if (!(obj instanceof InviteFriendsChildItem))
        {
            return false;
        }
        InviteFriendsChildItem other = (InviteFriendsChildItem) obj;
        return this.id == other.getId() &&
                (this.id != -1 || Arrays.equals(new Object[]{type, name, info, phone},
                        new Object[]{other.getType(), other.getName(), other.getInfo(), other.getPhone()}));
    }

    @Override
    public int hashCode()
    {
        // Consistent with equals: equal ids give equal hashes, and items with id -1 hash the same
        // fields that equals compares.
        return id != -1 ? Long.hashCode(id) : Arrays.hashCode(new Object[]{type, name, info, phone});
    }
}
