/*
 * Builds one tab as a vertical stack of a 35 dp icon above a 10 sp label, and records which
 * MainNavigationItemType it stands for. The constructors create an empty layout; init adds the
 * child views and colours. init must therefore run before setSelected or setText, which use those
 * children. Selection is kept in its own field and shown by passing the active and inactive
 * colours to BottomNavigationUtils for both the text and the icon.
 */
package com.brivovex.custom_views.bottom_nav;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovex.App;
import com.brivovex.R;
import com.brivovex.post_login.MainNavigationItemType;
import com.brivovex.utils.BottomNavigationUtils;
import com.brivovex.utils.CustomTypeFace;
import com.brivovex.utils.Utils;

public class BottomNavItem extends LinearLayout {
    /**
     * Resolved from colour resources in init; both stay 0 until then.
     */
    private int inactiveColor;
    private int activeColor;

    private ImageView imageView;
    private TextView textView;

    /**
     * The tab's own selection flag, read through isItemSelected; setSelected does not change
     * View's built-in selected state.
     */
    private boolean selected;
    private MainNavigationItemType mainFragmentType;

    public BottomNavItem(Context context) {
        this(context, null);
    }

    public BottomNavItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(@DrawableRes int iconId, @StringRes int text, MainNavigationItemType type) {
        mainFragmentType = type;
        activeColor = ContextCompat.getColor(getContext(), R.color.bottom_tab_active);
        inactiveColor = ContextCompat.getColor(getContext(), R.color.bottom_tab_inactive);
        // Zero width with weight 1 makes the parent split its width equally among all children
        // with the same weight.
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1F);
        setLayoutParams(lp);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.light_ripple);
        setClickable(true);
        imageView = new ImageView(getContext());
        LayoutParams imageParams = new LayoutParams(
                Utils.dp2px(getContext(), 35),
                Utils.dp2px(getContext(), 35)
        );
        imageParams.bottomMargin = Utils.dp2px(getContext(), 3);
        imageView.setLayoutParams(imageParams);
        imageView.setImageResource(iconId);
        textView = new TextView(getContext());
        LayoutParams textParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(textParams);
        textView.setTypeface(App.getInstance()
                .getTypeface(CustomTypeFace.MyTypeFace.FUGAZONE_REGULAR));
        textView.setText(text);
        // Each tab starts in the inactive colour until the bar highlights one through setSelected.
        textView.setTextColor(inactiveColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        addView(imageView);
        addView(textView);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        // Arguments go from-colour then to-colour: selecting moves inactive to active, and
        // deselecting does the reverse.
        if (selected) {
            BottomNavigationUtils.changeTextColor(textView, inactiveColor, activeColor);
            BottomNavigationUtils.imageColorChange(imageView, inactiveColor, activeColor);
        } else {
            BottomNavigationUtils.changeTextColor(textView, activeColor, inactiveColor);
            BottomNavigationUtils.imageColorChange(imageView, activeColor, inactiveColor);
        }
    }

    public boolean isItemSelected() {
        return selected;
    }

    public MainNavigationItemType getType() {
        return mainFragmentType;
    }

    /**
     * Overrides the label set from the string resource in init; the bar uses it for the location
     * tab.
     */
    public void setText(String text) {
        textView.setText(text);
    }
}
