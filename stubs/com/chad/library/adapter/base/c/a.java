// Stand-in for BaseRecyclerViewAdapterHelper 3 (not served), under the obfuscated name the app
// calls: the multi-type entity, whose getItemType() names its row type.
package com.chad.library.adapter.base.c;

public interface a {
    int getItemType();
}
