// Stand-in for LitePal (not served): a query with a where clause ("date = ?" followed by its
// arguments) and an order, run against a model's table.
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private String selection;
    private String[] arguments;
    private String orderBy;

    public FluentQuery where(String... conditions) {
        selection = conditions.length == 0 ? null : conditions[0];
        arguments = conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = find(modelClass, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T> List<T> find(Class<T> modelClass, String limit) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = LitePal.database(modelClass).query(Models.table(modelClass), null,
                selection, arguments, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                rows.add(Models.read(modelClass, cursor));
            }
        }
        return rows;
    }
}
