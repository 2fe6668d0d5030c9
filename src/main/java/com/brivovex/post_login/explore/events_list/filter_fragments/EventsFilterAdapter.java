/*
 * Feeds an AnimatedExpandableListView with filter groups as headers and their communities as
 * checkbox rows. Group and child lookups index straight into the FilterGroup list and each group's
 * community list. The adapter holds that list as it was passed in, without making a copy. Ticking
 * a box writes the new state into the Community object, so the caller learns the choice by reading
 * its own communities back.
 */
package com.brivovex.post_login.explore.events_list.filter_fragments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivovex.R;
import com.brivovex.api.api_models.explore.Community;
import com.brivovex.custom_views.AnimatedExpandableListView;

import java.util.List;

/**
 * Groups of communities for the events filter. Each child row is a checkbox whose state is kept
 * on the Community itself, which is what EventsFilterFragment reads when filtering.
 */
public class EventsFilterAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private LayoutInflater inflater;
    private List<FilterGroup> filterGroups;

    public EventsFilterAdapter(Activity activity, List<FilterGroup> filterGroups) {
        this.inflater = LayoutInflater.from(activity);
        this.filterGroups = filterGroups;
    }

    @Override
    public FilterGroup getGroup(int groupPosition) {
        return filterGroups.get(groupPosition);
    }

    @Override
    public Community getChild(int groupPosition, int childPosition) {
        // Both positions must be in range; an out-of-range index throws from the list.
        return filterGroups.get(groupPosition).getCommunities().get(childPosition);
    }

    @Override
    public int getGroupCount() {
        return filterGroups.size();
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return filterGroups.get(groupPosition).getCommunities().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id names a row only at its
        // current position.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Header views are reused when one is given, and only the title text is reset on each
        // bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_filter_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.group_title_text)).setText(getGroup(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_filter_community, parent, false);
        }
        Community community = getChild(groupPosition, childPosition);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.community_check);
        checkBox.setText(community.getName());
        // Recycled rows keep the last state, so the model's state is applied on every bind.
        checkBox.setChecked(community.isChecked());
        // A click listener is used rather than a checked-change listener, so the setChecked call
        // above never writes back into a Community during binding. The listener is replaced on
        // every bind, so a reused row updates the community it now shows.
        checkBox.setOnClickListener(v -> community.setChecked(checkBox.isChecked()));
        return convertView;
    }
}
