package com.brivovex.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.brivovex.utils.anim.Animations;

import java.util.ArrayList;
import java.util.List;

/**
 * An ExpandableListView whose groups can fade their children in on expand and out on collapse.
 * Its adapter extends AnimatedExpandableListAdapter, which fades in the child rows it hands out
 * for a group being expanded with animation.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    /**
     * Adapters give their child rows through getRealChildView and getRealChildrenCount.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        private int animatedGroup = -1;

        public abstract int getRealChildrenCount(int groupPosition);

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            if (groupPosition == animatedGroup) {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(Animations.DURATION_NORMAL).start();
            }
            return view;
        }
    }

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Expands the group; its child rows fade in as the next layout creates them.
     */
    public void expandGroupWithAnimation(int groupPosition) {
        if (getExpandableListAdapter() instanceof AnimatedExpandableListAdapter) {
            ((AnimatedExpandableListAdapter) getExpandableListAdapter()).animatedGroup = groupPosition;
        }
        expandGroup(groupPosition);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Only the rows laid out right after expandGroupWithAnimation fade in, not later ones.
        if (getExpandableListAdapter() instanceof AnimatedExpandableListAdapter) {
            ((AnimatedExpandableListAdapter) getExpandableListAdapter()).animatedGroup = -1;
        }
    }

    /**
     * Fades the group's visible children out, then collapses it.
     */
    public void collapseGroupWithAnimation(final int groupPosition) {
        List<View> children = visibleChildViews(groupPosition);
        if (children.isEmpty()) {
            collapseGroup(groupPosition);
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            final View child = children.get(i);
            final boolean last = i == children.size() - 1;
            child.animate().alpha(0f).setDuration(Animations.DURATION_NORMAL).withEndAction(() -> {
                // Rows are recycled, so each one is made opaque again before it is reused.
                child.setAlpha(1f);
                if (last) {
                    collapseGroup(groupPosition);
                }
            }).start();
        }
    }

    private List<View> visibleChildViews(int groupPosition) {
        List<View> views = new ArrayList<>();
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            long packed = getExpandableListPosition(first + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPosition) {
                views.add(getChildAt(i));
            }
        }
        return views;
    }
}
