// Stand-in for Realm Java (io.realm.Realm, in memory): one store per configuration path, keeping copies of objects by their @PrimaryKey.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    private static final Map<String, Store> STORES = new HashMap<>();
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private final Store store;

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The "file": managed objects per class in insertion order, its schema version and its write lock. */
    private static final class Store {
        final Map<Class<?>, Map<Object, Object>> tables = new HashMap<>();
        final RealmSchema schema = new RealmSchema();
        final ReentrantLock writeLock = new ReentrantLock();
        long version;

        synchronized Map<Object, Object> table(Class<?> clazz) {
            Map<Object, Object> table = tables.get(clazz);
            if (table == null) tables.put(clazz, table = new LinkedHashMap<>());
            return table;
        }

        @SuppressWarnings("unchecked")
        synchronized <E> List<E> rows(Class<E> clazz) {
            return new ArrayList<>((java.util.Collection<E>) table(clazz).values());
        }
    }

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** Opens the default store; a store kept at an older schema version is first run through the migration. */
    public static synchronized Realm getDefaultInstance() {
        RealmConfiguration config = defaultConfiguration;
        if (config == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        Store store = STORES.get(config.path);
        if (store == null) {
            STORES.put(config.path, store = new Store());
            store.version = config.schemaVersion;
        } else if (store.version < config.schemaVersion) {
            if (config.migration == null) throw new IllegalStateException("Migration is required: " + config.path);
            config.migration.migrate(new DynamicRealm(store.schema), store.version, config.schemaVersion);
            store.version = config.schemaVersion;
        }
        // Any thread may use the instance returned here, while Realm ties each instance to the
        // thread that opened it and throws when it is used elsewhere.
        return new Realm(store);
    }

    public void beginTransaction() {
        if (store.writeLock.isHeldByCurrentThread()) throw new IllegalStateException("The Realm is already in a write transaction.");
        store.writeLock.lock();
    }

    public void commitTransaction() {
        if (!store.writeLock.isHeldByCurrentThread()) throw new IllegalStateException("The Realm is not in a write transaction.");
        store.writeLock.unlock();
    }

    /** Writes of a transaction that throws are kept: this store has no rollback. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    /** Stores a copy under the object's primary key, updating the managed object in place if one exists. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (!store.writeLock.isHeldByCurrentThread()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        Field key = null;
        for (Field f : fields(object.getClass())) if (f.isAnnotationPresent(PrimaryKey.class)) key = f;
        if (key == null) throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        synchronized (store) {
            Map<Object, Object> table = store.table(object.getClass());
            Object id = get(key, object);
            E managed = (E) table.get(id);
            if (managed == null) table.put(id, managed = (E) newInstance(object.getClass()));
            // The object returned is the plain one kept in the table, so edits to it outside a
            // transaction go unchecked, unlike Realm's managed proxies.
            return copy(object, managed);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        // Any object is copied here, managed or not, and linked objects are shared; Realm accepts
        // only valid managed objects and copies their links deeply.
        return copy(object, (E) newInstance(object.getClass()));
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) copies.add(copyFromRealm(object));
        return copies;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, () -> store.rows(clazz));
    }

    /**
     * Does nothing here, so this instance keeps reading and writing, while a closed Realm instance
     * cannot be used again.
     */
    public void close() {
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Field-by-field copy; lists are copied (never null, as Realm hands them out) and so are byte arrays in them. */
    private static <E> E copy(E from, E to) {
        for (Field f : fields(from.getClass())) {
            Object value = get(f, from);
            if (f.getType() == RealmList.class) {
                RealmList<Object> list = new RealmList<>();
                if (value != null) for (Object e : (List<?>) value) list.add(e instanceof byte[] ? ((byte[]) e).clone() : e);
                value = list;
            }
            try {
                f.set(to, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return to;
    }
}
