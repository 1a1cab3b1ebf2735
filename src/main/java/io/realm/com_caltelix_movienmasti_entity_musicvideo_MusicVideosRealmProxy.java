/*
 * Backs the MusicVideos model with a stored row: this subclass reads and writes its 23 columns
 * through a Row, and static helpers build, copy and export such objects. MusicVideosColumnInfo
 * turns each property name into a column index once, and the accessors, copy and insert routines
 * use those indexes. Each setter first checks whether the proxy is still under construction,
 * because newProxyInstance runs the constructor before the proxy may write to its row normally.
 * The JSON readers and copy feed data into managed rows, while insert, insertOrUpdate and
 * createDetachedCopy move data between plain MusicVideos objects and table rows. The price
 * property is a list of links to MusicVideosPrice rows, and elements not already in the cache are
 * passed to the MusicVideosPrice proxy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideosPrice;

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

@SuppressWarnings("all")
public class com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxy extends MusicVideos
    implements RealmObjectProxy, com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface {

    /**
     * Holds the column index of each MusicVideos property, resolved by name from the schema, so
     * the accessors can reach a row's column directly instead of by property name.
     */
    static final class MusicVideosColumnInfo extends ColumnInfo {
        /**
         * Index of the required integer id column, set by the constructor and copied by a().
         */
        long idColumnIndex;
        long bannerTitleColumnIndex;
        long bannerTypeColumnIndex;
        long bannerImageColumnIndex;
        long titleColumnIndex;
        long logoColumnIndex;
        long vendorColumnIndex;
        long isPurchaseColumnIndex;
        long purchaseTypeColumnIndex;
        long isFreeColumnIndex;
        long videoIdColumnIndex;
        long serverTypeColumnIndex;
        long synopsisColumnIndex;
        long publishedDateColumnIndex;
        /**
         * Index of the link-list column; code opens it with getModelList or an OsList rather than
         * reading it as a scalar.
         */
        long priceColumnIndex;
        long categoryColumnIndex;
        long nameColumnIndex;
        long descriptionColumnIndex;
        long imageColumnIndex;
        /**
         * Index of count, the second required integer column, which is read and written the same
         * way as id.
         */
        long countColumnIndex;
        long musicVideosColumnIndex;
        /**
         * Index of the one boolean column. The column is nullable, so reads must test isNull
         * before getBoolean.
         */
        long isPremiumColumnIndex;
        long typeColumnIndex;
        /**
         * Highest column index the schema reports, not one of the 23 properties; copy passes it to
         * OsObjectBuilder when sizing the builder.
         */
        long maxColumnIndex;

        MusicVideosColumnInfo(OsSchemaInfo schemaInfo) {
            // 23 is the number of columns registered below: 22 scalar properties plus the price
            // list.
            super(23);
            // The lookup uses the literal "MusicVideos", the same text as
            // ClassNameHelper.INTERNAL_CLASS_NAME, which the expected schema is built under. The
            // two strings have to match for this lookup to find the class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MusicVideos");
            // Each call passes the Java field name and the stored column name, which are identical
            // for all 23 properties, and keeps the returned index in the matching field.
            this.idColumnIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.bannerTitleColumnIndex = addColumnDetails("bannerTitle", "bannerTitle", objectSchemaInfo);
            this.bannerTypeColumnIndex = addColumnDetails("bannerType", "bannerType", objectSchemaInfo);
            this.bannerImageColumnIndex = addColumnDetails("bannerImage", "bannerImage", objectSchemaInfo);
            this.titleColumnIndex = addColumnDetails("title", "title", objectSchemaInfo);
            this.logoColumnIndex = addColumnDetails("logo", "logo", objectSchemaInfo);
            this.vendorColumnIndex = addColumnDetails("vendor", "vendor", objectSchemaInfo);
            this.isPurchaseColumnIndex = addColumnDetails("isPurchase", "isPurchase", objectSchemaInfo);
            this.purchaseTypeColumnIndex = addColumnDetails("purchaseType", "purchaseType", objectSchemaInfo);
            this.isFreeColumnIndex = addColumnDetails("isFree", "isFree", objectSchemaInfo);
            this.videoIdColumnIndex = addColumnDetails("videoId", "videoId", objectSchemaInfo);
            this.serverTypeColumnIndex = addColumnDetails("serverType", "serverType", objectSchemaInfo);
            this.synopsisColumnIndex = addColumnDetails("synopsis", "synopsis", objectSchemaInfo);
            this.publishedDateColumnIndex = addColumnDetails("publishedDate", "publishedDate", objectSchemaInfo);
            // price is resolved the same way as the scalar columns, even though its column holds a
            // list of row links.
            this.priceColumnIndex = addColumnDetails("price", "price", objectSchemaInfo);
            this.categoryColumnIndex = addColumnDetails("category", "category", objectSchemaInfo);
            this.nameColumnIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.descriptionColumnIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.imageColumnIndex = addColumnDetails("image", "image", objectSchemaInfo);
            this.countColumnIndex = addColumnDetails("count", "count", objectSchemaInfo);
            this.musicVideosColumnIndex = addColumnDetails("musicVideos", "musicVideos", objectSchemaInfo);
            this.isPremiumColumnIndex = addColumnDetails("isPremium", "isPremium", objectSchemaInfo);
            this.typeColumnIndex = addColumnDetails("type", "type", objectSchemaInfo);
            // Read after the 23 lookups and kept with them, so a copy made by a() carries the same
            // bound.
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies every index, including maxColumnIndex, from one MusicVideosColumnInfo into
         * another, so the destination gets the source's resolved columns without a new schema
         * lookup. Both arguments are cast first, so column info for any other class throws
         * ClassCastException before any field is written.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MusicVideosColumnInfo src = (MusicVideosColumnInfo) rawSrc;
            final MusicVideosColumnInfo dst = (MusicVideosColumnInfo) rawDst;
            dst.idColumnIndex = src.idColumnIndex;
            dst.bannerTitleColumnIndex = src.bannerTitleColumnIndex;
            dst.bannerTypeColumnIndex = src.bannerTypeColumnIndex;
            dst.bannerImageColumnIndex = src.bannerImageColumnIndex;
            dst.titleColumnIndex = src.titleColumnIndex;
            dst.logoColumnIndex = src.logoColumnIndex;
            dst.vendorColumnIndex = src.vendorColumnIndex;
            dst.isPurchaseColumnIndex = src.isPurchaseColumnIndex;
            dst.purchaseTypeColumnIndex = src.purchaseTypeColumnIndex;
            dst.isFreeColumnIndex = src.isFreeColumnIndex;
            dst.videoIdColumnIndex = src.videoIdColumnIndex;
            dst.serverTypeColumnIndex = src.serverTypeColumnIndex;
            dst.synopsisColumnIndex = src.synopsisColumnIndex;
            dst.publishedDateColumnIndex = src.publishedDateColumnIndex;
            dst.priceColumnIndex = src.priceColumnIndex;
            dst.categoryColumnIndex = src.categoryColumnIndex;
            dst.nameColumnIndex = src.nameColumnIndex;
            dst.descriptionColumnIndex = src.descriptionColumnIndex;
            dst.imageColumnIndex = src.imageColumnIndex;
            dst.countColumnIndex = src.countColumnIndex;
            dst.musicVideosColumnIndex = src.musicVideosColumnIndex;
            dst.isPremiumColumnIndex = src.isPremiumColumnIndex;
            dst.typeColumnIndex = src.typeColumnIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Built once when the class is loaded. It describes the columns this proxy expects, so its
     * property list has to match the names MusicVideosColumnInfo looks up.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Declares the expected MusicVideos layout under INTERNAL_CLASS_NAME: 22 persisted scalar
     * properties and one link-list property that points at MusicVideosPrice.
     */
    @SuppressWarnings("all")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 23 is the count of properties added below (22 addPersistedProperty calls and one
        // addPersistedLinkProperty). 0 is passed as the builder's second capacity.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(ClassNameHelper.INTERNAL_CLASS_NAME, 23, 0);
        // The three booleans are Realm's primary-key, indexed and required flags. id is required
        // but is neither a key nor indexed, so the JSON readers reject a null id rather than store
        // it.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, false, false, true);
        // String columns are registered with required set to false, so each can hold null, and the
        // setters write setNull for a null argument instead of rejecting it.
        builder.addPersistedProperty("bannerTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bannerType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bannerImage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("logo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("vendor", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isPurchase", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("purchaseType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isFree", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("videoId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("serverType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("synopsis", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("publishedDate", RealmFieldType.STRING, false, false, false);
        // price is a LIST of links, not a scalar column. The setters and insert routines fill it
        // with row indexes of MusicVideosPrice objects through addRow and setRow.
        builder.addPersistedLinkProperty("price", RealmFieldType.LIST, "MusicVideosPrice");
        builder.addPersistedProperty("category", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("image", RealmFieldType.STRING, false, false, false);
        // count is the second required integer. As with id, a JSON null for it throws
        // IllegalArgumentException.
        builder.addPersistedProperty("count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("musicVideos", RealmFieldType.STRING, false, false, false);
        // isPremium is a nullable BOOLEAN, which is why its accessors use the boxed Boolean and
        // map null to setNull.
        builder.addPersistedProperty("isPremium", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Column indexes for this proxy's table, taken from the object context in
     * realm$injectObjectContext; the field is null until that method runs.
     */
    private MusicVideosColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the construction flags and the excluded field names that the
     * accessors consult. realm$injectObjectContext creates it, and once it is non-null, later
     * injection calls return early.
     */
    private ProxyState<MusicVideos> proxyState;
    /**
     * Wrapper around the row's price link list. realmGet$price creates it on the first call and
     * returns the same instance on later calls to the same proxy.
     */
    private RealmList<MusicVideosPrice> priceRealmList;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext, the method here that sets
     * it, must already have run when the body starts; otherwise the call throws
     * NullPointerException. After setConstructionFinished, setters stop taking the
     * construction-time path and write through the Row.
     */
    com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, default-value flag and excluded field names from
     * BaseRealm.objectContext into this proxy. It returns at once if proxyState is already set, so
     * a repeated call keeps the first context. newProxyInstance loads the context just before it
     * constructs the proxy, so this call sees the new proxy's own realm and row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds MusicVideos column info, which newProxyInstance
        // supplies through the schema lookup for MusicVideos.class.
        this.columnInfo = (MusicVideosColumnInfo) context.getColumnInfo();
        // Creating ProxyState here is what makes the early return above apply to any later call.
        this.proxyState = new ProxyState<MusicVideos>(this);
        proxyState.setRealm$realm(context.a());
        proxyState.setRow$realm(context.getRow());
        // Copied into proxyState now because newProxyInstance clears the context right after
        // construction, and the setters read this flag while isUnderConstruction is true.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Of the methods here, realmSet$price is the one that reads excludeFields: during
        // construction it skips the list write when "price" is in it.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the stored 64-bit value and narrows it to int. The code here writes this column with
     * int values, from realmSet$id or from the int-returning getters in copy and insert, so the
     * narrowing keeps those values unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().c();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idColumnIndex);
    }

    /**
     * Has two paths. While the proxy is under construction, the value goes straight to the table
     * with a trailing true, and only if acceptDefaultValue is set. Once construction has finished,
     * it goes through the Row. newProxyInstance passes false for acceptDefaultValue, so a write to
     * id during that construction is dropped and the row keeps what the builder in copy stored.
     */
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            // Returning here discards the value, so the row's existing content is kept.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through Table.setLong with the row's index
            // instead of Row.setLong; the trailing true is passed only on this path.
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.idColumnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().c();
        // The int widens to long, so id 42 is stored as 42L and realmGet$id reads it back as 42.
        proxyState.getRow$realm().setLong(columnInfo.idColumnIndex, value);
    }

    /**
     * Returns null when the column holds null, since bannerTitle is registered as nullable;
     * toString prints that case as the text null.
     */
    public String realmGet$bannerTitle() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.bannerTitleColumnIndex);
    }

    /**
     * Follows the same construction rule as realmSet$id but adds a null branch: on both paths, a
     * null value is written with setNull rather than setString, because the column is nullable.
     */
    public void realmSet$bannerTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bannerTitleColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.bannerTitleColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction, null leads to Row.setNull and an early return, so the setString call
        // below receives only non-null text.
        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bannerTitleColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bannerTitleColumnIndex, value);
    }

    /**
     * bannerType is nullable free-form text; its content is not checked on read or write.
     */
    public String realmGet$bannerType() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.bannerTypeColumnIndex);
    }

    /**
     * Same two-path pattern as realmSet$bannerTitle, aimed at bannerTypeColumnIndex. A null
     * argument clears the column rather than storing an empty string.
     */
    public void realmSet$bannerType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bannerTypeColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.bannerTypeColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bannerTypeColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bannerTypeColumnIndex, value);
    }

    /**
     * Returns the stored bannerImage text unchanged; nothing here parses or checks it.
     */
    public String realmGet$bannerImage() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.bannerImageColumnIndex);
    }

    /**
     * Applies the shared construction rule. During construction the value is dropped when
     * acceptDefaultValue is false and stored with the trailing true when it is set; after
     * construction it is written through the Row.
     */
    public void realmSet$bannerImage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bannerImageColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.bannerImageColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bannerImageColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bannerImageColumnIndex, value);
    }

    /**
     * Reads title from its own column. The JSON reader createOrUpdateUsingJsonObject fills it from
     * a "title" key and leaves it unchanged when that key is missing.
     */
    public String realmGet$title() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.titleColumnIndex);
    }

    /**
     * Title writes work like the other nullable strings. Passing null after construction leaves
     * the column null, and realmGet$title then returns null.
     */
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleColumnIndex, value);
    }

    /**
     * logo is stored as plain text, and copy, insert and createDetachedCopy copy it verbatim.
     */
    public String realmGet$logo() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.logoColumnIndex);
    }

    /**
     * Null and non-null values use separate calls on both paths, so after construction a logo can
     * be set back to null.
     */
    public void realmSet$logo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.logoColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.logoColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.logoColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.logoColumnIndex, value);
    }

    /**
     * vendor is read straight from its string column and comes back as null when unset.
     */
    public String realmGet$vendor() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.vendorColumnIndex);
    }

    /**
     * Same construction-time rule as the other setters: if the context refuses default values, a
     * vendor written during construction is discarded.
     */
    public void realmSet$vendor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.vendorColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.vendorColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.vendorColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vendorColumnIndex, value);
    }

    /**
     * isPurchase is registered as a STRING column, not a boolean, so whatever text is stored comes
     * back unchanged.
     */
    public String realmGet$isPurchase() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.isPurchaseColumnIndex);
    }

    /**
     * Because the column is a string, the JSON readers fetch this value with getString or
     * nextString rather than a boolean accessor, and this setter stores the text as given.
     */
    public void realmSet$isPurchase(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isPurchaseColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isPurchaseColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isPurchaseColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.isPurchaseColumnIndex, value);
    }

    /**
     * purchaseType is nullable text and is returned exactly as stored.
     */
    public String realmGet$purchaseType() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.purchaseTypeColumnIndex);
    }

    /**
     * Under construction with acceptDefaultValue set, purchaseType is written with the table call
     * and a trailing true; otherwise it is written through the Row call.
     */
    public void realmSet$purchaseType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.purchaseTypeColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.purchaseTypeColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.purchaseTypeColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.purchaseTypeColumnIndex, value);
    }

    /**
     * isFree is text like isPurchase, so a JSON null makes it null rather than false.
     */
    public String realmGet$isFree() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.isFreeColumnIndex);
    }

    /**
     * A null argument maps to setNull, so this string-typed flag has no implicit false.
     */
    public void realmSet$isFree(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isFreeColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isFreeColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isFreeColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.isFreeColumnIndex, value);
    }

    /**
     * videoId is nullable text; the schema marks no column as a primary key, and id is the
     * required integer.
     */
    public String realmGet$videoId() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.videoIdColumnIndex);
    }

    /**
     * Writes videoId with the same construction check. Nothing here makes the value unique across
     * rows.
     */
    public void realmSet$videoId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.videoIdColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.videoIdColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.videoIdColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.videoIdColumnIndex, value);
    }

    /**
     * Returns the stored serverType string, or null when the column is null.
     */
    public String realmGet$serverType() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.serverTypeColumnIndex);
    }

    /**
     * serverType writes follow the common two-path pattern, and the text is stored without
     * interpretation.
     */
    public void realmSet$serverType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serverTypeColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.serverTypeColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverTypeColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.serverTypeColumnIndex, value);
    }

    /**
     * synopsis is read in a single getString call, however long the text is.
     */
    public String realmGet$synopsis() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.synopsisColumnIndex);
    }

    /**
     * Stores synopsis as given. toString prints the full text, so a long synopsis makes that
     * output long.
     */
    public void realmSet$synopsis(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.synopsisColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.synopsisColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.synopsisColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.synopsisColumnIndex, value);
    }

    /**
     * publishedDate is kept as a string column, not a date type, so reading it involves no parsing
     * or time-zone conversion.
     */
    public String realmGet$publishedDate() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.publishedDateColumnIndex);
    }

    /**
     * Stores the text exactly as given; this method imposes no date format.
     */
    public void realmSet$publishedDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.publishedDateColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.publishedDateColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.publishedDateColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.publishedDateColumnIndex, value);
    }

    /**
     * Builds the RealmList wrapper on first use from the row's link list and keeps it in
     * priceRealmList, so repeated calls return the same RealmList object. Because that object
     * wraps the row's OsList, changes made through it reach the stored links.
     */
    public RealmList<MusicVideosPrice> realmGet$price() {
        proxyState.getRealm$realm().c();
        if (priceRealmList != null) {
            return priceRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.priceColumnIndex);
            priceRealmList = new RealmList<MusicVideosPrice>(MusicVideosPrice.class, osList, proxyState.getRealm$realm());
            return priceRealmList;
        }
    }

    /**
     * Replaces the row's price links with the given list. During construction the call is dropped
     * if default values are refused or "price" is excluded. Otherwise an unmanaged list is rebuilt
     * with its unmanaged items copied into the realm, and execution continues into the normal
     * write instead of returning as the scalar setters do.
     */
    public void realmSet$price(RealmList<MusicVideosPrice> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("price")) {
                return;
            }
            // Only an unmanaged list is rebuilt; a managed list is used as given. Inside the loop,
            // null items and already-managed items are kept as they are, and the rest go through
            // copyToRealm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MusicVideosPrice> original = value;
                // The local variable is pointed at a fresh list that receives the managed copies;
                // the caller's list is not changed by this loop.
                value = new RealmList<MusicVideosPrice>();
                for (MusicVideosPrice item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().c();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.priceColumnIndex);
        // Example: if the row holds 3 prices and value has 3, slots 0 to 2 are overwritten with
        // setRow. If value had 2, all 3 links are removed and 2 are appended. A null value also
        // takes the else branch.
        if (value != null && value.size() == osList.size()) {
            // Lists of equal length are updated element by element
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MusicVideosPrice linkedObject = value.get(i);
                // Each item is checked before its row index is taken. The cast to RealmObjectProxy
                // means the list must hold managed proxies by this point.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clearing first means a shorter or longer list replaces the old contents completely,
            // with no stale links left at the end.
            osList.removeAll();
            // A null list leaves the link list empty, not unchanged, because removeAll has already
            // run.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MusicVideosPrice linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * category is nullable text and is returned as stored.
     */
    public String realmGet$category() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.categoryColumnIndex);
    }

    /**
     * category uses the same construction check as the other strings: during construction it is
     * dropped unless default values are accepted; afterwards null clears the column and any other
     * value replaces it.
     */
    public void realmSet$category(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.categoryColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.categoryColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.categoryColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.categoryColumnIndex, value);
    }

    /**
     * Returns name from its own column. This name column is unrelated to the class name
     * "MusicVideos" that getSimpleClassName returns.
     */
    public String realmGet$name() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.nameColumnIndex);
    }

    /**
     * Writes name; a null argument clears the column instead of storing an empty string.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameColumnIndex, value);
    }

    /**
     * description is nullable text and is returned unchanged.
     */
    public String realmGet$description() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.descriptionColumnIndex);
    }

    /**
     * Writes description with the common pattern: during construction the table call with the
     * trailing true; afterwards setNull or setString through the Row.
     */
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionColumnIndex, value);
    }

    /**
     * image is stored as plain nullable text.
     */
    public String realmGet$image() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.imageColumnIndex);
    }

    /**
     * Writes image. Like the other string setters, it checks isUnderConstruction before touching
     * the row, so writes made during construction follow acceptDefaultValue.
     */
    public void realmSet$image(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imageColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imageColumnIndex, value);
    }

    /**
     * Narrowed from the stored long in the same way as id. count is required, so there is no null
     * check before getLong.
     */
    @SuppressWarnings("cast")
    public int realmGet$count() {
        proxyState.getRealm$realm().c();
        return (int) proxyState.getRow$realm().getLong(columnInfo.countColumnIndex);
    }

    /**
     * Same two-path write as realmSet$id. A primitive int cannot be null, which matches the
     * required column.
     */
    public void realmSet$count(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.countColumnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().c();
        proxyState.getRow$realm().setLong(columnInfo.countColumnIndex, value);
    }

    /**
     * musicVideos is a plain string column here, not a list of linked objects.
     */
    public String realmGet$musicVideos() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.musicVideosColumnIndex);
    }

    /**
     * Writes the musicVideos text; null clears it on either path.
     */
    public void realmSet$musicVideos(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.musicVideosColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.musicVideosColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.musicVideosColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.musicVideosColumnIndex, value);
    }

    /**
     * Tests isNull first because the column is nullable and getBoolean returns a primitive that
     * cannot express a missing value. A stored true comes back as Boolean.TRUE, and an empty
     * column comes back as null.
     */
    public Boolean realmGet$isPremium() {
        proxyState.getRealm$realm().c();
        if (proxyState.getRow$realm().isNull(columnInfo.isPremiumColumnIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isPremiumColumnIndex);
    }

    /**
     * A null Boolean clears the column; a non-null one is unboxed into setBoolean on either path.
     */
    public void realmSet$isPremium(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isPremiumColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isPremiumColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isPremiumColumnIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isPremiumColumnIndex, value);
    }

    /**
     * type is nullable text and is returned as stored.
     */
    public String realmGet$type() {
        proxyState.getRealm$realm().c();
        return proxyState.getRow$realm().getString(columnInfo.typeColumnIndex);
    }

    /**
     * Writes type with the shared construction rule and the null-to-setNull mapping.
     */
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeColumnIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.typeColumnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().c();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeColumnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.typeColumnIndex, value);
    }

    /**
     * Returns the same literal as ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    @SuppressWarnings("all")
    public static String getSimpleClassName() {
        return "MusicVideos";
    }

    /**
     * Holds the class name the expected schema is built under. MusicVideosColumnInfo looks up the
     * same literal, so the two have to agree.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MusicVideos";
    }

    /**
     * Creates a proxy bound to an existing row. The object context is loaded with the realm, the
     * row, the MusicVideos column info, false for default values and an empty exclusion list. The
     * constructor picks these up through realm$injectObjectContext, and the context is then
     * cleared so its contents do not carry over to the next proxy built from it. Because
     * acceptDefaultValue is false, setter calls made while the object is under construction leave
     * the row's values alone.
     */
    private static com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().a(MusicVideos.class), false, Collections.<String>emptyList());
        com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxy obj = new com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Fills a MusicVideos from a JSONObject key by key. A present key overwrites its field, a JSON
     * null clears a nullable field, and a null for id or count throws IllegalArgumentException.
     * Absent keys leave their fields untouched, and keys this model does not know are never read.
     * The update flag is not consulted for this object; it is only forwarded to the price items.
     */
    public static MusicVideos createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // When the JSON carries "price", that name goes into the exclusion list passed to realm.a
        // with MusicVideos.class. realmSet$price skips a list write during construction when
        // "price" is excluded, and the array is applied further down in this method.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("price")) {
            excludeFields.add("price");
        }
        MusicVideos obj = realm.a(MusicVideos.class, true, excludeFields);
        // org.json's getInt accepts numbers and numeric strings and throws JSONException for other
        // values; the int cast changes nothing.
        if (json.has("id")) {
            if (json.isNull("id")) {
                // An explicit null is rejected because id is required, whereas a missing id key is
                // not an error and leaves the field alone.
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                obj.realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("bannerTitle")) {
            if (json.isNull("bannerTitle")) {
                obj.realmSet$bannerTitle(null);
            } else {
                obj.realmSet$bannerTitle((String) json.getString("bannerTitle"));
            }
        }
        if (json.has("bannerType")) {
            if (json.isNull("bannerType")) {
                obj.realmSet$bannerType(null);
            } else {
                obj.realmSet$bannerType((String) json.getString("bannerType"));
            }
        }
        if (json.has("bannerImage")) {
            if (json.isNull("bannerImage")) {
                obj.realmSet$bannerImage(null);
            } else {
                obj.realmSet$bannerImage((String) json.getString("bannerImage"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                obj.realmSet$title(null);
            } else {
                obj.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("logo")) {
            if (json.isNull("logo")) {
                obj.realmSet$logo(null);
            } else {
                obj.realmSet$logo((String) json.getString("logo"));
            }
        }
        if (json.has("vendor")) {
            if (json.isNull("vendor")) {
                obj.realmSet$vendor(null);
            } else {
                obj.realmSet$vendor((String) json.getString("vendor"));
            }
        }
        if (json.has("isPurchase")) {
            if (json.isNull("isPurchase")) {
                obj.realmSet$isPurchase(null);
            } else {
                obj.realmSet$isPurchase((String) json.getString("isPurchase"));
            }
        }
        if (json.has("purchaseType")) {
            if (json.isNull("purchaseType")) {
                obj.realmSet$purchaseType(null);
            } else {
                obj.realmSet$purchaseType((String) json.getString("purchaseType"));
            }
        }
        if (json.has("isFree")) {
            if (json.isNull("isFree")) {
                obj.realmSet$isFree(null);
            } else {
                obj.realmSet$isFree((String) json.getString("isFree"));
            }
        }
        if (json.has("videoId")) {
            if (json.isNull("videoId")) {
                obj.realmSet$videoId(null);
            } else {
                obj.realmSet$videoId((String) json.getString("videoId"));
            }
        }
        if (json.has("serverType")) {
            if (json.isNull("serverType")) {
                obj.realmSet$serverType(null);
            } else {
                obj.realmSet$serverType((String) json.getString("serverType"));
            }
        }
        if (json.has("synopsis")) {
            if (json.isNull("synopsis")) {
                obj.realmSet$synopsis(null);
            } else {
                obj.realmSet$synopsis((String) json.getString("synopsis"));
            }
        }
        if (json.has("publishedDate")) {
            if (json.isNull("publishedDate")) {
                obj.realmSet$publishedDate(null);
            } else {
                obj.realmSet$publishedDate((String) json.getString("publishedDate"));
            }
        }
        // A null price calls realmSet$price(null), which empties the link list. Otherwise the
        // existing links are cleared, and each array element becomes a MusicVideosPrice through
        // the price proxy's own JSON reader, with update passed on, and is appended in array
        // order.
        if (json.has("price")) {
            if (json.isNull("price")) {
                obj.realmSet$price(null);
            } else {
                obj.realmGet$price().clear();
                JSONArray array = json.getJSONArray("price");
                // Example: an array of 2 objects leaves a list of exactly 2 links, whatever the
                // list held before, because clear ran first.
                for (int i = 0; i < array.length(); i++) {
                    MusicVideosPrice item = com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$price().add(item);
                }
            }
        }
        if (json.has("category")) {
            if (json.isNull("category")) {
                obj.realmSet$category(null);
            } else {
                obj.realmSet$category((String) json.getString("category"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.realmSet$description(null);
            } else {
                obj.realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("image")) {
            if (json.isNull("image")) {
                obj.realmSet$image(null);
            } else {
                obj.realmSet$image((String) json.getString("image"));
            }
        }
        // count is required like id: a JSON null throws, and an absent key leaves the field
        // unchanged.
        if (json.has("count")) {
            if (json.isNull("count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'count' to null.");
            } else {
                obj.realmSet$count((int) json.getInt("count"));
            }
        }
        if (json.has("musicVideos")) {
            if (json.isNull("musicVideos")) {
                obj.realmSet$musicVideos(null);
            } else {
                obj.realmSet$musicVideos((String) json.getString("musicVideos"));
            }
        }
        if (json.has("isPremium")) {
            if (json.isNull("isPremium")) {
                obj.realmSet$isPremium(null);
            } else {
                // getBoolean reads the value as a boolean and raises JSONException if it cannot.
                obj.realmSet$isPremium((boolean) json.getBoolean("isPremium"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.realmSet$type(null);
            } else {
                obj.realmSet$type((String) json.getString("type"));
            }
        }
        // Only the keys present in json have been applied to the returned object.
        return obj;
    }

    /**
     * Streams one JSON object into a plain MusicVideos and copies it into the realm with
     * copyToRealm only at the end, so the MusicVideos row itself is not written if reading fails
     * before then. The annotation reflects that android.util.JsonReader is available from API 11.
     */
    @TargetApi(11)
    public static MusicVideos createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // obj is a plain MusicVideos, not this proxy, so the setters called on it are the model's
        // own.
        MusicVideos obj = new MusicVideos();
        reader.beginObject();
        while (reader.hasNext()) {
            // Names are matched exactly and case-sensitively. A name not listed here reaches the
            // final else, and its value is skipped.
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the throw, so the reader has moved past
                    // the value even though the exception ends the read.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("bannerTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$bannerTitle(null);
                } else {
                    obj.realmSet$bannerTitle((String) reader.nextString());
                }
            } else if (name.equals("bannerType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$bannerType(null);
                } else {
                    obj.realmSet$bannerType((String) reader.nextString());
                }
            } else if (name.equals("bannerImage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$bannerImage(null);
                } else {
                    obj.realmSet$bannerImage((String) reader.nextString());
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$title(null);
                } else {
                    obj.realmSet$title((String) reader.nextString());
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
                    obj.realmSet$isFree((String) reader.nextString());
                }
            } else if (name.equals("videoId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$videoId(null);
                } else {
                    obj.realmSet$videoId((String) reader.nextString());
                }
            } else if (name.equals("serverType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$serverType(null);
                } else {
                    obj.realmSet$serverType((String) reader.nextString());
                }
            } else if (name.equals("synopsis")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$synopsis(null);
                } else {
                    obj.realmSet$synopsis((String) reader.nextString());
                }
            } else if (name.equals("publishedDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$publishedDate(null);
                } else {
                    obj.realmSet$publishedDate((String) reader.nextString());
                }
            } else if (name.equals("price")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$price(null);
                } else {
                    // A new unmanaged list is set first and then filled. Each element is read from
                    // the same reader by the MusicVideosPrice proxy and appended in stream order.
                    obj.realmSet$price(new RealmList<MusicVideosPrice>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MusicVideosPrice item = com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$price().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("category")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$category(null);
                } else {
                    obj.realmSet$category((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$description(null);
                } else {
                    obj.realmSet$description((String) reader.nextString());
                }
            } else if (name.equals("image")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$image(null);
                } else {
                    obj.realmSet$image((String) reader.nextString());
                }
            } else if (name.equals("count")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'count' to null.");
                } else {
                    obj.realmSet$count((int) reader.nextInt());
                }
            } else if (name.equals("musicVideos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$musicVideos(null);
                } else {
                    obj.realmSet$musicVideos((String) reader.nextString());
                }
            } else if (name.equals("isPremium")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$isPremium(null);
                } else {
                    obj.realmSet$isPremium((boolean) reader.nextBoolean());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$type(null);
                } else {
                    obj.realmSet$type((String) reader.nextString());
                }
            } else {
                // Skipping the value keeps the reader positioned on the next name when the JSON
                // has keys this model does not store.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm returns the managed counterpart; callers get that object, not the unmanaged
        // obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed MusicVideos for object in this realm. A proxy that belongs to a realm at
     * the same path is returned as is, and a proxy whose realm's a field differs from this realm's
     * throws IllegalArgumentException. Otherwise an object already copied during this operation is
     * taken from cache, and anything else goes to copy. A proxy from a different path with a
     * matching a is copied like an unmanaged object.
     */
    public static MusicVideos copyOrUpdate(Realm realm, MusicVideosColumnInfo columnInfo, MusicVideos object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // This comparison runs before the path test, so a mismatch in a throws even when the
            // paths are equal.
            if (otherRealm.a != realm.a) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to their copies for the whole operation, so an object reached
        // a second time is not copied again.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MusicVideos) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's scalar values with a single OsObjectBuilder, wraps it
     * with newProxyInstance, records the pair in cache, and only then copies the price list.
     * update does not affect how this row is created; it is only passed to the price copies.
     */
    public static MusicVideos copy(Realm realm, MusicVideosColumnInfo columnInfo, MusicVideos newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MusicVideos) cachedRealmObject;
        }

        Table table = realm.a(MusicVideos.class);
        // The builder is sized with columnInfo.maxColumnIndex and carries flags through to object
        // creation.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColumnIndex, newObject.realmGet$id());
        // Null strings are passed to the builder unchanged, so nullable columns of the new row
        // receive them as they are.
        builder.addString(columnInfo.bannerTitleColumnIndex, newObject.realmGet$bannerTitle());
        builder.addString(columnInfo.bannerTypeColumnIndex, newObject.realmGet$bannerType());
        builder.addString(columnInfo.bannerImageColumnIndex, newObject.realmGet$bannerImage());
        builder.addString(columnInfo.titleColumnIndex, newObject.realmGet$title());
        builder.addString(columnInfo.logoColumnIndex, newObject.realmGet$logo());
        builder.addString(columnInfo.vendorColumnIndex, newObject.realmGet$vendor());
        builder.addString(columnInfo.isPurchaseColumnIndex, newObject.realmGet$isPurchase());
        builder.addString(columnInfo.purchaseTypeColumnIndex, newObject.realmGet$purchaseType());
        builder.addString(columnInfo.isFreeColumnIndex, newObject.realmGet$isFree());
        builder.addString(columnInfo.videoIdColumnIndex, newObject.realmGet$videoId());
        builder.addString(columnInfo.serverTypeColumnIndex, newObject.realmGet$serverType());
        builder.addString(columnInfo.synopsisColumnIndex, newObject.realmGet$synopsis());
        builder.addString(columnInfo.publishedDateColumnIndex, newObject.realmGet$publishedDate());
        builder.addString(columnInfo.categoryColumnIndex, newObject.realmGet$category());
        builder.addString(columnInfo.nameColumnIndex, newObject.realmGet$name());
        builder.addString(columnInfo.descriptionColumnIndex, newObject.realmGet$description());
        builder.addString(columnInfo.imageColumnIndex, newObject.realmGet$image());
        builder.addInteger(columnInfo.countColumnIndex, newObject.realmGet$count());
        builder.addString(columnInfo.musicVideosColumnIndex, newObject.realmGet$musicVideos());
        // A null Boolean is passed as is, which suits the nullable isPremium column.
        builder.addBoolean(columnInfo.isPremiumColumnIndex, newObject.realmGet$isPremium());
        builder.addString(columnInfo.typeColumnIndex, newObject.realmGet$type());

        // The row is created here with the 22 scalar columns set together; price is not part of
        // the builder.
        Row row = builder.createNewObject();
        com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The copy is registered before the price loop, so if walking the list leads back to
        // newObject through the same cache, the existing copy is found instead of a second row
        // being created.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<MusicVideosPrice> pricelist = newObject.realmGet$price();
        // A null source list leaves the new row's price list untouched. Otherwise the list is
        // cleared and filled in source order.
        if (pricelist != null) {
            RealmList<MusicVideosPrice> priceRealmList = realmObjectCopy.realmGet$price();
            priceRealmList.clear();
            for (int i = 0; i < pricelist.size(); i++) {
                MusicVideosPrice pricelistItem = pricelist.get(i);
                // Items already present in cache are linked directly and not copied again.
                MusicVideosPrice cachepricelist = (MusicVideosPrice) cache.get(pricelistItem);
                if (cachepricelist != null) {
                    priceRealmList.add(cachepricelist);
                } else {
                    // Other items go through the MusicVideosPrice proxy's copyOrUpdate, with that
                    // class's column info, the same cache, update and flags.
                    priceRealmList.add(com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.MusicVideosPriceColumnInfo) realm.getSchema().a(MusicVideosPrice.class), pricelistItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes an unmanaged MusicVideos into a new row with direct native table calls and returns
     * the row index. An object already managed by a realm at the same path only returns its
     * existing index. Null strings and a null isPremium are skipped, so those columns keep what a
     * newly created row holds. The index goes into cache before the price list is walked.
     */
    public static long insert(Realm realm, MusicVideos object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.a(MusicVideos.class);
        // The native table pointer is fetched once and reused by the nativeSet calls below.
        long tableNativePtr = table.getNativePtr();
        MusicVideosColumnInfo columnInfo = (MusicVideosColumnInfo) realm.getSchema().a(MusicVideos.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // The trailing false on these native setters differs from the true the setters pass while
        // a proxy is under construction.
        Table.nativeSetLong(tableNativePtr, columnInfo.idColumnIndex, rowIndex, object.realmGet$id(), false);
        String realmGet$bannerTitle = object.realmGet$bannerTitle();
        if (realmGet$bannerTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bannerTitleColumnIndex, rowIndex, realmGet$bannerTitle, false);
        }
        String realmGet$bannerType = object.realmGet$bannerType();
        if (realmGet$bannerType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bannerTypeColumnIndex, rowIndex, realmGet$bannerType, false);
        }
        String realmGet$bannerImage = object.realmGet$bannerImage();
        if (realmGet$bannerImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bannerImageColumnIndex, rowIndex, realmGet$bannerImage, false);
        }
        String realmGet$title = object.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColumnIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$logo = object.realmGet$logo();
        if (realmGet$logo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoColumnIndex, rowIndex, realmGet$logo, false);
        }
        String realmGet$vendor = object.realmGet$vendor();
        if (realmGet$vendor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vendorColumnIndex, rowIndex, realmGet$vendor, false);
        }
        String realmGet$isPurchase = object.realmGet$isPurchase();
        if (realmGet$isPurchase != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isPurchaseColumnIndex, rowIndex, realmGet$isPurchase, false);
        }
        String realmGet$purchaseType = object.realmGet$purchaseType();
        if (realmGet$purchaseType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.purchaseTypeColumnIndex, rowIndex, realmGet$purchaseType, false);
        }
        String realmGet$isFree = object.realmGet$isFree();
        if (realmGet$isFree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isFreeColumnIndex, rowIndex, realmGet$isFree, false);
        }
        String realmGet$videoId = object.realmGet$videoId();
        if (realmGet$videoId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoIdColumnIndex, rowIndex, realmGet$videoId, false);
        }
        String realmGet$serverType = object.realmGet$serverType();
        if (realmGet$serverType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverTypeColumnIndex, rowIndex, realmGet$serverType, false);
        }
        String realmGet$synopsis = object.realmGet$synopsis();
        if (realmGet$synopsis != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.synopsisColumnIndex, rowIndex, realmGet$synopsis, false);
        }
        String realmGet$publishedDate = object.realmGet$publishedDate();
        if (realmGet$publishedDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.publishedDateColumnIndex, rowIndex, realmGet$publishedDate, false);
        }
        RealmList<MusicVideosPrice> pricelist = object.realmGet$price();
        if (pricelist != null) {
            // The link list is opened on the new row. For each item a row index found in cache is
            // reused; otherwise the item is inserted through the MusicVideosPrice proxy. The index
            // is then appended, so list order matches source order.
            OsList pricelistOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.priceColumnIndex);
            for (MusicVideosPrice pricelistItem : pricelist) {
                Long cacheItemIndexprice = cache.get(pricelistItem);
                if (cacheItemIndexprice == null) {
                    cacheItemIndexprice = com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.insert(realm, pricelistItem, cache);
                }
                pricelistOsList.addRow(cacheItemIndexprice);
            }
        }
        String realmGet$category = object.realmGet$category();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryColumnIndex, rowIndex, realmGet$category, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumnIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColumnIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$image = object.realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageColumnIndex, rowIndex, realmGet$image, false);
        }
        // count is written unconditionally; as a primitive int it has no null case.
        Table.nativeSetLong(tableNativePtr, columnInfo.countColumnIndex, rowIndex, object.realmGet$count(), false);
        String realmGet$musicVideos = object.realmGet$musicVideos();
        if (realmGet$musicVideos != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.musicVideosColumnIndex, rowIndex, realmGet$musicVideos, false);
        }
        Boolean realmGet$isPremium = object.realmGet$isPremium();
        if (realmGet$isPremium != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isPremiumColumnIndex, rowIndex, realmGet$isPremium, false);
        }
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColumnIndex, rowIndex, realmGet$type, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. It fetches the table, native pointer and column info once. For each
     * object not yet in cache, it either records the row of a managed object at the same path or
     * creates and fills a new row as the single-object insert does. Nothing is returned; the row
     * indexes are left in cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.a(MusicVideos.class);
        long tableNativePtr = table.getNativePtr();
        MusicVideosColumnInfo columnInfo = (MusicVideosColumnInfo) realm.getSchema().a(MusicVideos.class);
        MusicVideos object = null;
        while (objects.hasNext()) {
            // Items must be MusicVideos, or this cast fails with ClassCastException.
            object = (MusicVideos) objects.next();
            // Objects already in cache are skipped, so an object listed twice in the iterator is
            // written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idColumnIndex, rowIndex, ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$bannerTitle = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$bannerTitle();
                if (realmGet$bannerTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bannerTitleColumnIndex, rowIndex, realmGet$bannerTitle, false);
                }
                String realmGet$bannerType = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$bannerType();
                if (realmGet$bannerType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bannerTypeColumnIndex, rowIndex, realmGet$bannerType, false);
                }
                String realmGet$bannerImage = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$bannerImage();
                if (realmGet$bannerImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bannerImageColumnIndex, rowIndex, realmGet$bannerImage, false);
                }
                String realmGet$title = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleColumnIndex, rowIndex, realmGet$title, false);
                }
                String realmGet$logo = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$logo();
                if (realmGet$logo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoColumnIndex, rowIndex, realmGet$logo, false);
                }
                String realmGet$vendor = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$vendor();
                if (realmGet$vendor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vendorColumnIndex, rowIndex, realmGet$vendor, false);
                }
                String realmGet$isPurchase = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$isPurchase();
                if (realmGet$isPurchase != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isPurchaseColumnIndex, rowIndex, realmGet$isPurchase, false);
                }
                String realmGet$purchaseType = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$purchaseType();
                if (realmGet$purchaseType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.purchaseTypeColumnIndex, rowIndex, realmGet$purchaseType, false);
                }
                String realmGet$isFree = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$isFree();
                if (realmGet$isFree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isFreeColumnIndex, rowIndex, realmGet$isFree, false);
                }
                String realmGet$videoId = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$videoId();
                if (realmGet$videoId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoIdColumnIndex, rowIndex, realmGet$videoId, false);
                }
                String realmGet$serverType = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$serverType();
                if (realmGet$serverType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverTypeColumnIndex, rowIndex, realmGet$serverType, false);
                }
                String realmGet$synopsis = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$synopsis();
                if (realmGet$synopsis != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.synopsisColumnIndex, rowIndex, realmGet$synopsis, false);
                }
                String realmGet$publishedDate = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$publishedDate();
                if (realmGet$publishedDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.publishedDateColumnIndex, rowIndex, realmGet$publishedDate, false);
                }
                // The price list follows the same reuse-or-insert rule as in the single-object
                // insert, sharing the cache across the whole batch.
                RealmList<MusicVideosPrice> pricelist = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$price();
                if (pricelist != null) {
                    OsList pricelistOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.priceColumnIndex);
                    for (MusicVideosPrice pricelistItem : pricelist) {
                        Long cacheItemIndexprice = cache.get(pricelistItem);
                        if (cacheItemIndexprice == null) {
                            cacheItemIndexprice = com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.insert(realm, pricelistItem, cache);
                        }
                        pricelistOsList.addRow(cacheItemIndexprice);
                    }
                }
                String realmGet$category = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$category();
                if (realmGet$category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryColumnIndex, rowIndex, realmGet$category, false);
                }
                String realmGet$name = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColumnIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$description = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionColumnIndex, rowIndex, realmGet$description, false);
                }
                String realmGet$image = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$image();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageColumnIndex, rowIndex, realmGet$image, false);
                }
                // count is written with no null test, because its getter returns a primitive int.
                Table.nativeSetLong(tableNativePtr, columnInfo.countColumnIndex, rowIndex, ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$count(), false);
                String realmGet$musicVideos = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$musicVideos();
                if (realmGet$musicVideos != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.musicVideosColumnIndex, rowIndex, realmGet$musicVideos, false);
                }
                Boolean realmGet$isPremium = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$isPremium();
                if (realmGet$isPremium != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isPremiumColumnIndex, rowIndex, realmGet$isPremium, false);
                }
                String realmGet$type = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeColumnIndex, rowIndex, realmGet$type, false);
                }
            }
        }
    }

    /**
     * Works like insert, but null values are written as explicit nulls and the price list is
     * reconciled rather than only appended. No existing row is looked up: an object not already
     * managed at this path gets a new row from OsObject.createRow, so two calls with equal data
     * produce two rows.
     */
    public static long insertOrUpdate(Realm realm, MusicVideos object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.a(MusicVideos.class);
        long tableNativePtr = table.getNativePtr();
        MusicVideosColumnInfo columnInfo = (MusicVideosColumnInfo) realm.getSchema().a(MusicVideos.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idColumnIndex, rowIndex, object.realmGet$id(), false);
        String realmGet$bannerTitle = object.realmGet$bannerTitle();
        if (realmGet$bannerTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bannerTitleColumnIndex, rowIndex, realmGet$bannerTitle, false);
        } else {
            // Unlike insert, a null is written with nativeSetNull, so the column ends up null
            // whatever the row held before.
            Table.nativeSetNull(tableNativePtr, columnInfo.bannerTitleColumnIndex, rowIndex, false);
        }
        String realmGet$bannerType = object.realmGet$bannerType();
        if (realmGet$bannerType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bannerTypeColumnIndex, rowIndex, realmGet$bannerType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bannerTypeColumnIndex, rowIndex, false);
        }
        String realmGet$bannerImage = object.realmGet$bannerImage();
        if (realmGet$bannerImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bannerImageColumnIndex, rowIndex, realmGet$bannerImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bannerImageColumnIndex, rowIndex, false);
        }
        String realmGet$title = object.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColumnIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColumnIndex, rowIndex, false);
        }
        String realmGet$logo = object.realmGet$logo();
        if (realmGet$logo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoColumnIndex, rowIndex, realmGet$logo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoColumnIndex, rowIndex, false);
        }
        String realmGet$vendor = object.realmGet$vendor();
        if (realmGet$vendor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vendorColumnIndex, rowIndex, realmGet$vendor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.vendorColumnIndex, rowIndex, false);
        }
        String realmGet$isPurchase = object.realmGet$isPurchase();
        if (realmGet$isPurchase != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isPurchaseColumnIndex, rowIndex, realmGet$isPurchase, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isPurchaseColumnIndex, rowIndex, false);
        }
        String realmGet$purchaseType = object.realmGet$purchaseType();
        if (realmGet$purchaseType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.purchaseTypeColumnIndex, rowIndex, realmGet$purchaseType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.purchaseTypeColumnIndex, rowIndex, false);
        }
        String realmGet$isFree = object.realmGet$isFree();
        if (realmGet$isFree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.isFreeColumnIndex, rowIndex, realmGet$isFree, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isFreeColumnIndex, rowIndex, false);
        }
        String realmGet$videoId = object.realmGet$videoId();
        if (realmGet$videoId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoIdColumnIndex, rowIndex, realmGet$videoId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoIdColumnIndex, rowIndex, false);
        }
        String realmGet$serverType = object.realmGet$serverType();
        if (realmGet$serverType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverTypeColumnIndex, rowIndex, realmGet$serverType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverTypeColumnIndex, rowIndex, false);
        }
        String realmGet$synopsis = object.realmGet$synopsis();
        if (realmGet$synopsis != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.synopsisColumnIndex, rowIndex, realmGet$synopsis, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.synopsisColumnIndex, rowIndex, false);
        }
        String realmGet$publishedDate = object.realmGet$publishedDate();
        if (realmGet$publishedDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.publishedDateColumnIndex, rowIndex, realmGet$publishedDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.publishedDateColumnIndex, rowIndex, false);
        }
        // The list is opened before the source is read so its current size can be compared.
        OsList pricelistOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.priceColumnIndex);
        RealmList<MusicVideosPrice> pricelist = object.realmGet$price();
        // A row just created by createRow has no links yet, so the element-by-element branch runs
        // only when the source list is empty, and then its loop makes zero passes. A source of 3
        // prices takes the else branch and appends 3 links.
        if (pricelist != null && pricelist.size() == pricelistOsList.size()) {
            // Lists of equal length are updated element by element
            int objects = pricelist.size();
            for (int i = 0; i < objects; i++) {
                MusicVideosPrice pricelistItem = pricelist.get(i);
                Long cacheItemIndexprice = cache.get(pricelistItem);
                if (cacheItemIndexprice == null) {
                    // Items are stored through the MusicVideosPrice proxy's insertOrUpdate, which
                    // keeps the linked objects on the same update path.
                    cacheItemIndexprice = com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.insertOrUpdate(realm, pricelistItem, cache);
                }
                pricelistOsList.setRow(i, cacheItemIndexprice);
            }
        } else {
            // removeAll before appending makes the list match the source exactly; a null source
            // leaves it empty.
            pricelistOsList.removeAll();
            if (pricelist != null) {
                for (MusicVideosPrice pricelistItem : pricelist) {
                    Long cacheItemIndexprice = cache.get(pricelistItem);
                    if (cacheItemIndexprice == null) {
                        cacheItemIndexprice = com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.insertOrUpdate(realm, pricelistItem, cache);
                    }
                    pricelistOsList.addRow(cacheItemIndexprice);
                }
            }
        }
        String realmGet$category = object.realmGet$category();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryColumnIndex, rowIndex, realmGet$category, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryColumnIndex, rowIndex, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumnIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColumnIndex, rowIndex, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionColumnIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColumnIndex, rowIndex, false);
        }
        String realmGet$image = object.realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageColumnIndex, rowIndex, realmGet$image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageColumnIndex, rowIndex, false);
        }
        // count is written unconditionally, like id, because neither column can hold null.
        Table.nativeSetLong(tableNativePtr, columnInfo.countColumnIndex, rowIndex, object.realmGet$count(), false);
        String realmGet$musicVideos = object.realmGet$musicVideos();
        if (realmGet$musicVideos != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.musicVideosColumnIndex, rowIndex, realmGet$musicVideos, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.musicVideosColumnIndex, rowIndex, false);
        }
        Boolean realmGet$isPremium = object.realmGet$isPremium();
        if (realmGet$isPremium != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isPremiumColumnIndex, rowIndex, realmGet$isPremium, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isPremiumColumnIndex, rowIndex, false);
        }
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColumnIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColumnIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. The per-object writes are the same, the table, pointer and
     * column info are fetched once, and objects already in cache are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.a(MusicVideos.class);
        long tableNativePtr = table.getNativePtr();
        MusicVideosColumnInfo columnInfo = (MusicVideosColumnInfo) realm.getSchema().a(MusicVideos.class);
        MusicVideos object = null;
        while (objects.hasNext()) {
            object = (MusicVideos) objects.next();
            // Skipping cached objects means an object repeated in the iterator is written once,
            // and later occurrences reuse the recorded index.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idColumnIndex, rowIndex, ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$bannerTitle = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$bannerTitle();
                if (realmGet$bannerTitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bannerTitleColumnIndex, rowIndex, realmGet$bannerTitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bannerTitleColumnIndex, rowIndex, false);
                }
                String realmGet$bannerType = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$bannerType();
                if (realmGet$bannerType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bannerTypeColumnIndex, rowIndex, realmGet$bannerType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bannerTypeColumnIndex, rowIndex, false);
                }
                String realmGet$bannerImage = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$bannerImage();
                if (realmGet$bannerImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.bannerImageColumnIndex, rowIndex, realmGet$bannerImage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bannerImageColumnIndex, rowIndex, false);
                }
                String realmGet$title = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleColumnIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleColumnIndex, rowIndex, false);
                }
                String realmGet$logo = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$logo();
                if (realmGet$logo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.logoColumnIndex, rowIndex, realmGet$logo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.logoColumnIndex, rowIndex, false);
                }
                String realmGet$vendor = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$vendor();
                if (realmGet$vendor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.vendorColumnIndex, rowIndex, realmGet$vendor, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.vendorColumnIndex, rowIndex, false);
                }
                String realmGet$isPurchase = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$isPurchase();
                if (realmGet$isPurchase != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isPurchaseColumnIndex, rowIndex, realmGet$isPurchase, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isPurchaseColumnIndex, rowIndex, false);
                }
                String realmGet$purchaseType = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$purchaseType();
                if (realmGet$purchaseType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.purchaseTypeColumnIndex, rowIndex, realmGet$purchaseType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.purchaseTypeColumnIndex, rowIndex, false);
                }
                String realmGet$isFree = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$isFree();
                if (realmGet$isFree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.isFreeColumnIndex, rowIndex, realmGet$isFree, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isFreeColumnIndex, rowIndex, false);
                }
                String realmGet$videoId = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$videoId();
                if (realmGet$videoId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoIdColumnIndex, rowIndex, realmGet$videoId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.videoIdColumnIndex, rowIndex, false);
                }
                String realmGet$serverType = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$serverType();
                if (realmGet$serverType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.serverTypeColumnIndex, rowIndex, realmGet$serverType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverTypeColumnIndex, rowIndex, false);
                }
                String realmGet$synopsis = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$synopsis();
                if (realmGet$synopsis != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.synopsisColumnIndex, rowIndex, realmGet$synopsis, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.synopsisColumnIndex, rowIndex, false);
                }
                String realmGet$publishedDate = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$publishedDate();
                if (realmGet$publishedDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.publishedDateColumnIndex, rowIndex, realmGet$publishedDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.publishedDateColumnIndex, rowIndex, false);
                }
                OsList pricelistOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.priceColumnIndex);
                RealmList<MusicVideosPrice> pricelist = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$price();
                // The loop count is held in objectsprice because a local named objects would clash
                // with the iterator parameter, which Java does not allow.
                if (pricelist != null && pricelist.size() == pricelistOsList.size()) {
                    // Lists of equal length are updated element by element
                    int objectsprice = pricelist.size();
                    for (int i = 0; i < objectsprice; i++) {
                        MusicVideosPrice pricelistItem = pricelist.get(i);
                        Long cacheItemIndexprice = cache.get(pricelistItem);
                        if (cacheItemIndexprice == null) {
                            cacheItemIndexprice = com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.insertOrUpdate(realm, pricelistItem, cache);
                        }
                        pricelistOsList.setRow(i, cacheItemIndexprice);
                    }
                } else {
                    // As in the single-object form, the list is cleared and refilled in source
                    // order whenever the sizes differ or the source is null.
                    pricelistOsList.removeAll();
                    if (pricelist != null) {
                        for (MusicVideosPrice pricelistItem : pricelist) {
                            Long cacheItemIndexprice = cache.get(pricelistItem);
                            if (cacheItemIndexprice == null) {
                                cacheItemIndexprice = com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.insertOrUpdate(realm, pricelistItem, cache);
                            }
                            pricelistOsList.addRow(cacheItemIndexprice);
                        }
                    }
                }
                String realmGet$category = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$category();
                if (realmGet$category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryColumnIndex, rowIndex, realmGet$category, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.categoryColumnIndex, rowIndex, false);
                }
                String realmGet$name = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColumnIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColumnIndex, rowIndex, false);
                }
                String realmGet$description = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionColumnIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColumnIndex, rowIndex, false);
                }
                String realmGet$image = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$image();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageColumnIndex, rowIndex, realmGet$image, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageColumnIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.countColumnIndex, rowIndex, ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$count(), false);
                String realmGet$musicVideos = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$musicVideos();
                if (realmGet$musicVideos != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.musicVideosColumnIndex, rowIndex, realmGet$musicVideos, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.musicVideosColumnIndex, rowIndex, false);
                }
                Boolean realmGet$isPremium = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$isPremium();
                if (realmGet$isPremium != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isPremiumColumnIndex, rowIndex, realmGet$isPremium, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isPremiumColumnIndex, rowIndex, false);
                }
                String realmGet$type = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeColumnIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeColumnIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged MusicVideos copy of realmObject, following price links down to maxDepth,
     * and returns null when realmObject is null or currentDepth is greater than maxDepth. cache
     * maps each managed object to its copy and the shallowest depth it was copied at. A copy
     * reached again at the same or a deeper level is reused, and one reached at a shallower level
     * is refilled so its links go deeper.
     */
    public static MusicVideos createDetachedCopy(MusicVideos realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MusicVideos unmanagedObject;
        // Example with maxDepth 2: an object first reached at depth 2 gets a null price list. If
        // the same object is later reached at depth 1, minDepth drops to 1, and its fields are
        // copied again with its price items detached at depth 2.
        if (cachedObject == null) {
            unmanagedObject = new MusicVideos();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.minDepth){
            return (MusicVideos) cachedObject.object;
        } else {
            unmanagedObject = (MusicVideos) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$id(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$id());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$bannerTitle(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$bannerTitle());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$bannerType(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$bannerType());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$bannerImage(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$bannerImage());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$title(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$title());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$logo(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$logo());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$vendor(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$vendor());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$isPurchase(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$isPurchase());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$purchaseType(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$purchaseType());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$isFree(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$isFree());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$videoId(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$videoId());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$serverType(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$serverType());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$synopsis(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$synopsis());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$publishedDate(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$publishedDate());

        // Deep copy of price
        if (currentDepth == maxDepth) {
            ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$price(null);
        } else {
            // This branch runs only while currentDepth is below maxDepth, so each price item can
            // be detached one level deeper.
            RealmList<MusicVideosPrice> managedpriceList = ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$price();
            // A new unmanaged list is created and passed to the copy's realmSet$price, then filled
            // below.
            RealmList<MusicVideosPrice> unmanagedpriceList = new RealmList<MusicVideosPrice>();
            ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$price(unmanagedpriceList);
            int nextDepth = currentDepth + 1;
            int size = managedpriceList.size();
            for (int i = 0; i < size; i++) {
                // Items come from the MusicVideosPrice proxy with the same cache and maxDepth.
                // With maxDepth 1 and currentDepth 0, they are detached at depth 1.
                MusicVideosPrice item = com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.createDetachedCopy(managedpriceList.get(i), nextDepth, maxDepth, cache);
                unmanagedpriceList.add(item);
            }
        }

        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$category(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$category());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$name(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$name());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$description(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$description());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$image(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$image());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$count(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$count());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$musicVideos(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$musicVideos());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$isPremium(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$isPremium());
        ((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) unmanagedObject).realmSet$type(((com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxyInterface) realmObject).realmGet$type());

        // The scalar fields are copied whether or not the depth limit stopped the price list.
        return unmanagedObject;
    }

    /**
     * Renders the object as MusicVideos = proxy[{id:...},{bannerTitle:...},...]. Null strings
     * appear as the word null, and price appears only as its size, for example
     * RealmList<MusicVideosPrice>[2].
     */
    @SuppressWarnings("ArrayToString")
    @Override
    public String toString() {
        // An object that fails RealmObject.isValid returns the fixed text Invalid object, and none
        // of its columns are read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MusicVideos = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bannerTitle:");
        // Each nullable getter is called twice, once for the test and once for the value, and both
        // calls read the same column.
        stringBuilder.append(realmGet$bannerTitle() != null ? realmGet$bannerTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bannerType:");
        stringBuilder.append(realmGet$bannerType() != null ? realmGet$bannerType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bannerImage:");
        stringBuilder.append(realmGet$bannerImage() != null ? realmGet$bannerImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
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
        stringBuilder.append("{videoId:");
        stringBuilder.append(realmGet$videoId() != null ? realmGet$videoId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serverType:");
        stringBuilder.append(realmGet$serverType() != null ? realmGet$serverType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{synopsis:");
        stringBuilder.append(realmGet$synopsis() != null ? realmGet$synopsis() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{publishedDate:");
        stringBuilder.append(realmGet$publishedDate() != null ? realmGet$publishedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        // Only the number of linked prices is printed, not their contents.
        stringBuilder.append("RealmList<MusicVideosPrice>[").append(realmGet$price().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category:");
        stringBuilder.append(realmGet$category() != null ? realmGet$category() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{count:");
        // id and count are primitives, so they are appended directly with no null test.
        stringBuilder.append(realmGet$count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{musicVideos:");
        stringBuilder.append(realmGet$musicVideos() != null ? realmGet$musicVideos() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPremium:");
        stringBuilder.append(realmGet$isPremium() != null ? realmGet$isPremium() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state set by realm$injectObjectContext; copyOrUpdate, insert and realmSet$price
     * read it to reach another proxy's realm and row. It is null on a proxy that has not been
     * injected.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
