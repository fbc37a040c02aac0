// Stand-in for LitePal (not served): a small ORM over Android SQLite with the members the app
// calls. Each model class is a table named after the class; its columns are the class's fields of
// plain types (text, numbers, booleans, dates), with "id" the row key.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> created = new HashSet<>();

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        if (database != null) database.close();
        database = null;
        created.clear();
    }

    /** The open database, with the model's table created on first use. */
    static synchronized SQLiteDatabase database(Class<?> modelClass) {
        if (database == null || !database.isOpen()) {
            // The file name is fixed here, while LitePal takes it from the dbname in its
            // litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            created.clear();
        }
        if (created.add(modelClass)) {
            database.execSQL(Models.createTable(modelClass));
        }
        return database;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return database(modelClass).update(Models.table(modelClass), values, "id = ?",
                new String[]{String.valueOf(id)});
    }

    public static int delete(Class<?> modelClass, long id) {
        return database(modelClass).delete(Models.table(modelClass), "id = ?",
                new String[]{String.valueOf(id)});
    }
}
