// Stand-in for BaseRecyclerViewAdapterHelper 3 (not served): the multi-type entity, whose
// getItemType() names its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
