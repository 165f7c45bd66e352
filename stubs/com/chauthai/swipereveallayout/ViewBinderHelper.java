// Stand-in for the swipe-reveal layout's binder (com.chauthai.swipereveallayout, not served): it
// keeps each row's open or closed state by the row's id, so a recycled layout shows the state of
// the row it is bound to.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps states in memory only, where the library can also save them to a Bundle.
 */
public class ViewBinderHelper {
    private final Map<String, Boolean> openStates = new HashMap<>();

    public void bind(SwipeRevealLayout layout, String id) {
        layout.stateListener = null;
        if (Boolean.TRUE.equals(openStates.get(id))) layout.open(false); else layout.close(false);
        layout.stateListener = opened -> openStates.put(id, opened);
    }
}
