/*
 * Backs the ChannelMainData model with a row in a Realm table that holds two link lists, one to
 * Channel rows and one to ChannelListData rows. The nested column-info class looks up both list
 * columns in the schema. A proxy instance reads and writes those columns through its ProxyState,
 * which realm$injectObjectContext builds from the per-thread object context that newProxyInstance
 * fills and clears around each construction. The static methods load objects from JSON, copy
 * unmanaged object graphs into a Realm, make depth-limited detached copies, and bulk-insert rows,
 * handing every list element to the matching Channel or ChannelListData proxy method. A cache map
 * passed down those calls makes an element that is reached more than once, even through a cycle,
 * resolve to one row or copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.caltelix.movienmasti.entity.channel.Channel;
import com.caltelix.movienmasti.entity.channel.ChannelListData;
import com.caltelix.movienmasti.entity.channel.ChannelMainData;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy extends ChannelMainData
    implements RealmObjectProxy, com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxyInterface {

    /**
     * Holds the table column indices of the two list properties of the "ChannelMainData" schema;
     * super(2) sizes the base class for exactly those two columns.
     */
    static final class ChannelMainDataColumnInfo extends ColumnInfo {

        long bannerListIndex;
        long channelListIndex;
        /**
         * Highest column index in the object schema; copy passes it to OsObjectBuilder to size the
         * builder for a new row.
         */
        long maxColumnIndex;

        ChannelMainDataColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            // Both lookups below read column positions from this schema entry, so they follow the
            // real table layout rather than any fixed order.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChannelMainData");
            this.bannerListIndex = addColumnDetails("bannerList", "bannerList", objectSchemaInfo);
            this.channelListIndex = addColumnDetails("channelList", "channelList", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies all three indices from src into dst; both casts throw ClassCastException if
         * either argument is some other ColumnInfo subtype.
         */
        @SuppressWarnings("unchecked")
        @Override
        final protected void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ChannelMainDataColumnInfo src = (ChannelMainDataColumnInfo) rawSrc;
            final ChannelMainDataColumnInfo dst = (ChannelMainDataColumnInfo) rawDst;
            dst.bannerListIndex = src.bannerListIndex;
            dst.channelListIndex = src.channelListIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }

    }
    /**
     * Set in realm$injectObjectContext from the context's column info; every list getter and
     * setter reads its column index here.
     */
    private ChannelMainDataColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; afterwards holds the Realm, the row, the
     * accept-default flag and the excluded field names that the setters consult.
     */
    private ProxyState<ChannelMainData> proxyState;
    /**
     * Lazily built wrapper over the row's bannerList column; once created it is reused, so
     * repeated gets return the same live list.
     */
    private RealmList<Channel> bannerListRealmList;
    /**
     * Same lazy, reused wrapper as bannerListRealmList, for the channelList column.
     */
    private RealmList<ChannelListData> channelListRealmList;

    /**
     * Built once when the class initialises; getExpectedObjectSchemaInfo hands out this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * The body needs proxyState to exist already; newProxyInstance sets the thread context first
     * so realm$injectObjectContext can build it, and the call here ends the phase in which setters
     * apply default-value rules.
     */
    com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call leaves the state from the first untouched, so the proxy stays bound to the
        // row it was built for.
        if (this.proxyState != null) {
            return;
        }

        // Reads the thread-local context, which is only meaningful while a caller such as
        // newProxyInstance has set it for this construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ChannelMainDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ChannelMainData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public RealmList<Channel> realmGet$bannerList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (bannerListRealmList != null) {
            return bannerListRealmList;
        } else {
            // The RealmList wraps the native list, so adding or removing through it writes
            // straight to this row's link column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.bannerListIndex);
            bannerListRealmList = new RealmList<Channel>(Channel.class, osList, proxyState.getRealm$realm());
            return bannerListRealmList;
        }
    }

    /**
     * Works in two stages: while the object is still being constructed it filters and prepares the
     * value, and then it writes row indices of the elements into the stored link list.
     */
    public void realmSet$bannerList(RealmList<Channel> value) {
        // True while the model's own constructor and field initialisers run, before this proxy's
        // constructor marks construction finished.
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance turns default values off, so a list assigned by the model class
            // during construction is dropped and the row keeps what the caller writes later.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes each list key that is present in the JSON, so
            // a model default cannot overwrite the value that comes from the JSON.
            if (proxyState.getExcludeFields$realm().contains("bannerList")) {
                return;
            }
            // Only an unmanaged list is rebuilt: each unmanaged element is copied in with
            // copyToRealm, while null and managed elements are kept as they are; for example
            // [unmanaged A, managed B] becomes [copy of A, B].
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Channel> original = value;
                value = new RealmList<Channel>();
                for (Channel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.bannerListIndex);
        // Example: the stored list has 3 links and value has 3, so rows at positions 0, 1 and 2
        // are overwritten; value has 2, so the list is emptied and 2 rows are appended; value is
        // null, so the list is just emptied.
        if (value != null && value.size() == modelList.size()) {
            // Equal lengths: replace the elements in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Channel linkedObject = value.get(i);
                // Checks each element before the cast to RealmObjectProxy and before its row index
                // is stored as the link.
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A null value ends here, so setting null leaves an empty link list rather than a
            // missing one.
            modelList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Channel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<ChannelListData> realmGet$channelList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (channelListRealmList != null) {
            return channelListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.channelListIndex);
            channelListRealmList = new RealmList<ChannelListData>(ChannelListData.class, osList, proxyState.getRealm$realm());
            return channelListRealmList;
        }
    }

    /**
     * Same steps as realmSet$bannerList, for the channelList column and ChannelListData elements.
     */
    public void realmSet$channelList(RealmList<ChannelListData> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("channelList")) {
                return;
            }
            // Unmanaged ChannelListData elements are copied into the Realm during construction;
            // null and managed elements pass through unchanged.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ChannelListData> original = value;
                value = new RealmList<ChannelListData>();
                for (ChannelListData item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.channelListIndex);
        // Equal sizes overwrite the links position by position; any other size, or null, empties
        // the list first, and null then leaves it empty.
        if (value != null && value.size() == modelList.size()) {
            // Equal lengths: replace the elements in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ChannelListData linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            modelList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ChannelListData linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object, or one whose Realm is closed, gives the fixed text instead of reading
        // its lists.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Only list sizes are printed, not the elements; for example "ChannelMainData =
        // proxy[{bannerList:RealmList<Channel>[3]},{channelList:RealmList<ChannelListData>[0]}]".
        StringBuilder stringBuilder = new StringBuilder("ChannelMainData = proxy[");
        stringBuilder.append("{bannerList:");
        stringBuilder.append("RealmList<Channel>[").append(realmGet$bannerList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{channelList:");
        stringBuilder.append("RealmList<ChannelListData>[").append(realmGet$channelList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its upper half onto its lower half
        // before it is combined.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        Class clazz = o.getClass();
        Class otherClazz = com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy.class;
        if (clazz != otherClazz) return false;
        com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy otherObj = (com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy) o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherObj.proxyState.getRealm$realm().getPath();
        // Treats two null paths as equal; a null on one side only makes the objects unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherObj.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table already equal, the objects are the same only if they point at the
        // same row.
        if (proxyState.getRow$realm().getIndex() != otherObj.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Sized for two persisted properties and no computed ones, matching the two link-list
        // columns added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ChannelMainData", 2, 0);

        // Each property is a list of links to the named class, so that class must also be in the
        // schema.
        builder.addPersistedLinkProperty("bannerList", RealmFieldType.LIST, "Channel");
        builder.addPersistedLinkProperty("channelList", RealmFieldType.LIST, "ChannelListData");

        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Reads the live column positions for this class from the given schema; the result is what the
     * setters and insert methods use.
     */
    public static ChannelMainDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChannelMainDataColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ChannelMainData";
    }

    /**
     * Gives the table's internal class name as a compile-time constant, the same text that
     * getSimpleClassName returns.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ChannelMainData";
    }

    @SuppressWarnings("cast")
    public static ChannelMainData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Listing the present keys as excluded stops model defaults from being applied to them
        // while the object is created.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("bannerList")) {
            excludeFields.add("bannerList");
        }
        if (json.has("channelList")) {
            excludeFields.add("channelList");
        }
        ChannelMainData obj = realm.createObjectInternal(ChannelMainData.class, true, excludeFields);
        final com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxyInterface objProxy = (com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxyInterface) obj;
        if (json.has("bannerList")) {
            if (json.isNull("bannerList")) {
                objProxy.realmSet$bannerList(null);
            } else {
                // Emptied first so that afterwards the list holds exactly the array's elements, in
                // array order.
                objProxy.realmGet$bannerList().clear();
                JSONArray array = json.getJSONArray("bannerList");
                // Each array entry must be a JSON object, since getJSONObject throws JSONException
                // for anything else; entries are built with the same update flag.
                for (int i = 0; i < array.length(); i++) {
                    Channel item = com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$bannerList().add(item);
                }
            }
        }
        if (json.has("channelList")) {
            if (json.isNull("channelList")) {
                objProxy.realmSet$channelList(null);
            } else {
                // Same replace-all handling as bannerList, with each entry built through the
                // ChannelListData proxy.
                objProxy.realmGet$channelList().clear();
                JSONArray array = json.getJSONArray("channelList");
                for (int i = 0; i < array.length(); i++) {
                    ChannelListData item = com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$channelList().add(item);
                }
            }
        }
        return obj;
    }

    @TargetApi(11)
    @SuppressWarnings("cast")
    public static ChannelMainData createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        ChannelMainData obj = new ChannelMainData();
        final com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxyInterface objProxy = (com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("bannerList")) {
                // The null token still has to be consumed with skipValue so the reader moves on to
                // the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$bannerList(null);
                } else {
                    // A fresh list is assigned before the array is read so that the getter below
                    // returns a list the parsed items can be added to.
                    objProxy.realmSet$bannerList(new RealmList<Channel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is parsed by the Channel proxy from the same reader, which
                        // leaves the reader at the next element or at the array end.
                        Channel item = com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$bannerList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("channelList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$channelList(null);
                } else {
                    objProxy.realmSet$channelList(new RealmList<ChannelListData>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ChannelListData item = com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$channelList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Until this copy the parsed object and its elements are unmanaged; the returned object is
        // the managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object itself when it already belongs to a Realm with the same path, returns an
     * earlier copy found in cache, and otherwise copies it.
     */
    public static ChannelMainData copyOrUpdate(Realm realm, ChannelMainDataColumnInfo columnInfo, ChannelMainData object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Mixing objects from a Realm on another thread is rejected before any row is
                // written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object managed by a Realm at a different path on this thread does not return
                // here and is copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ChannelMainData) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row for newObject and then copies both lists, reusing elements already in
     * cache and copying the others through their own proxies.
     */
    public static ChannelMainData copy(Realm realm, ChannelMainDataColumnInfo columnInfo, ChannelMainData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ChannelMainData) cachedRealmObject;
        }

        Table table = realm.getTable(ChannelMainData.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Registered before the lists are copied, so an element whose links lead back to newObject
        // finds this copy rather than recursing without end.
        cache.put(newObject, realmObjectCopy);


        RealmList<Channel> bannerListList = newObject.realmGet$bannerList();
        // A null source list is skipped, leaving the new row's list as the builder created it.
        if (bannerListList != null) {
            RealmList<Channel> bannerListRealmList = realmObjectCopy.realmGet$bannerList();
            bannerListRealmList.clear();
            for (int i = 0; i < bannerListList.size(); i++) {
                Channel bannerListItem = bannerListList.get(i);
                Channel cachebannerList = (Channel) cache.get(bannerListItem);
                if (cachebannerList != null) {
                    bannerListRealmList.add(cachebannerList);
                } else {
                    // Uncached elements go through the Channel proxy's copyOrUpdate with that
                    // class's column info, which may return the element itself if it is already
                    // managed here.
                    bannerListRealmList.add(com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.ChannelColumnInfo) realm.getSchema().getColumnInfo(Channel.class), bannerListItem, update, cache, flags));
                }
            }
        }

        RealmList<ChannelListData> channelListList = newObject.realmGet$channelList();
        if (channelListList != null) {
            RealmList<ChannelListData> channelListRealmList = realmObjectCopy.realmGet$channelList();
            channelListRealmList.clear();
            for (int i = 0; i < channelListList.size(); i++) {
                ChannelListData channelListItem = channelListList.get(i);
                ChannelListData cachechannelList = (ChannelListData) cache.get(channelListItem);
                if (cachechannelList != null) {
                    channelListRealmList.add(cachechannelList);
                } else {
                    // Uncached elements go through the ChannelListData proxy's copyOrUpdate with
                    // that class's column info.
                    channelListRealmList.add(com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.ChannelListDataColumnInfo) realm.getSchema().getColumnInfo(ChannelListData.class), channelListItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Makes an unmanaged copy that follows links down to maxDepth; example: with maxDepth 1, the
     * root at depth 0 gets filled lists whose items are copied at depth 1, and those items' own
     * links stop there.
     */
    public static ChannelMainData createDetachedCopy(ChannelMainData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null for a null object, or once the depth passes the limit.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ChannelMainData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ChannelMainData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at the same or a lower depth: reuse that copy
            if (currentDepth >= cachedObject.minDepth) {
                return (ChannelMainData) cachedObject.object;
            }
            // Reached now at a smaller depth than before, so the earlier copy is reused but its
            // lists are rebuilt below to follow links one level deeper.
            unmanagedObject = (ChannelMainData) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        // At the depth limit the lists are set to null rather than to empty lists, so the copy
        // shows where following stopped.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$bannerList(null);
        } else {
            RealmList<Channel> managedbannerListList = realmObject.realmGet$bannerList();
            RealmList<Channel> unmanagedbannerListList = new RealmList<Channel>();
            // Assigned before it is filled, so an element whose links lead back here gets this
            // object from cache with its list already set.
            unmanagedObject.realmSet$bannerList(unmanagedbannerListList);
            int nextDepth = currentDepth + 1;
            int size = managedbannerListList.size();
            for (int i = 0; i < size; i++) {
                // Items are copied one level deeper through the Channel proxy and share the same
                // cache, so a repeated item becomes one unmanaged object.
                Channel item = com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.createDetachedCopy(managedbannerListList.get(i), nextDepth, maxDepth, cache);
                unmanagedbannerListList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$channelList(null);
        } else {
            RealmList<ChannelListData> managedchannelListList = realmObject.realmGet$channelList();
            RealmList<ChannelListData> unmanagedchannelListList = new RealmList<ChannelListData>();
            unmanagedObject.realmSet$channelList(unmanagedchannelListList);
            int nextDepth = currentDepth + 1;
            int size = managedchannelListList.size();
            for (int i = 0; i < size; i++) {
                // Items are copied one level deeper through the ChannelListData proxy with the
                // shared cache.
                ChannelListData item = com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.createDetachedCopy(managedchannelListList.get(i), nextDepth, maxDepth, cache);
                unmanagedchannelListList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Writes the object to a new row and returns its index; an object already managed by this
     * Realm is not written again and only its current row index is returned.
     */
    public static long insert(Realm realm, ChannelMainData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ChannelMainData.class);
        table.getNativePtr();
        ChannelMainDataColumnInfo columnInfo = (ChannelMainDataColumnInfo) realm.getSchema().getColumnInfo(ChannelMainData.class);
        long rowIndex = OsObject.createRow(table);
        // Recorded before the lists are written, so an element that links back to this object
        // reuses this row index instead of inserting it again.
        cache.put(object, rowIndex);

        RealmList<Channel> bannerListList = ((com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxyInterface) object).realmGet$bannerList();
        // A null list adds no links; each element is linked in source order.
        if (bannerListList != null) {
            OsList bannerListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bannerListIndex);
            for (Channel bannerListItem : bannerListList) {
                // Example: bannerList [A, A] inserts A once and adds two links to the same row,
                // because the second lookup finds A in cache.
                Long cacheItemIndexbannerList = cache.get(bannerListItem);
                if (cacheItemIndexbannerList == null) {
                    cacheItemIndexbannerList = com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.insert(realm, bannerListItem, cache);
                }
                bannerListOsList.addRow(cacheItemIndexbannerList);
            }
        }

        RealmList<ChannelListData> channelListList = ((com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxyInterface) object).realmGet$channelList();
        if (channelListList != null) {
            OsList channelListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.channelListIndex);
            for (ChannelListData channelListItem : channelListList) {
                Long cacheItemIndexchannelList = cache.get(channelListItem);
                if (cacheItemIndexchannelList == null) {
                    cacheItemIndexchannelList = com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.insert(realm, channelListItem, cache);
                }
                channelListOsList.addRow(cacheItemIndexchannelList);
            }
        }
        return rowIndex;
    }

    /**
     * Inserts every object from the iterator using the same steps as the single-object insert,
     * skipping objects already in cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ChannelMainData.class);
        table.getNativePtr();
        ChannelMainDataColumnInfo columnInfo = (ChannelMainDataColumnInfo) realm.getSchema().getColumnInfo(ChannelMainData.class);
        ChannelMainData object = null;
        while (objects.hasNext()) {
            object = (ChannelMainData) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object of this Realm is only recorded with its existing row index so
                // that later links to it resolve without a new row.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);

                RealmList<Channel> bannerListList = ((com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxyInterface) object).realmGet$bannerList();
                if (bannerListList != null) {
                    OsList bannerListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bannerListIndex);
                    for (Channel bannerListItem : bannerListList) {
                        Long cacheItemIndexbannerList = cache.get(bannerListItem);
                        if (cacheItemIndexbannerList == null) {
                            cacheItemIndexbannerList = com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.insert(realm, bannerListItem, cache);
                        }
                        bannerListOsList.addRow(cacheItemIndexbannerList);
                    }
                }

                RealmList<ChannelListData> channelListList = ((com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxyInterface) object).realmGet$channelList();
                if (channelListList != null) {
                    OsList channelListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.channelListIndex);
                    for (ChannelListData channelListItem : channelListList) {
                        Long cacheItemIndexchannelList = cache.get(channelListItem);
                        if (cacheItemIndexchannelList == null) {
                            cacheItemIndexchannelList = com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.insert(realm, channelListItem, cache);
                        }
                        channelListOsList.addRow(cacheItemIndexchannelList);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but list elements go through their proxies' insertOrUpdate; an object not
     * already managed here always gets a new row, since no existing row is looked up for it.
     */
    public static long insertOrUpdate(Realm realm, ChannelMainData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ChannelMainData.class);
        table.getNativePtr();
        ChannelMainDataColumnInfo columnInfo = (ChannelMainDataColumnInfo) realm.getSchema().getColumnInfo(ChannelMainData.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);

        // The native list is opened before the source is read so its size can pick between
        // overwriting by position and emptying then appending.
        OsList bannerListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bannerListIndex);
        RealmList<Channel> bannerListList = ((com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxyInterface) object).realmGet$bannerList();
        // Equal sizes overwrite links position by position; a different size or a null list
        // empties the column, and a null list then leaves it empty.
        if (bannerListList != null && bannerListList.size() == bannerListOsList.size()) {
            // Equal lengths: replace the elements in place.
            int objects = bannerListList.size();
            for (int i = 0; i < objects; i++) {
                Channel bannerListItem = bannerListList.get(i);
                Long cacheItemIndexbannerList = cache.get(bannerListItem);
                if (cacheItemIndexbannerList == null) {
                    // An element not yet in cache is inserted or updated through the Channel
                    // proxy, which returns the row index to link.
                    cacheItemIndexbannerList = com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.insertOrUpdate(realm, bannerListItem, cache);
                }
                bannerListOsList.setRow(i, cacheItemIndexbannerList);
            }
        } else {
            bannerListOsList.removeAll();
            if (bannerListList != null) {
                for (Channel bannerListItem : bannerListList) {
                    Long cacheItemIndexbannerList = cache.get(bannerListItem);
                    if (cacheItemIndexbannerList == null) {
                        cacheItemIndexbannerList = com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.insertOrUpdate(realm, bannerListItem, cache);
                    }
                    bannerListOsList.addRow(cacheItemIndexbannerList);
                }
            }
        }

        // Same size-based choice as for bannerList, applied to the channelList column.
        OsList channelListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.channelListIndex);
        RealmList<ChannelListData> channelListList = ((com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxyInterface) object).realmGet$channelList();
        if (channelListList != null && channelListList.size() == channelListOsList.size()) {
            // Equal lengths: replace the elements in place.
            int objects = channelListList.size();
            for (int i = 0; i < objects; i++) {
                ChannelListData channelListItem = channelListList.get(i);
                Long cacheItemIndexchannelList = cache.get(channelListItem);
                if (cacheItemIndexchannelList == null) {
                    // An element not yet in cache is inserted or updated through the
                    // ChannelListData proxy, which returns the row index to link.
                    cacheItemIndexchannelList = com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.insertOrUpdate(realm, channelListItem, cache);
                }
                channelListOsList.setRow(i, cacheItemIndexchannelList);
            }
        } else {
            channelListOsList.removeAll();
            if (channelListList != null) {
                for (ChannelListData channelListItem : channelListList) {
                    Long cacheItemIndexchannelList = cache.get(channelListItem);
                    if (cacheItemIndexchannelList == null) {
                        cacheItemIndexchannelList = com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.insertOrUpdate(realm, channelListItem, cache);
                    }
                    channelListOsList.addRow(cacheItemIndexchannelList);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insertOrUpdate steps to each object from the iterator, skipping
     * objects already in cache and only recording those already managed here.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ChannelMainData.class);
        table.getNativePtr();
        ChannelMainDataColumnInfo columnInfo = (ChannelMainDataColumnInfo) realm.getSchema().getColumnInfo(ChannelMainData.class);
        ChannelMainData object = null;
        while (objects.hasNext()) {
            object = (ChannelMainData) objects.next();
            if(!cache.containsKey(object)) {
                // The row index is recorded without writing anything, so other objects in the
                // batch can link to this existing row.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);

                OsList bannerListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bannerListIndex);
                RealmList<Channel> bannerListList = ((com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxyInterface) object).realmGet$bannerList();
                // Equal sizes overwrite the links position by position; otherwise the list is
                // emptied and refilled when the source is not null.
                if (bannerListList != null && bannerListList.size() == bannerListOsList.size()) {
                    int objectsCount = bannerListList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Channel bannerListItem = bannerListList.get(i);
                        Long cacheItemIndexbannerList = cache.get(bannerListItem);
                        if (cacheItemIndexbannerList == null) {
                            cacheItemIndexbannerList = com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.insertOrUpdate(realm, bannerListItem, cache);
                        }
                        bannerListOsList.setRow(i, cacheItemIndexbannerList);
                    }
                } else {
                    bannerListOsList.removeAll();
                    if (bannerListList != null) {
                        for (Channel bannerListItem : bannerListList) {
                            Long cacheItemIndexbannerList = cache.get(bannerListItem);
                            if (cacheItemIndexbannerList == null) {
                                cacheItemIndexbannerList = com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.insertOrUpdate(realm, bannerListItem, cache);
                            }
                            bannerListOsList.addRow(cacheItemIndexbannerList);
                        }
                    }
                }

                OsList channelListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.channelListIndex);
                RealmList<ChannelListData> channelListList = ((com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxyInterface) object).realmGet$channelList();
                // Same overwrite-or-rebuild choice for the channelList column with ChannelListData
                // elements.
                if (channelListList != null && channelListList.size() == channelListOsList.size()) {
                    int objectsCount = channelListList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ChannelListData channelListItem = channelListList.get(i);
                        Long cacheItemIndexchannelList = cache.get(channelListItem);
                        if (cacheItemIndexchannelList == null) {
                            cacheItemIndexchannelList = com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.insertOrUpdate(realm, channelListItem, cache);
                        }
                        channelListOsList.setRow(i, cacheItemIndexchannelList);
                    }
                } else {
                    channelListOsList.removeAll();
                    if (channelListList != null) {
                        for (ChannelListData channelListItem : channelListList) {
                            Long cacheItemIndexchannelList = cache.get(channelListItem);
                            if (cacheItemIndexchannelList == null) {
                                cacheItemIndexchannelList = com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.insertOrUpdate(realm, channelListItem, cache);
                            }
                            channelListOsList.addRow(cacheItemIndexchannelList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps an existing row in a proxy by setting the thread context that
     * realm$injectObjectContext reads during construction.
     */
    private static com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted for the new proxy
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // No excluded fields are passed, and default values are switched off so the model class
        // cannot overwrite what is in the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ChannelMainData.class), false, Collections.<String>emptyList());
        com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy obj = new com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy();
        // Cleared straight after construction so a later construction on this thread cannot pick
        // up this row or Realm.
        objectContext.clear();
        return obj;
    }
}
