/*
 * Hosts the live map tab by inflating a root layout whose container holds child fragments. On a
 * fresh creation it opens the default live map through the inherited openLiveMap, then checks the
 * fragment arguments for a live-share push and, if one is found, opens that share as well. When a
 * map fragment is restored, neither step runs.
 */
package com.brivovex.post_login.live_map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.R;
import com.brivovex.post_login.MainRootBaseFragment;
import com.brivovex.post_login.MainRootChild;
import com.brivovex.utils.push.PushHelper;
import com.brivovex.utils.push.PushType;

public class LiveMapRootFragment extends MainRootBaseFragment
{
    public static LiveMapRootFragment newInstance() {
        return new LiveMapRootFragment();
    }

    // ------------------------ Lifecycle ----------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_live_map_root, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // processArgs runs after openLiveMap, so a live share from a push opens after the default
        // map. A restored map is kept as it is.
        if (getChildFragmentManager().findFragmentByTag(MainRootChild.LIVE_MAP.toString()) == null) {
            openLiveMap();
            processArgs();
        }
    }

    // ------------------------ Abstract methods ---------------------------------------------------

    @Override
    protected int getContainerLayoutId() {
        // Supplies the container view id that the base class asks for; this id must exist in
        // fragment_live_map_root.
        return R.id.livemap_root_container;
    }

    // ------------------------ Private methods ----------------------------------------------------

    private void processArgs()
    {
        // Opens a specific share only when the arguments carry a push whose type is LIVE_SHARE and
        // which has a LiveShareID value; if any of these is missing, the method does nothing.
        if (getArguments() != null)
        {
            Bundle data = getArguments();
            PushType pushType = PushHelper.getType(data);

            if (pushType != null)
            {
                String liveShareIdStr = PushHelper.getValue(data, "LiveShareID");

                if (liveShareIdStr != null)
                {
                    // Long.valueOf parses the string as a decimal long and throws
                    // NumberFormatException for non-numeric text.
                    long liveShareID = Long.valueOf(liveShareIdStr);

                    if (pushType == PushType.LIVE_SHARE) {
                        openLiveMap(liveShareID, false);
                    }
                }
            }
        }
    }
}
