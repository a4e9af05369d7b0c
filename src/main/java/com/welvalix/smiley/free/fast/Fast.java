/*
 * Process-wide holder for the list of item maps behind the fast screen, reached through one lazily
 * created instance.
 */
package com.welvalix.smiley.free.fast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Fast
{
    private static Fast mInstance = null;

    /* Fast screen view */

    public List<Map<String, Object>> mListItemsFast = new ArrayList<Map<String, Object>>();


    private Fast()
    {
    }

    public static Fast getInstance()
    {
        // The first call creates the instance; later calls return that same one.
        if (mInstance == null)
        {
            mInstance = new Fast();
        }

        return mInstance;
    }

    public List<Map<String, Object>> getListFastItems()
    {
        return mListItemsFast;
    }

    public List<Map<String, Object>> setListFastItems(List<Map<String, Object>> listItems)
    {
        // Stores the caller's list reference itself, so later changes to that list show through
        // getListFastItems.
        mListItemsFast = listItems;
        return mListItemsFast;
    }
}
