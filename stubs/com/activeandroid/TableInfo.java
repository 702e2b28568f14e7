/*
 * Part of the stand-in for the ActiveAndroid ORM (library not served by any Maven registry); not
 * the real library. Maps one Model subclass to its table: the name from @Table, one column per
 * @Column field (int, long, boolean, double, float, String and their boxed forms), plus the row id
 * column "Id INTEGER PRIMARY KEY AUTOINCREMENT". Used by Model.save and by query.From.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TableInfo {

    /** Name of the row id column that every table has. */
    public static final String ID_COLUMN = "Id";

    private static final Map<Class<?>, TableInfo> CACHE = new ConcurrentHashMap<>();

    private final Class<? extends Model> type;
    private final String tableName;
    private final List<ColumnField> columns;
    private final String createSql;

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        this.tableName = table != null && !table.name().isEmpty() ? table.name() : type.getSimpleName();
        List<ColumnField> found = new ArrayList<>();
        // Superclass fields first, so the column order follows the class hierarchy.
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                String name = column.name().isEmpty() ? field.getName() : column.name();
                found.add(new ColumnField(field, name, Kind.of(field)));
            }
        }
        this.columns = Collections.unmodifiableList(found);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName))
                .append(" (").append(quote(ID_COLUMN)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (ColumnField column : columns) {
            sql.append(", ").append(quote(column.name)).append(' ').append(column.kind.sqlType);
        }
        this.createSql = sql.append(')').toString();
    }

    /**
     * The mapping of type, built once per class.
     */
    public static TableInfo of(Class<? extends Model> type) {
        TableInfo info = CACHE.get(type);
        if (info == null) {
            info = new TableInfo(type);
            CACHE.put(type, info);
        }
        return info;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * Creates the table when it does not exist yet. Run before every read or write, so a table
     * that a rolled back transaction created and dropped again is made anew.
     */
    public void createTableIfMissing(SQLiteDatabase db) {
        db.execSQL(createSql);
    }

    /**
     * A new instance of the model class holding the cursor's current row, row id included.
     */
    public Model load(Cursor cursor) {
        Model model = newInstance();
        int idIndex = cursor.getColumnIndex(ID_COLUMN);
        if (idIndex >= 0 && !cursor.isNull(idIndex)) {
            model.id = cursor.getLong(idIndex);
        }
        for (ColumnField column : columns) {
            int index = cursor.getColumnIndex(column.name);
            if (index >= 0) {
                column.read(model, cursor, index);
            }
        }
        return model;
    }

    /**
     * The column values of model, row id left out.
     */
    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        for (ColumnField column : columns) {
            column.write(model, values);
        }
        return values;
    }

    private Model newInstance() {
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a constructor without arguments", e);
        }
    }

    static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }

    private enum Kind {
        INT("INTEGER"), LONG("INTEGER"), BOOLEAN("INTEGER"), DOUBLE("REAL"), FLOAT("REAL"), STRING("TEXT");

        final String sqlType;

        Kind(String sqlType) {
            this.sqlType = sqlType;
        }

        static Kind of(Field field) {
            Class<?> t = field.getType();
            if (t == int.class || t == Integer.class) return INT;
            if (t == long.class || t == Long.class) return LONG;
            if (t == boolean.class || t == Boolean.class) return BOOLEAN;
            if (t == double.class || t == Double.class) return DOUBLE;
            if (t == float.class || t == Float.class) return FLOAT;
            if (t == String.class) return STRING;
            throw new IllegalArgumentException("column type " + t.getName() + " of "
                    + field.getDeclaringClass().getName() + "." + field.getName() + " is not supported");
        }
    }

    private static final class ColumnField {
        final Field field;
        final String name;
        final Kind kind;

        ColumnField(Field field, String name, Kind kind) {
            this.field = field;
            this.name = name;
            this.kind = kind;
        }

        void write(Model model, ContentValues values) {
            Object value;
            try {
                value = field.get(model);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) {
                values.putNull(name);
                return;
            }
            switch (kind) {
                case INT:
                    values.put(name, (Integer) value);
                    break;
                case LONG:
                    values.put(name, (Long) value);
                    break;
                case BOOLEAN:
                    values.put(name, ((Boolean) value) ? 1 : 0);
                    break;
                case DOUBLE:
                    values.put(name, (Double) value);
                    break;
                case FLOAT:
                    values.put(name, (Float) value);
                    break;
                default:
                    values.put(name, (String) value);
                    break;
            }
        }

        void read(Model model, Cursor cursor, int index) {
            boolean primitive = field.getType().isPrimitive();
            Object value;
            if (cursor.isNull(index)) {
                if (!primitive) {
                    set(model, null);
                }
                // A primitive field keeps its default for a NULL column.
                return;
            }
            switch (kind) {
                case INT:
                    value = cursor.getInt(index);
                    break;
                case LONG:
                    value = cursor.getLong(index);
                    break;
                case BOOLEAN:
                    value = cursor.getInt(index) != 0;
                    break;
                case DOUBLE:
                    value = cursor.getDouble(index);
                    break;
                case FLOAT:
                    value = cursor.getFloat(index);
                    break;
                default:
                    value = cursor.getString(index);
                    break;
            }
            set(model, value);
        }

        private void set(Model model, Object value) {
            try {
                field.set(model, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
