/*
 * Maps the Karaoke model onto a Realm table row: KaraokeColumnInfo resolves the column index of
 * each of the twelve persisted properties from the schema, and the realmGet$/realmSet$ accessors
 * read and write those columns through the shared ProxyState instead of Java fields. The static
 * methods move data in and out of the realm: JSON objects and streams are parsed into rows, copy
 * and copyOrUpdate turn unmanaged graphs into managed proxies, insert and insertOrUpdate write
 * rows directly through native table setters, and createDetachedCopy turns managed rows back into
 * plain objects up to a depth limit. Each of these paths hands nested price entries to the
 * MoviePrice proxy's matching method and threads one identity cache through the recursion, so an
 * object reached twice maps to a single row or copy. A proxy built through newProxyInstance gets
 * its realm, row and column info from the thread-local object context that
 * realm$injectObjectContext reads during construction.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.entity.movies.MoviePrice;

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
 * Subclasses the model so managed instances can be handed out as Karaoke while every property
 * access goes to the backing row; equals and hashCode at the end compare row identity, not field
 * values.
 */
public class com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy extends Karaoke
    implements RealmObjectProxy, com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface {

    /**
     * Holds the column index of each persisted property for one schema, looked up once by name so
     * the accessors never search columns by name on each access.
     */
    static final class KaraokeColumnInfo extends ColumnInfo {
        /**
         * One index per persisted property, filled in the constructor in the same order as the
         * expected schema lists them.
         */
        long idColumn;
        long nameColumn;
        long logoColumn;
        long vendorColumn;
        long categoryColumn;
        long streamUrlColumn;
        long streamTypeColumn;
        long publishedDateColumn;
        long isPurchaseColumn;
        long purchaseTypeColumn;
        long isFreeColumn;
        long priceColumn;
        /**
         * Highest column index in the object schema; copy passes it to OsObjectBuilder to size the
         * values collected for a new row.
         */
        long maxColumnIndex;

        KaraokeColumnInfo(OsSchemaInfo schemaInfo) {
            // super(12) reserves room for the twelve column entries registered below; the count
            // has to follow the property list if one is added or removed.
            super(12);
            // Looks up the schema entry by the internal class name, the same string that
            // getSimpleClassName and ClassNameHelper expose.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Karaoke");
            // Each call registers the Java property name against the column name, identical here
            // for every property, and returns the index kept in the matching field.
            this.idColumn = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameColumn = addColumnDetails("name", "name", objectSchemaInfo);
            this.logoColumn = addColumnDetails("logo", "logo", objectSchemaInfo);
            this.vendorColumn = addColumnDetails("vendor", "vendor", objectSchemaInfo);
            this.categoryColumn = addColumnDetails("category", "category", objectSchemaInfo);
            this.streamUrlColumn = addColumnDetails("streamUrl", "streamUrl", objectSchemaInfo);
            this.streamTypeColumn = addColumnDetails("streamType", "streamType", objectSchemaInfo);
            this.publishedDateColumn = addColumnDetails("publishedDate", "publishedDate", objectSchemaInfo);
            this.isPurchaseColumn = addColumnDetails("isPurchase", "isPurchase", objectSchemaInfo);
            this.purchaseTypeColumn = addColumnDetails("purchaseType", "purchaseType", objectSchemaInfo);
            this.isFreeColumn = addColumnDetails("isFree", "isFree", objectSchemaInfo);
            this.priceColumn = addColumnDetails("price", "price", objectSchemaInfo);
            // Read from the same object schema as the indices above, so it reflects the columns
            // this schema actually has.
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites every index in dst with the one in src, so an existing info object can take
         * over another schema's indices; a field left out here would keep a stale index in dst.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final KaraokeColumnInfo src = (KaraokeColumnInfo) rawSrc;
            final KaraokeColumnInfo dst = (KaraokeColumnInfo) rawDst;
            dst.idColumn = src.idColumn;
            dst.nameColumn = src.nameColumn;
            dst.logoColumn = src.logoColumn;
            dst.vendorColumn = src.vendorColumn;
            dst.categoryColumn = src.categoryColumn;
            dst.streamUrlColumn = src.streamUrlColumn;
            dst.streamTypeColumn = src.streamTypeColumn;
            dst.publishedDateColumn = src.publishedDateColumn;
            dst.isPurchaseColumn = src.isPurchaseColumn;
            dst.purchaseTypeColumn = src.purchaseTypeColumn;
            dst.isFreeColumn = src.isFreeColumn;
            dst.priceColumn = src.priceColumn;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Set together with proxyState in realm$injectObjectContext; every accessor indexes the row
     * through it.
     */
    private KaraokeColumnInfo columnInfo;
    /**
     * Realm, row and construction flags for this instance; null until realm$injectObjectContext
     * has run.
     */
    private ProxyState<Karaoke> proxyState;
    /**
     * Lazily created wrapper over the row's native price list, returned again by every later
     * realmGet$price call on this proxy.
     */
    private RealmList<MoviePrice> priceRealmList;

    /**
     * proxyState must already be set by realm$injectObjectContext when this body runs, otherwise
     * this line throws NullPointerException; once construction is marked finished, the setters
     * stop taking their under-construction branch and write through the row.
     */
    com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded field names out of the
     * thread-local context into a new ProxyState; the early return keeps a second call from
     * replacing a state that is already bound.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // newProxyInstance fills this context just before constructing the proxy and clears it
        // right after, so this method only finds the right row while inside that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (KaraokeColumnInfo) context.getColumnInfo();

        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColumn);
    }

    @Override
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.idColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idColumn, (long) value);
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameColumn);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameColumn, value);
        }
    }

    @Override
    public String realmGet$logo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.logoColumn);
    }

    @Override
    public void realmSet$logo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.logoColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.logoColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.logoColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.logoColumn, value);
        }
    }

    @Override
    public String realmGet$vendor() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.vendorColumn);
    }

    @Override
    public void realmSet$vendor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vendorColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.vendorColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vendorColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.vendorColumn, value);
        }
    }

    @Override
    public String realmGet$category() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.categoryColumn);
    }

    @Override
    public void realmSet$category(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.categoryColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.categoryColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.categoryColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.categoryColumn, value);
        }
    }

    @Override
    public String realmGet$streamUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.streamUrlColumn);
    }

    @Override
    public void realmSet$streamUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.streamUrlColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.streamUrlColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.streamUrlColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.streamUrlColumn, value);
        }
    }

    @Override
    public String realmGet$streamType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.streamTypeColumn);
    }

    @Override
    public void realmSet$streamType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.streamTypeColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.streamTypeColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.streamTypeColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.streamTypeColumn, value);
        }
    }

    @Override
    public String realmGet$publishedDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.publishedDateColumn);
    }

    @Override
    public void realmSet$publishedDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.publishedDateColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.publishedDateColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.publishedDateColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.publishedDateColumn, value);
        }
    }

    @Override
    public String realmGet$isPurchase() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.isPurchaseColumn);
    }

    @Override
    public void realmSet$isPurchase(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isPurchaseColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isPurchaseColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isPurchaseColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.isPurchaseColumn, value);
        }
    }

    @Override
    public String realmGet$purchaseType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.purchaseTypeColumn);
    }

    @Override
    public void realmSet$purchaseType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.purchaseTypeColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.purchaseTypeColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.purchaseTypeColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.purchaseTypeColumn, value);
        }
    }

    @Override
    public Boolean realmGet$isFree() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isFreeColumn)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.isFreeColumn);
    }

    @Override
    public void realmSet$isFree(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isFreeColumn, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isFreeColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isFreeColumn);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isFreeColumn, value);
        }
    }

    @Override
    public RealmList<MoviePrice> realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        if (priceRealmList != null) {
            return priceRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.priceColumn);
            priceRealmList = new RealmList<>(MoviePrice.class, osList, proxyState.getRealm$realm());
            return priceRealmList;
        }
    }

    @Override
    public void realmSet$price(RealmList<MoviePrice> value) {
        // Ends up holding the entry count in the rebuild branch; it starts at 0 and is not read
        // elsewhere.
        int objIndex = 0;
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts "price" into the excluded fields when its JSON
            // carries that key, so the list is filled there after the object exists instead of
            // here.
            if (!proxyState.getExcludeFields$realm().contains("price")) {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<MoviePrice> original = value;
                    value = new RealmList<>();
                    for (MoviePrice item : original) {
                        // Null entries and entries that are already managed are kept as they are;
                        // every other entry is copied into the realm and the managed copy is added
                        // in its place.
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        // From here the same code serves both phases, and value now holds only managed entries or
        // nulls.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.priceColumn);
        // With equal sizes each slot is relinked in place with setRow; for example three entries
        // over a list of three update slots 0, 1 and 2 without clearing the list.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MoviePrice linkedObject = value.get(i);
                // Checks that the entry is a valid managed object of this realm before its row
                // index is read.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Any other size, or a null value, clears the list first; two entries over a list of
            // three end as exactly two appended links, and null leaves the list empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            objIndex = value.size();
            for (int i = 0; i < objIndex; i++) {
                MoviePrice linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built once at class load and handed out by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Declares the twelve persisted properties with their types; id is the only property whose
     * final flag is true, matching the non-nullable checks in the JSON readers, and the builder's
     * capacities of 12 persisted and 0 computed properties must match the calls below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Karaoke", 12, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("logo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("vendor", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("category", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("streamUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("streamType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("publishedDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isPurchase", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("purchaseType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isFree", RealmFieldType.BOOLEAN, false, false, false);
        // price is a list of links to rows of the MoviePrice class rather than a stored value.
        builder.addPersistedLinkProperty("price", RealmFieldType.LIST, "MoviePrice");
        return builder.build();
    }

    /**
     * Returns the schema built at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column info against the given schema; the indices depend on that schema, not
     * on the expected one.
     */
    public static KaraokeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new KaraokeColumnInfo(schemaInfo);
    }

    /**
     * The model's class name as used in the schema and in toString.
     */
    public static String getSimpleClassName() {
        return "Karaoke";
    }

    /**
     * Keeps the internal class name available as a constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Karaoke";
    }

    @SuppressWarnings("cast")
    public static Karaoke createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Sized for the single field that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        // Excluding "price" keeps the setter from touching the list while the object is built, so
        // the JSON array below alone decides its contents.
        if (json.has("price")) {
            excludeFields.add("price");
        }
        // The true argument lets the model's default values be written while the new proxy is
        // under construction.
        Karaoke obj = realm.createObjectInternal(Karaoke.class, true, excludeFields);
        if (json.has("id")) {
            // id is a required int, so an explicit null is rejected with IllegalArgumentException;
            // a missing id key leaves the value written at creation.
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        // Each string key follows the same rule: present null stores null, present value stores
        // the string, absent key leaves the column untouched.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        // Same handling as name, for logo.
        if (json.has("logo")) {
            if (json.isNull("logo")) {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$logo(null);
            } else {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$logo((String) json.getString("logo"));
            }
        }
        // Same handling as name, for vendor.
        if (json.has("vendor")) {
            if (json.isNull("vendor")) {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$vendor(null);
            } else {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$vendor((String) json.getString("vendor"));
            }
        }
        // Same handling as name, for category.
        if (json.has("category")) {
            if (json.isNull("category")) {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$category(null);
            } else {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$category((String) json.getString("category"));
            }
        }
        // Same handling as name, for streamUrl.
        if (json.has("streamUrl")) {
            if (json.isNull("streamUrl")) {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$streamUrl(null);
            } else {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$streamUrl((String) json.getString("streamUrl"));
            }
        }
        // Same handling as name, for streamType.
        if (json.has("streamType")) {
            if (json.isNull("streamType")) {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$streamType(null);
            } else {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$streamType((String) json.getString("streamType"));
            }
        }
        // Same handling as name; the date is kept as the JSON string.
        if (json.has("publishedDate")) {
            if (json.isNull("publishedDate")) {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$publishedDate(null);
            } else {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$publishedDate((String) json.getString("publishedDate"));
            }
        }
        // Read with getString because the column is a string, not a boolean.
        if (json.has("isPurchase")) {
            if (json.isNull("isPurchase")) {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$isPurchase(null);
            } else {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$isPurchase((String) json.getString("isPurchase"));
            }
        }
        // Same handling as name, for purchaseType.
        if (json.has("purchaseType")) {
            if (json.isNull("purchaseType")) {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$purchaseType(null);
            } else {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$purchaseType((String) json.getString("purchaseType"));
            }
        }
        // The nullable Boolean column takes either null or the JSON boolean read with getBoolean.
        if (json.has("isFree")) {
            if (json.isNull("isFree")) {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$isFree(null);
            } else {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$isFree((boolean) json.getBoolean("isFree"));
            }
        }
        if (json.has("price")) {
            // A null array clears the list through the setter; an array first empties the list,
            // then each element is created or updated by the MoviePrice proxy and appended in
            // array order, so an array of two objects yields two entries.
            if (json.isNull("price")) {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmSet$price(null);
            } else {
                ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmGet$price().clear();
                // getJSONArray throws JSONException if the value under "price" is not an array.
                JSONArray array = json.getJSONArray("price");
                for (int i = 0; i < array.length(); i++) {
                    MoviePrice item = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) obj).realmGet$price().add(item);
                }
            }
        }
        // The returned object is the managed proxy created above, with all JSON keys applied.
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static Karaoke createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Unmanaged, so the setters here just store values on the object and no realm check runs.
        Karaoke obj = new Karaoke();
        String name;
        // The reader must be positioned at the start of an object; the loop consumes it key by key
        // until endObject.
        reader.beginObject();
        while (reader.hasNext()) {
            name = reader.nextName();
            if (name.equals("id")) {
                // peek checks for null before consuming; the null is skipped before throwing, so
                // the reader has moved past the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // nextInt fails on a value that is not an int, which aborts the whole parse.
                    obj.realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("name")) {
                // Each nullable key consumes the null token with skipValue before storing null, so
                // the next nextName call sees the following key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("logo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$logo(null);
                } else {
                    obj.realmSet$logo((String) reader.nextString());
                }
            } else if (name.equals("vendor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$vendor(null);
                } else {
                    obj.realmSet$vendor((String) reader.nextString());
                }
            } else if (name.equals("category")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$category(null);
                } else {
                    obj.realmSet$category((String) reader.nextString());
                }
            } else if (name.equals("streamUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$streamUrl(null);
                } else {
                    obj.realmSet$streamUrl((String) reader.nextString());
                }
            } else if (name.equals("streamType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$streamType(null);
                } else {
                    obj.realmSet$streamType((String) reader.nextString());
                }
            } else if (name.equals("publishedDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$publishedDate(null);
                } else {
                    obj.realmSet$publishedDate((String) reader.nextString());
                }
            } else if (name.equals("isPurchase")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$isPurchase(null);
                } else {
                    obj.realmSet$isPurchase((String) reader.nextString());
                }
            } else if (name.equals("purchaseType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$purchaseType(null);
                } else {
                    obj.realmSet$purchaseType((String) reader.nextString());
                }
            } else if (name.equals("isFree")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$isFree(null);
                } else {
                    obj.realmSet$isFree((boolean) reader.nextBoolean());
                }
            } else if (name.equals("price")) {
                // A null array leaves price as null on the unmanaged object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$price(null);
                } else {
                    // The unmanaged object gets a fresh list; each array element is parsed by the
                    // MoviePrice proxy from the same reader and appended in order.
                    obj.realmSet$price(new RealmList<MoviePrice>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MoviePrice item = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$price().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped, so extra fields in the stream are ignored instead of
                // failing the parse.
                reader.skipValue();
            }
        }
        // Must pair with beginObject above; the reader ends positioned after this object.
        reader.endObject();
        // copyToRealm turns the unmanaged graph, prices included, into managed rows and returns
        // the managed proxy.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds the thread-local context to the realm, row and column info, constructs the proxy,
     * which reads that context during construction, then clears it so a later construction cannot
     * pick up this row; default values are refused and no field is excluded, so construction
     * leaves the row's existing values untouched.
     */
    private static com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Pass the object context to the proxy constructor through the thread-local context
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Karaoke.class), false, Collections.<String>emptyList());
        com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy proxyObject = new com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Returns the input unchanged when it is already a proxy of a realm at the same path on the
     * same thread, throws for a realm on another thread, reuses a copy already in cache, and
     * otherwise calls copy; the thread check comes first, so a same-path object from another
     * thread still throws.
     */
    public static Karaoke copyOrUpdate(Realm realm, KaraokeColumnInfo columnInfo, Karaoke object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm realm$realm = proxy.realmGet$proxyState().getRealm$realm();
                if (realm$realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to their managed copies for the whole copy run, so shared or
        // cyclic references resolve to a single copy.
        Object realmModel = cache.get(object);
        if (realmModel != null) {
            return (Karaoke) realmModel;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates one new row from newObject's scalar values, wraps it in a proxy and then links its
     * prices; update only reaches the nested MoviePrice calls.
     */
    public static Karaoke copy(Realm realm, KaraokeColumnInfo columnInfo, Karaoke newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy can be called directly as well as through copyOrUpdate.
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (Karaoke) realmObjectProxy;
        }
        Table table = realm.getTable(Karaoke.class);
        // maxColumnIndex sizes the builder, and flags carry the caller's import options through to
        // the native object creation.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColumn, newObject.realmGet$id());
        builder.addString(columnInfo.nameColumn, newObject.realmGet$name());
        builder.addString(columnInfo.logoColumn, newObject.realmGet$logo());
        builder.addString(columnInfo.vendorColumn, newObject.realmGet$vendor());
        builder.addString(columnInfo.categoryColumn, newObject.realmGet$category());
        builder.addString(columnInfo.streamUrlColumn, newObject.realmGet$streamUrl());
        builder.addString(columnInfo.streamTypeColumn, newObject.realmGet$streamType());
        builder.addString(columnInfo.publishedDateColumn, newObject.realmGet$publishedDate());
        builder.addString(columnInfo.isPurchaseColumn, newObject.realmGet$isPurchase());
        builder.addString(columnInfo.purchaseTypeColumn, newObject.realmGet$purchaseType());
        builder.addBoolean(columnInfo.isFreeColumn, newObject.realmGet$isFree());

        // Create the underlying object and cache it before setting any object/objectlist references
        com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Registering newObject before the price loop means a nested copy that reaches newObject
        // again gets this proxy from cache instead of creating a second row.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<MoviePrice> priceList = newObject.realmGet$price();
        // A null source list leaves the new row's list as it was created.
        if (priceList != null) {
            RealmList<MoviePrice> priceRealmList = realmObjectCopy.realmGet$price();
            priceRealmList.clear();
            for (int i = 0; i < priceList.size(); i++) {
                MoviePrice priceItem = priceList.get(i);
                // Entries already copied in this run are linked directly; the others go through
                // the MoviePrice copyOrUpdate with the current schema's column info and the same
                // cache.
                MoviePrice cachepricePrice = (MoviePrice) cache.get(priceItem);
                if (cachepricePrice != null) {
                    priceRealmList.add(cachepricePrice);
                } else {
                    priceRealmList.add(com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.MoviePriceColumnInfo) realm.getSchema().getColumnInfo(MoviePrice.class), priceItem, update, cache, flags));
                }
            }
        }

        // The managed proxy of the new row, which is also the value cached for newObject.
        return realmObjectCopy;
    }

    /**
     * Writes object as a new row with native setters, bypassing proxies, and returns its row
     * index; an object already managed in a realm at this path is not written again and its
     * existing row index is returned.
     */
    public static long insert(Realm realm, Karaoke object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Karaoke.class);
        long tableNativePtr = table.getNativePtr();
        KaraokeColumnInfo columnInfo = (KaraokeColumnInfo) realm.getSchema().getColumnInfo(Karaoke.class);
        // The row is cached before the price list is written, so nested inserts that reach this
        // object again link to this row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // id is a primitive, so it is always written, 0 included.
        Table.nativeSetLong(tableNativePtr, columnInfo.idColumn, rowIndex, object.realmGet$id(), false);
        String realmGet$name = object.realmGet$name();
        // Null strings are not written at all, leaving the new row's column at its initial value.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        }
        String realmGet$logo = object.realmGet$logo();
        if (realmGet$logo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoColumn, rowIndex, realmGet$logo, false);
        }
        String realmGet$vendor = object.realmGet$vendor();
        if (realmGet$vendor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vendorColumn, rowIndex, realmGet$vendor, false);
        }
        String realmGet$category = object.realmGet$category();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryColumn, rowIndex, realmGet$category, false);
        }
        String realmGet$streamUrl = object.realmGet$streamUrl();
        if (realmGet$streamUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streamUrlColumn, rowIndex, realmGet$streamUrl, false);
        }
        String realmGet$streamType = object.realmGet$streamType();
        if (realmGet$streamType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streamTypeColumn, rowIndex, realmGet$streamType, false);
        }
        String realmGet$publishedDate = object.realmGet$publishedDate();
        if (realmGet$publishedDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.publishedDateColumn, rowIndex, realmGet$publishedDate, false);
        }
        String realmGet$isPurchase = object.realmGet$isPurchase();
        if (realmGet$isPurchase != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isPurchaseColumn, rowIndex, realmGet$isPurchase, false);
        }
        String realmGet$purchaseType = object.realmGet$purchaseType();
        if (realmGet$purchaseType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.purchaseTypeColumn, rowIndex, realmGet$purchaseType, false);
        }
        Boolean realmGet$isFree = object.realmGet$isFree();
        // A null isFree is likewise skipped instead of stored.
        if (realmGet$isFree != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFreeColumn, rowIndex, realmGet$isFree, false);
        }
        RealmList<MoviePrice> priceList = object.realmGet$price();
        if (priceList != null) {
            // Entries already inserted in this run reuse their row index; the others are inserted
            // by the MoviePrice proxy with the same cache, and each index is appended in list
            // order.
            OsList priceOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.priceColumn);
            for (MoviePrice priceItem : priceList) {
                Long cacheItemIndexprice = cache.get(priceItem);
                if (cacheItemIndexprice == null) {
                    cacheItemIndexprice = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.insert(realm, priceItem, cache);
                }
                priceOsList.addRow(cacheItemIndexprice);
            }
        }
        return rowIndex;
    }

    /**
     * Same per-object writes as the single insert, for a batch that shares one table, native
     * pointer and column info lookup; objects already in cache are skipped, and managed objects of
     * this realm only have their row index recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Karaoke.class);
        long tableNativePtr = table.getNativePtr();
        KaraokeColumnInfo columnInfo = (KaraokeColumnInfo) realm.getSchema().getColumnInfo(Karaoke.class);
        Karaoke object = null;
        while (objects.hasNext()) {
            // Every element must be a Karaoke; any other model type fails this cast with
            // ClassCastException.
            object = (Karaoke) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                // Cached before any field or link is written, for the same reason as in the single
                // insert.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idColumn, rowIndex, ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$name = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
                }
                String realmGet$logo = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$logo();
                if (realmGet$logo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoColumn, rowIndex, realmGet$logo, false);
                }
                String realmGet$vendor = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$vendor();
                if (realmGet$vendor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vendorColumn, rowIndex, realmGet$vendor, false);
                }
                String realmGet$category = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$category();
                if (realmGet$category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryColumn, rowIndex, realmGet$category, false);
                }
                String realmGet$streamUrl = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$streamUrl();
                if (realmGet$streamUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.streamUrlColumn, rowIndex, realmGet$streamUrl, false);
                }
                String realmGet$streamType = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$streamType();
                if (realmGet$streamType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.streamTypeColumn, rowIndex, realmGet$streamType, false);
                }
                String realmGet$publishedDate = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$publishedDate();
                if (realmGet$publishedDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.publishedDateColumn, rowIndex, realmGet$publishedDate, false);
                }
                String realmGet$isPurchase = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$isPurchase();
                if (realmGet$isPurchase != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isPurchaseColumn, rowIndex, realmGet$isPurchase, false);
                }
                String realmGet$purchaseType = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$purchaseType();
                if (realmGet$purchaseType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.purchaseTypeColumn, rowIndex, realmGet$purchaseType, false);
                }
                Boolean realmGet$isFree = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$isFree();
                if (realmGet$isFree != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFreeColumn, rowIndex, realmGet$isFree, false);
                }
                RealmList<MoviePrice> priceList = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$price();
                if (priceList != null) {
                    // Each new row's list is appended to with the cached or newly inserted
                    // MoviePrice row index.
                    OsList priceOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.priceColumn);
                    for (MoviePrice priceItem : priceList) {
                        Long cacheItemIndexprice = cache.get(priceItem);
                        if (cacheItemIndexprice == null) {
                            cacheItemIndexprice = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.insert(realm, priceItem, cache);
                        }
                        priceOsList.addRow(cacheItemIndexprice);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but null properties are written as explicit nulls and prices go through the
     * MoviePrice insertOrUpdate; every call that reaches createRow adds a new row, and nothing
     * here looks up an existing one.
     */
    public static long insertOrUpdate(Realm realm, Karaoke object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Karaoke.class);
        long tableNativePtr = table.getNativePtr();
        KaraokeColumnInfo columnInfo = (KaraokeColumnInfo) realm.getSchema().getColumnInfo(Karaoke.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idColumn, rowIndex, object.realmGet$id(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        } else {
            // Explicit null, so the column holds null whatever value the new row started with.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
        }
        String realmGet$logo = object.realmGet$logo();
        if (realmGet$logo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoColumn, rowIndex, realmGet$logo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoColumn, rowIndex, false);
        }
        String realmGet$vendor = object.realmGet$vendor();
        if (realmGet$vendor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vendorColumn, rowIndex, realmGet$vendor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vendorColumn, rowIndex, false);
        }
        String realmGet$category = object.realmGet$category();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryColumn, rowIndex, realmGet$category, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryColumn, rowIndex, false);
        }
        String realmGet$streamUrl = object.realmGet$streamUrl();
        if (realmGet$streamUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streamUrlColumn, rowIndex, realmGet$streamUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.streamUrlColumn, rowIndex, false);
        }
        String realmGet$streamType = object.realmGet$streamType();
        if (realmGet$streamType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.streamTypeColumn, rowIndex, realmGet$streamType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.streamTypeColumn, rowIndex, false);
        }
        String realmGet$publishedDate = object.realmGet$publishedDate();
        if (realmGet$publishedDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.publishedDateColumn, rowIndex, realmGet$publishedDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.publishedDateColumn, rowIndex, false);
        }
        String realmGet$isPurchase = object.realmGet$isPurchase();
        if (realmGet$isPurchase != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isPurchaseColumn, rowIndex, realmGet$isPurchase, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isPurchaseColumn, rowIndex, false);
        }
        String realmGet$purchaseType = object.realmGet$purchaseType();
        if (realmGet$purchaseType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.purchaseTypeColumn, rowIndex, realmGet$purchaseType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.purchaseTypeColumn, rowIndex, false);
        }
        Boolean realmGet$isFree = object.realmGet$isFree();
        if (realmGet$isFree != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFreeColumn, rowIndex, realmGet$isFree, false);
        } else {
            // isFree gets the same explicit null when the object's value is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.isFreeColumn, rowIndex, false);
        }
        // The freshly created row's list starts empty, so the in-place branch only runs for an
        // empty source list and then does nothing; a source list of two entries goes through
        // removeAll and two addRow calls.
        OsList priceOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.priceColumn);
        RealmList<MoviePrice> priceList = object.realmGet$price();
        if (priceList != null && priceList.size() == priceOsList.size()) {
            int objects = priceList.size();
            for (int i = 0; i < objects; i++) {
                MoviePrice priceItem = priceList.get(i);
                Long cacheItemIndexprice = cache.get(priceItem);
                if (cacheItemIndexprice == null) {
                    // Missing entries are written with MoviePrice insertOrUpdate, which adds them
                    // to the shared cache for later hits.
                    cacheItemIndexprice = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.insertOrUpdate(realm, priceItem, cache);
                }
                priceOsList.setRow(i, cacheItemIndexprice);
            }
        } else {
            priceOsList.removeAll();
            if (priceList != null) {
                for (MoviePrice priceItem : priceList) {
                    Long cacheItemIndexprice = cache.get(priceItem);
                    if (cacheItemIndexprice == null) {
                        cacheItemIndexprice = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.insertOrUpdate(realm, priceItem, cache);
                    }
                    priceOsList.addRow(cacheItemIndexprice);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: shares one table, pointer and column info across objects,
     * skips objects already in cache, and only records the row index of objects already managed in
     * this realm.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Karaoke.class);
        long tableNativePtr = table.getNativePtr();
        KaraokeColumnInfo columnInfo = (KaraokeColumnInfo) realm.getSchema().getColumnInfo(Karaoke.class);
        Karaoke object = null;
        while (objects.hasNext()) {
            object = (Karaoke) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idColumn, rowIndex, ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$name = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
                }
                String realmGet$logo = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$logo();
                if (realmGet$logo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoColumn, rowIndex, realmGet$logo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.logoColumn, rowIndex, false);
                }
                String realmGet$vendor = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$vendor();
                if (realmGet$vendor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vendorColumn, rowIndex, realmGet$vendor, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vendorColumn, rowIndex, false);
                }
                String realmGet$category = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$category();
                if (realmGet$category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryColumn, rowIndex, realmGet$category, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.categoryColumn, rowIndex, false);
                }
                String realmGet$streamUrl = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$streamUrl();
                if (realmGet$streamUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.streamUrlColumn, rowIndex, realmGet$streamUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.streamUrlColumn, rowIndex, false);
                }
                String realmGet$streamType = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$streamType();
                if (realmGet$streamType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.streamTypeColumn, rowIndex, realmGet$streamType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.streamTypeColumn, rowIndex, false);
                }
                String realmGet$publishedDate = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$publishedDate();
                if (realmGet$publishedDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.publishedDateColumn, rowIndex, realmGet$publishedDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.publishedDateColumn, rowIndex, false);
                }
                String realmGet$isPurchase = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$isPurchase();
                if (realmGet$isPurchase != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isPurchaseColumn, rowIndex, realmGet$isPurchase, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isPurchaseColumn, rowIndex, false);
                }
                String realmGet$purchaseType = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$purchaseType();
                if (realmGet$purchaseType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.purchaseTypeColumn, rowIndex, realmGet$purchaseType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.purchaseTypeColumn, rowIndex, false);
                }
                Boolean realmGet$isFree = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$isFree();
                if (realmGet$isFree != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFreeColumn, rowIndex, realmGet$isFree, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isFreeColumn, rowIndex, false);
                }
                // Same list reconciliation as the single insertOrUpdate, applied to each new row.
                OsList priceOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.priceColumn);
                RealmList<MoviePrice> priceList = ((com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxyInterface) object).realmGet$price();
                if (priceList != null && priceList.size() == priceOsList.size()) {
                    int objectscount = priceList.size();
                    for (int i = 0; i < objectscount; i++) {
                        MoviePrice priceItem = priceList.get(i);
                        Long cacheItemIndexprice = cache.get(priceItem);
                        if (cacheItemIndexprice == null) {
                            cacheItemIndexprice = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.insertOrUpdate(realm, priceItem, cache);
                        }
                        priceOsList.setRow(i, cacheItemIndexprice);
                    }
                } else {
                    priceOsList.removeAll();
                    if (priceList != null) {
                        for (MoviePrice priceItem : priceList) {
                            Long cacheItemIndexprice = cache.get(priceItem);
                            if (cacheItemIndexprice == null) {
                                cacheItemIndexprice = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.insertOrUpdate(realm, priceItem, cache);
                            }
                            priceOsList.addRow(cacheItemIndexprice);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following price links up to maxDepth; returns null
     * for a null object or once currentDepth exceeds maxDepth.
     */
    public static Karaoke createDetachedCopy(Karaoke realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache keeps one unmanaged copy per managed object together with the shallowest depth it
        // was filled at.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Karaoke unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Karaoke();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already filled at this depth or shallower is reused as is; reached at a
            // shallower depth, the same copy is refilled so its links can go further. With
            // maxDepth 2, an object first reached at depth 2 gets a null price list; reached later
            // at depth 1, minDepth becomes 1 and the refill copies its prices at depth 2.
            if (currentDepth >= cachedObject.minDepth) {
                return (Karaoke) cachedObject.object;
            }
            unmanagedObject = (Karaoke) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Scalar values are copied on every fill, so a refill overwrites them with the same
        // values.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$logo(realmObject.realmGet$logo());
        unmanagedObject.realmSet$vendor(realmObject.realmGet$vendor());
        unmanagedObject.realmSet$category(realmObject.realmGet$category());
        unmanagedObject.realmSet$streamUrl(realmObject.realmGet$streamUrl());
        unmanagedObject.realmSet$streamType(realmObject.realmGet$streamType());
        unmanagedObject.realmSet$publishedDate(realmObject.realmGet$publishedDate());
        unmanagedObject.realmSet$isPurchase(realmObject.realmGet$isPurchase());
        unmanagedObject.realmSet$purchaseType(realmObject.realmGet$purchaseType());
        unmanagedObject.realmSet$isFree(realmObject.realmGet$isFree());

        // Deep copy of price
        if (currentDepth == maxDepth) {
            // At the limit the list is set to null rather than empty, so with maxDepth 0 the top
            // object itself has no price list.
            unmanagedObject.realmSet$price(null);
        } else {
            RealmList<MoviePrice> managedpriceList = realmObject.realmGet$price();
            // The new list is attached before it is filled; each entry is detached at currentDepth
            // + 1 with the same cache, so a MoviePrice shared by two entries becomes one unmanaged
            // object.
            RealmList<MoviePrice> unmanagedpriceList = new RealmList<MoviePrice>();
            unmanagedObject.realmSet$price(unmanagedpriceList);
            int nextDepth = currentDepth + 1;
            int size = managedpriceList.size();
            for (int i = 0; i < size; i++) {
                MoviePrice item = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.createDetachedCopy(managedpriceList.get(i), nextDepth, maxDepth, cache);
                unmanagedpriceList.add(item);
            }
        }
        // The copy is also stored in cache, so repeated calls within one run return this same
        // instance.
        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Karaoke = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logo:");
        stringBuilder.append(realmGet$logo() != null ? realmGet$logo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vendor:");
        stringBuilder.append(realmGet$vendor() != null ? realmGet$vendor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category:");
        stringBuilder.append(realmGet$category() != null ? realmGet$category() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{streamUrl:");
        stringBuilder.append(realmGet$streamUrl() != null ? realmGet$streamUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{streamType:");
        stringBuilder.append(realmGet$streamType() != null ? realmGet$streamType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{publishedDate:");
        stringBuilder.append(realmGet$publishedDate() != null ? realmGet$publishedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPurchase:");
        stringBuilder.append(realmGet$isPurchase() != null ? realmGet$isPurchase() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{purchaseType:");
        stringBuilder.append(realmGet$purchaseType() != null ? realmGet$purchaseType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFree:");
        stringBuilder.append(realmGet$isFree() != null ? realmGet$isFree() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        // Only the size is printed, so nested MoviePrice rows are not read or converted.
        stringBuilder.append("RealmList<MoviePrice>[").append(realmGet$price().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // An exact class check, so an unmanaged Karaoke is never equal to a proxy.
        if (com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy.class != o.getClass()) return false;

        com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy aKaraoke = (com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aKaraoke.proxyState.getRealm$realm().getPath();
        // Paths are compared with null handled on both sides before table names and row index.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aKaraoke.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aKaraoke.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
