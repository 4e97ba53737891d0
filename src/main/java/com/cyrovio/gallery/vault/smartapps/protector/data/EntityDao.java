/*
 * Supplies the row mapping that greenDAO's AbstractDao leaves abstract, by reflection in place of
 * per-entity code. The constructor resolves one Field per property in ordinal order, so fields[i]
 * pairs with column i; bindValues, readEntity and the key methods all rely on that pairing. The
 * static createTable and dropTable build SQL from a DAO class's TABLENAME and Properties and are
 * called by EntityDaoMaster.OpenHelper. Keys are Long throughout, while entity id fields are Long
 * or Integer.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Field;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Shared greenDAO DAO for the entity packages: each DAO names its columns in a nested Properties class
 * (as greenDAO reads them) and this class binds and reads the entity's fields of the same names.
 */
public abstract class EntityDao<T> extends AbstractDao<T, Long> {

    private final Class<T> entityClass;
    private final Field[] fields;

    protected EntityDao(DaoConfig config, AbstractDaoSession session, Class<T> entityClass) {
        super(config, session);
        this.entityClass = entityClass;
        Property[] properties = config.properties;
        fields = new Field[properties.length];
        try {
            for (int i = 0; i < properties.length; i++) {
                // A property name with no declared field of that name fails here, when the DAO is
                // built; getDeclaredField looks only at the entity class itself, not its
                // superclasses.
                fields[i] = entityClass.getDeclaredField(properties[i].name);
                // The entity fields are private, so access is opened once here for every later get
                // and set.
                fields[i].setAccessible(true);
            }
        } catch (NoSuchFieldException e) {
            throw new DaoException("Entity field missing for " + config.tablename, e);
        }
    }

    /** Creates the table of a DAO class from its TABLENAME and Properties. */
    public static void createTable(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        DaoConfig config = new DaoConfig(db, daoClass);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS '").append(config.tablename).append("' (");
        for (Property p : config.properties) {
            // The comma rule relies on the first property having ordinal 0; for GROUP_IMAGE this
            // builds '_id' INTEGER PRIMARY KEY, 'PARENT_ID' INTEGER, 'NAME' TEXT.
            if (p.ordinal > 0) {
                sql.append(", ");
            }
            sql.append('\'').append(p.columnName).append("' ").append(sqlType(p.type));
            // An INTEGER PRIMARY KEY column is SQLite's rowid alias, so a row inserted with a null
            // id gets a key from SQLite.
            if (p.primaryKey) {
                sql.append(" PRIMARY KEY");
            }
        }
        db.execSQL(sql.append(')').toString());
    }

    public static void dropTable(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        db.execSQL("DROP TABLE IF EXISTS '" + new DaoConfig(db, daoClass).tablename + "'");
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == Double.class || type == double.class) {
            return "REAL";
        }
        // Every other type, including Long, Integer and Boolean, becomes INTEGER.
        return "INTEGER";
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        // A null field is skipped below, so clearing first makes it bind as SQL NULL and not as a
        // value left from an earlier use of the statement.
        stmt.clearBindings();
        for (int i = 0; i < fields.length; i++) {
            Object value = get(fields[i], entity);
            if (value instanceof String) {
                // SQLite bind indexes start at 1, so field i binds at i + 1.
                stmt.bindString(i + 1, (String) value);
            } else if (value instanceof Boolean) {
                // Stored as 1 or 0, which readEntity turns back into a Boolean by testing for
                // nonzero.
                stmt.bindLong(i + 1, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Double) {
                // Double is tested before the general Number case so it keeps its fraction;
                // longValue would cut 2.5 to 2.
                stmt.bindDouble(i + 1, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                stmt.bindLong(i + 1, ((Number) value).longValue());
            }
        }
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        try {
            // Each entity class needs a no-argument constructor, as all the shown entities have.
            T entity = entityClass.getDeclaredConstructor().newInstance();
            readEntity(cursor, entity, offset);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new DaoException("Cannot create " + entityClass.getName(), e);
        }
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        for (int i = 0; i < fields.length; i++) {
            Class<?> type = fields[i].getType();
            // The offset lets greenDAO read an entity whose columns start partway along the cursor
            // row.
            int column = offset + i;
            Object value;
            if (cursor.isNull(column)) {
                // A NULL column leaves a wrapper field null, but a primitive field cannot hold
                // null, so it gets false or 0L; set narrows 0L for an int field.
                value = type.isPrimitive() ? (type == boolean.class ? (Object) false : (Object) 0L) : null;
            } else if (type == String.class) {
                value = cursor.getString(column);
            } else if (type == Boolean.class || type == boolean.class) {
                // Any nonzero value reads as true, for example the 1 written by bindValues.
                value = cursor.getShort(column) != 0;
            } else if (type == Double.class || type == double.class) {
                value = cursor.getDouble(column);
            } else {
                // Long and Integer columns both come back as long; set narrows it for an Integer
                // or int field.
                value = cursor.getLong(column);
            }
            set(fields[i], entity, value);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // pkOrdinal is AbstractDao's index of the key property, 0 for every DAO shown.
        return cursor.isNull(offset + pkOrdinal) ? null : cursor.getLong(offset + pkOrdinal);
    }

    @Override
    protected Long updateKeyAfterInsert(T entity, long rowId) {
        set(fields[pkOrdinal], entity, rowId);
        return rowId;
    }

    @Override
    protected Long getKey(T entity) {
        if (entity == null) {
            return null;
        }
        // The cast to Number accepts both Long and Integer id fields, and longValue gives greenDAO
        // a Long either way.
        Number key = (Number) get(fields[pkOrdinal], entity);
        return key == null ? null : key.longValue();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that rows of this DAO may be updated in place by key.
        return true;
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            // Wraps a reflective access failure in greenDAO's unchecked DaoException so callers
            // need no checked handling.
            throw new DaoException(e);
        }
    }

    /** Sets a field, narrowing a long read from SQLite to an int field where needed. */
    private static void set(Field field, Object entity, Object value) {
        Class<?> type = field.getType();
        // Field.set does not narrow, so a Long passed to an Integer or int field would throw
        // IllegalArgumentException; only this case is converted.
        if (value instanceof Long && (type == Integer.class || type == int.class)) {
            value = ((Long) value).intValue();
        }
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }
}
