/*
 * Backs a RecyclerView with a mixed list of explore items, showing simple rows and native ad rows.
 * getItemViewType turns each item's ExploreItemType into an int, onCreateViewHolder maps that int
 * back to choose a layout and holder, and onBindViewHolder passes the item at that position to the
 * holder's initValues. The list given to the constructor is kept by reference, so every add, set
 * or update here changes the caller's list, and getItems returns that same list. adNativeAd
 * replaces an ad already at the chosen end instead of adding a second one there.
 */
package com.brivovex.post_login.community.community_details.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.R;
import com.brivovex.api.api_models.communities.NativeAd;
import com.brivovex.api.api_models.explore.ExploreItem;
import com.brivovex.api.api_models.explore.ExploreItemType;
import com.brivovex.post_login.community.community_details.ExploreBaseViewHolder;
import com.brivovex.post_login.community.community_details.NativeAdClickListener;
import com.brivovex.post_login.community.community_details.NativeAdViewHolder;
import com.brivovex.utils.ExceptionTracker;

import java.util.ArrayList;

public class SimpleListItemAdapter extends RecyclerView.Adapter<ExploreBaseViewHolder> {


    private ArrayList<ExploreItem> items;
    private SimpleListItemClickListener listener;
    private NativeAdClickListener adClickListener;

    public SimpleListItemAdapter(ArrayList<ExploreItem> items, SimpleListItemClickListener listener, NativeAdClickListener adClickListener) {
        this.items = items;
        this.listener = listener;
        this.adClickListener = adClickListener;
    }

    public void onItemUpdated(ExploreItem item){
        // indexOf matches by equals, which for SimpleListItem compares all fields. When nothing
        // matches it returns -1, set then throws IndexOutOfBoundsException, and the exception is
        // reported to ExceptionTracker instead of reaching the caller.
        int index = items.indexOf(item);
        try{
            items.set(index, item);
        }catch (java.lang.IndexOutOfBoundsException e){
            ExceptionTracker.trackException(e);
        }
        notifyItemChanged(index);
    }

    @Override
    public ExploreBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExploreBaseViewHolder viewHolder = null;
        View v = null;

        // Only these two types get a holder; any other ExploreItemType leaves viewHolder null,
        // which onBindViewHolder tolerates.
        switch (ExploreItemType.fromInteger(viewType)){
            case SIMPLE_LIST_ITEM:
                 v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_simple, parent, false);
                 viewHolder = new SimpleListItemViewHolder(v, this.listener);
                break;

            case NATIVE_AD:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad, parent, false);
                viewHolder = new NativeAdViewHolder(v, adClickListener);
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ExploreBaseViewHolder holder, int position) {
        // Skips binding when onCreateViewHolder returned null for an unhandled type.
        if (holder != null)
            holder.initValues(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    /**
     * Inserts at position and shifts later rows down, so position must be within 0..size or add
     * throws. notifyItemInserted refreshes only that slot.
     */
    public void addSimpleItem(int position, ExploreItem exploreItem){
        items.add(position, exploreItem);
        notifyItemInserted(position);
    }

    /**
     * Appends to the end and redraws the whole list.
     */
    public void addSimpleItem(ExploreItem exploreItem){
        items.add(exploreItem);
        notifyDataSetChanged();
    }


    public ArrayList<ExploreItem>  getItems(){
        return items;
    }

    public boolean containsItem(SimpleListItemKey key){
        boolean contains = false;
        // Scans the list in order, skips rows that are not SimpleListItem (such as ads), and stops
        // at the first matching key.
        for(ExploreItem exploredItem: items){
            if (!(exploredItem instanceof SimpleListItem))
                continue;

            SimpleListItem item = SimpleListItem.class.cast(exploredItem);

            if (item.getSimpleListItemKey().equals(key)) {
                contains = true;
                break;
            }

        }

        return contains;
    }

    /**
     * Looks only at the first or last row. An empty list contains no ad.
     */
    public boolean containsAd(boolean top){
        if (this.items.isEmpty())
            return false;

        if (top)
            return (this.items.get(0).getExploreItemType() == ExploreItemType.NATIVE_AD);
        else
            return (this.items.get(getItemCount() - 1).getExploreItemType() == ExploreItemType.NATIVE_AD);

    }

    /**
     * For example, with rows [Info, Map, Ad] and top false, the last row is already an ad, so
     * updateItem(2, ad) replaces it. With top true, row 0 is Info, so the ad is inserted at 0,
     * giving [Ad, Info, Map, Ad].
     */
    public void adNativeAd(boolean top, NativeAd ad){

        if (top){
            if (containsAd(true))
                updateItem(0,ad);
            else
                addSimpleItem(0, ad);
        }else {
            if (containsAd(false))
                updateItem(getItemCount() - 1, ad);
            else
                addSimpleItem(ad);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The int returned here is the viewType passed to onCreateViewHolder, which converts it
        // back with fromInteger.
        return items.get(position).getExploreItemType().getValue();
    }

    public void updateItem(int position, ExploreItem exploreItem) {
        // Replaces the row in place and redraws the whole list; position must be an existing
        // index.
        items.set(position, exploreItem);
        notifyDataSetChanged();
    }
}
