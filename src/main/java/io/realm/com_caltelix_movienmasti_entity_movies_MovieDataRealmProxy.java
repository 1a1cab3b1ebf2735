/*
 * Lets a MovieData object be read and written straight from its row in a Realm table instead of
 * from Java fields. Its three to-many link lists (categories, vendors, banners) and its single
 * movies link all live in that row. MovieDataColumnInfo resolves the four column indices once per
 * schema. Each proxy instance keeps those indices plus a ProxyState that holds the Realm, the row
 * and the construction flags. Static helpers build objects from JSON (as a tree or a stream), copy
 * unmanaged object graphs into the Realm, bulk insert them and detach managed ones back into plain
 * objects. The copy, insert and detach helpers take a cache map keyed by source object, so a
 * shared or circular reference becomes one row. Proxy instances are made only through
 * newProxyInstance, which fills the context that realm$injectObjectContext reads.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.movies.MovieCategory;
import com.caltelix.movienmasti.entity.movies.MovieData;
import com.caltelix.movienmasti.entity.movies.MovieVendor;
import com.caltelix.movienmasti.entity.movies.Movies;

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

public class com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy extends MovieData
        implements RealmObjectProxy, com_caltelix_movienmasti_entity_movies_MovieDataRealmProxyInterface {

    /**
     * Holds the column indices of the four MovieData properties, resolved against the schema of
     * the opened Realm. The accessors then address columns by number instead of looking names up
     * on every read or write.
     */
    static final class MovieDataColumnInfo extends ColumnInfo {
        long categoriesIndex;
        long vendorsIndex;
        long moviesIndex;
        long bannersIndex;
        long lastColumnIndex;

        MovieDataColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed to the base class matches the four addColumnDetails calls below.
            // Adding a persisted property means changing both, and also copy() and
            // createExpectedObjectSchemaInfo.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MovieData");
            this.categoriesIndex = addColumnDetails("categories", "categories", objectSchemaInfo);
            this.vendorsIndex = addColumnDetails("vendors", "vendors", objectSchemaInfo);
            this.moviesIndex = addColumnDetails("movies", "movies", objectSchemaInfo);
            this.bannersIndex = addColumnDetails("banners", "banners", objectSchemaInfo);
            // The highest column index in the schema. copy() passes it to OsObjectBuilder as the
            // column bound of the table being written.
            this.lastColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            MovieDataColumnInfo src = (MovieDataColumnInfo) rawSrc;
            MovieDataColumnInfo dst = (MovieDataColumnInfo) rawDst;
            dst.categoriesIndex = src.categoriesIndex;
            dst.vendorsIndex = src.vendorsIndex;
            dst.moviesIndex = src.moviesIndex;
            dst.bannersIndex = src.bannersIndex;
            dst.lastColumnIndex = src.lastColumnIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
     * every caller sees the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set together with proxyState by realm$injectObjectContext; every accessor reads its column
     * indices from here.
     */
    private MovieDataColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row, and tells the setters whether the object is still
     * being constructed and which fields to leave alone.
     */
    private ProxyState<MovieData> proxyState;
    /**
     * Filled lazily by realmGet$categories and then reused; the list is a live view of the row, so
     * caching it does not hide later changes to the stored list.
     */
    private RealmList<MovieCategory> categoriesRealmList;
    private RealmList<MovieVendor> vendorsRealmList;
    /**
     * There is no such cache for movies, because that single link is resolved again on every read.
     */
    private RealmList<Movie> bannersRealmList;

    /**
     * Expects proxyState to be set before this body runs: realm$injectObjectContext fills it from
     * the context that newProxyInstance prepares. Once construction is marked finished, every
     * setter takes the direct write path instead of the default-value branch.
     */
    com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // An early return keeps a second call from replacing state that is already bound to a row.
        if (this.proxyState != null) {
            return;
        }
        // The context must have been filled on this same thread just before construction, as
        // newProxyInstance does; otherwise the row and column info read here belong to no object
        // or to the wrong one.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MovieDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two settings only matter while proxyState reports the object as under
        // construction; after that the setters ignore them.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<com.caltelix.movienmasti.entity.movies.MovieCategory> realmGet$categories() {
        // The Realm is checked before the row is touched, so a closed or wrongly used Realm fails
        // here instead of in the native list lookup.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (categoriesRealmList != null) {
            return categoriesRealmList;
        } else {
            // The OsList is a view over the link-list column of this row, and the RealmList wraps
            // it, so add, remove and clear on the returned list write straight into the stored
            // links.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoriesIndex);
            categoriesRealmList = new RealmList<com.caltelix.movienmasti.entity.movies.MovieCategory>(com.caltelix.movienmasti.entity.movies.MovieCategory.class, osList, proxyState.getRealm$realm());
            return categoriesRealmList;
        }
    }

    @Override
    public void realmSet$categories(RealmList<com.caltelix.movienmasti.entity.movies.MovieCategory> value) {
        if (proxyState.isUnderConstruction()) {
            // While constructing with default values turned off, an assignment is dropped and the
            // row keeps what it was created with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded fields are the ones a caller will set itself after construction, such as
            // the keys that createOrUpdateUsingJsonObject finds present in its JSON.
            if (proxyState.getExcludeFields$realm().contains("categories")) {
                return;
            }
            // An unmanaged list can't be linked by row index, so it is rebuilt into a new list of
            // managed items. The caller's list is left as it was.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.caltelix.movienmasti.entity.movies.MovieCategory> original = value;
                value = new RealmList<com.caltelix.movienmasti.entity.movies.MovieCategory>();
                for (com.caltelix.movienmasti.entity.movies.MovieCategory item : original) {
                    // Null items and items already managed are kept as they are. Each unmanaged
                    // item is copied into the Realm, which creates a new managed object for it.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The construction branch falls through to here, so both phases end in the same write
        // logic.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.categoriesIndex);
        if (value != null && value.size() == osList.size()) {
            // Lists of equal length are updated element by element
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.caltelix.movienmasti.entity.movies.MovieCategory linkedObject = value.get(i);
                // Each element is checked against this proxy's Realm before its row index is read
                // through the RealmObjectProxy cast. A null or unmanaged element is caught here,
                // because the cast cannot give it a row.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clearing comes first so that a null value ends as an empty stored list rather than
            // leaving the old links in place.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (com.caltelix.movienmasti.entity.movies.MovieCategory linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<com.caltelix.movienmasti.entity.movies.MovieVendor> realmGet$vendors() {
        // Same lazy, cached live-list lookup as realmGet$categories, applied to the vendors
        // column.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (vendorsRealmList != null) {
            return vendorsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.vendorsIndex);
            vendorsRealmList = new RealmList<com.caltelix.movienmasti.entity.movies.MovieVendor>(com.caltelix.movienmasti.entity.movies.MovieVendor.class, osList, proxyState.getRealm$realm());
            return vendorsRealmList;
        }
    }

    @Override
    public void realmSet$vendors(RealmList<com.caltelix.movienmasti.entity.movies.MovieVendor> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("vendors")) {
                return;
            }
            // Unmanaged vendor lists are rebuilt with managed items; unmanaged items are copied in
            // and null or managed ones are kept.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.caltelix.movienmasti.entity.movies.MovieVendor> original = value;
                value = new RealmList<com.caltelix.movienmasti.entity.movies.MovieVendor>();
                for (com.caltelix.movienmasti.entity.movies.MovieVendor item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.vendorsIndex);
        if (value != null && value.size() == osList.size()) {
            // Lists of equal length are updated element by element
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.caltelix.movienmasti.entity.movies.MovieVendor linkedObject = value.get(i);
                // The element must belong to this Realm before its row index can be stored in the
                // link list.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // The list is cleared before the null check, so null empties the stored vendors list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (com.caltelix.movienmasti.entity.movies.MovieVendor linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public com.caltelix.movienmasti.entity.movies.Movies realmGet$movies() {
        // Unlike the list getters, nothing is cached here. A null link gives null, and otherwise
        // the linked row index is turned into a new Movies object on every call, so two calls
        // return different instances for the same row.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.moviesIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.caltelix.movienmasti.entity.movies.Movies.class, proxyState.getRow$realm().getLink(columnInfo.moviesIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$movies(com.caltelix.movienmasti.entity.movies.Movies value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("movies")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // Copying creates a new managed Movies row; the caller's unmanaged instance is not
                // linked itself.
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.moviesIndex);
                return;
            }
            // The value must be a managed object of this Realm before its row index can be read
            // through the cast.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.moviesIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            // This return keeps the construction path from falling through to the second write
            // below, which would set the same link again.
            return;
        }

        // After construction a null value clears the link; it does not delete the Movies row it
        // pointed to.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.moviesIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.moviesIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<com.caltelix.movienmasti.entity.movies.Movie> realmGet$banners() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (bannersRealmList != null) {
            return bannersRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.bannersIndex);
            bannersRealmList = new RealmList<com.caltelix.movienmasti.entity.movies.Movie>(com.caltelix.movienmasti.entity.movies.Movie.class, osList, proxyState.getRealm$realm());
            return bannersRealmList;
        }
    }

    @Override
    public void realmSet$banners(RealmList<com.caltelix.movienmasti.entity.movies.Movie> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("banners")) {
                return;
            }
            // Unmanaged banner lists are rebuilt, with each unmanaged Movie copied into the Realm
            // and null or managed items kept.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.caltelix.movienmasti.entity.movies.Movie> original = value;
                value = new RealmList<com.caltelix.movienmasti.entity.movies.Movie>();
                for (com.caltelix.movienmasti.entity.movies.Movie item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.bannersIndex);
        if (value != null && value.size() == osList.size()) {
            // Lists of equal length are updated element by element
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.caltelix.movienmasti.entity.movies.Movie linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // The list is cleared before the null check, so null empties the stored banners list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (com.caltelix.movienmasti.entity.movies.Movie linkedObject : value) {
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
     * The builder takes the class name, the number of persisted properties and the number of
     * computed ones: four persisted links and none computed. Each link names its target class,
     * with LIST for to-many links and OBJECT for the single movies link.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MovieData", 4, 0);
        builder.addPersistedLinkProperty("categories", RealmFieldType.LIST, "MovieCategory");
        builder.addPersistedLinkProperty("vendors", RealmFieldType.LIST, "MovieVendor");
        builder.addPersistedLinkProperty("movies", RealmFieldType.OBJECT, "Movies");
        builder.addPersistedLinkProperty("banners", RealmFieldType.LIST, "Movie");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds new column info from whatever schema is passed in, so each opened schema gets its own
     * indices.
     */
    public static MovieDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MovieDataColumnInfo(schemaInfo);
    }

    /**
     * The same name is used for the table lookup in MovieDataColumnInfo and in the expected
     * schema; changing one alone breaks the match.
     */
    public static String getSimpleClassName() {
        return "MovieData";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MovieData";
    }

    @SuppressWarnings("cast")
    public static com.caltelix.movienmasti.entity.movies.MovieData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // At most four keys can be excluded, one per property, so the list is sized for that.
        final List<String> excludeFields = new ArrayList<String>(4);
        if (json.has("categories")) {
            excludeFields.add("categories");
        }
        if (json.has("vendors")) {
            excludeFields.add("vendors");
        }
        if (json.has("movies")) {
            excludeFields.add("movies");
        }
        if (json.has("banners")) {
            excludeFields.add("banners");
        }
        // The excluded keys are the ones filled below, so construction does not also apply default
        // values to them.
        com.caltelix.movienmasti.entity.movies.MovieData obj = realm.createObjectInternal(com.caltelix.movienmasti.entity.movies.MovieData.class, true, excludeFields);

        final com_caltelix_movienmasti_entity_movies_MovieDataRealmProxyInterface objProxy = (com_caltelix_movienmasti_entity_movies_MovieDataRealmProxyInterface) obj;
        if (json.has("categories")) {
            if (json.isNull("categories")) {
                objProxy.realmSet$categories(null);
            } else {
                // The list is cleared first so the JSON array replaces any existing links instead
                // of being appended to them.
                objProxy.realmGet$categories().clear();
                JSONArray array = json.getJSONArray("categories");
                // Each array element must be a JSON object; getJSONObject throws JSONException for
                // any other value, and that leaves the object already created partly filled.
                for (int i = 0; i < array.length(); i++) {
                    com.caltelix.movienmasti.entity.movies.MovieCategory item = com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$categories().add(item);
                }
            }
        }
        if (json.has("vendors")) {
            if (json.isNull("vendors")) {
                objProxy.realmSet$vendors(null);
            } else {
                objProxy.realmGet$vendors().clear();
                JSONArray array = json.getJSONArray("vendors");
                for (int i = 0; i < array.length(); i++) {
                    com.caltelix.movienmasti.entity.movies.MovieVendor item = com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$vendors().add(item);
                }
            }
        }
        if (json.has("movies")) {
            if (json.isNull("movies")) {
                objProxy.realmSet$movies(null);
            } else {
                // The nested object is built or updated by MoviesRealmProxy before it is linked,
                // so the setter receives a managed object.
                com.caltelix.movienmasti.entity.movies.Movies moviesObj = com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("movies"), update);
                objProxy.realmSet$movies(moviesObj);
            }
        }
        if (json.has("banners")) {
            if (json.isNull("banners")) {
                objProxy.realmSet$banners(null);
            } else {
                objProxy.realmGet$banners().clear();
                JSONArray array = json.getJSONArray("banners");
                for (int i = 0; i < array.length(); i++) {
                    com.caltelix.movienmasti.entity.movies.Movie item = com_caltelix_movienmasti_entity_movies_MovieRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$banners().add(item);
                }
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static com.caltelix.movienmasti.entity.movies.MovieData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final com.caltelix.movienmasti.entity.movies.MovieData obj = new com.caltelix.movienmasti.entity.movies.MovieData();
        final com_caltelix_movienmasti_entity_movies_MovieDataRealmProxyInterface objProxy = (com_caltelix_movienmasti_entity_movies_MovieDataRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("categories")) {
                // A JSON null is consumed with skipValue so the reader moves on to the next name,
                // and then the field is cleared.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$categories(null);
                } else {
                    // A fresh list is set before reading the array, so the items are appended to
                    // it through the getter that follows.
                    objProxy.realmSet$categories(new RealmList<com.caltelix.movienmasti.entity.movies.MovieCategory>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.caltelix.movienmasti.entity.movies.MovieCategory item = com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$categories().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("vendors")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$vendors(null);
                } else {
                    objProxy.realmSet$vendors(new RealmList<com.caltelix.movienmasti.entity.movies.MovieVendor>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.caltelix.movienmasti.entity.movies.MovieVendor item = com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$vendors().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("movies")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$movies(null);
                } else {
                    com.caltelix.movienmasti.entity.movies.Movies moviesObj = com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$movies(moviesObj);
                }
            } else if (name.equals("banners")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$banners(null);
                } else {
                    objProxy.realmSet$banners(new RealmList<com.caltelix.movienmasti.entity.movies.Movie>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.caltelix.movienmasti.entity.movies.Movie item = com_caltelix_movienmasti_entity_movies_MovieRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$banners().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Any other key is skipped together with its whole value, nested arrays and
                // objects included, so unknown fields do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The object returned is the managed copy, not obj; obj and its nested items stay
        // unmanaged.
        return realm.copyToRealm(obj);
    }

    private static com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The proxy constructor picks up its state from the thread-local object context
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Binds the new proxy to the given row with default values turned off and no excluded
        // fields.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.caltelix.movienmasti.entity.movies.MovieData.class), false, Collections.<String>emptyList());
        com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy obj = new com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy();
        // The context is cleared right after construction so that a later proxy built on this
        // thread cannot pick up this row by mistake.
        objectContext.clear();
        return obj;
    }

    /**
     * Rejects objects that belong to a Realm on another thread. An object already managed by a
     * Realm at the same path is returned unchanged and nothing is written. Otherwise the cache is
     * checked, and on a miss copy() creates a new row.
     */
    public static com.caltelix.movienmasti.entity.movies.MovieData copyOrUpdate(Realm realm, MovieDataColumnInfo columnInfo, com.caltelix.movienmasti.entity.movies.MovieData object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Matching paths mean the object already lives in this Realm file, so there is
                // nothing to copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Within one copy operation the cache maps each source object to its managed copy, so an
        // object reached twice resolves to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.caltelix.movienmasti.entity.movies.MovieData) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row for newObject and fills each link from the source, reusing cached copies
     * and otherwise copying linked objects recursively through their own proxies. The new proxy
     * has finished construction in its constructor, so the setters used here take the direct write
     * path and not the default-value branch.
     */
    public static com.caltelix.movienmasti.entity.movies.MovieData copy(Realm realm, MovieDataColumnInfo columnInfo, com.caltelix.movienmasti.entity.movies.MovieData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.caltelix.movienmasti.entity.movies.MovieData) cachedRealmObject;
        } else {
            Table table = realm.getTable(com.caltelix.movienmasti.entity.movies.MovieData.class);
            // The builder is limited to the columns up to lastColumnIndex and applies the import
            // flags to the row it creates.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.lastColumnIndex, flags);

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
            // The source object is mapped to its copy before any link is followed, so a linked
            // object that points back here resolves to this copy instead of recursing.
            cache.put(newObject, realmObject);

            // Add object references
            RealmList<com.caltelix.movienmasti.entity.movies.MovieCategory> categoriesList = newObject.realmGet$categories();
            // A null source list leaves the new row's list as created, while an empty one clears
            // it; after the clear below, both end empty.
            if (categoriesList != null) {
                RealmList<com.caltelix.movienmasti.entity.movies.MovieCategory> categoriesRealmList = realmObject.realmGet$categories();
                categoriesRealmList.clear();
                for (int i = 0; i < categoriesList.size(); i++) {
                    com.caltelix.movienmasti.entity.movies.MovieCategory categoriesItem = categoriesList.get(i);
                    // A cache hit reuses the managed copy. Example: the same MovieCategory
                    // instance at positions 0 and 2 is copied once and linked twice.
                    com.caltelix.movienmasti.entity.movies.MovieCategory cachecategories = (com.caltelix.movienmasti.entity.movies.MovieCategory) cache.get(categoriesItem);
                    if (cachecategories != null) {
                        categoriesRealmList.add(cachecategories);
                    } else {
                        categoriesRealmList.add(com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.MovieCategoryColumnInfo) realm.getSchema().getColumnInfo(com.caltelix.movienmasti.entity.movies.MovieCategory.class), categoriesItem, update, cache, flags));
                    }
                }
            }

            RealmList<com.caltelix.movienmasti.entity.movies.MovieVendor> vendorsList = newObject.realmGet$vendors();
            if (vendorsList != null) {
                RealmList<com.caltelix.movienmasti.entity.movies.MovieVendor> vendorsRealmList = realmObject.realmGet$vendors();
                vendorsRealmList.clear();
                for (int i = 0; i < vendorsList.size(); i++) {
                    com.caltelix.movienmasti.entity.movies.MovieVendor vendorsItem = vendorsList.get(i);
                    com.caltelix.movienmasti.entity.movies.MovieVendor cachevendors = (com.caltelix.movienmasti.entity.movies.MovieVendor) cache.get(vendorsItem);
                    if (cachevendors != null) {
                        vendorsRealmList.add(cachevendors);
                    } else {
                        vendorsRealmList.add(com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.MovieVendorColumnInfo) realm.getSchema().getColumnInfo(com.caltelix.movienmasti.entity.movies.MovieVendor.class), vendorsItem, update, cache, flags));
                    }
                }
            }

            // A null source link is written as an explicit null instead of being skipped.
            com.caltelix.movienmasti.entity.movies.Movies moviesObj = newObject.realmGet$movies();
            if (moviesObj == null) {
                realmObject.realmSet$movies(null);
            } else {
                // The cache check here mirrors the list loops, so a Movies shared with other
                // objects in this copy ends as one row.
                com.caltelix.movienmasti.entity.movies.Movies cachemovies = (com.caltelix.movienmasti.entity.movies.Movies) cache.get(moviesObj);
                if (cachemovies != null) {
                    realmObject.realmSet$movies(cachemovies);
                } else {
                    realmObject.realmSet$movies(com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.MoviesColumnInfo) realm.getSchema().getColumnInfo(com.caltelix.movienmasti.entity.movies.Movies.class), moviesObj, update, cache, flags));
                }
            }

            RealmList<com.caltelix.movienmasti.entity.movies.Movie> bannersList = newObject.realmGet$banners();
            if (bannersList != null) {
                RealmList<com.caltelix.movienmasti.entity.movies.Movie> bannersRealmList = realmObject.realmGet$banners();
                bannersRealmList.clear();
                // The loop index follows the source list, so banner order is kept in the new row.
                for (int i = 0; i < bannersList.size(); i++) {
                    com.caltelix.movienmasti.entity.movies.Movie bannersItem = bannersList.get(i);
                    com.caltelix.movienmasti.entity.movies.Movie cachebanners = (com.caltelix.movienmasti.entity.movies.Movie) cache.get(bannersItem);
                    if (cachebanners != null) {
                        bannersRealmList.add(cachebanners);
                    } else {
                        bannersRealmList.add(com_caltelix_movienmasti_entity_movies_MovieRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_movies_MovieRealmProxy.MovieColumnInfo) realm.getSchema().getColumnInfo(com.caltelix.movienmasti.entity.movies.Movie.class), bannersItem, update, cache, flags));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Writes the object graph into the table without creating proxy objects and returns the new
     * row index. An object already managed by a Realm at the same path returns its existing row
     * index and writes nothing. The object is added to the cache before its links are followed, so
     * cycles and shared references resolve to one row. Null lists and a null movies link are
     * skipped, leaving the new row's defaults.
     */
    public static long insert(Realm realm, com.caltelix.movienmasti.entity.movies.MovieData object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.caltelix.movienmasti.entity.movies.MovieData.class);
        // Kept for the static nativeSetLink call below, which writes to the table by pointer.
        long tableNativePtr = table.getNativePtr();
        MovieDataColumnInfo columnInfo = (MovieDataColumnInfo) realm.getSchema().getColumnInfo(com.caltelix.movienmasti.entity.movies.MovieData.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);

        RealmList<com.caltelix.movienmasti.entity.movies.MovieCategory> categoriesList = object.realmGet$categories();
        if (categoriesList != null) {
            // The list view wraps the new row's column; that list starts empty, so each item is
            // simply appended.
            OsList categoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.categoriesIndex);
            for (com.caltelix.movienmasti.entity.movies.MovieCategory categoriesItem : categoriesList) {
                // A cache hit reuses the row index; on a miss the nested insert adds the linked
                // object, and whatever it links to, and returns its row index.
                Long cacheItemIndexcategories = cache.get(categoriesItem);
                if (cacheItemIndexcategories == null) {
                    cacheItemIndexcategories = com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.insert(realm, categoriesItem, cache);
                }
                categoriesOsList.addRow(cacheItemIndexcategories);
            }
        }

        RealmList<com.caltelix.movienmasti.entity.movies.MovieVendor> vendorsList = object.realmGet$vendors();
        if (vendorsList != null) {
            OsList vendorsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.vendorsIndex);
            for (com.caltelix.movienmasti.entity.movies.MovieVendor vendorsItem : vendorsList) {
                Long cacheItemIndexvendors = cache.get(vendorsItem);
                if (cacheItemIndexvendors == null) {
                    cacheItemIndexvendors = com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.insert(realm, vendorsItem, cache);
                }
                vendorsOsList.addRow(cacheItemIndexvendors);
            }
        }

        // A cached Movies is linked by its row index; otherwise it is inserted first so the link
        // has a target row.
        com.caltelix.movienmasti.entity.movies.Movies moviesObj = object.realmGet$movies();
        if (moviesObj != null) {
            Long cacheItemIndexmovies = cache.get(moviesObj);
            if (cacheItemIndexmovies == null) {
                cacheItemIndexmovies = com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.insert(realm, moviesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.moviesIndex, rowIndex, cacheItemIndexmovies, false);
        }

        RealmList<com.caltelix.movienmasti.entity.movies.Movie> bannersList = object.realmGet$banners();
        if (bannersList != null) {
            OsList bannersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bannersIndex);
            for (com.caltelix.movienmasti.entity.movies.Movie bannersItem : bannersList) {
                Long cacheItemIndexbanners = cache.get(bannersItem);
                if (cacheItemIndexbanners == null) {
                    cacheItemIndexbanners = com_caltelix_movienmasti_entity_movies_MovieRealmProxy.insert(realm, bannersItem, cache);
                }
                bannersOsList.addRow(cacheItemIndexbanners);
            }
        }
        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, com.caltelix.movienmasti.entity.movies.MovieData object, Map<RealmModel,Long> cache) {
        // Follows the same path as insert and always creates a new row for this object, but
        // handles the links with update rules. Each list either overwrites equal-sized stored
        // lists slot by slot or clears and refills them, and a null movies link is cleared
        // explicitly. A new row's lists start empty, so the slot-by-slot branch only runs for an
        // empty source list and then does nothing.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.caltelix.movienmasti.entity.movies.MovieData.class);
        long tableNativePtr = table.getNativePtr();
        MovieDataColumnInfo columnInfo = (MovieDataColumnInfo) realm.getSchema().getColumnInfo(com.caltelix.movienmasti.entity.movies.MovieData.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);

        // The list view is created before the source list is read because its size decides which
        // branch runs.
        OsList categoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.categoriesIndex);
        RealmList<com.caltelix.movienmasti.entity.movies.MovieCategory> categoriesList = object.realmGet$categories();
        if (categoriesList != null && categoriesList.size() == categoriesOsList.size()) {
            // update current linklist to match categoriesList
            int objects = categoriesList.size();
            for (int i = 0; i < objects; i++) {
                com.caltelix.movienmasti.entity.movies.MovieCategory categoriesItem = categoriesList.get(i);
                Long cacheItemIndexcategories = cache.get(categoriesItem);
                if (cacheItemIndexcategories == null) {
                    // Linked categories go through insertOrUpdate as well, so the update rules
                    // carry down the whole graph.
                    cacheItemIndexcategories = com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.insertOrUpdate(realm, categoriesItem, cache);
                }
                categoriesOsList.setRow(i, cacheItemIndexcategories);
            }
        } else {
            // A null source list leaves the stored list cleared, because removeAll runs before the
            // null check.
            categoriesOsList.removeAll();
            if (categoriesList != null) {
                for (com.caltelix.movienmasti.entity.movies.MovieCategory categoriesItem : categoriesList) {
                    Long cacheItemIndexcategories = cache.get(categoriesItem);
                    if (cacheItemIndexcategories == null) {
                        cacheItemIndexcategories = com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.insertOrUpdate(realm, categoriesItem, cache);
                    }
                    categoriesOsList.addRow(cacheItemIndexcategories);
                }
            }
        }

        // Same size-based choice between overwriting slots and clearing and refilling as for
        // categories.
        OsList vendorsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.vendorsIndex);
        RealmList<com.caltelix.movienmasti.entity.movies.MovieVendor> vendorsList = object.realmGet$vendors();
        if (vendorsList != null && vendorsList.size() == vendorsOsList.size()) {
            // update current linklist to match vendorsList
            int objects = vendorsList.size();
            for (int i = 0; i < objects; i++) {
                com.caltelix.movienmasti.entity.movies.MovieVendor vendorsItem = vendorsList.get(i);
                Long cacheItemIndexvendors = cache.get(vendorsItem);
                if (cacheItemIndexvendors == null) {
                    cacheItemIndexvendors = com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.insertOrUpdate(realm, vendorsItem, cache);
                }
                vendorsOsList.setRow(i, cacheItemIndexvendors);
            }
        } else {
            vendorsOsList.removeAll();
            if (vendorsList != null) {
                for (com.caltelix.movienmasti.entity.movies.MovieVendor vendorsItem : vendorsList) {
                    Long cacheItemIndexvendors = cache.get(vendorsItem);
                    if (cacheItemIndexvendors == null) {
                        cacheItemIndexvendors = com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.insertOrUpdate(realm, vendorsItem, cache);
                    }
                    vendorsOsList.addRow(cacheItemIndexvendors);
                }
            }
        }

        com.caltelix.movienmasti.entity.movies.Movies moviesObj = object.realmGet$movies();
        if (moviesObj != null) {
            Long cacheItemIndexmovies = cache.get(moviesObj);
            if (cacheItemIndexmovies == null) {
                cacheItemIndexmovies = com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.insertOrUpdate(realm, moviesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.moviesIndex, rowIndex, cacheItemIndexmovies, false);
        } else {
            // Unlike insert, a null movies value clears the link explicitly.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.moviesIndex, rowIndex);
        }

        // Banners follow the same size-based update rules as the other lists.
        OsList bannersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bannersIndex);
        RealmList<com.caltelix.movienmasti.entity.movies.Movie> bannersList = object.realmGet$banners();
        if (bannersList != null && bannersList.size() == bannersOsList.size()) {
            // update current linklist to match bannersList
            int objects = bannersList.size();
            for (int i = 0; i < objects; i++) {
                com.caltelix.movienmasti.entity.movies.Movie bannersItem = bannersList.get(i);
                Long cacheItemIndexbanners = cache.get(bannersItem);
                if (cacheItemIndexbanners == null) {
                    cacheItemIndexbanners = com_caltelix_movienmasti_entity_movies_MovieRealmProxy.insertOrUpdate(realm, bannersItem, cache);
                }
                bannersOsList.setRow(i, cacheItemIndexbanners);
            }
        } else {
            bannersOsList.removeAll();
            if (bannersList != null) {
                for (com.caltelix.movienmasti.entity.movies.Movie bannersItem : bannersList) {
                    Long cacheItemIndexbanners = cache.get(bannersItem);
                    if (cacheItemIndexbanners == null) {
                        cacheItemIndexbanners = com_caltelix_movienmasti_entity_movies_MovieRealmProxy.insertOrUpdate(realm, bannersItem, cache);
                    }
                    bannersOsList.addRow(cacheItemIndexbanners);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert that returns nothing; callers read the new row indices from the cache.
     * Every element must be a MovieData, or the cast throws ClassCastException. An object already
     * in the cache is skipped, so duplicates in the iterator are written once. Objects already
     * managed by a Realm at the same path are cached with their existing index and not written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.caltelix.movienmasti.entity.movies.MovieData.class);
        table.getNativePtr();
        MovieDataColumnInfo columnInfo = (MovieDataColumnInfo) realm.getSchema().getColumnInfo(com.caltelix.movienmasti.entity.movies.MovieData.class);
        com.caltelix.movienmasti.entity.movies.MovieData object = null;
        while (objects.hasNext()) {
            object = (com.caltelix.movienmasti.entity.movies.MovieData) objects.next();
            // The cache check comes before anything else, so an object inserted earlier as a link
            // of another item is not written a second time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // The existing row index is cached here, unlike in the single-object insert,
                    // so later items that link to this object reuse it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // The row is cached before its links are followed so that cycles among the batch
                // resolve to this row.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);

                RealmList<com.caltelix.movienmasti.entity.movies.MovieCategory> categoriesList = ((com_caltelix_movienmasti_entity_movies_MovieDataRealmProxyInterface) object).realmGet$categories();
                if (categoriesList != null) {
                    OsList categoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.categoriesIndex);
                    for (com.caltelix.movienmasti.entity.movies.MovieCategory categoriesItem : categoriesList) {
                        Long cacheItemIndexcategories = cache.get(categoriesItem);
                        if (cacheItemIndexcategories == null) {
                            cacheItemIndexcategories = com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.insert(realm, categoriesItem, cache);
                        }
                        categoriesOsList.addRow(cacheItemIndexcategories);
                    }
                }

                RealmList<com.caltelix.movienmasti.entity.movies.MovieVendor> vendorsList = ((com_caltelix_movienmasti_entity_movies_MovieDataRealmProxyInterface) object).realmGet$vendors();
                if (vendorsList != null) {
                    OsList vendorsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.vendorsIndex);
                    for (com.caltelix.movienmasti.entity.movies.MovieVendor vendorsItem : vendorsList) {
                        Long cacheItemIndexvendors = cache.get(vendorsItem);
                        if (cacheItemIndexvendors == null) {
                            cacheItemIndexvendors = com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.insert(realm, vendorsItem, cache);
                        }
                        vendorsOsList.addRow(cacheItemIndexvendors);
                    }
                }

                com.caltelix.movienmasti.entity.movies.Movies moviesObj = ((com_caltelix_movienmasti_entity_movies_MovieDataRealmProxyInterface) object).realmGet$movies();
                if (moviesObj != null) {
                    Long cacheItemIndexmovies = cache.get(moviesObj);
                    if (cacheItemIndexmovies == null) {
                        cacheItemIndexmovies = com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.insert(realm, moviesObj, cache);
                    }
                    // Links are set through the table object here rather than through the native
                    // call that the single-object insert uses.
                    table.setLink(columnInfo.moviesIndex, rowIndex, cacheItemIndexmovies, false);
                }

                RealmList<com.caltelix.movienmasti.entity.movies.Movie> bannersList = ((com_caltelix_movienmasti_entity_movies_MovieDataRealmProxyInterface) object).realmGet$banners();
                if (bannersList != null) {
                    OsList bannersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bannersIndex);
                    for (com.caltelix.movienmasti.entity.movies.Movie bannersItem : bannersList) {
                        Long cacheItemIndexbanners = cache.get(bannersItem);
                        if (cacheItemIndexbanners == null) {
                            cacheItemIndexbanners = com_caltelix_movienmasti_entity_movies_MovieRealmProxy.insert(realm, bannersItem, cache);
                        }
                        bannersOsList.addRow(cacheItemIndexbanners);
                    }
                }
            }
        }
    }

    /**
     * Batch form of insertOrUpdate that returns nothing. Each item not already cached gets a new
     * row, and its lists and movies link are written with the same update rules as the
     * single-object version. Already-managed objects at the same path keep their row index, and
     * duplicates in the iterator are written once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.caltelix.movienmasti.entity.movies.MovieData.class);
        long tableNativePtr = table.getNativePtr();
        MovieDataColumnInfo columnInfo = (MovieDataColumnInfo) realm.getSchema().getColumnInfo(com.caltelix.movienmasti.entity.movies.MovieData.class);
        com.caltelix.movienmasti.entity.movies.MovieData object = null;
        while (objects.hasNext()) {
            object = (com.caltelix.movienmasti.entity.movies.MovieData) objects.next();
            // Objects already handled earlier in the batch, directly or as links, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);

                OsList categoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.categoriesIndex);
                RealmList<com.caltelix.movienmasti.entity.movies.MovieCategory> categoriesList = ((com_caltelix_movienmasti_entity_movies_MovieDataRealmProxyInterface) object).realmGet$categories();
                // Because the row was just created, its stored list is empty, so any non-empty
                // source list goes through removeAll and append.
                if (categoriesList != null && categoriesList.size() == categoriesOsList.size()) {
                    // update current linklist to match categoriesList
                    int objectCount = categoriesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.caltelix.movienmasti.entity.movies.MovieCategory categoriesItem = categoriesList.get(i);
                        Long cacheItemIndexcategories = cache.get(categoriesItem);
                        if (cacheItemIndexcategories == null) {
                            cacheItemIndexcategories = com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.insertOrUpdate(realm, categoriesItem, cache);
                        }
                        categoriesOsList.setRow(i, cacheItemIndexcategories);
                    }
                } else {
                    categoriesOsList.removeAll();
                    if (categoriesList != null) {
                        for (com.caltelix.movienmasti.entity.movies.MovieCategory categoriesItem : categoriesList) {
                            Long cacheItemIndexcategories = cache.get(categoriesItem);
                            if (cacheItemIndexcategories == null) {
                                cacheItemIndexcategories = com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.insertOrUpdate(realm, categoriesItem, cache);
                            }
                            categoriesOsList.addRow(cacheItemIndexcategories);
                        }
                    }
                }

                OsList vendorsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.vendorsIndex);
                RealmList<com.caltelix.movienmasti.entity.movies.MovieVendor> vendorsList = ((com_caltelix_movienmasti_entity_movies_MovieDataRealmProxyInterface) object).realmGet$vendors();
                if (vendorsList != null && vendorsList.size() == vendorsOsList.size()) {
                    // update current linklist to match vendorsList
                    int objectCount = vendorsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.caltelix.movienmasti.entity.movies.MovieVendor vendorsItem = vendorsList.get(i);
                        Long cacheItemIndexvendors = cache.get(vendorsItem);
                        if (cacheItemIndexvendors == null) {
                            cacheItemIndexvendors = com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.insertOrUpdate(realm, vendorsItem, cache);
                        }
                        vendorsOsList.setRow(i, cacheItemIndexvendors);
                    }
                } else {
                    vendorsOsList.removeAll();
                    if (vendorsList != null) {
                        for (com.caltelix.movienmasti.entity.movies.MovieVendor vendorsItem : vendorsList) {
                            Long cacheItemIndexvendors = cache.get(vendorsItem);
                            if (cacheItemIndexvendors == null) {
                                cacheItemIndexvendors = com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.insertOrUpdate(realm, vendorsItem, cache);
                            }
                            vendorsOsList.addRow(cacheItemIndexvendors);
                        }
                    }
                }

                com.caltelix.movienmasti.entity.movies.Movies moviesObj = ((com_caltelix_movienmasti_entity_movies_MovieDataRealmProxyInterface) object).realmGet$movies();
                if (moviesObj != null) {
                    Long cacheItemIndexmovies = cache.get(moviesObj);
                    if (cacheItemIndexmovies == null) {
                        cacheItemIndexmovies = com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.insertOrUpdate(realm, moviesObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.moviesIndex, rowIndex, cacheItemIndexmovies, false);
                } else {
                    // A null movies value clears the link on the new row.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.moviesIndex, rowIndex);
                }

                OsList bannersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bannersIndex);
                RealmList<com.caltelix.movienmasti.entity.movies.Movie> bannersList = ((com_caltelix_movienmasti_entity_movies_MovieDataRealmProxyInterface) object).realmGet$banners();
                if (bannersList != null && bannersList.size() == bannersOsList.size()) {
                    // update current linklist to match bannersList
                    int objectCount = bannersList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.caltelix.movienmasti.entity.movies.Movie bannersItem = bannersList.get(i);
                        Long cacheItemIndexbanners = cache.get(bannersItem);
                        if (cacheItemIndexbanners == null) {
                            cacheItemIndexbanners = com_caltelix_movienmasti_entity_movies_MovieRealmProxy.insertOrUpdate(realm, bannersItem, cache);
                        }
                        bannersOsList.setRow(i, cacheItemIndexbanners);
                    }
                } else {
                    bannersOsList.removeAll();
                    if (bannersList != null) {
                        for (com.caltelix.movienmasti.entity.movies.Movie bannersItem : bannersList) {
                            Long cacheItemIndexbanners = cache.get(bannersItem);
                            if (cacheItemIndexbanners == null) {
                                cacheItemIndexbanners = com_caltelix_movienmasti_entity_movies_MovieRealmProxy.insertOrUpdate(realm, bannersItem, cache);
                            }
                            bannersOsList.addRow(cacheItemIndexbanners);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed MovieData, following links down to maxDepth. At
     * currentDepth equal to maxDepth the three lists become null. Below that, each list item is
     * detached at currentDepth + 1. Example: with maxDepth 1, a call at depth 0 fills the lists
     * with items detached at depth 1, and those items get no deeper links.
     */
    public static com.caltelix.movienmasti.entity.movies.MovieData createDetachedCopy(com.caltelix.movienmasti.entity.movies.MovieData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returning null past the depth limit is what lets the movies call below pass currentDepth
        // + 1 without its own guard.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.caltelix.movienmasti.entity.movies.MovieData unmanagedObject;
        // The cache records the smallest depth at which each object was copied. Reaching it again
        // at the same depth or deeper reuses the copy as it is. Reaching it at a shallower depth
        // refills the same instance with its deeper links. Example: first seen at depth 2 with
        // maxDepth 2, its lists are null; seen again at depth 1, the same copy gets its lists
        // filled.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.caltelix.movienmasti.entity.movies.MovieData)cachedObject.object;
            } else {
                unmanagedObject = (com.caltelix.movienmasti.entity.movies.MovieData)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new com.caltelix.movienmasti.entity.movies.MovieData();
            // The object is cached before its links are copied, so a cycle back to it returns this
            // instance instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // Deep copy of categories
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$categories(null);
        } else {
            RealmList<com.caltelix.movienmasti.entity.movies.MovieCategory> managedcategoriesList = ((com_caltelix_movienmasti_entity_movies_MovieDataRealmProxyInterface) realmObject).realmGet$categories();
            RealmList<com.caltelix.movienmasti.entity.movies.MovieCategory> unmanagedcategoriesList = new RealmList<com.caltelix.movienmasti.entity.movies.MovieCategory>();
            // The new list is attached before it is filled, so the copy has a list even if an item
            // fails to copy.
            unmanagedObject.realmSet$categories(unmanagedcategoriesList);
            int nextDepth = currentDepth + 1;
            int size = managedcategoriesList.size();
            for (int i = 0; i < size; i++) {
                com.caltelix.movienmasti.entity.movies.MovieCategory item = com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.createDetachedCopy(managedcategoriesList.get(i), nextDepth, maxDepth, cache);
                unmanagedcategoriesList.add(item);
            }
        }

        // Deep copy of vendors
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$vendors(null);
        } else {
            RealmList<com.caltelix.movienmasti.entity.movies.MovieVendor> managedvendorsList = ((com_caltelix_movienmasti_entity_movies_MovieDataRealmProxyInterface) realmObject).realmGet$vendors();
            RealmList<com.caltelix.movienmasti.entity.movies.MovieVendor> unmanagedvendorsList = new RealmList<com.caltelix.movienmasti.entity.movies.MovieVendor>();
            unmanagedObject.realmSet$vendors(unmanagedvendorsList);
            int nextDepth = currentDepth + 1;
            int size = managedvendorsList.size();
            for (int i = 0; i < size; i++) {
                com.caltelix.movienmasti.entity.movies.MovieVendor item = com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.createDetachedCopy(managedvendorsList.get(i), nextDepth, maxDepth, cache);
                unmanagedvendorsList.add(item);
            }
        }

        // Deep copy of movies
        unmanagedObject.realmSet$movies(com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.createDetachedCopy(((com_caltelix_movienmasti_entity_movies_MovieDataRealmProxyInterface) realmObject).realmGet$movies(), currentDepth + 1, maxDepth, cache));

        // Deep copy of banners
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$banners(null);
        } else {
            RealmList<com.caltelix.movienmasti.entity.movies.Movie> managedbannersList = ((com_caltelix_movienmasti_entity_movies_MovieDataRealmProxyInterface) realmObject).realmGet$banners();
            RealmList<com.caltelix.movienmasti.entity.movies.Movie> unmanagedbannersList = new RealmList<com.caltelix.movienmasti.entity.movies.Movie>();
            unmanagedObject.realmSet$banners(unmanagedbannersList);
            int nextDepth = currentDepth + 1;
            int size = managedbannersList.size();
            for (int i = 0; i < size; i++) {
                com.caltelix.movienmasti.entity.movies.Movie item = com_caltelix_movienmasti_entity_movies_MovieRealmProxy.createDetachedCopy(managedbannersList.get(i), nextDepth, maxDepth, cache);
                unmanagedbannersList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Lists are shown only by their size and movies only as present or null, so printing never
     * walks the linked objects. Example: 2 categories, 0 vendors, a movies link and 5 banners give
     * "MovieData =
     * proxy[{categories:RealmList<MovieCategory>[2]},{vendors:RealmList<MovieVendor>[0]},{movies:Movies},{banners:RealmList<Movie>[5]}]".
     */
    @Override
    public String toString() {
        // A deleted or otherwise invalid object gets a fixed string, because reading its lists
        // would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MovieData = proxy[");
        
        stringBuilder.append("{categories:");
        stringBuilder.append("RealmList<MovieCategory>[").append(realmGet$categories().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vendors:");
        stringBuilder.append("RealmList<MovieVendor>[").append(realmGet$vendors().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{movies:");
        stringBuilder.append(realmGet$movies() != null ? "Movies" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{banners:");
        stringBuilder.append("RealmList<Movie>[").append(realmGet$banners().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash is built from the Realm path, the table name and the row index, the same three
     * values that equals compares. Two proxies for the same row in the same file therefore hash
     * alike even when they are different instances.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded into an int by XOR-ing its halves. Example: 5 stays 5,
        // while 4294967297 (high half 1, low half 1) folds to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an unmanaged MovieData never equals a proxy, even if it
        // holds the same links.
        if (o == null || getClass() != o.getClass()) return false;

        com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy aMovieData = (com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMovieData.proxyState.getRealm$realm().getPath();
        // The paths are compared with a null check on either side, so two null paths count as
        // equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMovieData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Once path and table match, the row index alone decides equality; field values are never
        // compared.
        if (proxyState.getRow$realm().getIndex() != aMovieData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
