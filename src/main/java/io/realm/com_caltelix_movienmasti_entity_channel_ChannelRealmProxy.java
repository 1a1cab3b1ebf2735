/*
 * Binds the Channel model to a Realm table. It is a subclass of Channel whose accessors read and
 * write a native row instead of Java fields, plus static helpers that describe the table schema,
 * parse JSON into rows, copy or update object graphs, bulk-insert and build detached copies. Each
 * instance is tied to one row through proxyState, which is filled from the thread-local
 * BaseRealm.objectContext. Callers therefore set that context, construct the proxy, then clear it.
 * Column positions come from ChannelColumnInfo, resolved by name from the live schema. Link and
 * list fields hand their targets to the LinksHATEOA, PurchaseInfo, Language, Country and Terms
 * proxies, passing one shared cache map down so an object already handled in the same operation is
 * reused rather than written again.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.caltelix.movienmasti.entity.channel.Channel;
import com.caltelix.movienmasti.entity.channel.Country;
import com.caltelix.movienmasti.entity.channel.Language;
import com.caltelix.movienmasti.entity.channel.LinksHATEOA;
import com.caltelix.movienmasti.entity.channel.PurchaseInfo;
import com.caltelix.movienmasti.entity.channel.Terms;

import io.realm.exceptions.RealmException;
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
 * Managed form of Channel: every realmGet$ and realmSet$ here goes to the row held in proxyState,
 * and hashCode and equals compare row identity rather than field values. The column indexes it
 * uses come from the object context at construction, not from the instance itself.
 */
public class com_caltelix_movienmasti_entity_channel_ChannelRealmProxy extends Channel
    implements RealmObjectProxy, com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface {

    /**
     * Maps each persisted Channel property to its native column index. The indexes are looked up
     * by property name in the schema, so accessors never assume a fixed column order. Every field
     * given a column here also needs a matching line in copy and in
     * createExpectedObjectSchemaInfo, and the count passed to super must match the number of
     * properties.
     */
    static final class ChannelColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key; the JSON, copy and insert paths search this column with
         * findFirstString or findFirstNull to decide between creating a new row and reusing an
         * existing one.
         */
        long idIndex;
        long channelNameIndex;
        long descriptionIndex;
        long logoIndex;
        long logoMonochromeIndex;
        long hitCountIndex;
        long priceIndex;
        long markedPriceIndex;
        long isPremiumIndex;
        long isFeaturedIndex;
        long isGoldIndex;
        long isThirdPartyIndex;
        long isRecentIndex;
        long statusIndex;
        long activationStatusIndex;
        long isFavouriteIndex;
        /**
         * Column holding a list of links to LinksHATEOA rows; it is read through getModelList
         * rather than through a scalar getter.
         */
        long linksHATEOASIndex;
        long publisherIndex;
        /**
         * Single-object link column; purchaseInfo, language, country and terms are the four such
         * columns, and each reads as null once nullifyLink has cleared it.
         */
        long purchaseInfoIndex;
        long dvrAvailableIndex;
        long epgUrlIndex;
        long epgTokenIndex;
        long languageIndex;
        long countryIndex;
        long termsIndex;
        long addedOnIndex;
        long genreIdIndex;
        /**
         * Column of a list of plain strings, read through getValueList with
         * RealmFieldType.STRING_LIST; entries in it may be null.
         */
        long bannerImageListIndex;
        /**
         * Largest column index of the table as reported by the schema; copy and update pass it to
         * OsObjectBuilder so the builder can address every column.
         */
        long maxColumnIndex;

        ChannelColumnInfo(OsSchemaInfo schemaInfo) {
            // The count 28 equals the number of addColumnDetails calls below, one for each
            // persisted property.
            super(28);
            // Uses the internal class name "Channel", the same name returned by getSimpleClassName
            // and stored in ClassNameHelper, so renaming the table means changing all three.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Channel");
            // Each call passes the Java field name and the stored column name, which are the same
            // string for every property here, and keeps the index the schema reports for it.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.channelNameIndex = addColumnDetails("channelName", "channelName", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", "description", objectSchemaInfo);
            this.logoIndex = addColumnDetails("logo", "logo", objectSchemaInfo);
            this.logoMonochromeIndex = addColumnDetails("logoMonochrome", "logoMonochrome", objectSchemaInfo);
            this.hitCountIndex = addColumnDetails("hitCount", "hitCount", objectSchemaInfo);
            this.priceIndex = addColumnDetails("price", "price", objectSchemaInfo);
            this.markedPriceIndex = addColumnDetails("markedPrice", "markedPrice", objectSchemaInfo);
            this.isPremiumIndex = addColumnDetails("isPremium", "isPremium", objectSchemaInfo);
            this.isFeaturedIndex = addColumnDetails("isFeatured", "isFeatured", objectSchemaInfo);
            this.isGoldIndex = addColumnDetails("isGold", "isGold", objectSchemaInfo);
            this.isThirdPartyIndex = addColumnDetails("isThirdParty", "isThirdParty", objectSchemaInfo);
            this.isRecentIndex = addColumnDetails("isRecent", "isRecent", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.activationStatusIndex = addColumnDetails("activationStatus", "activationStatus", objectSchemaInfo);
            this.isFavouriteIndex = addColumnDetails("isFavourite", "isFavourite", objectSchemaInfo);
            this.linksHATEOASIndex = addColumnDetails("linksHATEOAS", "linksHATEOAS", objectSchemaInfo);
            this.publisherIndex = addColumnDetails("publisher", "publisher", objectSchemaInfo);
            this.purchaseInfoIndex = addColumnDetails("purchaseInfo", "purchaseInfo", objectSchemaInfo);
            this.dvrAvailableIndex = addColumnDetails("dvrAvailable", "dvrAvailable", objectSchemaInfo);
            this.epgUrlIndex = addColumnDetails("epgUrl", "epgUrl", objectSchemaInfo);
            this.epgTokenIndex = addColumnDetails("epgToken", "epgToken", objectSchemaInfo);
            this.languageIndex = addColumnDetails("language", "language", objectSchemaInfo);
            this.countryIndex = addColumnDetails("country", "country", objectSchemaInfo);
            this.termsIndex = addColumnDetails("terms", "terms", objectSchemaInfo);
            this.addedOnIndex = addColumnDetails("addedOn", "addedOn", objectSchemaInfo);
            this.genreIdIndex = addColumnDetails("genreId", "genreId", objectSchemaInfo);
            this.bannerImageListIndex = addColumnDetails("bannerImageList", "bannerImageList", objectSchemaInfo);
            // Taken from the schema as a whole rather than from any single property registered
            // above.
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both casts assume the two objects describe the Channel table; any other ColumnInfo
            // subclass fails here with ClassCastException.
            final ChannelColumnInfo srcInfo = (ChannelColumnInfo) src;
            final ChannelColumnInfo dstInfo = (ChannelColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.channelNameIndex = srcInfo.channelNameIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.logoIndex = srcInfo.logoIndex;
            dstInfo.logoMonochromeIndex = srcInfo.logoMonochromeIndex;
            dstInfo.hitCountIndex = srcInfo.hitCountIndex;
            dstInfo.priceIndex = srcInfo.priceIndex;
            dstInfo.markedPriceIndex = srcInfo.markedPriceIndex;
            dstInfo.isPremiumIndex = srcInfo.isPremiumIndex;
            dstInfo.isFeaturedIndex = srcInfo.isFeaturedIndex;
            dstInfo.isGoldIndex = srcInfo.isGoldIndex;
            dstInfo.isThirdPartyIndex = srcInfo.isThirdPartyIndex;
            dstInfo.isRecentIndex = srcInfo.isRecentIndex;
            dstInfo.statusIndex = srcInfo.statusIndex;
            dstInfo.activationStatusIndex = srcInfo.activationStatusIndex;
            dstInfo.isFavouriteIndex = srcInfo.isFavouriteIndex;
            dstInfo.linksHATEOASIndex = srcInfo.linksHATEOASIndex;
            dstInfo.publisherIndex = srcInfo.publisherIndex;
            dstInfo.purchaseInfoIndex = srcInfo.purchaseInfoIndex;
            dstInfo.dvrAvailableIndex = srcInfo.dvrAvailableIndex;
            dstInfo.epgUrlIndex = srcInfo.epgUrlIndex;
            dstInfo.epgTokenIndex = srcInfo.epgTokenIndex;
            dstInfo.languageIndex = srcInfo.languageIndex;
            dstInfo.countryIndex = srcInfo.countryIndex;
            dstInfo.termsIndex = srcInfo.termsIndex;
            dstInfo.addedOnIndex = srcInfo.addedOnIndex;
            dstInfo.genreIdIndex = srcInfo.genreIdIndex;
            dstInfo.bannerImageListIndex = srcInfo.bannerImageListIndex;
            // maxColumnIndex is copied as well, because copy and update size their builders from
            // it.
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so all
     * callers share the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext; accessors use it without a null check, so they work
     * only on instances built through the object context.
     */
    private ChannelColumnInfo columnInfo;
    /**
     * Holds the Realm, the row and the construction-time flags; every accessor gets its row from
     * here.
     */
    private ProxyState<Channel> proxyState;
    /**
     * Filled lazily by realmGet$bannerImageList so each call returns the same live list wrapper;
     * it is never reset, so the wrapper stays bound to this proxy's row.
     */
    private RealmList<String> bannerImageListRealmList;
    /**
     * Filled lazily by realmGet$linksHATEOAS; the setter writes through the native list of the
     * same column, so the cached wrapper still shows the new contents.
     */
    private RealmList<LinksHATEOA> linksHATEOASRealmList;

    /**
     * Package-private, so the proxy is created only from within io.realm, and always after
     * objectContext.set has prepared the current thread.
     */
    com_caltelix_movienmasti_entity_channel_ChannelRealmProxy() {
        // proxyState must already exist when this line runs, filled by realm$injectObjectContext
        // from the thread context; otherwise this line throws NullPointerException. Marking
        // construction finished moves every setter from its construction branch to its checked
        // write branch.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early makes injection idempotent: a second call cannot rebind a proxy that is
        // already tied to a row.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context the caller filled with objectContext.set just before
        // construction; every needed value is copied out here, which is why callers may clear the
        // context as soon as the constructor returns.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast ties the proxy to ChannelColumnInfo; a context prepared for another model class
        // fails here with ClassCastException.
        this.columnInfo = (ChannelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Channel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When acceptDefaultValue is false, setters called during construction return without
        // writing, which keeps an existing row's values intact while its proxy is being built.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names listed here are link or list fields whose setters skip the construction-time
        // write; createOrUpdateUsingJsonObject fills the list with the fields its JSON supplies
        // itself.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Validates the Realm and then reads the key column; a row created with a null key reads
        // back as null here, a case the lookups in copyOrUpdate and insert also handle with
        // findFirstNull.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * Accepts the call only while the proxy is being built, and even then stores nothing, since
     * the key is written when the row itself is created by createObjectInternal, OsObjectBuilder
     * or createRowWithPrimaryKey. After construction it always throws, so a managed Channel can
     * never change its id.
     */
    public void realmSet$id(String value) {
        // Primary Key
        if (!proxyState.isUnderConstruction()) {
            // Validity is checked before the exception, so an unusable Realm is reported ahead of
            // the primary key message.
            proxyState.getRealm$realm().checkIfValid();
            throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$channelName() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns whatever the row holds, including null for a cleared cell; no default text is
        // substituted.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.channelNameIndex);
    }

    /**
     * Two-phase setter that every scalar field below follows. While the proxy is under
     * construction the value goes through the Table with the trailing true flag that marks it as a
     * default write, and only if acceptDefaultValue is set. After construction the Realm is
     * validated and the value goes through the Row.
     */
    public void realmSet$channelName(String value) {
        if (proxyState.isUnderConstruction()) {
            // Returning here drops values assigned during construction when defaults are not
            // accepted, for example while a proxy wraps a row that already exists.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The Table API addresses a cell by column and row, so the construction branch
                // passes row.getIndex() explicitly; the Row API used further down needs only the
                // column.
                row.getTable().setNull(columnInfo.channelNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.channelNameIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction the Realm is validated before the cell is written.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // A null value clears the cell rather than storing an empty string, so the getter
            // later returns null.
            proxyState.getRow$realm().setNull(columnInfo.channelNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.channelNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * Same two-phase write as realmSet$channelName for the description column; each branch ends
     * with its own return, so the construction branch never reaches the checkIfValid call.
     */
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$logo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.logoIndex);
    }

    /**
     * Writes the logo column under the same rules; assigning null leaves a null cell that
     * realmGet$logo returns as null.
     */
    public void realmSet$logo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.logoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.logoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.logoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.logoIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$logoMonochrome() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.logoMonochromeIndex);
    }

    /**
     * Same pattern for logoMonochrome; it and logo are separate columns, so setting one never
     * changes the other.
     */
    public void realmSet$logoMonochrome(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.logoMonochromeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.logoMonochromeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.logoMonochromeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.logoMonochromeIndex, value);
    }

    /**
     * The column is a 64-bit integer narrowed to int on the way out; a null cell returns null
     * before getLong is reached, so the value is never read from an empty cell.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$hitCount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hitCountIndex)) {
            return null;
        }
        // The cast keeps the low 32 bits of the stored long; a stored 42 returns 42.
        return (int) proxyState.getRow$realm().getLong(columnInfo.hitCountIndex);
    }

    /**
     * The null test comes first because calling intValue on a null Integer would throw
     * NullPointerException; otherwise the int is widened to long for storage.
     */
    public void realmSet$hitCount(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null hitCount is stored as a null cell, which the getter keeps distinct from
                // 0.
                row.getTable().setNull(columnInfo.hitCountIndex, row.getIndex(), true);
                return;
            }
            // value.intValue() is passed where a long is expected, so Java widens it: 7 is stored
            // as 7L.
            row.getTable().setLong(columnInfo.hitCountIndex, row.getIndex(), value.intValue(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hitCountIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.hitCountIndex, value.intValue());
    }

    /**
     * Stored as a double column; the isNull test lets a missing price come back as null instead of
     * as a number.
     */
    @SuppressWarnings("cast")
    public Double realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.priceIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.priceIndex);
    }

    /**
     * The Double is unboxed only after the null test, so a null price clears the cell instead of
     * throwing.
     */
    public void realmSet$price(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.priceIndex, row.getIndex(), true);
                return;
            }
            // Here the Double is auto-unboxed for setDouble; it cannot be null at this point
            // because of the test just above.
            row.getTable().setDouble(columnInfo.priceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.priceIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.priceIndex, value);
    }

    /**
     * Read independently of price; nothing in this class compares markedPrice with price or keeps
     * one above the other.
     */
    @SuppressWarnings("cast")
    public Double realmGet$markedPrice() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.markedPriceIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.markedPriceIndex);
    }

    /**
     * Same rules as realmSet$price, applied to the markedPrice column.
     */
    public void realmSet$markedPrice(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.markedPriceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDouble(columnInfo.markedPriceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.markedPriceIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.markedPriceIndex, value);
    }

    /**
     * Boolean columns here are nullable, so each flag has three states: true, false, and null when
     * the cell holds no value.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$isPremium() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isPremiumIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isPremiumIndex);
    }

    /**
     * Same two-phase write for a Boolean column; the value is unboxed only after the null test.
     */
    public void realmSet$isPremium(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isPremiumIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isPremiumIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isPremiumIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isPremiumIndex, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$isFeatured() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isFeaturedIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFeaturedIndex);
    }

    /**
     * isFeatured follows the same three-state rules; setting it never touches any other flag
     * column.
     */
    public void realmSet$isFeatured(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isFeaturedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isFeaturedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isFeaturedIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isFeaturedIndex, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$isGold() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isGoldIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isGoldIndex);
    }

    /**
     * isGold is a separate nullable Boolean column with the same two-phase write.
     */
    public void realmSet$isGold(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isGoldIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isGoldIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isGoldIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isGoldIndex, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$isThirdParty() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isThirdPartyIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isThirdPartyIndex);
    }

    /**
     * isThirdParty uses the same nullable Boolean handling; nothing here ties it to publisher or
     * any other column.
     */
    public void realmSet$isThirdParty(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isThirdPartyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isThirdPartyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isThirdPartyIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isThirdPartyIndex, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$isRecent() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isRecentIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isRecentIndex);
    }

    /**
     * isRecent is stored as a plain flag; nothing in this class derives it from addedOn or updates
     * it over time.
     */
    public void realmSet$isRecent(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isRecentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isRecentIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isRecentIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isRecentIndex, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.statusIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.statusIndex);
    }

    /**
     * status and activationStatus are independent columns; nothing here derives one from the
     * other.
     */
    public void realmSet$status(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.statusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.statusIndex, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$activationStatus() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.activationStatusIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.activationStatusIndex);
    }

    /**
     * activationStatus uses the same construction and null rules as the other flags.
     */
    public void realmSet$activationStatus(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.activationStatusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.activationStatusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.activationStatusIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.activationStatusIndex, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$isFavourite() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isFavouriteIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFavouriteIndex);
    }

    /**
     * isFavourite is written to the row like every other flag, so it is stored with the Channel
     * rather than held only in memory.
     */
    public void realmSet$isFavourite(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isFavouriteIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isFavouriteIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isFavouriteIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isFavouriteIndex, value);
    }

    /**
     * Returns a live list of the linked LinksHATEOA objects, creating the wrapper on first use and
     * reusing it afterwards.
     */
    @SuppressWarnings("cast")
    public RealmList<LinksHATEOA> realmGet$linksHATEOAS() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (linksHATEOASRealmList != null) {
            return linksHATEOASRealmList;
        } else {
            // getModelList returns an OsList over the link column; wrapping it in a RealmList
            // bound to LinksHATEOA.class lets callers add and remove managed LinksHATEOA objects
            // directly on the row.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.linksHATEOASIndex);
            // The wrapper is tied to this proxy's Realm, so like the proxy it can only be used on
            // that Realm's thread.
            linksHATEOASRealmList = new RealmList<LinksHATEOA>(LinksHATEOA.class, osList, proxyState.getRealm$realm());
            return linksHATEOASRealmList;
        }
    }

    /**
     * Replaces the linked LinksHATEOA rows with the given list. During construction it may skip
     * the write (defaults off, or the field excluded) or first copy unmanaged items into the
     * Realm; then, in both phases, it rewrites the native list, overwriting slots in place when
     * the sizes match and otherwise clearing and re-adding.
     */
    public void realmSet$linksHATEOAS(RealmList<LinksHATEOA> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("linksHATEOAS")) {
                return;
            }
            // An unmanaged list cannot be linked as is, so a new list is built: null items and
            // managed items are kept, and every other item is copied in with copyToRealm. Example:
            // [managed A, unmanaged B] becomes [A, managed copy of B].
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<LinksHATEOA> original = value;
                value = new RealmList<LinksHATEOA>();
                for (LinksHATEOA item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // copyToRealm returns the managed copy, which is what goes into the new
                        // list; the caller's original item stays unmanaged.
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The construction branch has no return of its own, so both phases reach this point and
        // write the list the same way.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.linksHATEOASIndex);
        // Equal sizes let each slot be overwritten in place. Example: the row holds 3 links and
        // value has 3 items, so slots 0, 1 and 2 are rewritten; with 2 items the list is cleared
        // and the 2 items are appended instead.
        if (value != null && value.size() == osList.size()) {
            // Update existing field
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                LinksHATEOA linkedObject = value.get(i);
                // Each item is checked as a valid managed object of this Realm before its row
                // index is read through its own proxyState; the cast to RealmObjectProxy relies on
                // that.
                proxyState.checkValidObject(linkedObject);
                // setRow replaces the link at slot i with the target's row index and leaves the
                // list length unchanged.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clearing before the null test means a null value leaves an empty list on the row
            // rather than the old links.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                LinksHATEOA linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // addRow appends, so the stored links keep the order of value.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$publisher() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.publisherIndex);
    }

    /**
     * Writes the publisher column with the usual two-phase rules.
     */
    public void realmSet$publisher(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.publisherIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.publisherIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.publisherIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.publisherIndex, value);
    }

    /**
     * Returns null when the link column is empty; otherwise asks the Realm for a PurchaseInfo at
     * the linked row. Nothing is cached here, unlike the list getters, so each call performs the
     * lookup again.
     */
    @SuppressWarnings("cast")
    public PurchaseInfo realmGet$purchaseInfo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.purchaseInfoIndex)) {
            return null;
        }
        // The false and empty list given to get match what newProxyInstance passes: the returned
        // object accepts no default values and excludes no fields.
        return proxyState.getRealm$realm().get(PurchaseInfo.class, proxyState.getRow$realm().getLink(columnInfo.purchaseInfoIndex), false, Collections.<String>emptyList());
    }

    /**
     * Links one PurchaseInfo row. During construction the call is skipped when defaults are off or
     * the field is excluded, and an unmanaged value is first copied into the Realm with
     * copyToRealm before the link is set through the Table. After construction the value must
     * already be a valid managed object.
     */
    public void realmSet$purchaseInfo(PurchaseInfo value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("purchaseInfo")) {
                return;
            }
            // Copying here means that assigning a plain PurchaseInfo to a Channel under
            // construction inserts a new PurchaseInfo row; the caller's object itself stays
            // unmanaged.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null value only removes the link; the PurchaseInfo row it pointed to is left
                // in place.
                row.nullifyLink(columnInfo.purchaseInfoIndex);
                return;
            }
            proxyState.checkValidObject(value);
            // The trailing true marks the link as a default-time write, matching the scalar
            // setters' construction branch.
            row.getTable().setLink(columnInfo.purchaseInfoIndex, row.getIndex(),
                ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.purchaseInfoIndex);
            return;
        }
        // After construction there is no copyToRealm step, so an unmanaged value goes straight to
        // checkValidObject before any link is written.
        proxyState.checkValidObject(value);
        // The link stores the target's row index, read through the target's own proxyState.
        proxyState.getRow$realm().setLink(columnInfo.purchaseInfoIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$dvrAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dvrAvailableIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.dvrAvailableIndex);
    }

    /**
     * Same nullable Boolean handling as the other flags, for the dvrAvailable column.
     */
    public void realmSet$dvrAvailable(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dvrAvailableIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.dvrAvailableIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dvrAvailableIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.dvrAvailableIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$epgUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.epgUrlIndex);
    }

    /**
     * epgUrl and epgToken are stored as independent string columns; neither setter reads or
     * changes the other.
     */
    public void realmSet$epgUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.epgUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.epgUrlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.epgUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.epgUrlIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$epgToken() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.epgTokenIndex);
    }

    public void realmSet$epgToken(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.epgTokenIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.epgTokenIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.epgTokenIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.epgTokenIndex, value);
    }

    /**
     * Same lookup as realmGet$purchaseInfo, for the Language link column.
     */
    @SuppressWarnings("cast")
    public Language realmGet$language() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.languageIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Language.class, proxyState.getRow$realm().getLink(columnInfo.languageIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same construction and link rules as realmSet$purchaseInfo; the excludeFields name checked is
     * "language", which must match the name createOrUpdateUsingJsonObject adds.
     */
    public void realmSet$language(Language value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("language")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.languageIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.languageIndex, row.getIndex(),
                ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.languageIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.languageIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same lookup as the other single links, for Country; a cleared link returns null.
     */
    @SuppressWarnings("cast")
    public Country realmGet$country() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.countryIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Country.class, proxyState.getRow$realm().getLink(columnInfo.countryIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as the other link setters; during construction an unmanaged Country is copied
     * into the Realm before being linked.
     */
    public void realmSet$country(Country value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("country")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.countryIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.countryIndex, row.getIndex(),
                ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.countryIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.countryIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same lookup for the Terms link; no Terms instance is cached on the proxy.
     */
    @SuppressWarnings("cast")
    public Terms realmGet$terms() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.termsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Terms.class, proxyState.getRow$realm().getLink(columnInfo.termsIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as the other link setters, checking "terms" in excludeFields during construction.
     */
    public void realmSet$terms(Terms value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("terms")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.termsIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.termsIndex, row.getIndex(),
                ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.termsIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.termsIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Stored as a 64-bit integer and returned as a Long, so unlike hitCount no narrowing happens
     * on read.
     */
    @SuppressWarnings("cast")
    public Long realmGet$addedOn() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.addedOnIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.addedOnIndex);
    }

    /**
     * Writes the Long unchanged; a null value clears the cell.
     */
    public void realmSet$addedOn(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addedOnIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.addedOnIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addedOnIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.addedOnIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$genreId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.genreIdIndex);
    }

    /**
     * genreId is a plain string column rather than a link to another object, so nothing here
     * checks that it refers to an existing row.
     */
    public void realmSet$genreId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.genreIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.genreIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.genreIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.genreIdIndex, value);
    }

    /**
     * Wraps the string value list on first call and caches the wrapper; the list is live, so later
     * writes through the setter or the wrapper are visible without refetching.
     */
    @SuppressWarnings("cast")
    public RealmList<String> realmGet$bannerImageList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (bannerImageListRealmList != null) {
            return bannerImageListRealmList;
        } else {
            // The STRING_LIST type passed here must match the type registered for this property in
            // createExpectedObjectSchemaInfo.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.bannerImageListIndex, RealmFieldType.STRING_LIST);
            // Bound to String.class and to this proxy's Realm, so items are read and written as
            // strings on the row.
            bannerImageListRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return bannerImageListRealmList;
        }
    }

    /**
     * Replaces the whole string list. The construction branch only decides whether to skip;
     * strings need no copying into the Realm, so both phases then clear and refill the native
     * list.
     */
    public void realmSet$bannerImageList(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("bannerImageList")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.bannerImageListIndex, RealmFieldType.STRING_LIST);
        // Always cleared first, with no in-place overwrite as for linksHATEOAS, and a null value
        // leaves the list empty. Example: ["a", null] replaces ["x", "y", "z"] with a two-entry
        // list whose second entry is null.
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String item : value) {
            if (item == null) {
                // A null item is stored as a null entry, which the nullable list registered in the
                // schema allows.
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    /**
     * Describes the Channel table this code expects: 28 persisted properties and no computed ones,
     * listed in the same order as in ChannelColumnInfo.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Channel", 28, 0);
        // id is the only property flagged as primary key and indexed; the last argument, false on
        // every property, leaves each column nullable, which is why every getter in this class can
        // return null.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("channelName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("logo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("logoMonochrome", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("hitCount", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("price", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("markedPrice", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("isPremium", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("isFeatured", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("isGold", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("isThirdParty", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("isRecent", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("activationStatus", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("isFavourite", RealmFieldType.BOOLEAN, false, false, false);
        // Link properties name their target by its internal class name; LIST makes a list of
        // links, while the OBJECT properties below make single links.
        builder.addPersistedLinkProperty("linksHATEOAS", RealmFieldType.LIST, "LinksHATEOA");
        builder.addPersistedProperty("publisher", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("purchaseInfo", RealmFieldType.OBJECT, "PurchaseInfo");
        builder.addPersistedProperty("dvrAvailable", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("epgUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("epgToken", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("language", RealmFieldType.OBJECT, "Language");
        builder.addPersistedLinkProperty("country", RealmFieldType.OBJECT, "Country");
        builder.addPersistedLinkProperty("terms", RealmFieldType.OBJECT, "Terms");
        builder.addPersistedProperty("addedOn", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("genreId", RealmFieldType.STRING, false, false, false);
        // A list of primitive strings; its false flag lets entries be null, which the setter and
        // insert paths handle with addNull.
        builder.addPersistedValueListProperty("bannerImageList", RealmFieldType.STRING_LIST, false);
        return builder.build();
    }

    /**
     * Returns the schema built once at class load; it is not rebuilt per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call makes a new ChannelColumnInfo whose indexes are resolved against the given schema.
     */
    public static ChannelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChannelColumnInfo(schemaInfo);
    }

    /**
     * Same internal name as in the schema builder and ChannelColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Channel";
    }

    /**
     * Exposes the internal table name as a constant; it must stay equal to the name used by the
     * schema builder.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Channel";
    }

    /**
     * Writes one JSON object into the Realm as a Channel. With update set and a row already keyed
     * by the JSON id, that row is wrapped and changed; otherwise a new row is created, which
     * requires an id key. Then each key present in the JSON goes through the proxy's setters, and
     * nested objects and arrays are handed to the matching child proxies with the same update
     * flag.
     */
    @SuppressWarnings("cast")
    public static Channel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 6 fits the six link and list fields that can be excluded below.
        final List<String> excludeFields = new ArrayList<String>(6);
        com_caltelix_movienmasti_entity_channel_ChannelRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Channel.class);
            // The column info comes from the schema because this static method has no proxy of its
            // own yet.
            long pkColumnIndex = ((ChannelColumnInfo)realm.getSchema().getColumnInfo(Channel.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for an explicit null and for a missing key, so JSON
            // without id searches for the row whose key is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // Only a match leads to wrapping the existing row; with no match obj stays null and
            // creation below takes over.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false flag stops setters called while the proxy is built from writing
                    // into the existing row, and the finally block clears the context even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Channel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_caltelix_movienmasti_entity_channel_ChannelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Link and list fields that the JSON supplies are excluded from construction-time
            // defaults, so a default value is not written only to be replaced by the JSON value
            // below.
            if (json.has("linksHATEOAS")) {
                excludeFields.add("linksHATEOAS");
            }
            if (json.has("purchaseInfo")) {
                excludeFields.add("purchaseInfo");
            }
            if (json.has("language")) {
                excludeFields.add("language");
            }
            if (json.has("country")) {
                excludeFields.add("country");
            }
            if (json.has("terms")) {
                excludeFields.add("terms");
            }
            if (json.has("bannerImageList")) {
                excludeFields.add("bannerImageList");
            }
            // has and isNull are checked separately here: a key present with a null value creates
            // a row with a null key, while a missing key throws below.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_caltelix_movienmasti_entity_channel_ChannelRealmProxy) realm.createObjectInternal(Channel.class, null, true, excludeFields);
                } else {
                    // The returned proxy is already bound to the new row, so the setters below
                    // write straight into it.
                    obj = (io.realm.com_caltelix_movienmasti_entity_channel_ChannelRealmProxy) realm.createObjectInternal(Channel.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Only keys present in the JSON are written; an explicit JSON null clears the column.
        // Example: with update on an existing row, {"id":"7","logo":null} nulls logo and leaves
        // channelName as stored.
        if (json.has("channelName")) {
            if (json.isNull("channelName")) {
                obj.realmSet$channelName(null);
            } else {
                obj.realmSet$channelName((String) json.getString("channelName"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.realmSet$description(null);
            } else {
                obj.realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("logo")) {
            if (json.isNull("logo")) {
                obj.realmSet$logo(null);
            } else {
                obj.realmSet$logo((String) json.getString("logo"));
            }
        }
        if (json.has("logoMonochrome")) {
            if (json.isNull("logoMonochrome")) {
                obj.realmSet$logoMonochrome(null);
            } else {
                obj.realmSet$logoMonochrome((String) json.getString("logoMonochrome"));
            }
        }
        if (json.has("hitCount")) {
            if (json.isNull("hitCount")) {
                obj.realmSet$hitCount(null);
            } else {
                // getInt reads the number as an int before it is boxed and stored through
                // realmSet$hitCount.
                obj.realmSet$hitCount((int) json.getInt("hitCount"));
            }
        }
        // org.json's getDouble also accepts a numeric string, so "9.5" is stored as 9.5.
        if (json.has("price")) {
            if (json.isNull("price")) {
                obj.realmSet$price(null);
            } else {
                obj.realmSet$price((double) json.getDouble("price"));
            }
        }
        if (json.has("markedPrice")) {
            if (json.isNull("markedPrice")) {
                obj.realmSet$markedPrice(null);
            } else {
                obj.realmSet$markedPrice((double) json.getDouble("markedPrice"));
            }
        }
        // org.json's getBoolean accepts a JSON boolean or the strings "true" and "false" in any
        // case; any other value throws JSONException.
        if (json.has("isPremium")) {
            if (json.isNull("isPremium")) {
                obj.realmSet$isPremium(null);
            } else {
                obj.realmSet$isPremium((boolean) json.getBoolean("isPremium"));
            }
        }
        if (json.has("isFeatured")) {
            if (json.isNull("isFeatured")) {
                obj.realmSet$isFeatured(null);
            } else {
                obj.realmSet$isFeatured((boolean) json.getBoolean("isFeatured"));
            }
        }
        if (json.has("isGold")) {
            if (json.isNull("isGold")) {
                obj.realmSet$isGold(null);
            } else {
                obj.realmSet$isGold((boolean) json.getBoolean("isGold"));
            }
        }
        if (json.has("isThirdParty")) {
            if (json.isNull("isThirdParty")) {
                obj.realmSet$isThirdParty(null);
            } else {
                obj.realmSet$isThirdParty((boolean) json.getBoolean("isThirdParty"));
            }
        }
        if (json.has("isRecent")) {
            if (json.isNull("isRecent")) {
                obj.realmSet$isRecent(null);
            } else {
                obj.realmSet$isRecent((boolean) json.getBoolean("isRecent"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                obj.realmSet$status(null);
            } else {
                obj.realmSet$status((boolean) json.getBoolean("status"));
            }
        }
        if (json.has("activationStatus")) {
            if (json.isNull("activationStatus")) {
                obj.realmSet$activationStatus(null);
            } else {
                obj.realmSet$activationStatus((boolean) json.getBoolean("activationStatus"));
            }
        }
        if (json.has("isFavourite")) {
            if (json.isNull("isFavourite")) {
                obj.realmSet$isFavourite(null);
            } else {
                obj.realmSet$isFavourite((boolean) json.getBoolean("isFavourite"));
            }
        }
        // The list is cleared and rebuilt in JSON array order; each element is created or updated
        // by the LinksHATEOA proxy and appended, so an empty array leaves no links.
        if (json.has("linksHATEOAS")) {
            if (json.isNull("linksHATEOAS")) {
                // A JSON null goes through the setter, which empties the list.
                obj.realmSet$linksHATEOAS(null);
            } else {
                // The getter returns the live list, so clear removes the stored links at once.
                obj.realmGet$linksHATEOAS().clear();
                JSONArray array = json.getJSONArray("linksHATEOAS");
                for (int i = 0; i < array.length(); i++) {
                    LinksHATEOA item = com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    // Each append goes through the getter, which hands back the cached list
                    // wrapper rather than a new one.
                    obj.realmGet$linksHATEOAS().add(item);
                }
            }
        }
        if (json.has("publisher")) {
            if (json.isNull("publisher")) {
                obj.realmSet$publisher(null);
            } else {
                obj.realmSet$publisher((String) json.getString("publisher"));
            }
        }
        if (json.has("purchaseInfo")) {
            if (json.isNull("purchaseInfo")) {
                obj.realmSet$purchaseInfo(null);
            } else {
                // The nested object is written first by its own proxy, honouring update, and only
                // the resulting managed object is linked.
                PurchaseInfo purchaseInfoObj = com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("purchaseInfo"), update);
                obj.realmSet$purchaseInfo(purchaseInfoObj);
            }
        }
        if (json.has("dvrAvailable")) {
            if (json.isNull("dvrAvailable")) {
                obj.realmSet$dvrAvailable(null);
            } else {
                obj.realmSet$dvrAvailable((boolean) json.getBoolean("dvrAvailable"));
            }
        }
        if (json.has("epgUrl")) {
            if (json.isNull("epgUrl")) {
                obj.realmSet$epgUrl(null);
            } else {
                obj.realmSet$epgUrl((String) json.getString("epgUrl"));
            }
        }
        if (json.has("epgToken")) {
            if (json.isNull("epgToken")) {
                obj.realmSet$epgToken(null);
            } else {
                obj.realmSet$epgToken((String) json.getString("epgToken"));
            }
        }
        if (json.has("language")) {
            if (json.isNull("language")) {
                obj.realmSet$language(null);
            } else {
                // Language, country and terms are handled the same way; each child proxy decides
                // whether to match or create its own row.
                Language languageObj = com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("language"), update);
                obj.realmSet$language(languageObj);
            }
        }
        if (json.has("country")) {
            if (json.isNull("country")) {
                obj.realmSet$country(null);
            } else {
                Country countryObj = com_caltelix_movienmasti_entity_channel_CountryRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("country"), update);
                obj.realmSet$country(countryObj);
            }
        }
        if (json.has("terms")) {
            if (json.isNull("terms")) {
                obj.realmSet$terms(null);
            } else {
                Terms termsObj = com_caltelix_movienmasti_entity_channel_TermsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("terms"), update);
                obj.realmSet$terms(termsObj);
            }
        }
        if (json.has("addedOn")) {
            if (json.isNull("addedOn")) {
                obj.realmSet$addedOn(null);
            } else {
                // getLong keeps the full 64-bit value for addedOn.
                obj.realmSet$addedOn((long) json.getLong("addedOn"));
            }
        }
        if (json.has("genreId")) {
            if (json.isNull("genreId")) {
                obj.realmSet$genreId(null);
            } else {
                obj.realmSet$genreId((String) json.getString("genreId"));
            }
        }
        // Runs on every call whether or not the JSON has the key; how a missing or null key is
        // treated is up to ProxyUtils.
        ProxyUtils.setRealmListWithJsonObject(obj.realmGet$bannerImageList(), json, "bannerImageList");
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged Channel and then copies it into the Realm. Keys
     * may arrive in any order; a repeated key overwrites the earlier value, unknown keys are
     * skipped, and the id key must appear, though its value may be null. TargetApi(11) marks the
     * use of android.util.JsonReader.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Channel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The values collected on this object reach the database only through copyToRealm at the
        // end, so a parse error before then writes no Channel row.
        Channel obj = new Channel();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek comes first because a JSON null must be consumed with skipValue; the typed
                // next calls expect a value of their own type.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                // Set even for a null id, since only a missing key is rejected.
                jsonHasPrimaryKey = true;
            } else if (name.equals("channelName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$channelName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$channelName(null);
                }
            } else if (name.equals("description")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$description((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$description(null);
                }
            } else if (name.equals("logo")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$logo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$logo(null);
                }
            } else if (name.equals("logoMonochrome")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$logoMonochrome((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$logoMonochrome(null);
                }
            } else if (name.equals("hitCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt fails on a number that does not fit in an int, such as 3000000000,
                    // instead of storing a truncated value.
                    obj.realmSet$hitCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    obj.realmSet$hitCount(null);
                }
            } else if (name.equals("price")) {
                if (reader.peek() != JsonToken.NULL) {
                    // The Android reader's nextDouble also parses a number written as a string, so
                    // "9.5" is read as 9.5.
                    obj.realmSet$price((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    obj.realmSet$price(null);
                }
            } else if (name.equals("markedPrice")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$markedPrice((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    obj.realmSet$markedPrice(null);
                }
            } else if (name.equals("isPremium")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextBoolean accepts only a JSON true or false token; a quoted "true" is not
                    // converted.
                    obj.realmSet$isPremium((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$isPremium(null);
                }
            } else if (name.equals("isFeatured")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isFeatured((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$isFeatured(null);
                }
            } else if (name.equals("isGold")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isGold((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$isGold(null);
                }
            } else if (name.equals("isThirdParty")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isThirdParty((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$isThirdParty(null);
                }
            } else if (name.equals("isRecent")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isRecent((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$isRecent(null);
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$status((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$status(null);
                }
            } else if (name.equals("activationStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$activationStatus((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$activationStatus(null);
                }
            } else if (name.equals("isFavourite")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isFavourite((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$isFavourite(null);
                }
            } else if (name.equals("linksHATEOAS")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$linksHATEOAS(null);
                } else {
                    // A fresh unmanaged list is set first and then filled through the getter; each
                    // array element is parsed by the LinksHATEOA proxy's stream reader in array
                    // order.
                    obj.realmSet$linksHATEOAS(new RealmList<LinksHATEOA>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        LinksHATEOA item = com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$linksHATEOAS().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("publisher")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$publisher((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$publisher(null);
                }
            } else if (name.equals("purchaseInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$purchaseInfo(null);
                } else {
                    // The child reader consumes the whole nested object from the same reader
                    // before the loop moves to the next key.
                    PurchaseInfo purchaseInfoObj = com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$purchaseInfo(purchaseInfoObj);
                }
            } else if (name.equals("dvrAvailable")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$dvrAvailable((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$dvrAvailable(null);
                }
            } else if (name.equals("epgUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$epgUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$epgUrl(null);
                }
            } else if (name.equals("epgToken")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$epgToken((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$epgToken(null);
                }
            } else if (name.equals("language")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$language(null);
                } else {
                    Language languageObj = com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$language(languageObj);
                }
            } else if (name.equals("country")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$country(null);
                } else {
                    Country countryObj = com_caltelix_movienmasti_entity_channel_CountryRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$country(countryObj);
                }
            } else if (name.equals("terms")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$terms(null);
                } else {
                    Terms termsObj = com_caltelix_movienmasti_entity_channel_TermsRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$terms(termsObj);
                }
            } else if (name.equals("addedOn")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextLong keeps the full 64-bit range for addedOn.
                    obj.realmSet$addedOn((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    obj.realmSet$addedOn(null);
                }
            } else if (name.equals("genreId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$genreId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$genreId(null);
                }
            } else if (name.equals("bannerImageList")) {
                // The array is read by ProxyUtils, which produces the list handed to the setter.
                obj.realmSet$bannerImageList(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else {
                // Keys that match no property are skipped together with their whole value, nested
                // or not.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the whole object has been consumed before a missing key is
        // reported.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm returns the managed copy that the caller receives; the unmanaged obj is left
        // behind.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy: fills the thread context, constructs, then clears the
     * context.
     */
    private static com_caltelix_movienmasti_entity_channel_ChannelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Channel.class), false, Collections.<String>emptyList());
        com_caltelix_movienmasti_entity_channel_ChannelRealmProxy obj = new com_caltelix_movienmasti_entity_channel_ChannelRealmProxy();
        // Clearing right after construction keeps this row binding from reaching the next proxy
        // built on the same thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for putting a Channel graph into this Realm. A proxy already owned by this Realm
     * is returned untouched and one owned by a Realm on another thread is refused. Otherwise the
     * shared cache is checked, then, when update is set, the row with the same id is located and
     * updated; if none exists, or update is false, a new row is made by copy.
     */
    public static Channel copyOrUpdate(Realm realm, ChannelColumnInfo columnInfo, Channel object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            // Only a managed proxy has a Realm here; an unmanaged object skips both checks.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // Realm objects are bound to the thread of their Realm, so copying across threads
                // is refused with IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already stored here, so no work is done. A
                // managed object from a different path on the same thread falls through and is
                // copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object already handled in this operation to its managed
        // result, so a Channel reached twice in one graph yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Channel) cachedRealmObject;
        }

        Channel realmObject = null;
        // canUpdate starts as the caller's flag and is switched off below when no row with the key
        // exists.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Channel.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // The key is read through the proxy interface, so plain and proxy Channels are handled
            // alike.
            String value = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface) object).realmGet$id();
            // A null key is matched with findFirstNull, so a Channel with a null id can only ever
            // match the one row whose key is null.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The row found by key is wrapped with defaults off, so its stored values stay
                    // until update overwrites them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_caltelix_movienmasti_entity_channel_ChannelRealmProxy();
                    // The proxy is cached before update runs, so references back to this Channel
                    // inside the graph resolve to it instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Runs even if construction throws, so no stale context stays on the thread.
                    objectContext.clear();
                }
            } else {
                // No stored row has this key, so the object is inserted by copy instead.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            // copy still receives the original update flag, so linked children can be updated even
            // though this Channel itself is new.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from an object not yet in this Realm. Scalars, strings and the string list
     * go through one OsObjectBuilder and createNewObject; the new row is cached before any link is
     * set; then the LinksHATEOA list and the four single links are filled from the cache or by
     * recursive copyOrUpdate.
     */
    public static Channel copy(Realm realm, ChannelColumnInfo columnInfo, Channel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A hit means this object was already copied earlier in the same call, so that copy is
        // reused.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Channel) cachedRealmObject;
        }

        // Values are read through the proxy interface, so a plain Channel and a managed proxy from
        // another Realm are read the same way.
        com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface realmObjectSource = (com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface) newObject;

        Table table = realm.getTable(Channel.class);
        // The builder collects column values before any row exists; flags carries the caller's
        // import flags into it.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Non-link fields are written first, links are set once the object exists
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.channelNameIndex, realmObjectSource.realmGet$channelName());
        builder.addString(columnInfo.descriptionIndex, realmObjectSource.realmGet$description());
        builder.addString(columnInfo.logoIndex, realmObjectSource.realmGet$logo());
        builder.addString(columnInfo.logoMonochromeIndex, realmObjectSource.realmGet$logoMonochrome());
        // Boxed values, including null, are handed to the builder unchanged.
        builder.addInteger(columnInfo.hitCountIndex, realmObjectSource.realmGet$hitCount());
        builder.addDouble(columnInfo.priceIndex, realmObjectSource.realmGet$price());
        builder.addDouble(columnInfo.markedPriceIndex, realmObjectSource.realmGet$markedPrice());
        builder.addBoolean(columnInfo.isPremiumIndex, realmObjectSource.realmGet$isPremium());
        builder.addBoolean(columnInfo.isFeaturedIndex, realmObjectSource.realmGet$isFeatured());
        builder.addBoolean(columnInfo.isGoldIndex, realmObjectSource.realmGet$isGold());
        builder.addBoolean(columnInfo.isThirdPartyIndex, realmObjectSource.realmGet$isThirdParty());
        builder.addBoolean(columnInfo.isRecentIndex, realmObjectSource.realmGet$isRecent());
        builder.addBoolean(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addBoolean(columnInfo.activationStatusIndex, realmObjectSource.realmGet$activationStatus());
        builder.addBoolean(columnInfo.isFavouriteIndex, realmObjectSource.realmGet$isFavourite());
        builder.addString(columnInfo.publisherIndex, realmObjectSource.realmGet$publisher());
        builder.addBoolean(columnInfo.dvrAvailableIndex, realmObjectSource.realmGet$dvrAvailable());
        builder.addString(columnInfo.epgUrlIndex, realmObjectSource.realmGet$epgUrl());
        builder.addString(columnInfo.epgTokenIndex, realmObjectSource.realmGet$epgToken());
        builder.addInteger(columnInfo.addedOnIndex, realmObjectSource.realmGet$addedOn());
        builder.addString(columnInfo.genreIdIndex, realmObjectSource.realmGet$genreId());
        // The string list goes into the builder with the other values; linksHATEOAS is not added
        // here because link lists are set after the row exists.
        builder.addStringList(columnInfo.bannerImageListIndex, realmObjectSource.realmGet$bannerImageList());

        // createNewObject inserts the row with every value added above, and newProxyInstance wraps
        // it without default values.
        com_caltelix_movienmasti_entity_channel_ChannelRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching before any link is what breaks cycles: if a child links back to newObject, its
        // copyOrUpdate finds this copy in the cache.
        cache.put(newObject, realmObjectCopy);

        RealmList<LinksHATEOA> linksHATEOASList = realmObjectSource.realmGet$linksHATEOAS();
        if (linksHATEOASList != null) {
            // The target list belongs to the new row; clearing it makes the copy hold exactly the
            // source items in source order.
            RealmList<LinksHATEOA> linksHATEOASRealmList = realmObjectCopy.realmGet$linksHATEOAS();
            linksHATEOASRealmList.clear();
            for (int i = 0; i < linksHATEOASList.size(); i++) {
                LinksHATEOA linksHATEOASItem = linksHATEOASList.get(i);
                // Each item resolves to a cached copy when it was already handled, otherwise to a
                // copyOrUpdate with the same update flag. Example: a source list [A, A] yields two
                // links to one managed A.
                LinksHATEOA cacheLinksHATEOA = (LinksHATEOA) cache.get(linksHATEOASItem);
                if (cacheLinksHATEOA != null) {
                    linksHATEOASRealmList.add(cacheLinksHATEOA);
                } else {
                    // The LinksHATEOA column info is fetched from the schema for each item that is
                    // not yet in the cache.
                    linksHATEOASRealmList.add(com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.LinksHATEOAColumnInfo) realm.getSchema().getColumnInfo(LinksHATEOA.class), linksHATEOASItem, update, cache, flags));
                }
            }
        }

        PurchaseInfo purchaseInfoObj = realmObjectSource.realmGet$purchaseInfo();
        // A null source link goes through the setter's null branch, which clears the link on the
        // copy.
        if (purchaseInfoObj == null) {
            realmObjectCopy.realmSet$purchaseInfo(null);
        } else {
            // The cache is keyed by source object, so a PurchaseInfo shared by two Channels in the
            // same call is copied once and linked twice.
            PurchaseInfo cachepurchaseInfo = (PurchaseInfo) cache.get(purchaseInfoObj);
            if (cachepurchaseInfo != null) {
                realmObjectCopy.realmSet$purchaseInfo(cachepurchaseInfo);
            } else {
                realmObjectCopy.realmSet$purchaseInfo(com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.PurchaseInfoColumnInfo) realm.getSchema().getColumnInfo(PurchaseInfo.class), purchaseInfoObj, update, cache, flags));
            }
        }

        Language languageObj = realmObjectSource.realmGet$language();
        if (languageObj == null) {
            realmObjectCopy.realmSet$language(null);
        } else {
            Language cachelanguage = (Language) cache.get(languageObj);
            if (cachelanguage != null) {
                realmObjectCopy.realmSet$language(cachelanguage);
            } else {
                realmObjectCopy.realmSet$language(com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.LanguageColumnInfo) realm.getSchema().getColumnInfo(Language.class), languageObj, update, cache, flags));
            }
        }

        Country countryObj = realmObjectSource.realmGet$country();
        if (countryObj == null) {
            realmObjectCopy.realmSet$country(null);
        } else {
            Country cachecountry = (Country) cache.get(countryObj);
            if (cachecountry != null) {
                realmObjectCopy.realmSet$country(cachecountry);
            } else {
                realmObjectCopy.realmSet$country(com_caltelix_movienmasti_entity_channel_CountryRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_CountryRealmProxy.CountryColumnInfo) realm.getSchema().getColumnInfo(Country.class), countryObj, update, cache, flags));
            }
        }

        Terms termsObj = realmObjectSource.realmGet$terms();
        if (termsObj == null) {
            realmObjectCopy.realmSet$terms(null);
        } else {
            Terms cacheterms = (Terms) cache.get(termsObj);
            if (cacheterms != null) {
                realmObjectCopy.realmSet$terms(cacheterms);
            } else {
                realmObjectCopy.realmSet$terms(com_caltelix_movienmasti_entity_channel_TermsRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_TermsRealmProxy.TermsColumnInfo) realm.getSchema().getColumnInfo(Terms.class), termsObj, update, cache, flags));
            }
        }

        // Returns the new managed proxy, not newObject.
        return realmObjectCopy;
    }

    /**
     * Overwrites an existing row with every value of newObject, links included. All values, with
     * children already resolved to managed objects, are gathered into one OsObjectBuilder and
     * written by updateExistingObject. Every column is written, so a null in newObject clears the
     * stored value.
     */
    static Channel update(Realm realm, ChannelColumnInfo columnInfo, Channel realmObject, Channel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface realmObjectSource = (com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface) newObject;
        Table table = realm.getTable(Channel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.channelNameIndex, realmObjectSource.realmGet$channelName());
        builder.addString(columnInfo.descriptionIndex, realmObjectSource.realmGet$description());
        builder.addString(columnInfo.logoIndex, realmObjectSource.realmGet$logo());
        builder.addString(columnInfo.logoMonochromeIndex, realmObjectSource.realmGet$logoMonochrome());
        builder.addInteger(columnInfo.hitCountIndex, realmObjectSource.realmGet$hitCount());
        builder.addDouble(columnInfo.priceIndex, realmObjectSource.realmGet$price());
        builder.addDouble(columnInfo.markedPriceIndex, realmObjectSource.realmGet$markedPrice());
        builder.addBoolean(columnInfo.isPremiumIndex, realmObjectSource.realmGet$isPremium());
        builder.addBoolean(columnInfo.isFeaturedIndex, realmObjectSource.realmGet$isFeatured());
        builder.addBoolean(columnInfo.isGoldIndex, realmObjectSource.realmGet$isGold());
        builder.addBoolean(columnInfo.isThirdPartyIndex, realmObjectSource.realmGet$isThirdParty());
        builder.addBoolean(columnInfo.isRecentIndex, realmObjectSource.realmGet$isRecent());
        builder.addBoolean(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addBoolean(columnInfo.activationStatusIndex, realmObjectSource.realmGet$activationStatus());
        builder.addBoolean(columnInfo.isFavouriteIndex, realmObjectSource.realmGet$isFavourite());

        // A null source list is written as an empty list, so the row loses all its links. Example:
        // the row holds 3 links and newObject's list is null, so the result has 0 links.
        RealmList<LinksHATEOA> linksHATEOASList = realmObjectSource.realmGet$linksHATEOAS();
        if (linksHATEOASList != null) {
            RealmList<LinksHATEOA> linksHATEOASManagedCopy = new RealmList<LinksHATEOA>();
            for (int i = 0; i < linksHATEOASList.size(); i++) {
                LinksHATEOA linksHATEOASItem = linksHATEOASList.get(i);
                LinksHATEOA cacheLinksHATEOA = (LinksHATEOA) cache.get(linksHATEOASItem);
                if (cacheLinksHATEOA != null) {
                    linksHATEOASManagedCopy.add(cacheLinksHATEOA);
                } else {
                    // Children not yet in the cache are copied or updated with update fixed to
                    // true, however this Channel itself was reached.
                    linksHATEOASManagedCopy.add(com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.LinksHATEOAColumnInfo) realm.getSchema().getColumnInfo(LinksHATEOA.class), linksHATEOASItem, true, cache, flags));
                }
            }
            // addObjectList takes the whole list of managed children for the link column.
            builder.addObjectList(columnInfo.linksHATEOASIndex, linksHATEOASManagedCopy);
        } else {
            builder.addObjectList(columnInfo.linksHATEOASIndex, new RealmList<LinksHATEOA>());
        }
        builder.addString(columnInfo.publisherIndex, realmObjectSource.realmGet$publisher());

        PurchaseInfo purchaseInfoObj = realmObjectSource.realmGet$purchaseInfo();
        if (purchaseInfoObj == null) {
            // addNull on a link column clears the link rather than leaving the old one in place.
            builder.addNull(columnInfo.purchaseInfoIndex);
        } else {
            PurchaseInfo cachepurchaseInfo = (PurchaseInfo) cache.get(purchaseInfoObj);
            if (cachepurchaseInfo != null) {
                builder.addObject(columnInfo.purchaseInfoIndex, cachepurchaseInfo);
            } else {
                builder.addObject(columnInfo.purchaseInfoIndex, com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.PurchaseInfoColumnInfo) realm.getSchema().getColumnInfo(PurchaseInfo.class), purchaseInfoObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.dvrAvailableIndex, realmObjectSource.realmGet$dvrAvailable());
        builder.addString(columnInfo.epgUrlIndex, realmObjectSource.realmGet$epgUrl());
        builder.addString(columnInfo.epgTokenIndex, realmObjectSource.realmGet$epgToken());

        Language languageObj = realmObjectSource.realmGet$language();
        if (languageObj == null) {
            builder.addNull(columnInfo.languageIndex);
        } else {
            Language cachelanguage = (Language) cache.get(languageObj);
            if (cachelanguage != null) {
                builder.addObject(columnInfo.languageIndex, cachelanguage);
            } else {
                builder.addObject(columnInfo.languageIndex, com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.LanguageColumnInfo) realm.getSchema().getColumnInfo(Language.class), languageObj, true, cache, flags));
            }
        }

        Country countryObj = realmObjectSource.realmGet$country();
        if (countryObj == null) {
            builder.addNull(columnInfo.countryIndex);
        } else {
            Country cachecountry = (Country) cache.get(countryObj);
            if (cachecountry != null) {
                builder.addObject(columnInfo.countryIndex, cachecountry);
            } else {
                builder.addObject(columnInfo.countryIndex, com_caltelix_movienmasti_entity_channel_CountryRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_CountryRealmProxy.CountryColumnInfo) realm.getSchema().getColumnInfo(Country.class), countryObj, true, cache, flags));
            }
        }

        Terms termsObj = realmObjectSource.realmGet$terms();
        if (termsObj == null) {
            builder.addNull(columnInfo.termsIndex);
        } else {
            Terms cacheterms = (Terms) cache.get(termsObj);
            if (cacheterms != null) {
                builder.addObject(columnInfo.termsIndex, cacheterms);
            } else {
                builder.addObject(columnInfo.termsIndex, com_caltelix_movienmasti_entity_channel_TermsRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_TermsRealmProxy.TermsColumnInfo) realm.getSchema().getColumnInfo(Terms.class), termsObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.addedOnIndex, realmObjectSource.realmGet$addedOn());
        builder.addString(columnInfo.genreIdIndex, realmObjectSource.realmGet$genreId());
        // The string list is added last; like every other column, it is written only when
        // updateExistingObject runs.
        builder.addStringList(columnInfo.bannerImageListIndex, realmObjectSource.realmGet$bannerImageList());

        // Applies the gathered values to the existing row; realmObject already wraps that row, so
        // it is returned as the result.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Inserts one Channel and its links straight through the native Table API without creating
     * proxies, returning the row index. It refuses an id that already exists, skips null fields,
     * and records each inserted object in cache so shared children are inserted once.
     */
    public static long insert(Realm realm, Channel object, Map<RealmModel, Long> cache) {
        // An object already stored in this Realm is not inserted again; its existing row index is
        // returned.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Channel.class);
        // The native pointer is reused by all the static native setters below.
        long tableNativePtr = table.getNativePtr();
        ChannelColumnInfo columnInfo = (ChannelColumnInfo) realm.getSchema().getColumnInfo(Channel.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // Null keys are matched like any other key, so a second Channel with a null id counts as a
        // duplicate.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey creates the row with its key already set, so the key column
            // is never written separately below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // An existing key is reported as a duplicate rather than overwritten; insertOrUpdate
            // is the variant that reuses the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before any link is written, so a child that refers back to this Channel finds
        // this row index in the cache instead of inserting it again.
        cache.put(object, rowIndex);

        String realmGet$channelName = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$channelName();
        // Null fields are skipped, leaving the new row's initial cell value; insertOrUpdate writes
        // explicit nulls instead.
        if (realmGet$channelName != null) {
            // The false flag writes a plain value, not a default.
            Table.nativeSetString(tableNativePtr, columnInfo.channelNameIndex, rowIndex, realmGet$channelName, false);
        }
        String realmGet$description = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$logo = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$logo();
        if (realmGet$logo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoIndex, rowIndex, realmGet$logo, false);
        }
        String realmGet$logoMonochrome = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$logoMonochrome();
        if (realmGet$logoMonochrome != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoMonochromeIndex, rowIndex, realmGet$logoMonochrome, false);
        }
        Integer realmGet$hitCount = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$hitCount();
        if (realmGet$hitCount != null) {
            // The Integer is widened to long for the native call.
            Table.nativeSetLong(tableNativePtr, columnInfo.hitCountIndex, rowIndex, realmGet$hitCount, false);
        }
        Double realmGet$price = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$price();
        if (realmGet$price != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, realmGet$price, false);
        }
        Double realmGet$markedPrice = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$markedPrice();
        if (realmGet$markedPrice != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.markedPriceIndex, rowIndex, realmGet$markedPrice, false);
        }
        Boolean realmGet$isPremium = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isPremium();
        if (realmGet$isPremium != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isPremiumIndex, rowIndex, realmGet$isPremium, false);
        }
        Boolean realmGet$isFeatured = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isFeatured();
        if (realmGet$isFeatured != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFeaturedIndex, rowIndex, realmGet$isFeatured, false);
        }
        Boolean realmGet$isGold = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isGold();
        if (realmGet$isGold != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isGoldIndex, rowIndex, realmGet$isGold, false);
        }
        Boolean realmGet$isThirdParty = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isThirdParty();
        if (realmGet$isThirdParty != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isThirdPartyIndex, rowIndex, realmGet$isThirdParty, false);
        }
        Boolean realmGet$isRecent = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isRecent();
        if (realmGet$isRecent != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecentIndex, rowIndex, realmGet$isRecent, false);
        }
        Boolean realmGet$status = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        Boolean realmGet$activationStatus = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$activationStatus();
        if (realmGet$activationStatus != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.activationStatusIndex, rowIndex, realmGet$activationStatus, false);
        }
        Boolean realmGet$isFavourite = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isFavourite();
        if (realmGet$isFavourite != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavouriteIndex, rowIndex, realmGet$isFavourite, false);
        }

        RealmList<LinksHATEOA> linksHATEOASList = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface) object).realmGet$linksHATEOAS();
        if (linksHATEOASList != null) {
            // A new OsList over the fresh row; links are appended in source order.
            OsList linksHATEOASOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linksHATEOASIndex);
            for (LinksHATEOA linksHATEOASItem : linksHATEOASList) {
                // Uses the cached row index if this child was already inserted in this call,
                // otherwise a recursive insert that also adds the child to the cache.
                Long cacheItemIndexlinksHATEOAS = cache.get(linksHATEOASItem);
                if (cacheItemIndexlinksHATEOAS == null) {
                    cacheItemIndexlinksHATEOAS = com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.insert(realm, linksHATEOASItem, cache);
                }
                linksHATEOASOsList.addRow(cacheItemIndexlinksHATEOAS);
            }
        }

        String realmGet$publisher = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$publisher();
        if (realmGet$publisher != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.publisherIndex, rowIndex, realmGet$publisher, false);
        }

        PurchaseInfo purchaseInfoObj = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$purchaseInfo();
        if (purchaseInfoObj != null) {
            // The cache is checked first, so a PurchaseInfo shared by several Channels gets one
            // row.
            Long cachepurchaseInfo = cache.get(purchaseInfoObj);
            if (cachepurchaseInfo == null) {
                cachepurchaseInfo = com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.insert(realm, purchaseInfoObj, cache);
            }
            // The link stores the child's row index directly.
            Table.nativeSetLink(tableNativePtr, columnInfo.purchaseInfoIndex, rowIndex, cachepurchaseInfo, false);
        }
        Boolean realmGet$dvrAvailable = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$dvrAvailable();
        if (realmGet$dvrAvailable != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.dvrAvailableIndex, rowIndex, realmGet$dvrAvailable, false);
        }
        String realmGet$epgUrl = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$epgUrl();
        if (realmGet$epgUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.epgUrlIndex, rowIndex, realmGet$epgUrl, false);
        }
        String realmGet$epgToken = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$epgToken();
        if (realmGet$epgToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.epgTokenIndex, rowIndex, realmGet$epgToken, false);
        }

        Language languageObj = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$language();
        if (languageObj != null) {
            Long cachelanguage = cache.get(languageObj);
            if (cachelanguage == null) {
                cachelanguage = com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.insert(realm, languageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.languageIndex, rowIndex, cachelanguage, false);
        }

        Country countryObj = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$country();
        if (countryObj != null) {
            Long cachecountry = cache.get(countryObj);
            if (cachecountry == null) {
                cachecountry = com_caltelix_movienmasti_entity_channel_CountryRealmProxy.insert(realm, countryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.countryIndex, rowIndex, cachecountry, false);
        }

        Terms termsObj = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$terms();
        if (termsObj != null) {
            Long cacheterms = cache.get(termsObj);
            if (cacheterms == null) {
                cacheterms = com_caltelix_movienmasti_entity_channel_TermsRealmProxy.insert(realm, termsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.termsIndex, rowIndex, cacheterms, false);
        }
        Long realmGet$addedOn = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$addedOn();
        if (realmGet$addedOn != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.addedOnIndex, rowIndex, realmGet$addedOn, false);
        }
        String realmGet$genreId = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$genreId();
        if (realmGet$genreId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genreIdIndex, rowIndex, realmGet$genreId, false);
        }

        RealmList<String> bannerImageListList = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface) object).realmGet$bannerImageList();
        if (bannerImageListList != null) {
            // Strings and nulls are appended one by one in source order.
            OsList bannerImageListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bannerImageListIndex);
            for (String bannerImageListItem : bannerImageListList) {
                if (bannerImageListItem == null) {
                    bannerImageListOsList.addNull();
                } else {
                    bannerImageListOsList.addString(bannerImageListItem);
                }
            }
        }

        // The returned index is the same value stored in cache for object.
        return rowIndex;
    }

    /**
     * Bulk form of insert: table, native pointer and column info are looked up once, then each
     * object is inserted under the same rules. Objects already in cache are skipped, so one object
     * appearing twice in the iterator is written once, and objects already in this Realm are only
     * recorded in the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Channel.class);
        long tableNativePtr = table.getNativePtr();
        ChannelColumnInfo columnInfo = (ChannelColumnInfo) realm.getSchema().getColumnInfo(Channel.class);
        long pkColumnIndex = columnInfo.idIndex;
        Channel object = null;
        while (objects.hasNext()) {
            object = (Channel) objects.next();
            // Skips objects already inserted earlier in this run.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object of this Realm contributes its row index, so later links to it
                // resolve without an insert.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // A key already stored, including one inserted earlier in this same batch by a
                // different object, is reported as a duplicate.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$channelName = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$channelName();
            if (realmGet$channelName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.channelNameIndex, rowIndex, realmGet$channelName, false);
            }
            String realmGet$description = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            }
            String realmGet$logo = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$logo();
            if (realmGet$logo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.logoIndex, rowIndex, realmGet$logo, false);
            }
            String realmGet$logoMonochrome = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$logoMonochrome();
            if (realmGet$logoMonochrome != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.logoMonochromeIndex, rowIndex, realmGet$logoMonochrome, false);
            }
            Integer realmGet$hitCount = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$hitCount();
            if (realmGet$hitCount != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.hitCountIndex, rowIndex, realmGet$hitCount, false);
            }
            Double realmGet$price = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$price();
            if (realmGet$price != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, realmGet$price, false);
            }
            Double realmGet$markedPrice = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$markedPrice();
            if (realmGet$markedPrice != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.markedPriceIndex, rowIndex, realmGet$markedPrice, false);
            }
            Boolean realmGet$isPremium = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isPremium();
            if (realmGet$isPremium != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPremiumIndex, rowIndex, realmGet$isPremium, false);
            }
            Boolean realmGet$isFeatured = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isFeatured();
            if (realmGet$isFeatured != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFeaturedIndex, rowIndex, realmGet$isFeatured, false);
            }
            Boolean realmGet$isGold = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isGold();
            if (realmGet$isGold != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isGoldIndex, rowIndex, realmGet$isGold, false);
            }
            Boolean realmGet$isThirdParty = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isThirdParty();
            if (realmGet$isThirdParty != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isThirdPartyIndex, rowIndex, realmGet$isThirdParty, false);
            }
            Boolean realmGet$isRecent = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isRecent();
            if (realmGet$isRecent != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecentIndex, rowIndex, realmGet$isRecent, false);
            }
            Boolean realmGet$status = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
            }
            Boolean realmGet$activationStatus = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$activationStatus();
            if (realmGet$activationStatus != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.activationStatusIndex, rowIndex, realmGet$activationStatus, false);
            }
            Boolean realmGet$isFavourite = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isFavourite();
            if (realmGet$isFavourite != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavouriteIndex, rowIndex, realmGet$isFavourite, false);
            }
            RealmList<LinksHATEOA> linksHATEOASList = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface) object).realmGet$linksHATEOAS();
            if (linksHATEOASList != null) {
                OsList linksHATEOASOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linksHATEOASIndex);
                for (LinksHATEOA linksHATEOASItem : linksHATEOASList) {
                    Long cacheItemIndexlinksHATEOAS = cache.get(linksHATEOASItem);
                    if (cacheItemIndexlinksHATEOAS == null) {
                        cacheItemIndexlinksHATEOAS = com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.insert(realm, linksHATEOASItem, cache);
                    }
                    linksHATEOASOsList.addRow(cacheItemIndexlinksHATEOAS);
                }
            }
            String realmGet$publisher = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$publisher();
            if (realmGet$publisher != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.publisherIndex, rowIndex, realmGet$publisher, false);
            }
            PurchaseInfo purchaseInfoObj = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$purchaseInfo();
            if (purchaseInfoObj != null) {
                Long cachepurchaseInfo = cache.get(purchaseInfoObj);
                if (cachepurchaseInfo == null) {
                    cachepurchaseInfo = com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.insert(realm, purchaseInfoObj, cache);
                }
                // Links go through table.setLink here rather than the static native call used by
                // the single-object insert.
                table.setLink(columnInfo.purchaseInfoIndex, rowIndex, cachepurchaseInfo, false);
            }
            Boolean realmGet$dvrAvailable = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$dvrAvailable();
            if (realmGet$dvrAvailable != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dvrAvailableIndex, rowIndex, realmGet$dvrAvailable, false);
            }
            String realmGet$epgUrl = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$epgUrl();
            if (realmGet$epgUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.epgUrlIndex, rowIndex, realmGet$epgUrl, false);
            }
            String realmGet$epgToken = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$epgToken();
            if (realmGet$epgToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.epgTokenIndex, rowIndex, realmGet$epgToken, false);
            }
            Language languageObj = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$language();
            if (languageObj != null) {
                Long cachelanguage = cache.get(languageObj);
                if (cachelanguage == null) {
                    cachelanguage = com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.insert(realm, languageObj, cache);
                }
                table.setLink(columnInfo.languageIndex, rowIndex, cachelanguage, false);
            }
            Country countryObj = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$country();
            if (countryObj != null) {
                Long cachecountry = cache.get(countryObj);
                if (cachecountry == null) {
                    cachecountry = com_caltelix_movienmasti_entity_channel_CountryRealmProxy.insert(realm, countryObj, cache);
                }
                table.setLink(columnInfo.countryIndex, rowIndex, cachecountry, false);
            }
            Terms termsObj = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$terms();
            if (termsObj != null) {
                Long cacheterms = cache.get(termsObj);
                if (cacheterms == null) {
                    cacheterms = com_caltelix_movienmasti_entity_channel_TermsRealmProxy.insert(realm, termsObj, cache);
                }
                table.setLink(columnInfo.termsIndex, rowIndex, cacheterms, false);
            }
            Long realmGet$addedOn = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$addedOn();
            if (realmGet$addedOn != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.addedOnIndex, rowIndex, realmGet$addedOn, false);
            }
            String realmGet$genreId = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$genreId();
            if (realmGet$genreId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.genreIdIndex, rowIndex, realmGet$genreId, false);
            }
            RealmList<String> bannerImageListList = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$bannerImageList();
            if (bannerImageListList != null) {
                OsList bannerImageListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bannerImageListIndex);
                for (String bannerImageListItem : bannerImageListList) {
                    if (bannerImageListItem == null) {
                        bannerImageListOsList.addNull();
                    } else {
                        bannerImageListOsList.addString(bannerImageListItem);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused rather than refused, and every
     * column is written, with nulls cleared explicitly, so the stored row ends up matching the
     * object. Children go through their own insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, Channel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Channel.class);
        long tableNativePtr = table.getNativePtr();
        ChannelColumnInfo columnInfo = (ChannelColumnInfo) realm.getSchema().getColumnInfo(Channel.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No duplicate check: a new key gets a fresh row, and a matching row is kept and
        // overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached as soon as the row is known, before any link is written.
        cache.put(object, rowIndex);
        String realmGet$channelName = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$channelName();
        if (realmGet$channelName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.channelNameIndex, rowIndex, realmGet$channelName, false);
        } else {
            // Unlike insert, a null is written, so a stored "A" becomes null when the object's
            // channelName is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.channelNameIndex, rowIndex, false);
        }
        String realmGet$description = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$logo = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$logo();
        if (realmGet$logo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoIndex, rowIndex, realmGet$logo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoIndex, rowIndex, false);
        }
        String realmGet$logoMonochrome = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$logoMonochrome();
        if (realmGet$logoMonochrome != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoMonochromeIndex, rowIndex, realmGet$logoMonochrome, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoMonochromeIndex, rowIndex, false);
        }
        Integer realmGet$hitCount = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$hitCount();
        if (realmGet$hitCount != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.hitCountIndex, rowIndex, realmGet$hitCount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hitCountIndex, rowIndex, false);
        }
        Double realmGet$price = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$price();
        if (realmGet$price != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, realmGet$price, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.priceIndex, rowIndex, false);
        }
        Double realmGet$markedPrice = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$markedPrice();
        if (realmGet$markedPrice != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.markedPriceIndex, rowIndex, realmGet$markedPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.markedPriceIndex, rowIndex, false);
        }
        Boolean realmGet$isPremium = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isPremium();
        if (realmGet$isPremium != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isPremiumIndex, rowIndex, realmGet$isPremium, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isPremiumIndex, rowIndex, false);
        }
        Boolean realmGet$isFeatured = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isFeatured();
        if (realmGet$isFeatured != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFeaturedIndex, rowIndex, realmGet$isFeatured, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isFeaturedIndex, rowIndex, false);
        }
        Boolean realmGet$isGold = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isGold();
        if (realmGet$isGold != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isGoldIndex, rowIndex, realmGet$isGold, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isGoldIndex, rowIndex, false);
        }
        Boolean realmGet$isThirdParty = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isThirdParty();
        if (realmGet$isThirdParty != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isThirdPartyIndex, rowIndex, realmGet$isThirdParty, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isThirdPartyIndex, rowIndex, false);
        }
        Boolean realmGet$isRecent = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isRecent();
        if (realmGet$isRecent != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecentIndex, rowIndex, realmGet$isRecent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isRecentIndex, rowIndex, false);
        }
        Boolean realmGet$status = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        Boolean realmGet$activationStatus = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$activationStatus();
        if (realmGet$activationStatus != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.activationStatusIndex, rowIndex, realmGet$activationStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activationStatusIndex, rowIndex, false);
        }
        Boolean realmGet$isFavourite = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isFavourite();
        if (realmGet$isFavourite != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavouriteIndex, rowIndex, realmGet$isFavourite, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isFavouriteIndex, rowIndex, false);
        }
        // Built over the row before the source list is read, so the current stored size can be
        // compared.
        OsList linksHATEOASOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linksHATEOASIndex);
        RealmList<LinksHATEOA> linksHATEOASList = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface) object).realmGet$linksHATEOAS();
        // Matching sizes overwrite each slot with setRow; otherwise the list is cleared and
        // rebuilt. Example: 2 stored links and 2 source items replace slots 0 and 1; 3 source
        // items clear the list and append 3; a null source clears it and leaves it empty.
        if (linksHATEOASList != null && linksHATEOASList.size() == linksHATEOASOsList.size()) {
            int objectCount = linksHATEOASList.size();
            for (int i = 0; i < objectCount; i++) {
                LinksHATEOA linksHATEOASItem = linksHATEOASList.get(i);
                Long cacheItemIndexlinksHATEOAS = cache.get(linksHATEOASItem);
                if (cacheItemIndexlinksHATEOAS == null) {
                    // A child not yet in the cache is inserted or updated by its own proxy.
                    cacheItemIndexlinksHATEOAS = com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.insertOrUpdate(realm, linksHATEOASItem, cache);
                }
                linksHATEOASOsList.setRow(i, cacheItemIndexlinksHATEOAS);
            }
        } else {
            // removeAll also runs when the source list is null, so a null list empties the stored
            // links.
            linksHATEOASOsList.removeAll();
            if (linksHATEOASList != null) {
                for (LinksHATEOA linksHATEOASItem : linksHATEOASList) {
                    Long cacheItemIndexlinksHATEOAS = cache.get(linksHATEOASItem);
                    if (cacheItemIndexlinksHATEOAS == null) {
                        cacheItemIndexlinksHATEOAS = com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.insertOrUpdate(realm, linksHATEOASItem, cache);
                    }
                    linksHATEOASOsList.addRow(cacheItemIndexlinksHATEOAS);
                }
            }
        }

        String realmGet$publisher = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$publisher();
        if (realmGet$publisher != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.publisherIndex, rowIndex, realmGet$publisher, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.publisherIndex, rowIndex, false);
        }
        PurchaseInfo purchaseInfoObj = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$purchaseInfo();
        if (purchaseInfoObj != null) {
            Long cachepurchaseInfo = cache.get(purchaseInfoObj);
            if (cachepurchaseInfo == null) {
                cachepurchaseInfo = com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.insertOrUpdate(realm, purchaseInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.purchaseInfoIndex, rowIndex, cachepurchaseInfo, false);
        } else {
            // A null source link clears the stored link instead of leaving the old one.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.purchaseInfoIndex, rowIndex);
        }
        Boolean realmGet$dvrAvailable = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$dvrAvailable();
        if (realmGet$dvrAvailable != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.dvrAvailableIndex, rowIndex, realmGet$dvrAvailable, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dvrAvailableIndex, rowIndex, false);
        }
        String realmGet$epgUrl = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$epgUrl();
        if (realmGet$epgUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.epgUrlIndex, rowIndex, realmGet$epgUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.epgUrlIndex, rowIndex, false);
        }
        String realmGet$epgToken = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$epgToken();
        if (realmGet$epgToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.epgTokenIndex, rowIndex, realmGet$epgToken, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.epgTokenIndex, rowIndex, false);
        }
        Language languageObj = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$language();
        if (languageObj != null) {
            Long cachelanguage = cache.get(languageObj);
            if (cachelanguage == null) {
                cachelanguage = com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.insertOrUpdate(realm, languageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.languageIndex, rowIndex, cachelanguage, false);
        } else {
            // Language, country and terms follow the same rule: a null source link clears the
            // stored link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.languageIndex, rowIndex);
        }
        Country countryObj = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$country();
        if (countryObj != null) {
            Long cachecountry = cache.get(countryObj);
            if (cachecountry == null) {
                cachecountry = com_caltelix_movienmasti_entity_channel_CountryRealmProxy.insertOrUpdate(realm, countryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.countryIndex, rowIndex, cachecountry, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.countryIndex, rowIndex);
        }
        Terms termsObj = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$terms();
        if (termsObj != null) {
            Long cacheterms = cache.get(termsObj);
            if (cacheterms == null) {
                cacheterms = com_caltelix_movienmasti_entity_channel_TermsRealmProxy.insertOrUpdate(realm, termsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.termsIndex, rowIndex, cacheterms, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.termsIndex, rowIndex);
        }
        Long realmGet$addedOn = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$addedOn();
        if (realmGet$addedOn != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.addedOnIndex, rowIndex, realmGet$addedOn, false);
        } else {
            // A null addedOn clears the stored number.
            Table.nativeSetNull(tableNativePtr, columnInfo.addedOnIndex, rowIndex, false);
        }
        String realmGet$genreId = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$genreId();
        if (realmGet$genreId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genreIdIndex, rowIndex, realmGet$genreId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.genreIdIndex, rowIndex, false);
        }
        OsList bannerImageListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bannerImageListIndex);
        // The string list is always cleared before refilling, even when the sizes match.
        bannerImageListOsList.removeAll();
        RealmList<String> bannerImageListList = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface) object).realmGet$bannerImageList();
        if (bannerImageListList != null) {
            for (String bannerImageListItem : bannerImageListList) {
                if (bannerImageListItem == null) {
                    bannerImageListOsList.addNull();
                } else {
                    bannerImageListOsList.addString(bannerImageListItem);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the lookups hoisted out of the loop; objects already in
     * cache are skipped, and managed objects of this Realm are only recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Channel.class);
        long tableNativePtr = table.getNativePtr();
        ChannelColumnInfo columnInfo = (ChannelColumnInfo) realm.getSchema().getColumnInfo(Channel.class);
        long pkColumnIndex = columnInfo.idIndex;
        Channel object = null;
        while (objects.hasNext()) {
            object = (Channel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // A row is created only for a new key; otherwise the found row is overwritten below.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            // Cached before any field or link is written, so links back to this Channel resolve to
            // this row.
            cache.put(object, rowIndex);
            String realmGet$channelName = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$channelName();
            if (realmGet$channelName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.channelNameIndex, rowIndex, realmGet$channelName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.channelNameIndex, rowIndex, false);
            }
            String realmGet$description = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
            }
            String realmGet$logo = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$logo();
            if (realmGet$logo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.logoIndex, rowIndex, realmGet$logo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.logoIndex, rowIndex, false);
            }
            String realmGet$logoMonochrome = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$logoMonochrome();
            if (realmGet$logoMonochrome != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.logoMonochromeIndex, rowIndex, realmGet$logoMonochrome, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.logoMonochromeIndex, rowIndex, false);
            }
            Integer realmGet$hitCount = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$hitCount();
            if (realmGet$hitCount != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.hitCountIndex, rowIndex, realmGet$hitCount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.hitCountIndex, rowIndex, false);
            }
            Double realmGet$price = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$price();
            if (realmGet$price != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, realmGet$price, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.priceIndex, rowIndex, false);
            }
            Double realmGet$markedPrice = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$markedPrice();
            if (realmGet$markedPrice != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.markedPriceIndex, rowIndex, realmGet$markedPrice, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.markedPriceIndex, rowIndex, false);
            }
            Boolean realmGet$isPremium = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isPremium();
            if (realmGet$isPremium != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPremiumIndex, rowIndex, realmGet$isPremium, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isPremiumIndex, rowIndex, false);
            }
            Boolean realmGet$isFeatured = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isFeatured();
            if (realmGet$isFeatured != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFeaturedIndex, rowIndex, realmGet$isFeatured, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isFeaturedIndex, rowIndex, false);
            }
            Boolean realmGet$isGold = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isGold();
            if (realmGet$isGold != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isGoldIndex, rowIndex, realmGet$isGold, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isGoldIndex, rowIndex, false);
            }
            Boolean realmGet$isThirdParty = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isThirdParty();
            if (realmGet$isThirdParty != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isThirdPartyIndex, rowIndex, realmGet$isThirdParty, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isThirdPartyIndex, rowIndex, false);
            }
            Boolean realmGet$isRecent = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isRecent();
            if (realmGet$isRecent != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecentIndex, rowIndex, realmGet$isRecent, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isRecentIndex, rowIndex, false);
            }
            Boolean realmGet$status = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
            }
            Boolean realmGet$activationStatus = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$activationStatus();
            if (realmGet$activationStatus != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.activationStatusIndex, rowIndex, realmGet$activationStatus, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.activationStatusIndex, rowIndex, false);
            }
            Boolean realmGet$isFavourite = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$isFavourite();
            if (realmGet$isFavourite != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFavouriteIndex, rowIndex, realmGet$isFavourite, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isFavouriteIndex, rowIndex, false);
            }
            OsList linksHATEOASOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linksHATEOASIndex);
            RealmList<LinksHATEOA> linksHATEOASList = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface) object).realmGet$linksHATEOAS();
            // Same in-place versus rebuild choice as the single-object insertOrUpdate.
            if (linksHATEOASList != null && linksHATEOASList.size() == linksHATEOASOsList.size()) {
                int objectCount = linksHATEOASList.size();
                for (int i = 0; i < objectCount; i++) {
                    LinksHATEOA linksHATEOASItem = linksHATEOASList.get(i);
                    Long cacheItemIndexlinksHATEOAS = cache.get(linksHATEOASItem);
                    if (cacheItemIndexlinksHATEOAS == null) {
                        cacheItemIndexlinksHATEOAS = com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.insertOrUpdate(realm, linksHATEOASItem, cache);
                    }
                    linksHATEOASOsList.setRow(i, cacheItemIndexlinksHATEOAS);
                }
            } else {
                // A null source list also ends here, leaving the stored list empty.
                linksHATEOASOsList.removeAll();
                if (linksHATEOASList != null) {
                    for (LinksHATEOA linksHATEOASItem : linksHATEOASList) {
                        Long cacheItemIndexlinksHATEOAS = cache.get(linksHATEOASItem);
                        if (cacheItemIndexlinksHATEOAS == null) {
                            cacheItemIndexlinksHATEOAS = com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.insertOrUpdate(realm, linksHATEOASItem, cache);
                        }
                        linksHATEOASOsList.addRow(cacheItemIndexlinksHATEOAS);
                    }
                }
            }
            String realmGet$publisher = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$publisher();
            if (realmGet$publisher != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.publisherIndex, rowIndex, realmGet$publisher, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.publisherIndex, rowIndex, false);
            }
            PurchaseInfo purchaseInfoObj = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$purchaseInfo();
            if (purchaseInfoObj != null) {
                Long cachepurchaseInfo = cache.get(purchaseInfoObj);
                if (cachepurchaseInfo == null) {
                    cachepurchaseInfo = com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.insertOrUpdate(realm, purchaseInfoObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.purchaseInfoIndex, rowIndex, cachepurchaseInfo, false);
            } else {
                // A null PurchaseInfo clears the stored link, as for the other single links below.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.purchaseInfoIndex, rowIndex);
            }
            Boolean realmGet$dvrAvailable = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$dvrAvailable();
            if (realmGet$dvrAvailable != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.dvrAvailableIndex, rowIndex, realmGet$dvrAvailable, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dvrAvailableIndex, rowIndex, false);
            }
            String realmGet$epgUrl = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$epgUrl();
            if (realmGet$epgUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.epgUrlIndex, rowIndex, realmGet$epgUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.epgUrlIndex, rowIndex, false);
            }
            String realmGet$epgToken = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$epgToken();
            if (realmGet$epgToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.epgTokenIndex, rowIndex, realmGet$epgToken, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.epgTokenIndex, rowIndex, false);
            }
            Language languageObj = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$language();
            if (languageObj != null) {
                Long cachelanguage = cache.get(languageObj);
                if (cachelanguage == null) {
                    cachelanguage = com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.insertOrUpdate(realm, languageObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.languageIndex, rowIndex, cachelanguage, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.languageIndex, rowIndex);
            }
            Country countryObj = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$country();
            if (countryObj != null) {
                Long cachecountry = cache.get(countryObj);
                if (cachecountry == null) {
                    cachecountry = com_caltelix_movienmasti_entity_channel_CountryRealmProxy.insertOrUpdate(realm, countryObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.countryIndex, rowIndex, cachecountry, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.countryIndex, rowIndex);
            }
            Terms termsObj = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$terms();
            if (termsObj != null) {
                Long cacheterms = cache.get(termsObj);
                if (cacheterms == null) {
                    cacheterms = com_caltelix_movienmasti_entity_channel_TermsRealmProxy.insertOrUpdate(realm, termsObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.termsIndex, rowIndex, cacheterms, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.termsIndex, rowIndex);
            }
            Long realmGet$addedOn = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$addedOn();
            if (realmGet$addedOn != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.addedOnIndex, rowIndex, realmGet$addedOn, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.addedOnIndex, rowIndex, false);
            }
            String realmGet$genreId = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface)object).realmGet$genreId();
            if (realmGet$genreId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.genreIdIndex, rowIndex, realmGet$genreId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.genreIdIndex, rowIndex, false);
            }
            OsList bannerImageListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bannerImageListIndex);
            // Cleared before refilling on every object, so no earlier entries survive.
            bannerImageListOsList.removeAll();
            RealmList<String> bannerImageListList = ((com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface) object).realmGet$bannerImageList();
            if (bannerImageListList != null) {
                for (String bannerImageListItem : bannerImageListList) {
                    if (bannerImageListItem == null) {
                        bannerImageListOsList.addNull();
                    } else {
                        bannerImageListOsList.addString(bannerImageListItem);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged Channel holding the values of a managed one, following links down to
     * maxDepth. The cache maps each managed object to its copy and the smallest depth at which it
     * was copied, so shared and cyclic references map to one copy. Example with maxDepth 1 from
     * depth 0: scalars are copied, and each LinksHATEOA and the four single links are copied by
     * their proxies at depth 1, which equals maxDepth.
     */
    public static Channel createDetachedCopy(Channel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Depth past the limit or a null source yields null, which callers store directly into the
        // link field.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Channel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Channel();
            // A new entry records the current depth as the shallowest depth seen so far.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Channel)cachedObject.object;
            }
            // Seen before but deeper: the same unmanaged object is refilled from this shallower
            // depth so it gets more levels. Example: first copied at depth 2, now reached at depth
            // 1, so minDepth becomes 1 and every field below is written again.
            unmanagedObject = (Channel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface unmanagedCopy = (com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface) unmanagedObject;
        com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface realmSource = (com_caltelix_movienmasti_entity_channel_ChannelRealmProxyInterface) realmObject;

        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$channelName(realmSource.realmGet$channelName());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$logo(realmSource.realmGet$logo());
        unmanagedCopy.realmSet$logoMonochrome(realmSource.realmGet$logoMonochrome());
        unmanagedCopy.realmSet$hitCount(realmSource.realmGet$hitCount());
        unmanagedCopy.realmSet$price(realmSource.realmGet$price());
        unmanagedCopy.realmSet$markedPrice(realmSource.realmGet$markedPrice());
        unmanagedCopy.realmSet$isPremium(realmSource.realmGet$isPremium());
        unmanagedCopy.realmSet$isFeatured(realmSource.realmGet$isFeatured());
        unmanagedCopy.realmSet$isGold(realmSource.realmGet$isGold());
        unmanagedCopy.realmSet$isThirdParty(realmSource.realmGet$isThirdParty());
        unmanagedCopy.realmSet$isRecent(realmSource.realmGet$isRecent());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$activationStatus(realmSource.realmGet$activationStatus());
        unmanagedCopy.realmSet$isFavourite(realmSource.realmGet$isFavourite());

        // Deep copy of linksHATEOAS
        if (currentDepth == maxDepth) {
            // At the depth limit the list is null, not empty; an empty list at a shallower depth
            // means the stored list had no items.
            unmanagedCopy.realmSet$linksHATEOAS(null);
        } else {
            RealmList<LinksHATEOA> managedlinksHATEOASList = realmSource.realmGet$linksHATEOAS();
            RealmList<LinksHATEOA> unmanagedlinksHATEOASList = new RealmList<LinksHATEOA>();
            // The empty list is attached before it is filled, so the items added below end up in
            // the copy's list.
            unmanagedCopy.realmSet$linksHATEOAS(unmanagedlinksHATEOASList);
            // Items are copied one level deeper than this Channel.
            int nextDepth = currentDepth + 1;
            int size = managedlinksHATEOASList.size();
            for (int i = 0; i < size; i++) {
                // Each child goes through the LinksHATEOA proxy's own depth and cache rules.
                LinksHATEOA item = com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.createDetachedCopy(managedlinksHATEOASList.get(i), nextDepth, maxDepth, cache);
                unmanagedlinksHATEOASList.add(item);
            }
        }

        // After publisher, each single link is copied at currentDepth + 1; when currentDepth
        // equals maxDepth that exceeds the limit and the link becomes null.
        unmanagedCopy.realmSet$publisher(realmSource.realmGet$publisher());

        // Deep copy of purchaseInfo
        unmanagedCopy.realmSet$purchaseInfo(com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.createDetachedCopy(realmSource.realmGet$purchaseInfo(), (currentDepth + 1), maxDepth, cache));

        unmanagedCopy.realmSet$dvrAvailable(realmSource.realmGet$dvrAvailable());
        unmanagedCopy.realmSet$epgUrl(realmSource.realmGet$epgUrl());
        unmanagedCopy.realmSet$epgToken(realmSource.realmGet$epgToken());

        // Deep copy of language
        unmanagedCopy.realmSet$language(com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.createDetachedCopy(realmSource.realmGet$language(), (currentDepth + 1), maxDepth, cache));

        // Deep copy of country
        unmanagedCopy.realmSet$country(com_caltelix_movienmasti_entity_channel_CountryRealmProxy.createDetachedCopy(realmSource.realmGet$country(), (currentDepth + 1), maxDepth, cache));

        // Deep copy of terms
        unmanagedCopy.realmSet$terms(com_caltelix_movienmasti_entity_channel_TermsRealmProxy.createDetachedCopy(realmSource.realmGet$terms(), (currentDepth + 1), maxDepth, cache));

        unmanagedCopy.realmSet$addedOn(realmSource.realmGet$addedOn());
        unmanagedCopy.realmSet$genreId(realmSource.realmGet$genreId());
        // The string list is copied in full at every depth, since strings have no further links;
        // the new RealmList is unmanaged and holds the same strings.
        unmanagedCopy.realmSet$bannerImageList(new RealmList<String>());
        unmanagedCopy.realmGet$bannerImageList().addAll(realmSource.realmGet$bannerImageList());

        // The same object is returned whether it was new or refilled from the cache.
        return unmanagedObject;
    }

    /**
     * Describes the row's values on one line; scalars print their values, links print only the
     * target type name and lists only their size, so the output never lists a linked object's
     * fields.
     */
    @Override
    public String toString() {
        // An invalid object, such as one whose row was deleted, gets fixed text instead of reading
        // from the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Channel = proxy[");
        stringBuilder.append("{id:");
        // A null id prints as the text null.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{channelName:");
        stringBuilder.append(realmGet$channelName() != null ? realmGet$channelName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logo:");
        stringBuilder.append(realmGet$logo() != null ? realmGet$logo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoMonochrome:");
        stringBuilder.append(realmGet$logoMonochrome() != null ? realmGet$logoMonochrome() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hitCount:");
        // Each getter is called twice per field, once for the null test and once for the value,
        // and both calls read the row.
        stringBuilder.append(realmGet$hitCount() != null ? realmGet$hitCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(realmGet$price() != null ? realmGet$price() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{markedPrice:");
        stringBuilder.append(realmGet$markedPrice() != null ? realmGet$markedPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPremium:");
        stringBuilder.append(realmGet$isPremium() != null ? realmGet$isPremium() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFeatured:");
        stringBuilder.append(realmGet$isFeatured() != null ? realmGet$isFeatured() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isGold:");
        stringBuilder.append(realmGet$isGold() != null ? realmGet$isGold() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isThirdParty:");
        stringBuilder.append(realmGet$isThirdParty() != null ? realmGet$isThirdParty() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRecent:");
        stringBuilder.append(realmGet$isRecent() != null ? realmGet$isRecent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activationStatus:");
        stringBuilder.append(realmGet$activationStatus() != null ? realmGet$activationStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFavourite:");
        stringBuilder.append(realmGet$isFavourite() != null ? realmGet$isFavourite() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linksHATEOAS:");
        // Lists print as their type and item count, for example RealmList<LinksHATEOA>[3].
        stringBuilder.append("RealmList<LinksHATEOA>[").append(realmGet$linksHATEOAS().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{publisher:");
        stringBuilder.append(realmGet$publisher() != null ? realmGet$publisher() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{purchaseInfo:");
        // Only the word PurchaseInfo or null is printed, so the linked object's fields are not
        // shown.
        stringBuilder.append(realmGet$purchaseInfo() != null ? "PurchaseInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dvrAvailable:");
        stringBuilder.append(realmGet$dvrAvailable() != null ? realmGet$dvrAvailable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{epgUrl:");
        stringBuilder.append(realmGet$epgUrl() != null ? realmGet$epgUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{epgToken:");
        stringBuilder.append(realmGet$epgToken() != null ? realmGet$epgToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{language:");
        stringBuilder.append(realmGet$language() != null ? "Language" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        stringBuilder.append(realmGet$country() != null ? "Country" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{terms:");
        stringBuilder.append(realmGet$terms() != null ? "Terms" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addedOn:");
        stringBuilder.append(realmGet$addedOn() != null ? realmGet$addedOn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{genreId:");
        stringBuilder.append(realmGet$genreId() != null ? realmGet$genreId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bannerImageList:");
        stringBuilder.append("RealmList<String>[").append(realmGet$bannerImageList().size()).append("]");
        stringBuilder.append("}");
        // Example result: Channel =
        // proxy[{id:7},{channelName:null},...,{bannerImageList:RealmList<String>[2]}].
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Used wherever another object's row must be read through RealmObjectProxy, as the link
     * setters here do for their targets.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row identity, made of Realm file path, table name and row index, so two proxies
     * of the same row hash alike, in line with equals.
     */
    @Override
    public int hashCode() {
        // Path, table name and row index are read fresh on each call, so the hash depends on the
        // row the proxy points at.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its two halves. Example: index 5 gives 5;
        // index 4294967297 (2^32 + 1) gives 4294967296, whose cast to int is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // getClass is compared exactly, so an unmanaged Channel never equals a proxy.
        if (this.getClass() != o.getClass()) return false;

        com_caltelix_movienmasti_entity_channel_ChannelRealmProxy aChannel = (com_caltelix_movienmasti_entity_channel_ChannelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aChannel.proxyState.getRealm$realm().getPath();
        // A null path on both sides counts as equal; a null on one side only does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aChannel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index decides once path and table already match.
        if (proxyState.getRow$realm().getIndex() != aChannel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
