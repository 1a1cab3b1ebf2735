/*
 * Stand-in for Realm Java's io.realm.Realm: a small working in-memory database with only the
 * members this app calls. Realm Java's native library is built for Android's libc and can't load
 * on this JVM, and the Realm version these files were generated for isn't served, so the app's
 * Realm calls come here; the generated io/realm proxies and mediator stay out of the build.
 *
 * The rule it follows:
 * - Objects are stored per class for the life of the process. Realm.init(Context) starts an empty
 *   store, as a fresh process would (the app calls it in MainApplication.onCreate).
 * - insertOrUpdate stores a copy of the given unmanaged object; where its class has a @PrimaryKey,
 *   the stored object with the same key is updated in place. Linked objects and RealmLists of
 *   objects are stored the same way, each in its own class. Passing a stored object stores only
 *   what was newly linked to it. createObject stores and returns a new empty object.
 * - Queries return the stored instances themselves, so setters called on them inside a
 *   transaction persist, as with Realm's managed objects. A RealmResults is live: it runs its
 *   query again when the store has changed. copyFromRealm returns detached copies.
 * - A transaction holds one lock for writes; an exception inside executeTransaction puts the store
 *   back as it was at the start and is rethrown. executeTransactionAsync runs on the calling
 *   thread, then calls onSuccess.
 * - delete(Class) empties a class, deleteAll every class; a deleted object is no longer found.
 * - close() marks the instance closed, which isClosed() then tells; each getDefaultInstance() is
 *   an instance of its own, and a closed one still works.
 * Every access to the store is synchronized, so any thread may use it.
 */
package io.realm;

import android.content.Context;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

@SuppressWarnings("unchecked")
public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }

    static final Object LOCK = new Object();
    private static final ReentrantLock WRITE = new ReentrantLock();
    private static final Map<Class<?>, List<Object>> TABLES = new HashMap<>();
    private static final Map<Class<?>, Field[]> FIELDS = new HashMap<>();
    /** Bumped on each change and commit, so that live results know to run their query again. */
    static long version;
    /** The store as it was when the outermost transaction began, to put back on failure. */
    private static Map<Class<?>, List<Object>> savedTables;
    private static Map<Object, Object[]> savedValues;
    private static Map<RealmList<Object>, Object[]> savedLists;

    public static void init(Context context) {
        synchronized (LOCK) {
            TABLES.clear();
            version++;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    private boolean closed;

    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public void beginTransaction() {
        WRITE.lock();
        if (WRITE.getHoldCount() == 1) {
            synchronized (LOCK) {
                savedTables = new HashMap<>();
                savedValues = new IdentityHashMap<>();
                savedLists = new IdentityHashMap<>();
                for (Map.Entry<Class<?>, List<Object>> table : TABLES.entrySet()) {
                    savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                    for (Object object : table.getValue()) {
                        Field[] fields = fields(object.getClass());
                        Object[] values = new Object[fields.length];
                        for (int i = 0; i < fields.length; i++) {
                            values[i] = read(fields[i], object);
                            if (values[i] instanceof RealmList) savedLists.put((RealmList<Object>) values[i], ((RealmList<?>) values[i]).toArray());
                        }
                        savedValues.put(object, values);
                    }
                }
            }
        }
    }

    public void commitTransaction() {
        synchronized (LOCK) {
            version++;
        }
        if (WRITE.getHoldCount() == 1) {
            savedTables = null;
            savedValues = null;
            savedLists = null;
        }
        WRITE.unlock();
    }

    private void rollBack() {
        if (WRITE.getHoldCount() == 1) {
            synchronized (LOCK) {
                TABLES.clear();
                TABLES.putAll(savedTables);
                for (Map.Entry<Object, Object[]> saved : savedValues.entrySet()) {
                    Field[] fields = fields(saved.getKey().getClass());
                    for (int i = 0; i < fields.length; i++) write(fields[i], saved.getKey(), saved.getValue()[i]);
                }
                for (Map.Entry<RealmList<Object>, Object[]> saved : savedLists.entrySet()) {
                    saved.getKey().clear();
                    saved.getKey().addAll(Arrays.asList(saved.getValue()));
                }
                version++;
            }
        }
        commitTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            rollBack();
            throw e;
        }
        commitTransaction();
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransaction(transaction);
        onSuccess.onSuccess();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        synchronized (LOCK) {
            E object = newInstance(clazz);
            table(clazz).add(object);
            version++;
            return object;
        }
    }

    public void insertOrUpdate(RealmModel object) {
        synchronized (LOCK) {
            store(object, new IdentityHashMap<>());
            version++;
        }
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        synchronized (LOCK) {
            Map<Object, Object> done = new IdentityHashMap<>();
            for (RealmModel object : objects) store(object, done);
            version++;
        }
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        synchronized (LOCK) {
            return (E) copy(object, new IdentityHashMap<>());
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        synchronized (LOCK) {
            Map<Object, Object> done = new IdentityHashMap<>();
            List<E> copies = new ArrayList<>();
            for (E object : objects) copies.add((E) copy(object, done));
            return copies;
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (LOCK) {
            TABLES.remove(clazz);
            version++;
        }
    }

    public void deleteAll() {
        synchronized (LOCK) {
            TABLES.clear();
            version++;
        }
    }

    // ---- the store, used by RealmQuery, RealmResults and RealmList; callers hold LOCK ----

    static List<Object> table(Class<?> clazz) {
        List<Object> table = TABLES.get(clazz);
        if (table == null) TABLES.put(clazz, table = new ArrayList<>());
        return table;
    }

    static void remove(Collection<?> objects) {
        for (Object object : objects) {
            List<Object> table = TABLES.get(object.getClass());
            if (table != null) table.removeIf(stored -> stored == object);
        }
        version++;
    }

    private static boolean isStored(Object object) {
        for (Object stored : table(object.getClass())) if (stored == object) return true;
        return false;
    }

    /** Stores object (or updates the stored one with its primary key) and returns the stored one. */
    private static Object store(Object object, Map<Object, Object> done) {
        if (!(object instanceof RealmModel)) return object;
        Object target = done.get(object);
        if (target != null) return target;
        Class<?> clazz = object.getClass();
        if (isStored(object)) {
            done.put(object, object);
            for (Field field : fields(clazz)) {
                Object value = read(field, object);
                if (value instanceof RealmList) {
                    RealmList<Object> list = (RealmList<Object>) value;
                    for (int i = 0; i < list.size(); i++) list.set(i, store(list.get(i), done));
                } else {
                    write(field, object, store(value, done));
                }
            }
            return object;
        }
        Field key = primaryKey(clazz);
        if (key != null) target = find(clazz, key.getName(), read(key, object));
        if (target == null) {
            target = newInstance(clazz);
            table(clazz).add(target);
        }
        done.put(object, target);
        for (Field field : fields(clazz)) {
            Object value = read(field, object);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) list.add(store(element, done));
                value = list;
            } else {
                value = store(value, done);
            }
            write(field, target, value);
        }
        return target;
    }

    private static Object copy(Object object, Map<Object, Object> done) {
        if (!(object instanceof RealmModel)) return object;
        Object copy = done.get(object);
        if (copy != null) return copy;
        copy = newInstance(object.getClass());
        done.put(object, copy);
        for (Field field : fields(object.getClass())) {
            Object value = read(field, object);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) list.add(copy(element, done));
                value = list;
            } else {
                value = copy(value, done);
            }
            write(field, copy, value);
        }
        return copy;
    }

    static Object find(Class<?> clazz, String fieldName, Object value) {
        for (Object stored : table(clazz)) if (matches(stored, fieldName, value)) return stored;
        return null;
    }

    static boolean matches(Object object, String fieldName, Object value) {
        Object actual = read(field(object.getClass(), fieldName), object);
        if (actual instanceof Number && value instanceof Number) {
            return ((Number) actual).doubleValue() == ((Number) value).doubleValue();
        }
        return actual == null ? value == null : actual.equals(value);
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) if (field.getName().equals(name)) return field;
        throw new IllegalArgumentException("Invalid query: field '" + name + "' does not exist in class " + clazz.getSimpleName());
    }

    /** The stored fields of a class: all but static, transient and @Ignore ones. */
    private static Field[] fields(Class<?> clazz) {
        Field[] fields = FIELDS.get(clazz);
        if (fields == null) {
            List<Field> list = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isAnnotationPresent(Ignore.class)) continue;
                    field.setAccessible(true);
                    list.add(field);
                }
            }
            FIELDS.put(clazz, fields = list.toArray(new Field[0]));
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Realm objects need a no-argument constructor: " + clazz.getName(), e);
        }
    }
}
