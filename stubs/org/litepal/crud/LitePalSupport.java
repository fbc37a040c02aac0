// Stand-in for LitePal (not served): the base of stored models; save() inserts the row, or
// updates it once it has an id, and delete() removes it.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;
import org.litepal.Models;

public class LitePalSupport {
    /** The row id, for models without an id field of their own. */
    protected long baseObjId;

    public boolean save() {
        ContentValues values = Models.values(this);
        long id = Models.idOf(this);
        if (id > 0 && LitePal.update(getClass(), values, id) > 0) {
            return true;
        }
        id = Models.insert(this, values);
        Models.setId(this, id);
        return id > 0;
    }

    public int delete() {
        long id = Models.idOf(this);
        int deleted = id > 0 ? LitePal.delete(getClass(), id) : 0;
        Models.setId(this, 0);
        return deleted;
    }
}
