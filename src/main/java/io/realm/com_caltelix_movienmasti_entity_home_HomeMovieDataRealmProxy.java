/*
 * Backs the HomeMovieData model with a Realm database row. A proxy subclass reads and writes
 * eleven scalar columns and one list of MoviePrice links through its realmGet$/realmSet$
 * accessors, using a ProxyState that holds the Realm and the Row. The nested column-info class
 * maps each property name to a column key in the table that the static schema builder declares.
 * Static helpers bring data in from JSON objects and streams, from unmanaged objects by copy, and
 * in bulk through insert and insertOrUpdate, which write native cells. createDetachedCopy goes the
 * other way, out to an unmanaged graph. Each route passes a cache keyed by source object, so an
 * object met twice is converted once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.caltelix.movienmasti.entity.home.HomeMovieData;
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
 * A subclass of the model, so code typed as HomeMovieData can hold either a plain object or this
 * proxy. The overridden accessors here read and write the bound row instead of Java fields. In
 * this file instances are made by newProxyInstance, which prepares the thread-local context that
 * realm$injectObjectContext reads.
 */
public class com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy extends HomeMovieData
    implements RealmObjectProxy, com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface {

    /**
     * Holds the column keys for the HomeMovieData table as resolved from a live schema, so
     * accessors index the row by key instead of looking names up on each call. Proxies receive it
     * through the object context set in newProxyInstance.
     */
    static final class HomeMovieDataColumnInfo extends ColumnInfo {
        /**
         * Highest column index of the table as reported by the schema; copy() passes it to
         * OsObjectBuilder as the bound for the column keys below.
         */
        long maxColumnIndex;
        /**
         * Each of the twelve *Column fields holds the key returned by addColumnDetails for the
         * property of the same name. All accessors, the insert paths and the builder in copy()
         * address cells through these values.
         */
        long idColumn;
        long titleColumn;
        long slugColumn;
        long logoColumn;
        long backgroundColumn;
        long playlistColumn;
        long countColumn;
        long redirectLinkColumn;
        long createdDateColumn;
        long isPurchaseColumn;
        long purchaseTypeColumn;
        long moviePriceColumn;

        /**
         * Looks up the HomeMovieData entry in the schema and registers each of the twelve
         * persisted properties, recording the key returned for each. The first argument is the
         * Java field name and the second the stored name; they are identical for every property
         * here.
         */
        HomeMovieDataColumnInfo(OsSchemaInfo schemaInfo) {
            // Passes the property count, twelve, which matches the addColumnDetails calls below
            // and the count given to the builder in createExpectedObjectSchemaInfo.
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HomeMovieData");
            this.idColumn = addColumnDetails("id", "id", objectSchemaInfo);
            this.titleColumn = addColumnDetails("title", "title", objectSchemaInfo);
            this.slugColumn = addColumnDetails("slug", "slug", objectSchemaInfo);
            this.logoColumn = addColumnDetails("logo", "logo", objectSchemaInfo);
            this.backgroundColumn = addColumnDetails("background", "background", objectSchemaInfo);
            this.playlistColumn = addColumnDetails("playlist", "playlist", objectSchemaInfo);
            this.countColumn = addColumnDetails("count", "count", objectSchemaInfo);
            this.redirectLinkColumn = addColumnDetails("redirectLink", "redirectLink", objectSchemaInfo);
            this.createdDateColumn = addColumnDetails("createdDate", "createdDate", objectSchemaInfo);
            this.isPurchaseColumn = addColumnDetails("isPurchase", "isPurchase", objectSchemaInfo);
            this.purchaseTypeColumn = addColumnDetails("purchaseType", "purchaseType", objectSchemaInfo);
            this.moviePriceColumn = addColumnDetails("moviePrice", "moviePrice", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites every key in dest with the one in other, maxColumnIndex included. Both
         * arguments are cast, so passing column info for any other class throws
         * ClassCastException. A field left out here would leave dest holding its old column key
         * for that property.
         */
        @Override
        protected final void copy(ColumnInfo other, ColumnInfo dest) {
            final HomeMovieDataColumnInfo src = (HomeMovieDataColumnInfo) other;
            final HomeMovieDataColumnInfo dst = (HomeMovieDataColumnInfo) dest;
            dst.idColumn = src.idColumn;
            dst.titleColumn = src.titleColumn;
            dst.slugColumn = src.slugColumn;
            dst.logoColumn = src.logoColumn;
            dst.backgroundColumn = src.backgroundColumn;
            dst.playlistColumn = src.playlistColumn;
            dst.countColumn = src.countColumn;
            dst.redirectLinkColumn = src.redirectLinkColumn;
            dst.createdDateColumn = src.createdDateColumn;
            dst.isPurchaseColumn = src.isPurchaseColumn;
            dst.purchaseTypeColumn = src.purchaseTypeColumn;
            dst.moviePriceColumn = src.moviePriceColumn;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Built once at class load by createExpectedObjectSchemaInfo and returned as-is by
     * getExpectedObjectSchemaInfo, so every caller shares the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys used by every accessor. Null until realm$injectObjectContext copies it from the
     * object context.
     */
    private HomeMovieDataColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and Row and carries the construction flags. It is set once in
     * realm$injectObjectContext and is what realmGet$proxyState exposes to the copy and insert
     * helpers for their same-Realm checks.
     */
    private ProxyState<HomeMovieData> proxyState;
    /**
     * Wrapper for the moviePrice link list, built on first use and reused by later
     * realmGet$moviePrice calls, so callers get one RealmList instance per proxy.
     */
    private RealmList<MoviePrice> moviePriceRealmList;

    /**
     * Ends the construction phase: after setConstructionFinished the setters stop taking the
     * under-construction branch and write through checked Row calls. This line dereferences
     * proxyState, so realm$injectObjectContext must already have filled it from the object
     * context.
     */
    com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, Row, column info, default-value flag and excluded field names from the
     * thread-local object context into a fresh ProxyState.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the call idempotent: a second call leaves the existing binding untouched instead
        // of rebinding to whatever the context holds now.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so this sees only values set by objectContext.set on the same
        // thread, as newProxyInstance does just before constructing.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (HomeMovieDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<HomeMovieData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns null for a null cell, since the column is nullable; otherwise it narrows the stored
     * long to int. checkIfValid runs first, so a read on a closed Realm or from the wrong thread
     * fails before the row is touched.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idColumn)) {
            return null;
        }
        // Example: a stored 42L comes back as Integer 42. The helpers in this class write this
        // column only from Integer values, so what they store fits an int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColumn);
    }

    /**
     * Every setter in this class has this shape. During construction a write goes to the table
     * with the default flag; afterwards it goes through the checked Row once the Realm has been
     * verified.
     */
    @Override
    public void realmSet$id(Integer value) {
        // True only until the constructor calls setConstructionFinished.
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance builds proxies with this flag false, so assignments made while it
            // constructs are dropped. createObjectInternal in the JSON path passes true, so those
            // assignments are kept.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idColumn, row.getIndex(), true);
            } else {
                // The trailing true marks the write as a default value, which sets it apart from
                // an explicit set made after construction.
                row.getTable().setLong(columnInfo.idColumn, row.getIndex(), value.intValue(), true);
            }
            return;
        }
        // Past construction the Realm must be open and used on its own thread, and the Row setters
        // need the caller to be inside a write transaction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idColumn);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.idColumn, value.intValue());
        }
    }

    /**
     * String columns need no null test: getString returns null for a null cell, and the value is
     * passed through unchanged.
     */
    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titleColumn);
    }

    @Override
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleColumn, value);
        }
    }

    @Override
    public String realmGet$slug() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.slugColumn);
    }

    @Override
    public void realmSet$slug(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.slugColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.slugColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.slugColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.slugColumn, value);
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
            Row row = proxyState.getRow$realm();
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
    public String realmGet$background() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.backgroundColumn);
    }

    @Override
    public void realmSet$background(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.backgroundColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.backgroundColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backgroundColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.backgroundColumn, value);
        }
    }

    /**
     * playlist is a nullable boolean column, so a null cell comes back as null rather than reading
     * as false.
     */
    @Override
    public Boolean realmGet$playlist() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.playlistColumn)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.playlistColumn);
    }

    @Override
    public void realmSet$playlist(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.playlistColumn, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.playlistColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.playlistColumn);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.playlistColumn, value);
        }
    }

    /**
     * Same narrowing as id: the long cell is cast to int, and a null cell yields null rather than
     * 0.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$count() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.countColumn)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.countColumn);
    }

    @Override
    public void realmSet$count(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countColumn, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.countColumn, row.getIndex(), value.intValue(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countColumn);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.countColumn, value.intValue());
        }
    }

    @Override
    public String realmGet$redirectLink() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.redirectLinkColumn);
    }

    @Override
    public void realmSet$redirectLink(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.redirectLinkColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.redirectLinkColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.redirectLinkColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.redirectLinkColumn, value);
        }
    }

    /**
     * createdDate is stored and returned as plain text; nothing in this class parses or formats it
     * as a date.
     */
    @Override
    public String realmGet$createdDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.createdDateColumn);
    }

    @Override
    public void realmSet$createdDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdDateColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.createdDateColumn, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdDateColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.createdDateColumn, value);
        }
    }

    /**
     * isPurchase holds text, not a boolean. The value is stored and returned verbatim, with no
     * conversion.
     */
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
            Row row = proxyState.getRow$realm();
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
            Row row = proxyState.getRow$realm();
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

    /**
     * Builds the RealmList on the first call by wrapping the row's OsList for the moviePrice
     * column. Changes made through it write straight to the row's link list.
     */
    @Override
    public RealmList<MoviePrice> realmGet$moviePrice() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (moviePriceRealmList != null) {
            return moviePriceRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.moviePriceColumn);
            moviePriceRealmList = new RealmList<MoviePrice>(MoviePrice.class, osList, proxyState.getRealm$realm());
            return moviePriceRealmList;
        }
    }

    /**
     * Replaces the moviePrice links with the rows of the given list. Example: if the row already
     * links 3 prices and value has 3, each index is overwritten by setRow. If value has 2, the
     * list is emptied and 2 rows are appended. If value is null, the list is emptied and the
     * method returns.
     */
    @Override
    public void realmSet$moviePrice(RealmList<MoviePrice> value) {
        // During construction the list is taken only if defaults are accepted and the field is not
        // excluded. Any unmanaged list is then turned into managed links before the shared write
        // path below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON object path adds moviePrice to the exclude list when the JSON carries that
            // key. Any assignment made during construction is then skipped, and only the JSON
            // values are written.
            if (proxyState.getExcludeFields$realm().contains("moviePrice")) {
                return;
            }
            // Builds a fresh list: null entries and already-managed objects are kept as they are,
            // and unmanaged ones are copied in with copyToRealm. The cast requires a typed Realm,
            // not a DynamicRealm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MoviePrice> original = value;
                value = new RealmList<MoviePrice>();
                for (MoviePrice item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both paths end here, so a list set during construction is written by the same code as a
        // later set.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.moviePriceColumn);

        // add or update elements
        if (value != null && value.size() == osList.size()) {
            // Equal sizes take the in-place path; any size mismatch, and a null value, fall to the
            // rebuild branch. Each element passes proxyState.checkValidObject before its row index
            // is read from its own proxy state, so each element must be a managed proxy.
            int size = value.size();
            for (int i = 0; i < size; i++) {
                MoviePrice object = value.get(i);
                proxyState.checkValidObject(object);
                osList.setRow(i, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // removeAll clears the links only; the MoviePrice rows themselves stay in their table.
            osList.removeAll();
            // A null value therefore leaves an empty list rather than a null one.
            if (value == null) {
                return;
            }
            int size = value.size();
            for (int i = 0; i < size; i++) {
                MoviePrice object = value.get(i);
                proxyState.checkValidObject(object);
                osList.addRow(((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Creates a new managed HomeMovieData inside the caller's write transaction and fills it from
     * a JSONObject key by key. Absent keys are not touched, keys holding JSON null set the column
     * to null, and any other value goes through the normal setter. The update flag is not used for
     * this object itself; it is only forwarded when the nested MoviePrice objects are created.
     */
    @SuppressWarnings("cast")
    public static HomeMovieData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1, because moviePrice is the only field this method can exclude.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("moviePrice")) {
            excludeFields.add("moviePrice");
        }
        // true accepts construction-time default values. Together with the exclude list, every
        // field except a JSON-supplied moviePrice keeps those values until overwritten below.
        HomeMovieData obj = realm.createObjectInternal(HomeMovieData.class, true, excludeFields);

        if (json.has("id")) {
            // An explicit JSON null is told apart from an absent key: isNull sets the cell to
            // null, while a missing key keeps the created object's value. getInt throws
            // JSONException when the value cannot be read as a number; a numeric string such as
            // "7" is accepted and becomes 7.
            if (json.isNull("id")) {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$id(null);
            } else {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("slug")) {
            if (json.isNull("slug")) {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$slug(null);
            } else {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$slug((String) json.getString("slug"));
            }
        }
        if (json.has("logo")) {
            if (json.isNull("logo")) {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$logo(null);
            } else {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$logo((String) json.getString("logo"));
            }
        }
        if (json.has("background")) {
            if (json.isNull("background")) {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$background(null);
            } else {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$background((String) json.getString("background"));
            }
        }
        // getBoolean accepts true and false, and also the strings "true" and "false" in any letter
        // case. Anything else throws JSONException.
        if (json.has("playlist")) {
            if (json.isNull("playlist")) {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$playlist(null);
            } else {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$playlist((boolean) json.getBoolean("playlist"));
            }
        }
        if (json.has("count")) {
            if (json.isNull("count")) {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$count(null);
            } else {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$count((int) json.getInt("count"));
            }
        }
        if (json.has("redirectLink")) {
            if (json.isNull("redirectLink")) {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$redirectLink(null);
            } else {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$redirectLink((String) json.getString("redirectLink"));
            }
        }
        if (json.has("createdDate")) {
            if (json.isNull("createdDate")) {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$createdDate(null);
            } else {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$createdDate((String) json.getString("createdDate"));
            }
        }
        if (json.has("isPurchase")) {
            if (json.isNull("isPurchase")) {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$isPurchase(null);
            } else {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$isPurchase((String) json.getString("isPurchase"));
            }
        }
        if (json.has("purchaseType")) {
            if (json.isNull("purchaseType")) {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$purchaseType(null);
            } else {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$purchaseType((String) json.getString("purchaseType"));
            }
        }
        if (json.has("moviePrice")) {
            if (json.isNull("moviePrice")) {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$moviePrice(null);
            } else {
                ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmGet$moviePrice().clear();
                // The existing list is cleared first. Each array element is then passed, with the
                // update flag, to MoviePrice's own JSON method, and the result is appended in
                // array order. Example: a two-element array yields a two-link list, and [] yields
                // an empty list. JSON null goes through the setter instead, which empties the
                // list.
                JSONArray array = json.getJSONArray("moviePrice");
                for (int i = 0; i < array.length(); i++) {
                    MoviePrice item = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmGet$moviePrice().add(item);
                }
            }
        }
        // The returned object is already managed. No copy step follows, unlike
        // createUsingJsonStream.
        return obj;
    }

    /**
     * Streams one JSON object into a new HomeMovieData that is not bound to any Realm, then copies
     * the whole object into the Realm at the end. Unlike the JSONObject path, a missing key leaves
     * whatever the new HomeMovieData already holds, and unknown keys are skipped.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static HomeMovieData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Not yet bound to any Realm; the database is written only by copyToRealm at the end.
        HomeMovieData obj = new HomeMovieData();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek decides between reading a value and consuming a null token. The null must
                // be consumed with skipValue, or the reader would still be on it when nextName is
                // called for the following key.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$id(null);
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$title(null);
                }
            } else if (name.equals("slug")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$slug((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$slug(null);
                }
            } else if (name.equals("logo")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$logo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$logo(null);
                }
            } else if (name.equals("background")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$background((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$background(null);
                }
            } else if (name.equals("playlist")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$playlist((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$playlist(null);
                }
            } else if (name.equals("count")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$count((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$count(null);
                }
            } else if (name.equals("redirectLink")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$redirectLink((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$redirectLink(null);
                }
            } else if (name.equals("createdDate")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$createdDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$createdDate(null);
                }
            } else if (name.equals("isPurchase")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$isPurchase((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$isPurchase(null);
                }
            } else if (name.equals("purchaseType")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$purchaseType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$purchaseType(null);
                }
            } else if (name.equals("moviePrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$moviePrice(null);
                } else {
                    ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmSet$moviePrice(new RealmList<MoviePrice>());
                    // An empty list is installed first, so realmGet$moviePrice has something to
                    // append to. Each array element is read by MoviePrice's own stream method,
                    // which consumes that element's object, and endArray then closes the array.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MoviePrice item = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) obj).realmGet$moviePrice().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unrecognised keys are skipped whole, nested objects and arrays included, so
                // extra fields in the input do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Copies the finished object, including its MoviePrice entries, into the Realm and returns
        // the managed result rather than obj.
        return realm.copyToRealm(obj);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Declares the table the Realm schema is checked against: twelve persisted properties and no
     * computed ones, with the same names the column-info class registers. Each scalar gets three
     * false flags (not primary key, not indexed, not required), so every one is nullable and the
     * table has no primary key.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("HomeMovieData", 12, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("slug", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("logo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("background", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("playlist", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("count", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("redirectLink", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("createdDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isPurchase", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("purchaseType", RealmFieldType.STRING, false, false, false);
        // moviePrice is a LIST link to the MoviePrice table, so its cells hold references to rows
        // there, not embedded copies.
        builder.addPersistedLinkProperty("moviePrice", RealmFieldType.LIST, "MoviePrice");
        return builder.build();
    }

    /**
     * Resolves the column keys against a live schema; the work is done in the column-info
     * constructor.
     */
    public static HomeMovieDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new HomeMovieDataColumnInfo(schemaInfo);
    }

    /**
     * Returns the table name. It has to match the name given to the schema builder and to
     * getObjectSchemaInfo, or the column lookup would not find the table.
     */
    public static String getSimpleClassName() {
        return "HomeMovieData";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "HomeMovieData";
    }

    /**
     * Creates a proxy bound to an existing row. The object context is set on the current thread
     * just long enough for the constructor to pick it up.
     */
    private static com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false drops construction-time defaults, and the empty list means no field is excluded.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(HomeMovieData.class), false, Collections.<String>emptyList());
        com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy obj = new com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy();
        // Cleared right after construction, so a later construction on the same thread cannot pick
        // up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying one HomeMovieData into realm. The order matters: the thread check
     * and the same-Realm shortcut run first, then the cache, and only then a fresh copy. Example:
     * a proxy already managed by this Realm file is returned unchanged, while one from a Realm
     * file at another path falls through and is copied.
     */
    public static HomeMovieData copyOrUpdate(Realm realm, HomeMovieDataColumnInfo columnInfo, HomeMovieData object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Managed objects from a Realm on another thread are rejected outright, because their
            // getters could not be read here.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same file path means the object already lives in this Realm, so no row is
            // created.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Returns the managed copy already made for this source object earlier in the same
        // operation, so a graph that reaches one object twice still gives a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (HomeMovieData) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Copies one object that is not yet in this Realm. Scalar columns are gathered in an
     * OsObjectBuilder and written as one new row, and the link list is filled afterwards because
     * it needs that row to exist. The cache is checked again here because copy is public and may
     * be called without copyOrUpdate.
     */
    public static HomeMovieData copy(Realm realm, HomeMovieDataColumnInfo columnInfo, HomeMovieData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (HomeMovieData) cachedRealmObject;
        }

        com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface realmObjectSource = (com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) newObject;

        Table table = realm.getTable(HomeMovieData.class);
        // The flags come from the caller and are handed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Boxed values go straight to the builder, so a null getter result is stored as a null
        // cell in these nullable columns.
        builder.addInteger(columnInfo.idColumn, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.titleColumn, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.slugColumn, realmObjectSource.realmGet$slug());
        builder.addString(columnInfo.logoColumn, realmObjectSource.realmGet$logo());
        builder.addString(columnInfo.backgroundColumn, realmObjectSource.realmGet$background());
        builder.addBoolean(columnInfo.playlistColumn, realmObjectSource.realmGet$playlist());
        builder.addInteger(columnInfo.countColumn, realmObjectSource.realmGet$count());
        builder.addString(columnInfo.redirectLinkColumn, realmObjectSource.realmGet$redirectLink());
        builder.addString(columnInfo.createdDateColumn, realmObjectSource.realmGet$createdDate());
        builder.addString(columnInfo.isPurchaseColumn, realmObjectSource.realmGet$isPurchase());
        builder.addString(columnInfo.purchaseTypeColumn, realmObjectSource.realmGet$purchaseType());

        // createNewObject inserts the row, and newProxyInstance wraps it without applying
        // construction defaults, so the values just written stay in place.
        com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Registered before the list is walked, so any MoviePrice graph that leads back to this
        // same source object reuses this copy instead of starting a second one.
        cache.put(newObject, managedCopy);

        RealmList<MoviePrice> moviePriceUnmanagedList = realmObjectSource.realmGet$moviePrice();
        if (moviePriceUnmanagedList != null) {
            RealmList<MoviePrice> moviePriceManagedList = managedCopy.realmGet$moviePrice();
            moviePriceManagedList.clear();
            for (int i = 0; i < moviePriceUnmanagedList.size(); i++) {
                MoviePrice moviePriceUnmanagedItem = moviePriceUnmanagedList.get(i);
                // Items already copied in this operation are linked again rather than copied a
                // second time. The rest go through MoviePrice's copyOrUpdate with the same realm,
                // update flag, cache and flags.
                MoviePrice cachemoviePrice = (MoviePrice) cache.get(moviePriceUnmanagedItem);
                if (cachemoviePrice != null) {
                    moviePriceManagedList.add(cachemoviePrice);
                } else {
                    moviePriceManagedList.add(com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.MoviePriceColumnInfo) realm.getSchema().getColumnInfo(MoviePrice.class), moviePriceUnmanagedItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Writes one object as a new row by setting native table cells directly, without creating a
     * proxy, and returns the row index. Null fields are skipped and keep the new row's initial
     * value. An object already managed by this same Realm is not copied; its existing row index is
     * returned.
     */
    public static long insert(Realm realm, HomeMovieData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(HomeMovieData.class);
        long tableNativePtr = table.getNativePtr();
        HomeMovieDataColumnInfo columnInfo = (HomeMovieDataColumnInfo) realm.getSchema().getColumnInfo(HomeMovieData.class);
        // createRow adds an empty row. The table has no primary key, so every call that reaches
        // here adds a row.
        long rowIndex = OsObject.createRow(table);
        // Cached before any field is set, so a MoviePrice graph that leads back here maps to this
        // row index instead of inserting again.
        cache.put(object, rowIndex);
        Integer realmGet$id = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            // The final false marks these as ordinary writes, not default values.
            Table.nativeSetLong(tableNativePtr, columnInfo.idColumn, rowIndex, realmGet$id.longValue(), false);
        }
        String realmGet$title = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColumn, rowIndex, realmGet$title, false);
        }
        String realmGet$slug = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$slug();
        if (realmGet$slug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.slugColumn, rowIndex, realmGet$slug, false);
        }
        String realmGet$logo = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$logo();
        if (realmGet$logo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoColumn, rowIndex, realmGet$logo, false);
        }
        String realmGet$background = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$background();
        if (realmGet$background != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundColumn, rowIndex, realmGet$background, false);
        }
        Boolean realmGet$playlist = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$playlist();
        if (realmGet$playlist != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.playlistColumn, rowIndex, realmGet$playlist, false);
        }
        Integer realmGet$count = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$count();
        if (realmGet$count != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.countColumn, rowIndex, realmGet$count.longValue(), false);
        }
        String realmGet$redirectLink = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$redirectLink();
        if (realmGet$redirectLink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.redirectLinkColumn, rowIndex, realmGet$redirectLink, false);
        }
        String realmGet$createdDate = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$createdDate();
        if (realmGet$createdDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdDateColumn, rowIndex, realmGet$createdDate, false);
        }
        String realmGet$isPurchase = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$isPurchase();
        if (realmGet$isPurchase != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isPurchaseColumn, rowIndex, realmGet$isPurchase, false);
        }
        String realmGet$purchaseType = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$purchaseType();
        if (realmGet$purchaseType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.purchaseTypeColumn, rowIndex, realmGet$purchaseType, false);
        }

        // A null list leaves the new row's list empty. Each item is looked up in the cache first;
        // unseen items are inserted through MoviePrice's own insert, and the index it returns is
        // linked. Links keep the order of the source list.
        RealmList<MoviePrice> moviePriceList = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$moviePrice();
        if (moviePriceList != null) {
            // The OsList is opened on the row just created, reached through getUncheckedRow with
            // the fresh index.
            OsList moviePriceOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.moviePriceColumn);
            for (MoviePrice moviePriceItem : moviePriceList) {
                Long cacheItemIndexmoviePrice = cache.get(moviePriceItem);
                if (cacheItemIndexmoviePrice == null) {
                    cacheItemIndexmoviePrice = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.insert(realm, moviePriceItem, cache);
                }
                moviePriceOsList.addRow(cacheItemIndexmoviePrice);
            }
        }

        return rowIndex;
    }

    /**
     * Same as insert, except that null fields are written as explicit nulls and nested prices go
     * through MoviePrice's insertOrUpdate. Without a primary key no existing row is looked up, so
     * a new row is created unless the object is already managed by this Realm.
     */
    public static long insertOrUpdate(Realm realm, HomeMovieData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(HomeMovieData.class);
        long tableNativePtr = table.getNativePtr();
        HomeMovieDataColumnInfo columnInfo = (HomeMovieDataColumnInfo) realm.getSchema().getColumnInfo(HomeMovieData.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Integer realmGet$id = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idColumn, rowIndex, realmGet$id.longValue(), false);
        } else {
            // Null is written explicitly here, where insert skips the call.
            Table.nativeSetNull(tableNativePtr, columnInfo.idColumn, rowIndex, false);
        }
        String realmGet$title = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColumn, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColumn, rowIndex, false);
        }
        String realmGet$slug = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$slug();
        if (realmGet$slug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.slugColumn, rowIndex, realmGet$slug, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.slugColumn, rowIndex, false);
        }
        String realmGet$logo = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$logo();
        if (realmGet$logo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoColumn, rowIndex, realmGet$logo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoColumn, rowIndex, false);
        }
        String realmGet$background = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$background();
        if (realmGet$background != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundColumn, rowIndex, realmGet$background, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backgroundColumn, rowIndex, false);
        }
        Boolean realmGet$playlist = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$playlist();
        if (realmGet$playlist != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.playlistColumn, rowIndex, realmGet$playlist, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.playlistColumn, rowIndex, false);
        }
        Integer realmGet$count = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$count();
        if (realmGet$count != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.countColumn, rowIndex, realmGet$count.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countColumn, rowIndex, false);
        }
        String realmGet$redirectLink = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$redirectLink();
        if (realmGet$redirectLink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.redirectLinkColumn, rowIndex, realmGet$redirectLink, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.redirectLinkColumn, rowIndex, false);
        }
        String realmGet$createdDate = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$createdDate();
        if (realmGet$createdDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdDateColumn, rowIndex, realmGet$createdDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdDateColumn, rowIndex, false);
        }
        String realmGet$isPurchase = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$isPurchase();
        if (realmGet$isPurchase != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isPurchaseColumn, rowIndex, realmGet$isPurchase, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isPurchaseColumn, rowIndex, false);
        }
        String realmGet$purchaseType = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$purchaseType();
        if (realmGet$purchaseType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.purchaseTypeColumn, rowIndex, realmGet$purchaseType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.purchaseTypeColumn, rowIndex, false);
        }

        // The list is opened before the source is read so that their lengths can be compared. On
        // the row just created its length is 0, so only an empty source list takes the in-place
        // branch, with nothing to overwrite. Any non-empty list goes through removeAll and
        // appends.
        OsList moviePriceOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.moviePriceColumn);
        RealmList<MoviePrice> moviePriceList = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$moviePrice();
        if (moviePriceList != null && moviePriceList.size() == moviePriceOsList.size()) {
            // Same length: overwrite each element in place
            int objectCount = moviePriceList.size();
            for (int i = 0; i < objectCount; i++) {
                MoviePrice moviePriceItem = moviePriceList.get(i);
                Long cacheItemIndexmoviePrice = cache.get(moviePriceItem);
                if (cacheItemIndexmoviePrice == null) {
                    cacheItemIndexmoviePrice = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.insertOrUpdate(realm, moviePriceItem, cache);
                }
                moviePriceOsList.setRow(i, cacheItemIndexmoviePrice);
            }
        } else {
            moviePriceOsList.removeAll();
            if (moviePriceList != null) {
                for (MoviePrice moviePriceItem : moviePriceList) {
                    Long cacheItemIndexmoviePrice = cache.get(moviePriceItem);
                    if (cacheItemIndexmoviePrice == null) {
                        cacheItemIndexmoviePrice = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.insertOrUpdate(realm, moviePriceItem, cache);
                    }
                    moviePriceOsList.addRow(cacheItemIndexmoviePrice);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insert: table, native pointer and column info are resolved once, then each
     * object from the iterator is written field by field as the single-object insert does. Objects
     * already in the cache are skipped, so an object that appears twice in the batch, or was
     * inserted earlier through the same cache, produces one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(HomeMovieData.class);
        long tableNativePtr = table.getNativePtr();
        HomeMovieDataColumnInfo columnInfo = (HomeMovieDataColumnInfo) realm.getSchema().getColumnInfo(HomeMovieData.class);
        HomeMovieData object = null;
        while (objects.hasNext()) {
            object = (HomeMovieData) objects.next();
            if(!cache.containsKey(object)) {
                // Objects managed by this same Realm are recorded with their existing index and
                // skipped, so later links to them resolve without a new row.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Every other object gets a fresh row and is cached at once, before its fields and
                // links are written.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Integer realmGet$id = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idColumn, rowIndex, realmGet$id.longValue(), false);
                }
                String realmGet$title = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleColumn, rowIndex, realmGet$title, false);
                }
                String realmGet$slug = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$slug();
                if (realmGet$slug != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.slugColumn, rowIndex, realmGet$slug, false);
                }
                String realmGet$logo = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$logo();
                if (realmGet$logo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoColumn, rowIndex, realmGet$logo, false);
                }
                String realmGet$background = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$background();
                if (realmGet$background != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundColumn, rowIndex, realmGet$background, false);
                }
                Boolean realmGet$playlist = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$playlist();
                if (realmGet$playlist != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.playlistColumn, rowIndex, realmGet$playlist, false);
                }
                Integer realmGet$count = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$count();
                if (realmGet$count != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.countColumn, rowIndex, realmGet$count.longValue(), false);
                }
                String realmGet$redirectLink = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$redirectLink();
                if (realmGet$redirectLink != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.redirectLinkColumn, rowIndex, realmGet$redirectLink, false);
                }
                String realmGet$createdDate = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$createdDate();
                if (realmGet$createdDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdDateColumn, rowIndex, realmGet$createdDate, false);
                }
                String realmGet$isPurchase = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$isPurchase();
                if (realmGet$isPurchase != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isPurchaseColumn, rowIndex, realmGet$isPurchase, false);
                }
                String realmGet$purchaseType = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$purchaseType();
                if (realmGet$purchaseType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.purchaseTypeColumn, rowIndex, realmGet$purchaseType, false);
                }

                // Links are appended in source order. Unseen prices are inserted through
                // MoviePrice's single-object insert with the shared cache.
                RealmList<MoviePrice> moviePriceList = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$moviePrice();
                if (moviePriceList != null) {
                    OsList moviePriceOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.moviePriceColumn);
                    for (MoviePrice moviePriceItem : moviePriceList) {
                        Long cacheItemIndexmoviePrice = cache.get(moviePriceItem);
                        if (cacheItemIndexmoviePrice == null) {
                            cacheItemIndexmoviePrice = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.insert(realm, moviePriceItem, cache);
                        }
                        moviePriceOsList.addRow(cacheItemIndexmoviePrice);
                    }
                }

            }
        }
    }

    /**
     * Bulk form of insertOrUpdate: it skips objects by the same rules as the bulk insert, but
     * writes nulls explicitly and uses MoviePrice's insertOrUpdate for nested prices.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(HomeMovieData.class);
        long tableNativePtr = table.getNativePtr();
        HomeMovieDataColumnInfo columnInfo = (HomeMovieDataColumnInfo) realm.getSchema().getColumnInfo(HomeMovieData.class);
        HomeMovieData object = null;
        while (objects.hasNext()) {
            object = (HomeMovieData) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // A new row is added for each object; nothing here searches for an existing row to
                // update.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Integer realmGet$id = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idColumn, rowIndex, realmGet$id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idColumn, rowIndex, false);
                }
                String realmGet$title = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleColumn, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleColumn, rowIndex, false);
                }
                String realmGet$slug = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$slug();
                if (realmGet$slug != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.slugColumn, rowIndex, realmGet$slug, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.slugColumn, rowIndex, false);
                }
                String realmGet$logo = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$logo();
                if (realmGet$logo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoColumn, rowIndex, realmGet$logo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.logoColumn, rowIndex, false);
                }
                String realmGet$background = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$background();
                if (realmGet$background != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundColumn, rowIndex, realmGet$background, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backgroundColumn, rowIndex, false);
                }
                Boolean realmGet$playlist = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$playlist();
                if (realmGet$playlist != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.playlistColumn, rowIndex, realmGet$playlist, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.playlistColumn, rowIndex, false);
                }
                Integer realmGet$count = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$count();
                if (realmGet$count != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.countColumn, rowIndex, realmGet$count.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countColumn, rowIndex, false);
                }
                String realmGet$redirectLink = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$redirectLink();
                if (realmGet$redirectLink != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.redirectLinkColumn, rowIndex, realmGet$redirectLink, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.redirectLinkColumn, rowIndex, false);
                }
                String realmGet$createdDate = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$createdDate();
                if (realmGet$createdDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdDateColumn, rowIndex, realmGet$createdDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdDateColumn, rowIndex, false);
                }
                String realmGet$isPurchase = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$isPurchase();
                if (realmGet$isPurchase != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isPurchaseColumn, rowIndex, realmGet$isPurchase, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isPurchaseColumn, rowIndex, false);
                }
                String realmGet$purchaseType = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$purchaseType();
                if (realmGet$purchaseType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.purchaseTypeColumn, rowIndex, realmGet$purchaseType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.purchaseTypeColumn, rowIndex, false);
                }

                // As in the single-object form, the row is new and its list is empty, so only an
                // empty source list takes the in-place branch.
                OsList moviePriceOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.moviePriceColumn);
                RealmList<MoviePrice> moviePriceList = ((com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) object).realmGet$moviePrice();
                if (moviePriceList != null && moviePriceList.size() == moviePriceOsList.size()) {
                    // Same length: overwrite each element in place
                    int objectCount = moviePriceList.size();
                    for (int i = 0; i < objectCount; i++) {
                        MoviePrice moviePriceItem = moviePriceList.get(i);
                        Long cacheItemIndexmoviePrice = cache.get(moviePriceItem);
                        if (cacheItemIndexmoviePrice == null) {
                            cacheItemIndexmoviePrice = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.insertOrUpdate(realm, moviePriceItem, cache);
                        }
                        moviePriceOsList.setRow(i, cacheItemIndexmoviePrice);
                    }
                } else {
                    moviePriceOsList.removeAll();
                    if (moviePriceList != null) {
                        for (MoviePrice moviePriceItem : moviePriceList) {
                            Long cacheItemIndexmoviePrice = cache.get(moviePriceItem);
                            if (cacheItemIndexmoviePrice == null) {
                                cacheItemIndexmoviePrice = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.insertOrUpdate(realm, moviePriceItem, cache);
                            }
                            moviePriceOsList.addRow(cacheItemIndexmoviePrice);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object for use outside the Realm, following moviePrice
     * links down to maxDepth. The cache maps each managed object to its copy and the depth it was
     * filled at, so an object reached twice gets one shared copy. Returns null for a null object
     * or once currentDepth exceeds maxDepth.
     */
    public static HomeMovieData createDetachedCopy(HomeMovieData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        HomeMovieData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new HomeMovieData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy; refill it when reached at a lower depth.
            if  (currentDepth >= cachedObject.minDepth) {
                // Example with maxDepth 2: an object first reached at depth 2 is copied with a
                // null moviePrice list. If it is later reached at depth 1, minDepth drops to 1 and
                // the same instance is filled again, this time with its prices. Reached again at
                // depth 2 or deeper, the cached copy is returned as it is.
                return (HomeMovieData)cachedObject.object;
            }
            unmanagedObject = (HomeMovieData)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface unmanagedCopy = (com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) unmanagedObject;
        com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface realmSource = (com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface) realmObject;
        // Scalar values are read through the managed getters, so each read checks the Realm first.
        // The copy then holds plain values with no tie to the row.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$slug(realmSource.realmGet$slug());
        unmanagedCopy.realmSet$logo(realmSource.realmGet$logo());
        unmanagedCopy.realmSet$background(realmSource.realmGet$background());
        unmanagedCopy.realmSet$playlist(realmSource.realmGet$playlist());
        unmanagedCopy.realmSet$count(realmSource.realmGet$count());
        unmanagedCopy.realmSet$redirectLink(realmSource.realmGet$redirectLink());
        unmanagedCopy.realmSet$createdDate(realmSource.realmGet$createdDate());
        unmanagedCopy.realmSet$isPurchase(realmSource.realmGet$isPurchase());
        unmanagedCopy.realmSet$purchaseType(realmSource.realmGet$purchaseType());

        // Deep copy of moviePrice
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null, not emptied, so a null list in a
            // detached copy means its links were not followed.
            unmanagedCopy.realmSet$moviePrice(null);
        } else {
            RealmList<MoviePrice> managedmoviePriceList = realmSource.realmGet$moviePrice();
            RealmList<MoviePrice> unmanagedmoviePriceList = new RealmList<MoviePrice>();
            unmanagedCopy.realmSet$moviePrice(unmanagedmoviePriceList);
            // Prices are copied one level deeper through MoviePrice's own createDetachedCopy with
            // the shared cache. The new list is attached to the copy before it is filled.
            int nextDepth = currentDepth + 1;
            int size = managedmoviePriceList.size();
            for (int i = 0; i < size; i++) {
                MoviePrice item = com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.createDetachedCopy(managedmoviePriceList.get(i), nextDepth, maxDepth, cache);
                unmanagedmoviePriceList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Describes a live proxy as "HomeMovieData = proxy[" followed by one {name:value} group per
     * field, with null cells shown as null and the price list shown by its size. Example:
     * {id:7},{title:null},...,{moviePrice:RealmList<MoviePrice>[2]}]. Validity is checked first,
     * so the getters are never called on a deleted object or a closed Realm.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("HomeMovieData = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{slug:");
        stringBuilder.append(realmGet$slug() != null ? realmGet$slug() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logo:");
        stringBuilder.append(realmGet$logo() != null ? realmGet$logo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{background:");
        stringBuilder.append(realmGet$background() != null ? realmGet$background() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{playlist:");
        stringBuilder.append(realmGet$playlist() != null ? realmGet$playlist() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{count:");
        stringBuilder.append(realmGet$count() != null ? realmGet$count() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{redirectLink:");
        stringBuilder.append(realmGet$redirectLink() != null ? realmGet$redirectLink() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdDate:");
        stringBuilder.append(realmGet$createdDate() != null ? realmGet$createdDate() : "null");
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
        stringBuilder.append("{moviePrice:");
        // Only the size of the link list is printed. realmGet$moviePrice also builds the cached
        // RealmList if it does not exist yet.
        stringBuilder.append("RealmList<MoviePrice>[").append(realmGet$moviePrice().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding that copyOrUpdate, insert and the other helpers inspect to tell whether
     * an object is already managed, and by which Realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal when they share the Realm file path, the table name and the row index,
     * whatever their field values. Plain HomeMovieData objects and other subclasses never equal a
     * proxy, because the classes must match exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy.class != o.getClass()) return false;

        com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy aHomeMovieData = (com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aHomeMovieData.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, while one null and one non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aHomeMovieData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is the final check; with the path and table already equal, it identifies
        // the row.
        if (proxyState.getRow$realm().getIndex() != aHomeMovieData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Combines the same three values that equals compares, so equal proxies always hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 fold. Example: rowIndex 5 has no high bits, so 5 ^ (5 >>> 32) = 5 is the
        // last term. An index of 2^32 or more folds its upper and lower halves into one int.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
