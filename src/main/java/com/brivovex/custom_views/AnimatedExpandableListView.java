package com.brivovex.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.brivovex.utils.anim.Animations;

import java.util.ArrayList;
import java.util.List;

/**
 * An ExpandableListView whose group rows can slide and fade their children in on expand and out
 * on collapse. The rows are animated where they stand, so any expandable adapter works.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    /**
     * Base for this list's adapters: the ordinary BaseExpandableListAdapter methods, nothing more.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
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
     * Expands the group, then slides and fades its children in.
     */
    public void expandGroupWithAnimation(int groupPosition) {
        expandGroup(groupPosition);
        // The child rows exist only after the next layout pass.
        post(() -> {
            for (View child : visibleChildViews(groupPosition)) {
                child.setAlpha(0f);
                child.setTranslationY(-child.getHeight());
                child.animate().alpha(1f).translationY(0f).setDuration(Animations.DURATION_NORMAL).start();
            }
        });
    }

    /**
     * Slides the visible children up and out, then collapses the group.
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
            child.animate().alpha(0f).translationY(-child.getHeight()).setDuration(Animations.DURATION_NORMAL)
                    .withEndAction(() -> {
                        // Rows are recycled, so each one is put back before it is reused.
                        child.setAlpha(1f);
                        child.setTranslationY(0f);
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
