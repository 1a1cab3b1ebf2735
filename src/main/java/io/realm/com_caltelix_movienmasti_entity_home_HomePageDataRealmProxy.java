/*
 * Binds the HomePageData model to one row of a Realm table: each realmGet$ and realmSet$ accessor
 * reads or writes a column of the row held in proxyState, using column indices resolved once in
 * HomePageDataColumnInfo. The static methods move data into that table from JSON objects, JSON
 * streams, unmanaged object graphs (copy, copyOrUpdate) and raw native inserts (insert,
 * insertOrUpdate), and move it back out as detached unmanaged copies. Nested Genre, HomepageDatum
 * and MetaPagination values are handed to their own proxies' matching static methods. An identity
 * cache shared through the recursion maps each source object to one row. A proxy is usable only
 * after realm$injectObjectContext has filled proxyState and columnInfo from
 * BaseRealm.objectContext, which newProxyInstance prepares before construction.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.caltelix.movienmasti.entity.home.Genre;
import com.caltelix.movienmasti.entity.home.HomePageData;
import com.caltelix.movienmasti.entity.home.HomepageDatum;
import com.caltelix.movienmasti.entity.home.MetaPagination;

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

/**
 * Realm proxy for {@link HomePageData} that delegates field access to the Realm managing the object.
 */
@SuppressWarnings("all")
public class com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy extends HomePageData
    implements RealmObjectProxy, com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface {

    /**
     * Holds the native column index of each persisted HomePageData property, resolved by name
     * against the schema, so the accessors address columns by number and never look a column up by
     * name while reading or writing.
     */
    static final class HomePageDataColumnInfo extends ColumnInfo {
        /**
         * Highest column index the schema reports; copy passes it to OsObjectBuilder, which sizes
         * the row it assembles from it.
         */
        long maxColumnIndex;
        long responseCodeIndex;
        long messageIndex;
        long genreIndex;
        long homepageDataIndex;
        long metaIndex;
        long previousUrlIndex;
        long nextUrlIndex;

        HomePageDataColumnInfo(OsSchemaInfo schemaInfo) {
            // Seven matches the number of addColumnDetails calls below. Each call records the Java
            // field name and the internal column name, which are the same string for every
            // property here, and returns the column's index.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HomePageData");
            this.responseCodeIndex = addColumnDetails("responseCode", "responseCode", objectSchemaInfo);
            this.messageIndex = addColumnDetails("message", "message", objectSchemaInfo);
            this.genreIndex = addColumnDetails("genre", "genre", objectSchemaInfo);
            this.homepageDataIndex = addColumnDetails("homepageData", "homepageData", objectSchemaInfo);
            this.metaIndex = addColumnDetails("meta", "meta", objectSchemaInfo);
            this.previousUrlIndex = addColumnDetails("previousUrl", "previousUrl", objectSchemaInfo);
            this.nextUrlIndex = addColumnDetails("nextUrl", "nextUrl", objectSchemaInfo);
            // Read after all columns are registered, so it reflects the full object schema rather
            // than any partial state.
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final HomePageDataColumnInfo srcInfo = (HomePageDataColumnInfo) src;
            final HomePageDataColumnInfo dstInfo = (HomePageDataColumnInfo) dst;
            dstInfo.responseCodeIndex = srcInfo.responseCodeIndex;
            dstInfo.messageIndex = srcInfo.messageIndex;
            dstInfo.genreIndex = srcInfo.genreIndex;
            dstInfo.homepageDataIndex = srcInfo.homepageDataIndex;
            dstInfo.metaIndex = srcInfo.metaIndex;
            dstInfo.previousUrlIndex = srcInfo.previousUrlIndex;
            dstInfo.nextUrlIndex = srcInfo.nextUrlIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo hands the same
     * instance to every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both columnInfo and proxyState stay null until realm$injectObjectContext runs, and every
     * accessor dereferences them without a null check, so an accessor called on an uninjected
     * proxy throws NullPointerException.
     */
    private HomePageDataColumnInfo columnInfo;
    private ProxyState<HomePageData> proxyState;
    /**
     * Filled on first read by the matching getter and reused afterwards, so repeated reads of the
     * same proxy return one RealmList wrapper over the row's link list instead of creating a new
     * one each time.
     */
    private RealmList<Genre> genreRealmList;
    private RealmList<HomepageDatum> homepageDataRealmList;

    com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy() {
        // proxyState must already be non-null here, set by realm$injectObjectContext from the
        // context newProxyInstance prepared. Once construction is marked finished, the setters
        // stop taking their under-construction branch and write through validated row calls
        // instead.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens at most once per proxy: a second call keeps the existing state instead
        // of rebinding the proxy to whatever context happens to be current.
        if (this.proxyState != null) {
            return;
        }
        // The context carries the realm, row, column info and import options that were set just
        // before construction; copying them here is what ties this proxy to one specific row of
        // one realm.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (HomePageDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether values assigned while constructing reach the row at
        // all, and excludeFields names link fields that the caller, such as the JSON import, will
        // fill itself afterwards.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$responseCode() {
        // checkIfValid throws when the realm can no longer be used, so a stale proxy fails here
        // before any native read is attempted.
        proxyState.getRealm$realm().checkIfValid();
        // The column is stored as a long; the cast narrows it back to the int that the setter
        // wrote.
        return (int) proxyState.getRow$realm().getLong(columnInfo.responseCodeIndex);
    }

    @Override
    public void realmSet$responseCode(int value) {
        // While the constructor is still running, a value is written to the table directly with
        // the default flag set to true, and it is dropped entirely when the creator refused
        // default values. In both cases the method returns without the validity check used for
        // normal writes.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.responseCodeIndex, row.getIndex(), value, true);
            return;
        }

        // After construction every write validates the realm first and then sets the column
        // through the row object.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.responseCodeIndex, value);
    }

    @Override
    public String realmGet$message() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.messageIndex);
    }

    @Override
    public void realmSet$message(String value) {
        // Same default-value rule as realmSet$responseCode; the difference is that a null value
        // becomes a null cell via setNull instead of being passed to setString.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.messageIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null message is stored as a null cell, which the schema allows because message is not
        // a required property.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.messageIndex, value);
        }
    }

    @Override
    public RealmList<Genre> realmGet$genre() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (genreRealmList != null) {
            return genreRealmList;
        } else {
            // On first read the native link list of the genre column is wrapped; a managed
            // RealmList is a live view, so later changes to the row's list show through the cached
            // wrapper without refreshing it.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.genreIndex);
            genreRealmList = new RealmList<Genre>(Genre.class, osList, proxyState.getRealm$realm());
            return genreRealmList;
        }
    }

    @Override
    public void realmSet$genre(RealmList<Genre> value) {
        // During construction the setter returns early when defaults are refused or when
        // excludeFields contains genre, which createOrUpdateUsingJsonObject arranges when the JSON
        // carries that key. Otherwise the branch does not return and falls through to the normal
        // write path below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("genre")) {
                return;
            }
            // An unmanaged list cannot be linked as it is, so it is rebuilt: null items and items
            // that are already managed are kept unchanged, and each unmanaged item is replaced by
            // the managed copy copyToRealm returns. A list that is already managed passes through
            // untouched.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Genre> original = value;
                value = new RealmList<Genre>();
                for (Genre item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.genreIndex);
        // Example: with three links stored and a three-element value, each slot is overwritten in
        // place with setRow; with a two-element value the stored list is emptied and then two rows
        // are appended in order.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths we only check the objects that are different.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                // checkValidObject rejects an element that is not a valid managed object of this
                // realm, so every element must be managed by now; the cast to RealmObjectProxy and
                // the row index lookup depend on that.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Otherwise we first unlink all existing elements, and then add them again.
            links.removeAll();
            // A null value leaves the link list empty; the column itself is not removed.
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<HomepageDatum> realmGet$homepageData() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (homepageDataRealmList != null) {
            return homepageDataRealmList;
        } else {
            // Mirrors the genre getter for the homepageData column, keeping its own cached wrapper
            // in homepageDataRealmList so the two lists never share a cache.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.homepageDataIndex);
            homepageDataRealmList = new RealmList<HomepageDatum>(HomepageDatum.class, osList, proxyState.getRealm$realm());
            return homepageDataRealmList;
        }
    }

    @Override
    public void realmSet$homepageData(RealmList<HomepageDatum> value) {
        // Follows the same steps as realmSet$genre, checked against the homepageData entry of
        // excludeFields and writing to homepageDataIndex.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("homepageData")) {
                return;
            }
            // Unmanaged elements are copied into the realm one by one before linking; managed and
            // null elements are kept as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<HomepageDatum> original = value;
                value = new RealmList<HomepageDatum>();
                for (HomepageDatum item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.homepageDataIndex);
        // Example: an empty value against an empty stored list takes the equal-size branch and
        // changes nothing; a null value against an empty stored list takes the other branch,
        // empties it again and returns.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths we only check the objects that are different.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Otherwise we first unlink all existing elements, and then add them again.
            links.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public MetaPagination realmGet$meta() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link reads back as null. Otherwise the linked row index is resolved into a
        // managed MetaPagination of the same realm, with default values refused and no fields
        // excluded.
        if (proxyState.getRow$realm().isNullLink(columnInfo.metaIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(MetaPagination.class, proxyState.getRow$realm().getLink(columnInfo.metaIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$meta(MetaPagination value) {
        // Unlike the list setters, the construction branch writes the link itself and returns: an
        // unmanaged value is first copied into the realm, null clears the link, and the table
        // write carries the default flag.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("meta")) {
                return;
            }
            // Copying an unmanaged value here means the caller's instance is not the one linked;
            // the managed copy returned by copyToRealm is stored instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.metaIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.metaIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Outside construction nothing is copied: the value must already be a valid managed object
        // of this realm, and null simply clears the link.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.metaIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // The link stores only the target's row index, taken from the target proxy's own row.
        proxyState.getRow$realm().setLink(columnInfo.metaIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public String realmGet$previousUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.previousUrlIndex);
    }

    @Override
    public void realmSet$previousUrl(String value) {
        // Follows the construction and null rules of realmSet$message, applied to the previousUrl
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.previousUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.previousUrlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.previousUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.previousUrlIndex, value);
        }
    }

    @Override
    public String realmGet$nextUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nextUrlIndex);
    }

    @Override
    public void realmSet$nextUrl(String value) {
        // Follows the construction and null rules of realmSet$message, applied to the nextUrl
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nextUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nextUrlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nextUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nextUrlIndex, value);
        }
    }

    /**
     * Describes the seven persisted properties and their types; the builder is sized for seven
     * persisted and zero computed properties.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("HomePageData", 7, 0);
        // The three flags after the type are primary key, indexed and required. Only responseCode
        // is required, and no property is a primary key, so none of the insert paths below search
        // for an existing row before creating one.
        builder.addPersistedProperty("responseCode", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("message", RealmFieldType.STRING, false, false, false);
        // Link properties name their target class: LIST columns hold ordered row references, and
        // the OBJECT column holds a single reference that may be null.
        builder.addPersistedLinkProperty("genre", RealmFieldType.LIST, "Genre");
        builder.addPersistedLinkProperty("homepageData", RealmFieldType.LIST, "HomepageDatum");
        builder.addPersistedLinkProperty("meta", RealmFieldType.OBJECT, "MetaPagination");
        builder.addPersistedProperty("previousUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("nextUrl", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves every column index against the given schema by building a new
     * HomePageDataColumnInfo.
     */
    public static HomePageDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new HomePageDataColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "HomePageData";
    }

    /**
     * Carries the same table name that getSimpleClassName returns, as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "HomePageData";
    }

    @SuppressWarnings("cast")
    public static com.caltelix.movienmasti.entity.home.HomePageData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Link keys present in the JSON are excluded from construction-time defaults, so the
        // values written below for genre, homepageData and meta are the only ones that reach the
        // row. The capacity of three covers exactly these three link fields.
        final List<String> excludeFields = new ArrayList<String>(3);
        if (json.has("genre")) {
            excludeFields.add("genre");
        }
        if (json.has("homepageData")) {
            excludeFields.add("homepageData");
        }
        if (json.has("meta")) {
            excludeFields.add("meta");
        }
        // A new managed row is created on every call; the update flag is not consulted at this
        // level and is only passed on to the nested proxies.
        com.caltelix.movienmasti.entity.home.HomePageData obj = realm.createObjectInternal(com.caltelix.movienmasti.entity.home.HomePageData.class, true, excludeFields);

        // A missing key leaves the value set during construction; an explicit null is rejected
        // because the column is required, and the exception leaves the already created row in
        // place.
        if (json.has("responseCode")) {
            if (json.isNull("responseCode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'responseCode' to null.");
            } else {
                ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$responseCode((int) json.getInt("responseCode"));
            }
        }
        // String keys follow one pattern: an absent key changes nothing, a JSON null stores null,
        // any other value is read with getString and stored.
        if (json.has("message")) {
            if (json.isNull("message")) {
                ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$message(null);
            } else {
                ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$message((String) json.getString("message"));
            }
        }
        // A JSON null clears the genre list. An array first clears it and then appends one Genre
        // per element, each built through the Genre proxy with the same update flag; for example,
        // a two-element array yields a list of exactly two links.
        if (json.has("genre")) {
            if (json.isNull("genre")) {
                ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$genre(null);
            } else {
                ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmGet$genre().clear();
                JSONArray array = json.getJSONArray("genre");
                for (int i = 0; i < array.length(); i++) {
                    Genre item = com_caltelix_movienmasti_entity_home_GenreRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmGet$genre().add(item);
                }
            }
        }
        // Same pattern as genre for homepageData, with each element created or updated through the
        // HomepageDatum proxy and appended in array order.
        if (json.has("homepageData")) {
            if (json.isNull("homepageData")) {
                ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$homepageData(null);
            } else {
                ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmGet$homepageData().clear();
                JSONArray array = json.getJSONArray("homepageData");
                for (int i = 0; i < array.length(); i++) {
                    HomepageDatum item = com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmGet$homepageData().add(item);
                }
            }
        }
        // A JSON object becomes a MetaPagination row through its own proxy and is then linked; a
        // JSON null removes the link.
        if (json.has("meta")) {
            if (json.isNull("meta")) {
                ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$meta(null);
            } else {
                MetaPagination metaObj = com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("meta"), update);
                ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$meta(metaObj);
            }
        }
        // previousUrl and nextUrl follow the message pattern for absent, null and present values.
        if (json.has("previousUrl")) {
            if (json.isNull("previousUrl")) {
                ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$previousUrl(null);
            } else {
                ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$previousUrl((String) json.getString("previousUrl"));
            }
        }
        if (json.has("nextUrl")) {
            if (json.isNull("nextUrl")) {
                ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$nextUrl(null);
            } else {
                ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$nextUrl((String) json.getString("nextUrl"));
            }
        }
        // The returned object is the managed proxy created above, already holding every field the
        // JSON supplied.
        return obj;
    }

    @TargetApi(11)
    public static com.caltelix.movienmasti.entity.home.HomePageData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are collected on an unmanaged HomePageData while the stream is read, and the
        // whole graph is copied into the realm only at the end. The reader must be positioned at
        // the start of an object and is left just after its end.
        com.caltelix.movienmasti.entity.home.HomePageData obj = new com.caltelix.movienmasti.entity.home.HomePageData();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("responseCode")) {
                // A null responseCode is consumed and then rejected, because the column is
                // required.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'responseCode' to null.");
                } else {
                    ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$responseCode((int) reader.nextInt());
                }
            } else if (name.equals("message")) {
                // A null token must be consumed with skipValue before moving on, otherwise the
                // next nextName call would meet the null value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$message(null);
                } else {
                    ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$message((String) reader.nextString());
                }
            } else if (name.equals("genre")) {
                // A fresh unmanaged list is installed first so realmGet$genre has a list to append
                // to; each array element is parsed by the Genre proxy's stream reader, which
                // consumes one object per call.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$genre(null);
                } else {
                    ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$genre(new RealmList<Genre>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Genre item = com_caltelix_movienmasti_entity_home_GenreRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmGet$genre().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("homepageData")) {
                // Same array handling as genre, with elements parsed by the HomepageDatum proxy's
                // stream reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$homepageData(null);
                } else {
                    ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$homepageData(new RealmList<HomepageDatum>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        HomepageDatum item = com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmGet$homepageData().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("meta")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$meta(null);
                } else {
                    // The nested object is read in full by the MetaPagination proxy, leaving the
                    // reader at this object's next name.
                    MetaPagination metaObj = com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$meta(metaObj);
                }
            } else if (name.equals("previousUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$previousUrl(null);
                } else {
                    ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$previousUrl((String) reader.nextString());
                }
            } else if (name.equals("nextUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$nextUrl(null);
                } else {
                    ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) obj).realmSet$nextUrl((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm turns the finished unmanaged graph, nested items included, into managed rows
        // and returns the managed object.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy. The context is filled right before construction and
     * cleared right after, so a later construction on this thread cannot pick up this row by
     * mistake.
     */
    private static com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Provide the object context the proxy constructor picks up through realm$injectObjectContext.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false and the empty list mean construction-time assignments are refused and no fields
        // are excluded, so the proxy's field initialisers cannot overwrite the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.caltelix.movienmasti.entity.home.HomePageData.class), false, Collections.<String>emptyList());
        com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy obj = new com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns object unchanged when it is already managed by a realm with the same path, throws
     * for a managed object from another thread, and otherwise returns a cached copy or makes a new
     * one through copy.
     */
    public static com.caltelix.movienmasti.entity.home.HomePageData copyOrUpdate(Realm realm, HomePageDataColumnInfo columnInfo, com.caltelix.movienmasti.entity.home.HomePageData object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same thread but different path: the object falls through and is copied into this
                // realm rather than returned.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.caltelix.movienmasti.entity.home.HomePageData) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static com.caltelix.movienmasti.entity.home.HomePageData copy(Realm realm, HomePageDataColumnInfo columnInfo, com.caltelix.movienmasti.entity.home.HomePageData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit returns the proxy made earlier for this source object, so an object reached
        // twice in one copy maps to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.caltelix.movienmasti.entity.home.HomePageData) cachedRealmObject;
        } else {
            Table table = realm.getTable(com.caltelix.movienmasti.entity.home.HomePageData.class);
            // Scalar columns go through the builder so the row is created with its values in one
            // step; the link columns are filled afterwards through the new proxy's setters.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
            builder.addInteger(columnInfo.responseCodeIndex, ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) newObject).realmGet$responseCode());
            builder.addString(columnInfo.messageIndex, ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) newObject).realmGet$message());
            builder.addString(columnInfo.previousUrlIndex, ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) newObject).realmGet$previousUrl());
            builder.addString(columnInfo.nextUrlIndex, ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) newObject).realmGet$nextUrl());
            // createNewObject inserts the row and returns it, and newProxyInstance wraps that row
            // in a fresh proxy.
            com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());

            // Add the proxy to the cache before setting links to allow referencing objects
            cache.put(newObject, realmObject);

            // A null source list leaves the new row's list empty. Otherwise the managed list is
            // cleared and refilled in source order, reusing cached managed copies so an item seen
            // twice, or a path back to an object already being copied, maps to one row.
            RealmList<Genre> genreList = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) newObject).realmGet$genre();
            if (genreList != null) {
                RealmList<Genre> genreSharedList = realmObject.realmGet$genre();
                genreSharedList.clear();
                for (int i = 0; i < genreList.size(); i++) {
                    Genre genreItem = genreList.get(i);
                    Genre cachegenre = (Genre) cache.get(genreItem);
                    if (cachegenre != null) {
                        genreSharedList.add(cachegenre);
                    } else {
                        // Recursion goes through copyOrUpdate, which also returns items already
                        // managed by this realm unchanged instead of copying them.
                        genreSharedList.add(com_caltelix_movienmasti_entity_home_GenreRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_home_GenreRealmProxy.GenreColumnInfo) realm.getSchema().getColumnInfo(Genre.class), genreItem, update, cache, flags));
                    }
                }
            }

            RealmList<HomepageDatum> homepageDataList = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) newObject).realmGet$homepageData();
            if (homepageDataList != null) {
                RealmList<HomepageDatum> homepageDataSharedList = realmObject.realmGet$homepageData();
                homepageDataSharedList.clear();
                for (int i = 0; i < homepageDataList.size(); i++) {
                    HomepageDatum homepageDataItem = homepageDataList.get(i);
                    HomepageDatum cachehomepageDatum = (HomepageDatum) cache.get(homepageDataItem);
                    if (cachehomepageDatum != null) {
                        homepageDataSharedList.add(cachehomepageDatum);
                    } else {
                        homepageDataSharedList.add(com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.HomepageDatumColumnInfo) realm.getSchema().getColumnInfo(HomepageDatum.class), homepageDataItem, update, cache, flags));
                    }
                }
            }

            // A null meta clears the link; otherwise the cached copy is linked, or the object is
            // copied through the MetaPagination proxy first.
            MetaPagination metaObj = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) newObject).realmGet$meta();
            if (metaObj == null) {
                realmObject.realmSet$meta(null);
            } else {
                MetaPagination cachemeta = (MetaPagination) cache.get(metaObj);
                if (cachemeta != null) {
                    realmObject.realmSet$meta(cachemeta);
                } else {
                    realmObject.realmSet$meta(com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.MetaPaginationColumnInfo) realm.getSchema().getColumnInfo(MetaPagination.class), metaObj, update, cache, flags));
                }
            }
            return realmObject;
        }
    }

    public static long insert(Realm realm, com.caltelix.movienmasti.entity.home.HomePageData object, Map<RealmModel, Long> cache) {
        // Already managed by this realm: nothing is written and the existing row index is returned
        // as the result.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.caltelix.movienmasti.entity.home.HomePageData.class);
        long tableNativePtr = table.getNativePtr();
        HomePageDataColumnInfo columnInfo = (HomePageDataColumnInfo) realm.getSchema().getColumnInfo(com.caltelix.movienmasti.entity.home.HomePageData.class);
        // The object is cached with its new row index before any link is written, so a nested
        // insert that meets this object again reuses this row instead of creating another.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // Writes go straight to the native table pointer with the default flag false. Null strings
        // are not written at all, leaving the initial value of the freshly created row.
        Table.nativeSetLong(tableNativePtr, columnInfo.responseCodeIndex, rowIndex, ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$responseCode(), false);
        String realmGet$message = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$message();
        if (realmGet$message != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageIndex, rowIndex, realmGet$message, false);
        }

        RealmList<Genre> genreList = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$genre();
        if (genreList != null) {
            // Items are appended to the new row's empty list in source order; each item's row
            // index comes from the cache or, on a miss, from inserting it through the Genre proxy.
            OsList genreOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.genreIndex);
            for (Genre genreItem : genreList) {
                Long cacheItemIndexgenre = cache.get(genreItem);
                if (cacheItemIndexgenre == null) {
                    cacheItemIndexgenre = com_caltelix_movienmasti_entity_home_GenreRealmProxy.insert(realm, genreItem, cache);
                }
                genreOsList.addRow(cacheItemIndexgenre);
            }
        }

        RealmList<HomepageDatum> homepageDataList = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$homepageData();
        if (homepageDataList != null) {
            // Same append procedure as genre, with misses inserted through the HomepageDatum
            // proxy.
            OsList homepageDataOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.homepageDataIndex);
            for (HomepageDatum homepageDataItem : homepageDataList) {
                Long cacheItemIndexhomepageDatum = cache.get(homepageDataItem);
                if (cacheItemIndexhomepageDatum == null) {
                    cacheItemIndexhomepageDatum = com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.insert(realm, homepageDataItem, cache);
                }
                homepageDataOsList.addRow(cacheItemIndexhomepageDatum);
            }
        }

        MetaPagination metaObj = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$meta();
        if (metaObj != null) {
            // A MetaPagination already inserted in this run is linked by its cached index;
            // otherwise it is inserted first and its new index linked.
            Long cachemeta = cache.get(metaObj);
            if (cachemeta == null) {
                cachemeta = com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.insert(realm, metaObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.metaIndex, rowIndex, cachemeta, false);
        }
        String realmGet$previousUrl = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$previousUrl();
        if (realmGet$previousUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.previousUrlIndex, rowIndex, realmGet$previousUrl, false);
        }
        String realmGet$nextUrl = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$nextUrl();
        if (realmGet$nextUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nextUrlIndex, rowIndex, realmGet$nextUrl, false);
        }
        // The returned value is the row index of the new row, which callers can also find in the
        // cache.
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Table, native pointer and column info are fetched once for the whole batch instead of
        // once per object as in the single insert.
        Table table = realm.getTable(com.caltelix.movienmasti.entity.home.HomePageData.class);
        long tableNativePtr = table.getNativePtr();
        HomePageDataColumnInfo columnInfo = (HomePageDataColumnInfo) realm.getSchema().getColumnInfo(com.caltelix.movienmasti.entity.home.HomePageData.class);
        com.caltelix.movienmasti.entity.home.HomePageData object = null;
        while (objects.hasNext()) {
            object = (com.caltelix.movienmasti.entity.home.HomePageData) objects.next();
            // Objects already in the cache are skipped entirely, so a duplicate in the iterator,
            // or one inserted earlier as a nested value, produces only one row.
            if(!cache.containsKey(object)) {
                // Managed objects of this realm are only recorded with their existing row index
                // and nothing is written for them.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // The remaining steps repeat the single insert for each object: create a row,
                // cache it, write non-null scalars, then append list links and set the meta link.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.responseCodeIndex, rowIndex, ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$responseCode(), false);
                String realmGet$message = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$message();
                if (realmGet$message != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageIndex, rowIndex, realmGet$message, false);
                }

                RealmList<Genre> genreList = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$genre();
                if (genreList != null) {
                    OsList genreOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.genreIndex);
                    for (Genre genreItem : genreList) {
                        Long cacheItemIndexgenre = cache.get(genreItem);
                        if (cacheItemIndexgenre == null) {
                            cacheItemIndexgenre = com_caltelix_movienmasti_entity_home_GenreRealmProxy.insert(realm, genreItem, cache);
                        }
                        genreOsList.addRow(cacheItemIndexgenre);
                    }
                }

                RealmList<HomepageDatum> homepageDataList = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$homepageData();
                if (homepageDataList != null) {
                    OsList homepageDataOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.homepageDataIndex);
                    for (HomepageDatum homepageDataItem : homepageDataList) {
                        Long cacheItemIndexhomepageDatum = cache.get(homepageDataItem);
                        if (cacheItemIndexhomepageDatum == null) {
                            cacheItemIndexhomepageDatum = com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.insert(realm, homepageDataItem, cache);
                        }
                        homepageDataOsList.addRow(cacheItemIndexhomepageDatum);
                    }
                }

                MetaPagination metaObj = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$meta();
                if (metaObj != null) {
                    Long cachemeta = cache.get(metaObj);
                    if (cachemeta == null) {
                        cachemeta = com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.insert(realm, metaObj, cache);
                    }
                    table.setLink(columnInfo.metaIndex, rowIndex, cachemeta, false);
                }
                String realmGet$previousUrl = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$previousUrl();
                if (realmGet$previousUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.previousUrlIndex, rowIndex, realmGet$previousUrl, false);
                }
                String realmGet$nextUrl = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$nextUrl();
                if (realmGet$nextUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nextUrlIndex, rowIndex, realmGet$nextUrl, false);
                }
            }
        }
    }

    /**
     * Unlike insert, every column is written explicitly, so nulls and a cleared meta link are
     * stored where the source has none; a new row is still created on each call.
     */
    public static long insertOrUpdate(Realm realm, com.caltelix.movienmasti.entity.home.HomePageData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.caltelix.movienmasti.entity.home.HomePageData.class);
        long tableNativePtr = table.getNativePtr();
        HomePageDataColumnInfo columnInfo = (HomePageDataColumnInfo) realm.getSchema().getColumnInfo(com.caltelix.movienmasti.entity.home.HomePageData.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.responseCodeIndex, rowIndex, ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$responseCode(), false);
        String realmGet$message = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$message();
        if (realmGet$message != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageIndex, rowIndex, realmGet$message, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageIndex, rowIndex, false);
        }

        // On a freshly created row the stored list is empty, so the equal-size branch runs only
        // for an empty source list and then does nothing. Example: three genres take the other
        // branch, removeAll on the empty list, then three addRow calls.
        OsList genreOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.genreIndex);
        RealmList<Genre> genreList = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$genre();
        if (genreList != null && genreList.size() == genreOsList.size()) {
            int objectCount = genreList.size();
            for (int i = 0; i < objectCount; i++) {
                Genre genreItem = genreList.get(i);
                Long cacheItemIndexgenre = cache.get(genreItem);
                if (cacheItemIndexgenre == null) {
                    // Nested items are written through insertOrUpdate, so they too store their
                    // nulls explicitly.
                    cacheItemIndexgenre = com_caltelix_movienmasti_entity_home_GenreRealmProxy.insertOrUpdate(realm, genreItem, cache);
                }
                genreOsList.setRow(i, cacheItemIndexgenre);
            }
        } else {
            genreOsList.removeAll();
            if (genreList != null) {
                for (Genre genreItem : genreList) {
                    Long cacheItemIndexgenre = cache.get(genreItem);
                    if (cacheItemIndexgenre == null) {
                        cacheItemIndexgenre = com_caltelix_movienmasti_entity_home_GenreRealmProxy.insertOrUpdate(realm, genreItem, cache);
                    }
                    genreOsList.addRow(cacheItemIndexgenre);
                }
            }
        }

        // Same list handling as genre, applied to homepageData with misses written through the
        // HomepageDatum proxy.
        OsList homepageDataOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.homepageDataIndex);
        RealmList<HomepageDatum> homepageDataList = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$homepageData();
        if (homepageDataList != null && homepageDataList.size() == homepageDataOsList.size()) {
            int objectCount = homepageDataList.size();
            for (int i = 0; i < objectCount; i++) {
                HomepageDatum homepageDataItem = homepageDataList.get(i);
                Long cacheItemIndexhomepageDatum = cache.get(homepageDataItem);
                if (cacheItemIndexhomepageDatum == null) {
                    cacheItemIndexhomepageDatum = com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.insertOrUpdate(realm, homepageDataItem, cache);
                }
                homepageDataOsList.setRow(i, cacheItemIndexhomepageDatum);
            }
        } else {
            homepageDataOsList.removeAll();
            if (homepageDataList != null) {
                for (HomepageDatum homepageDataItem : homepageDataList) {
                    Long cacheItemIndexhomepageDatum = cache.get(homepageDataItem);
                    if (cacheItemIndexhomepageDatum == null) {
                        cacheItemIndexhomepageDatum = com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.insertOrUpdate(realm, homepageDataItem, cache);
                    }
                    homepageDataOsList.addRow(cacheItemIndexhomepageDatum);
                }
            }
        }

        // A missing meta explicitly clears the link with nativeNullifyLink instead of leaving the
        // column untouched.
        MetaPagination metaObj = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$meta();
        if (metaObj != null) {
            Long cachemeta = cache.get(metaObj);
            if (cachemeta == null) {
                cachemeta = com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.insertOrUpdate(realm, metaObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.metaIndex, rowIndex, cachemeta, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.metaIndex, rowIndex);
        }
        // Both URL columns are written in every case, null included, matching the handling of
        // message.
        String realmGet$previousUrl = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$previousUrl();
        if (realmGet$previousUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.previousUrlIndex, rowIndex, realmGet$previousUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.previousUrlIndex, rowIndex, false);
        }
        String realmGet$nextUrl = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$nextUrl();
        if (realmGet$nextUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nextUrlIndex, rowIndex, realmGet$nextUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nextUrlIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Batch form of insertOrUpdate: the table lookups happen once, and cached or already
        // managed objects are skipped or recorded just as in the batch insert.
        Table table = realm.getTable(com.caltelix.movienmasti.entity.home.HomePageData.class);
        long tableNativePtr = table.getNativePtr();
        HomePageDataColumnInfo columnInfo = (HomePageDataColumnInfo) realm.getSchema().getColumnInfo(com.caltelix.movienmasti.entity.home.HomePageData.class);
        com.caltelix.movienmasti.entity.home.HomePageData object = null;
        while (objects.hasNext()) {
            object = (com.caltelix.movienmasti.entity.home.HomePageData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // For each remaining object the single insertOrUpdate steps run, writing nulls and
                // clearing links explicitly.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.responseCodeIndex, rowIndex, ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$responseCode(), false);
                String realmGet$message = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$message();
                if (realmGet$message != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageIndex, rowIndex, realmGet$message, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.messageIndex, rowIndex, false);
                }

                // A fresh row's stored list is empty here too, so any non-empty source list is
                // appended after an empty removeAll.
                OsList genreOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.genreIndex);
                RealmList<Genre> genreList = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$genre();
                if (genreList != null && genreList.size() == genreOsList.size()) {
                    int objectCount = genreList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Genre genreItem = genreList.get(i);
                        Long cacheItemIndexgenre = cache.get(genreItem);
                        if (cacheItemIndexgenre == null) {
                            cacheItemIndexgenre = com_caltelix_movienmasti_entity_home_GenreRealmProxy.insertOrUpdate(realm, genreItem, cache);
                        }
                        genreOsList.setRow(i, cacheItemIndexgenre);
                    }
                } else {
                    genreOsList.removeAll();
                    if (genreList != null) {
                        for (Genre genreItem : genreList) {
                            Long cacheItemIndexgenre = cache.get(genreItem);
                            if (cacheItemIndexgenre == null) {
                                cacheItemIndexgenre = com_caltelix_movienmasti_entity_home_GenreRealmProxy.insertOrUpdate(realm, genreItem, cache);
                            }
                            genreOsList.addRow(cacheItemIndexgenre);
                        }
                    }
                }

                OsList homepageDataOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.homepageDataIndex);
                RealmList<HomepageDatum> homepageDataList = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$homepageData();
                if (homepageDataList != null && homepageDataList.size() == homepageDataOsList.size()) {
                    int objectCount = homepageDataList.size();
                    for (int i = 0; i < objectCount; i++) {
                        HomepageDatum homepageDataItem = homepageDataList.get(i);
                        Long cacheItemIndexhomepageDatum = cache.get(homepageDataItem);
                        if (cacheItemIndexhomepageDatum == null) {
                            cacheItemIndexhomepageDatum = com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.insertOrUpdate(realm, homepageDataItem, cache);
                        }
                        homepageDataOsList.setRow(i, cacheItemIndexhomepageDatum);
                    }
                } else {
                    homepageDataOsList.removeAll();
                    if (homepageDataList != null) {
                        for (HomepageDatum homepageDataItem : homepageDataList) {
                            Long cacheItemIndexhomepageDatum = cache.get(homepageDataItem);
                            if (cacheItemIndexhomepageDatum == null) {
                                cacheItemIndexhomepageDatum = com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.insertOrUpdate(realm, homepageDataItem, cache);
                            }
                            homepageDataOsList.addRow(cacheItemIndexhomepageDatum);
                        }
                    }
                }

                // A MetaPagination already written in this run is reused through its cached index;
                // otherwise it is written first through its own proxy.
                MetaPagination metaObj = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$meta();
                if (metaObj != null) {
                    Long cachemeta = cache.get(metaObj);
                    if (cachemeta == null) {
                        cachemeta = com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.insertOrUpdate(realm, metaObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.metaIndex, rowIndex, cachemeta, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.metaIndex, rowIndex);
                }
                String realmGet$previousUrl = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$previousUrl();
                if (realmGet$previousUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.previousUrlIndex, rowIndex, realmGet$previousUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.previousUrlIndex, rowIndex, false);
                }
                String realmGet$nextUrl = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) object).realmGet$nextUrl();
                if (realmGet$nextUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nextUrlIndex, rowIndex, realmGet$nextUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nextUrlIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object graph, descending into links until maxDepth.
     * Scalars are copied at every depth; links are cut at maxDepth. A cache keyed by the managed
     * object keeps one unmanaged instance per source object.
     */
    public static com.caltelix.movienmasti.entity.home.HomePageData createDetachedCopy(com.caltelix.movienmasti.entity.home.HomePageData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth limit: currentDepth 0 is the root. With maxDepth 0 the root is copied with its
        // scalars, its lists are set to null, and meta, requested at depth 1, comes back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Each cache entry holds the unmanaged copy and the shallowest depth at which it was
        // filled.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.caltelix.movienmasti.entity.home.HomePageData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.caltelix.movienmasti.entity.home.HomePageData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.caltelix.movienmasti.entity.home.HomePageData) cachedObject.object;
            }
            // Reached at a shallower depth than before: the same instance is reused, so references
            // to it stay shared, but its fields are copied again with minDepth lowered. Example:
            // first filled at depth 2 and now met at depth 1, minDepth becomes 1 and its links
            // reach one level further; met again at depth 3 it is returned unchanged.
            unmanagedObject = (com.caltelix.movienmasti.entity.home.HomePageData) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) unmanagedObject).realmSet$responseCode(((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) realmObject).realmGet$responseCode());
        ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) unmanagedObject).realmSet$message(((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) realmObject).realmGet$message());

        // Deep copy of genre
        if (currentDepth == maxDepth) {
            ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) unmanagedObject).realmSet$genre(null);
        } else {
            // Below the limit each element is detached one level deeper; the new unmanaged list is
            // attached to the copy first and then filled in source order.
            RealmList<Genre> managedgenreList = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) realmObject).realmGet$genre();
            RealmList<Genre> unmanagedgenreList = new RealmList<Genre>();
            ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) unmanagedObject).realmSet$genre(unmanagedgenreList);
            int nextDepth = currentDepth + 1;
            int size = managedgenreList.size();
            for (int i = 0; i < size; i++) {
                Genre item = com_caltelix_movienmasti_entity_home_GenreRealmProxy.createDetachedCopy(managedgenreList.get(i), nextDepth, maxDepth, cache);
                unmanagedgenreList.add(item);
            }
        }

        // Deep copy of homepageData
        if (currentDepth == maxDepth) {
            ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) unmanagedObject).realmSet$homepageData(null);
        } else {
            // Same per-element detaching as genre, using the HomepageDatum proxy with the same
            // cache and depth limit.
            RealmList<HomepageDatum> managedhomepageDataList = ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) realmObject).realmGet$homepageData();
            RealmList<HomepageDatum> unmanagedhomepageDataList = new RealmList<HomepageDatum>();
            ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) unmanagedObject).realmSet$homepageData(unmanagedhomepageDataList);
            int nextDepth = currentDepth + 1;
            int size = managedhomepageDataList.size();
            for (int i = 0; i < size; i++) {
                HomepageDatum item = com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.createDetachedCopy(managedhomepageDataList.get(i), nextDepth, maxDepth, cache);
                unmanagedhomepageDataList.add(item);
            }
        }

        // Deep copy of meta
        ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) unmanagedObject).realmSet$meta(com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.createDetachedCopy(((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) realmObject).realmGet$meta(), currentDepth + 1, maxDepth, cache));
        ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) unmanagedObject).realmSet$previousUrl(((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) realmObject).realmGet$previousUrl());
        ((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) unmanagedObject).realmSet$nextUrl(((com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface) realmObject).realmGet$nextUrl());
        // At maxDepth the meta copy is requested at maxDepth plus one and returns null, so the
        // link is cut at the same depth as the lists.
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or a closed realm yields this fixed marker instead of reading any
        // column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: HomePageData =
        // proxy[{responseCode:200},{message:null},{genre:RealmList<Genre>[2]},{homepageData:RealmList<HomepageDatum>[0]},{meta:MetaPagination},{previousUrl:null},{nextUrl:null}].
        // Lists show only their size, and meta only whether a link is set.
        StringBuilder stringBuilder = new StringBuilder("HomePageData = proxy[");
        stringBuilder.append("{responseCode:");
        stringBuilder.append(realmGet$responseCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{message:");
        stringBuilder.append(realmGet$message() != null ? realmGet$message() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{genre:");
        stringBuilder.append("RealmList<Genre>[").append(realmGet$genre().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{homepageData:");
        stringBuilder.append("RealmList<HomepageDatum>[").append(realmGet$homepageData().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{meta:");
        stringBuilder.append(realmGet$meta() != null ? "MetaPagination" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{previousUrl:");
        stringBuilder.append(realmGet$previousUrl() != null ? realmGet$previousUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nextUrl:");
        stringBuilder.append(realmGet$nextUrl() != null ? realmGet$nextUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Gives other proxies and the realm access to this object's realm and row, for example
        // when copyOrUpdate checks where an object belongs or a setter reads a linked object's row
        // index.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity is the realm path, the table name and the row index, the same three values
        // equals compares, so equal proxies always hash alike. Nulls contribute 0.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by XOR-ing its high and low halves. Example:
        // row index 5 contributes 5, since 5 >>> 32 is 0 and the XOR leaves 5 unchanged.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of this exact proxy class can be equal, so an unmanaged
        // HomePageData never equals a proxy even when its field values match.
        if (o == null || getClass() != o.getClass()) return false;

        com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy aHomePageData = (com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aHomePageData.proxyState.getRealm$realm().getPath();
        // The path comparison tolerates nulls: two null paths count as equal, while a null and a
        // non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aHomePageData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same realm path and table but a different row index means two different rows, so the
        // proxies are not equal.
        if (proxyState.getRow$realm().getIndex() != aHomePageData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
