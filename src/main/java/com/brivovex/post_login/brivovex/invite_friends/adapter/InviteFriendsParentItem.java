/*
 * Groups invite rows under one title for the expandable list and builds such groups from
 * relations, user groups, contacts or friends. Each factory treats a null list as empty, turns
 * each entry into a child item and, except for contacts, sorts the items by name ignoring case. A
 * name filter, when set, is applied on every getChildItemList call, so both the title count and
 * the rows shown follow it, while items keeps the full list.
 */
package com.brivovex.post_login.brivovex.invite_friends.adapter;

import android.support.annotation.Nullable;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.brivovex.api.api_models.communities.UserGroupSummaryModel;
import com.brivovex.api.api_models.frineds.Friend;
import com.brivovex.api.api_models.frineds.Relation;
import com.brivovex.utils.contacts_helpers.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Getter;

public class InviteFriendsParentItem implements ParentListItem
{

	private String title;

	@Getter
	private List<Object> items;

	private String filter;

	public InviteFriendsParentItem(String title, List<InviteFriendsChildItem> items)
	{
		this.title = title;
		// Copied so that later changes to the caller's list do not alter this group.
		this.items = new ArrayList<>(items);
	}

	public String getTitle()
	{
		// Counts the filtered children, so a group of 10 with 2 matching names shows "title (2)".
		int count = getChildItemList().size();
		return this.title + " (" + count + ")";
	}

	public void setFilter(@Nullable String filter)
	{
		this.filter = filter;
	}

	@Override
	public List<?> getChildItemList()
	{
		List<Object> list;

		// Without a filter the backing list itself is returned; with one, a new list is built on
		// each call, matching the filter as a case-insensitive substring of the name. An empty
		// filter matches every name.
		if (filter == null)
		{
			list = items;
		} else
		{
			list = new ArrayList<>();

			for (Object listItem : items)
			{
				InviteFriendsChildItem item = (InviteFriendsChildItem) listItem;
				if (item.getName().toLowerCase().contains(filter.toLowerCase()))
				{
					list.add(listItem);
				}
			}
		}

		return list;
	}

	@Override
	public boolean isInitiallyExpanded()
	{
		return false;
	}

	public static InviteFriendsParentItem parseRelation(String title, List<Relation> list, InviteFriendsChildItem.Type type)
	{
		if (list == null)
		{
			list = new ArrayList<>();
		}

		// The handle becomes the info line, prefixed with @ when type is MEETBALLER or FRIEND.
		List<InviteFriendsChildItem> items = new ArrayList<>(list.size());

		for (Relation r : list)
		{
			long id = r.getAppUserID();
			String name = r.getDisplayName();
			String nickname = r.getHandle();
			items.add(new InviteFriendsChildItem(type, id, name, nickname));
		}

		Collections.sort(items, (lhs, rhs) -> lhs.getName().compareToIgnoreCase(rhs.getName()));

		return new InviteFriendsParentItem(title, items);
	}

	public static InviteFriendsParentItem parseUserGroupSummaryModel(String title, List<UserGroupSummaryModel> list, InviteFriendsChildItem.Type type)
	{
		if (list == null)
		{
			list = new ArrayList<>();
		}

		List<InviteFriendsChildItem> items = new ArrayList<>(list.size());

		for (UserGroupSummaryModel g : list)
		{
			long id = g.getUserGroupID();
			String name = g.getName();
			String description = g.getDescription();
			// The description becomes the info line, shown without a prefix unless type is
			// MEETBALLER or FRIEND.
			items.add(new InviteFriendsChildItem(type, id, name, description));
		}

		Collections.sort(items, (lhs, rhs) -> lhs.getName().compareToIgnoreCase(rhs.getName()));

		return new InviteFriendsParentItem(title, items);
	}

	public static InviteFriendsParentItem parseContact(String title, List<Contact> list)
	{
		if (list == null)
		{
			list = new ArrayList<>();
		}

		List<InviteFriendsChildItem> items = new ArrayList<>(list.size());

		for (Contact contact : list)
		{
			String name = contact.getName();

			String number = "";
			String numberType = null;
			// Only the first number is used; a contact without numbers gets an empty number and no
			// numberType, so its info is empty and its phone stays null.
			if(contact.getNumbers() != null && !contact.getNumbers().isEmpty())
			{
				number = contact.getNumbers().get(0).getNumber();
				numberType = contact.getNumbers().get(0).getType();
			}

			items.add(new InviteFriendsChildItem(InviteFriendsChildItem.Type.CONTACT, name, number, numberType));
		}

		// Contacts keep the order of the given list; they are not sorted.
		return new InviteFriendsParentItem(title, items);
	}

	public static InviteFriendsParentItem parseFriends(String title, List<Friend> list, InviteFriendsChildItem.Type type)
	{
		if (list == null)
		{
			list = new ArrayList<>();
		}

		List<InviteFriendsChildItem> items = new ArrayList<>(list.size());

		for (Friend f : list)
		{
			long id = f.getAppUserId();
			String name = f.getDisplayName();
			String nickname = f.getHandle();
			items.add(new InviteFriendsChildItem(type, id, name, nickname));
		}

		Collections.sort(items, (lhs, rhs) -> lhs.getName().compareToIgnoreCase(rhs.getName()));

		return new InviteFriendsParentItem(title, items);
	}
}
