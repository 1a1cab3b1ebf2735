/*
 * Backs the LinksHATEOA model with a Realm table row that holds three nullable string columns:
 * href, rel and method. In the code shown, newProxyInstance builds the proxies. It fills the
 * thread's object context so that realm$injectObjectContext can bind the row and column indices
 * before the constructor finishes. After that, each realmGet$ or realmSet$ reads or writes that
 * row through the cached column indices. The static helpers move data into the table from JSON
 * objects, JSON streams and unmanaged objects, and back out into unmanaged copies.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.caltelix.movienmasti.entity.channel.LinksHATEOA;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy extends LinksHATEOA
    implements RealmObjectProxy, com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface {

    /**
     * Holds the resolved column index of each of the three fields for one schema, so the accessors
     * do not look up names on every read and write.
     */
    static final class LinksHATEOAColumnInfo extends ColumnInfo {
        long hrefIndex;
        long relIndex;
        long methodIndex;
        /**
         * Highest column index in the table's schema; copy sizes its OsObjectBuilder with it.
         */
        long maxColumnIndex;

        /**
         * Resolves each field name against the "LinksHATEOA" object schema. super(3) matches the
         * three addColumnDetails calls, whose first two arguments are the Java field name and the
         * stored column name, here identical.
         */
        LinksHATEOAColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LinksHATEOA");
            this.hrefIndex = addColumnDetails("href", "href", objectSchemaInfo);
            this.relIndex = addColumnDetails("rel", "rel", objectSchemaInfo);
            this.methodIndex = addColumnDetails("method", "method", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites every index in dst with those in src; both must be LinksHATEOAColumnInfo or
         * the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final LinksHATEOAColumnInfo srcInfo = (LinksHATEOAColumnInfo) src;
            final LinksHATEOAColumnInfo dstInfo = (LinksHATEOAColumnInfo) dst;
            dstInfo.hrefIndex = srcInfo.hrefIndex;
            dstInfo.relIndex = srcInfo.relIndex;
            dstInfo.methodIndex = srcInfo.methodIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indices for the Realm this proxy belongs to, taken from the thread's object context
     * when the proxy is bound.
     */
    private LinksHATEOAColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm and row; null until realm$injectObjectContext runs.
     */
    private ProxyState<LinksHATEOA> proxyState;

    /**
     * proxyState must already be non-null here, or this line throws NullPointerException;
     * newProxyInstance prepares the context it is filled from before calling this constructor.
     */
    com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row, column info, default-value policy and excluded fields
     * currently stored in the thread's object context. The early return keeps the first binding if
     * this is called again, so a later context cannot rebind an existing proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (LinksHATEOAColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<LinksHATEOA>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the owning Realm is still usable before reading, then returns the stored string,
     * which may be null because the column is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$href() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.hrefIndex);
    }

    /**
     * While the object is still being constructed, a write happens only if the context allowed
     * default values, and then goes through the table with the default flag set. newProxyInstance
     * passes false, so field initializers in the model class do not overwrite row data. After
     * construction, null clears the column and any other value is stored as given.
     */
    @Override
    public void realmSet$href(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hrefIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.hrefIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hrefIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.hrefIndex, value);
        }
    }

    /**
     * Same checked read as realmGet$href, for the rel column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$rel() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.relIndex);
    }

    /**
     * Same construction-time and normal-write handling as realmSet$href, applied to the rel
     * column.
     */
    @Override
    public void realmSet$rel(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.relIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.relIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.relIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.relIndex, value);
        }
    }

    /**
     * Same checked read as realmGet$href, for the method column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$method() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.methodIndex);
    }

    /**
     * Same construction-time and normal-write handling as realmSet$href, applied to the method
     * column.
     */
    @Override
    public void realmSet$method(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.methodIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.methodIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.methodIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.methodIndex, value);
        }
    }

    /**
     * Describes the table this class expects: 3 persisted and 0 computed properties. Each is a
     * STRING column that is not a primary key, not indexed and not required, so each accepts null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LinksHATEOA", 3, 0);
        builder.addPersistedProperty("href", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("rel", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("method", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the live schema into the column indices used by the accessors and the copy and
     * insert helpers.
     */
    public static LinksHATEOAColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LinksHATEOAColumnInfo(schemaInfo);
    }

    /**
     * Schema name for this type; it equals the name used in createExpectedObjectSchemaInfo, in the
     * column info lookup and in ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "LinksHATEOA";
    }

    /**
     * Creates a managed object first and then copies each JSON key that is present; update has no
     * effect because the table has no primary key to match. An absent key leaves its column as
     * created, and an explicit JSON null stores null. Example: {"href":"/a","rel":null} sets href
     * to "/a", sets rel to null and leaves method untouched.
     */
    public static LinksHATEOA createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded, so every key that is present is applied.
        final List<String> excludeFields = Collections.<String> emptyList();
        LinksHATEOA obj = realm.createObjectInternal(LinksHATEOA.class, true, excludeFields);
        if (json.has("href")) {
            if (json.isNull("href")) {
                ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) obj).realmSet$href(null);
            } else {
                ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) obj).realmSet$href((String) json.getString("href"));
            }
        }
        if (json.has("rel")) {
            if (json.isNull("rel")) {
                ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) obj).realmSet$rel(null);
            } else {
                ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) obj).realmSet$rel((String) json.getString("rel"));
            }
        }
        if (json.has("method")) {
            if (json.isNull("method")) {
                ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) obj).realmSet$method(null);
            } else {
                ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) obj).realmSet$method((String) json.getString("method"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static LinksHATEOA createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Fills an unmanaged object from the stream and copies it into the Realm in one step at
        // the end; the reader must be positioned at the start of an object.
        LinksHATEOA obj = new LinksHATEOA();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("href")) {
                // A null token must still be consumed with skipValue, or the next nextName call
                // would land on the null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) obj).realmSet$href(null);
                } else {
                    ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) obj).realmSet$href((String) reader.nextString());
                }
            } else if (name.equals("rel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) obj).realmSet$rel(null);
                } else {
                    ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) obj).realmSet$rel((String) reader.nextString());
                }
            } else if (name.equals("method")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) obj).realmSet$method(null);
                } else {
                    ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) obj).realmSet$method((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects and
                // arrays included, so the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Returns the managed copy made by copyToRealm, not obj itself.
        return realm.copyToRealm(obj);
    }

    /**
     * Throws when the object is managed on another thread, and returns it unchanged when it is
     * already managed by a Realm at the same path. Otherwise it reuses a copy already made during
     * this operation, or creates a new row through copy. Example: a proxy from a Realm with a
     * different path on the same thread is copied into a new row.
     */
    public static LinksHATEOA copyOrUpdate(Realm realm, LinksHATEOAColumnInfo columnInfo, LinksHATEOA object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching file path means the row already lives in this Realm, so no copy is
                // made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LinksHATEOA) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * The cache maps each source object to its managed copy for one operation, so a source reached
     * twice yields one row, not two. Values are read through the interface accessors, so the
     * source may be unmanaged or a proxy from another Realm.
     */
    public static LinksHATEOA copy(Realm realm, LinksHATEOAColumnInfo columnInfo, LinksHATEOA newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LinksHATEOA) cachedRealmObject;
        } else {
            Table table = realm.getTable(LinksHATEOA.class);
            // The builder is sized by maxColumnIndex so that every column index fits.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

            // Add all non-"object reference" fields
            builder.addString(columnInfo.hrefIndex, ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) newObject).realmGet$href());
            builder.addString(columnInfo.relIndex, ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) newObject).realmGet$rel());
            builder.addString(columnInfo.methodIndex, ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) newObject).realmGet$method());

            // Create the underlying object and cache it
            Row row = builder.createNewObject();
            com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // The copy is recorded only after its row exists, so the cache never points at an
            // object without a row.
            cache.put(newObject, realmObjectCopy);

            return realmObjectCopy;
        }
    }

    /**
     * Builds an unmanaged object holding the three field values of realmObject; returns null when
     * realmObject is null or currentDepth exceeds maxDepth. The cache stores the shallowest depth
     * at which each object was seen. With maxDepth 3, an object first copied at depth 2 and met
     * again at depth 1 has its fields refilled and minDepth lowered to 1. Meeting it again at
     * depth 3 returns the cached copy as is.
     */
    public static LinksHATEOA createDetachedCopy(LinksHATEOA realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        LinksHATEOA unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new LinksHATEOA();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (LinksHATEOA) cachedObject.object;
            }
            unmanagedObject = (LinksHATEOA) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface unmanagedCopy = (com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) unmanagedObject;
        com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface realmSource = (com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$href(realmSource.realmGet$href());
        unmanagedCopy.realmSet$rel(realmSource.realmGet$rel());
        unmanagedCopy.realmSet$method(realmSource.realmGet$method());
        return unmanagedObject;
    }

    /**
     * Fills the thread's object context so that the constructor's binding step attaches the new
     * proxy to row. acceptDefaultValue is false, so default field values from the model are not
     * written over the row.
     */
    private static com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        context.set(realm, row, realm.getSchema().getColumnInfo(LinksHATEOA.class), false, Collections.<String>emptyList());
        com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy obj = new com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy();
        // Clearing the context afterwards keeps a later construction on this thread from picking
        // up this row.
        context.clear();
        return obj;
    }

    /**
     * Writes one object into a new row with native setters and returns its row index. An object
     * already managed at the same Realm path is not duplicated; its existing index is returned
     * instead. Only non-null fields are written, so a null field leaves the new row's column at
     * its initial value.
     */
    public static long insert(Realm realm, LinksHATEOA object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(LinksHATEOA.class);
        long tableNativePtr = table.getNativePtr();
        LinksHATEOAColumnInfo columnInfo = (LinksHATEOAColumnInfo) realm.getSchema().getColumnInfo(LinksHATEOA.class);
        long rowIndex = OsObject.createRow(table);
        // The entry is added before the fields are written, so a caller sharing the cache already
        // sees this object as handled.
        cache.put(object, rowIndex);
        String realmGet$href = ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) object).realmGet$href();
        if (realmGet$href != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hrefIndex, rowIndex, realmGet$href, false);
        }
        String realmGet$rel = ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) object).realmGet$rel();
        if (realmGet$rel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.relIndex, rowIndex, realmGet$rel, false);
        }
        String realmGet$method = ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) object).realmGet$method();
        if (realmGet$method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.methodIndex, rowIndex, realmGet$method, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert, with table and column info looked up once. Objects already in the
     * cache are skipped, so the same instance appearing twice yields one row. Objects managed at
     * this Realm path are recorded with their own index instead of getting a new row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(LinksHATEOA.class);
        long tableNativePtr = table.getNativePtr();
        LinksHATEOAColumnInfo columnInfo = (LinksHATEOAColumnInfo) realm.getSchema().getColumnInfo(LinksHATEOA.class);
        LinksHATEOA object = null;
        while (objects.hasNext()) {
            object = (LinksHATEOA) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$href = ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) object).realmGet$href();
                if (realmGet$href != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hrefIndex, rowIndex, realmGet$href, false);
                }
                String realmGet$rel = ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) object).realmGet$rel();
                if (realmGet$rel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.relIndex, rowIndex, realmGet$rel, false);
                }
                String realmGet$method = ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) object).realmGet$method();
                if (realmGet$method != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.methodIndex, rowIndex, realmGet$method, false);
                }
            }
        }
    }

    /**
     * Same as insert, except that null fields are written as explicit nulls. With no primary key
     * there is nothing to match, so each object not already managed at this Realm path gets a new
     * row rather than updating an existing one.
     */
    public static long insertOrUpdate(Realm realm, LinksHATEOA object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(LinksHATEOA.class);
        long tableNativePtr = table.getNativePtr();
        LinksHATEOAColumnInfo columnInfo = (LinksHATEOAColumnInfo) realm.getSchema().getColumnInfo(LinksHATEOA.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$href = ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) object).realmGet$href();
        if (realmGet$href != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hrefIndex, rowIndex, realmGet$href, false);
        } else {
            // Explicit null write, where insert would skip the field.
            Table.nativeSetNull(tableNativePtr, columnInfo.hrefIndex, rowIndex, false);
        }
        String realmGet$rel = ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) object).realmGet$rel();
        if (realmGet$rel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.relIndex, rowIndex, realmGet$rel, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.relIndex, rowIndex, false);
        }
        String realmGet$method = ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) object).realmGet$method();
        if (realmGet$method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.methodIndex, rowIndex, realmGet$method, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.methodIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache and same-path rules as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(LinksHATEOA.class);
        long tableNativePtr = table.getNativePtr();
        LinksHATEOAColumnInfo columnInfo = (LinksHATEOAColumnInfo) realm.getSchema().getColumnInfo(LinksHATEOA.class);
        LinksHATEOA object = null;
        while (objects.hasNext()) {
            object = (LinksHATEOA) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$href = ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) object).realmGet$href();
                if (realmGet$href != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hrefIndex, rowIndex, realmGet$href, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hrefIndex, rowIndex, false);
                }
                String realmGet$rel = ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) object).realmGet$rel();
                if (realmGet$rel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.relIndex, rowIndex, realmGet$rel, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.relIndex, rowIndex, false);
                }
                String realmGet$method = ((com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxyInterface) object).realmGet$method();
                if (realmGet$method != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.methodIndex, rowIndex, realmGet$method, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.methodIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Exposes the binding that copyOrUpdate, insert and insertOrUpdate use to tell whether an
     * object is managed and by which Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns "Invalid object" once the object is deleted or its Realm is closed. Otherwise it
     * prints each field and writes null ones as "null", e.g. LinksHATEOA =
     * proxy[{href:/a},{rel:null},{method:GET}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LinksHATEOA = proxy[");
        stringBuilder.append("{href:");
        stringBuilder.append(realmGet$href() != null ? realmGet$href() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rel:");
        stringBuilder.append(realmGet$rel() != null ? realmGet$rel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{method:");
        stringBuilder.append(realmGet$method() != null ? realmGet$method() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's identity (Realm path, table name and row index) rather than its field
     * values, so it agrees with equals. The result starts at 17 and is multiplied by 31 before
     * each part is added. The long index is folded into an int by xoring its two halves: index 5
     * gives 5 ^ 0 = 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are of exactly this class and point at the same row of
     * the same table in the same Realm file. Field values are not compared, so two separate rows
     * holding identical strings are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null) return false;

        if (com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.class != o.getClass()) return false;

        com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy aLinksHATEOA = (com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aLinksHATEOA.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLinksHATEOA.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aLinksHATEOA.proxyState.getRow$realm().getIndex())
            return false;

        return true;
    }

    /**
     * Internal class name of the backing table, matching getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "LinksHATEOA";
    }
}
