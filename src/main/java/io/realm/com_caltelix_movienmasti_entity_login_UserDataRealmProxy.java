/*
 * Backs the UserData model with a Realm table row. Each realmGet$ or realmSet$ method reads or
 * writes one column of the row held in proxyState, using the column keys cached in
 * UserDataColumnInfo. Static helpers describe the expected 24-property schema, build managed
 * objects from a JSONObject or a streaming JsonReader, copy unmanaged objects into a Realm
 * (copyOrUpdate, copy, update), write rows directly through native table calls (insert,
 * insertOrUpdate), and turn managed rows back into detached objects. A proxy takes its realm, row,
 * column info and default-value settings from the thread-local BaseRealm.objectContext. Callers
 * therefore set that context, construct the proxy, and then clear it. The single UserPremium link
 * is handled in the copy, insert and JSON paths by delegating to the UserPremium proxy with the
 * same cache, so a linked object reached twice is written once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.login.UserPremium;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The accessors declared here ignore the inherited UserData fields and route every read and write
 * to the row in proxyState. Adding a property means touching the column info, the schema builder,
 * an accessor pair, and each copy, insert, JSON and detach routine below, because they all list
 * the columns one by one.
 */
@SuppressWarnings("all")
public class com_caltelix_movienmasti_entity_login_UserDataRealmProxy extends UserData
    implements RealmObjectProxy, com_caltelix_movienmasti_entity_login_UserDataRealmProxyInterface {

    /**
     * Maps each UserData property to the column key the schema assigned to it, so accessors can
     * index the row without name lookups. A proxy gets its instance from the thread-local object
     * context in realm$injectObjectContext. The static helpers get theirs from the realm's schema
     * and cast it.
     */
    static final class UserDataColumnInfo extends ColumnInfo {
        /**
         * Each ...Column field holds the key returned by addColumnDetails for the property of the
         * same name. The values are passed unchanged to Row and Table calls, and nothing here
         * derives them from field order.
         */
        long responseCodeColumn;
        long errorColumn;
        long messageColumn;
        long userIdColumn;
        long nameColumn;
        long userEmailColumn;
        long avatarColumn;
        long telephoneColumn;
        long isTrialColumn;
        long createdAtColumn;
        long tokenColumn;
        long balanceColumn;
        long currencyCodeColumn;
        long locationColumn;
        long countryNameColumn;
        long isRecurringPurchasedColumn;
        long hasAudioPackPurchasedColumn;
        long userPremiumColumn;
        long isTrialUserColumn;
        long trialDurationColumn;
        long notificationCountColumn;
        long firebaseTokenColumn;
        long loggedinColumn;
        long userTypeColumn;
        /**
         * The highest column index reported by the object schema. copy and update pass it,
         * together with the table, to the OsObjectBuilder constructor.
         */
        long maxColumnIndexValue;

        /**
         * Resolves all 24 column keys from the "UserData" object schema in one pass. Each property
         * name here is the same string used in createExpectedObjectSchemaInfo, so renaming a
         * property means changing both places.
         */
        UserDataColumnInfo(OsSchemaInfo schemaInfo) {
            // 24 is the number of column entries to reserve, one for each addColumnDetails call
            // below.
            super(24);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserData");
            this.responseCodeColumn = addColumnDetails("responseCode", "responseCode", objectSchemaInfo);
            this.errorColumn = addColumnDetails("error", "error", objectSchemaInfo);
            this.messageColumn = addColumnDetails("message", "message", objectSchemaInfo);
            this.userIdColumn = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.nameColumn = addColumnDetails("name", "name", objectSchemaInfo);
            this.userEmailColumn = addColumnDetails("userEmail", "userEmail", objectSchemaInfo);
            this.avatarColumn = addColumnDetails("avatar", "avatar", objectSchemaInfo);
            this.telephoneColumn = addColumnDetails("telephone", "telephone", objectSchemaInfo);
            this.isTrialColumn = addColumnDetails("isTrial", "isTrial", objectSchemaInfo);
            this.createdAtColumn = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.tokenColumn = addColumnDetails("token", "token", objectSchemaInfo);
            this.balanceColumn = addColumnDetails("balance", "balance", objectSchemaInfo);
            this.currencyCodeColumn = addColumnDetails("currencyCode", "currencyCode", objectSchemaInfo);
            this.locationColumn = addColumnDetails("location", "location", objectSchemaInfo);
            this.countryNameColumn = addColumnDetails("countryName", "countryName", objectSchemaInfo);
            this.isRecurringPurchasedColumn = addColumnDetails("isRecurringPurchased", "isRecurringPurchased", objectSchemaInfo);
            this.hasAudioPackPurchasedColumn = addColumnDetails("hasAudioPackPurchased", "hasAudioPackPurchased", objectSchemaInfo);
            this.userPremiumColumn = addColumnDetails("userPremium", "userPremium", objectSchemaInfo);
            this.isTrialUserColumn = addColumnDetails("isTrialUser", "isTrialUser", objectSchemaInfo);
            this.trialDurationColumn = addColumnDetails("trialDuration", "trialDuration", objectSchemaInfo);
            this.notificationCountColumn = addColumnDetails("notificationCount", "notificationCount", objectSchemaInfo);
            this.firebaseTokenColumn = addColumnDetails("firebaseToken", "firebaseToken", objectSchemaInfo);
            this.loggedinColumn = addColumnDetails("loggedin", "loggedin", objectSchemaInfo);
            this.userTypeColumn = addColumnDetails("userType", "userType", objectSchemaInfo);
            // Taken from the schema itself rather than computed from the keys registered above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Overwrites every key in dst with the one in src, including maxColumnIndexValue. Both
         * arguments must be UserDataColumnInfo, or the casts throw ClassCastException. A newly
         * added column field must be copied here too, or dst keeps its old key for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserDataColumnInfo src = (UserDataColumnInfo) rawSrc;
            final UserDataColumnInfo dst = (UserDataColumnInfo) rawDst;
            dst.responseCodeColumn = src.responseCodeColumn;
            dst.errorColumn = src.errorColumn;
            dst.messageColumn = src.messageColumn;
            dst.userIdColumn = src.userIdColumn;
            dst.nameColumn = src.nameColumn;
            dst.userEmailColumn = src.userEmailColumn;
            dst.avatarColumn = src.avatarColumn;
            dst.telephoneColumn = src.telephoneColumn;
            dst.isTrialColumn = src.isTrialColumn;
            dst.createdAtColumn = src.createdAtColumn;
            dst.tokenColumn = src.tokenColumn;
            dst.balanceColumn = src.balanceColumn;
            dst.currencyCodeColumn = src.currencyCodeColumn;
            dst.locationColumn = src.locationColumn;
            dst.countryNameColumn = src.countryNameColumn;
            dst.isRecurringPurchasedColumn = src.isRecurringPurchasedColumn;
            dst.hasAudioPackPurchasedColumn = src.hasAudioPackPurchasedColumn;
            dst.userPremiumColumn = src.userPremiumColumn;
            dst.isTrialUserColumn = src.isTrialUserColumn;
            dst.trialDurationColumn = src.trialDurationColumn;
            dst.notificationCountColumn = src.notificationCountColumn;
            dst.firebaseTokenColumn = src.firebaseTokenColumn;
            dst.loggedinColumn = src.loggedinColumn;
            dst.userTypeColumn = src.userTypeColumn;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo,
     * so the schema description is not rebuilt per realm.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the row in proxyState. It is assigned only in realm$injectObjectContext and
     * read by every accessor.
     */
    private UserDataColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded fields for this object. It stays null
     * until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<UserData> proxyState;

    /**
     * proxyState must already be set when this body runs, and realm$injectObjectContext is the
     * only method here that assigns it. Marking construction finished switches every setter from
     * its default-value branch to its ordinary branch, which checks realm validity and writes
     * through the row.
     */
    com_caltelix_movienmasti_entity_login_UserDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local object context into this proxy. Callers such as newProxyInstance,
     * copyOrUpdate and createOrUpdateUsingJsonObject fill that context just before constructing
     * the proxy and clear it right after, so the values picked up here belong to the row they
     * chose.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the call idempotent. A second invocation keeps the first row and column info
        // instead of reading a context that may have been cleared since.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so the proxy only sees what the constructing thread set.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UserDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<UserData>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while construction is in progress may write into the
        // row. When this is false, the under-construction branch of each setter returns without
        // writing.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of properties whose construction-time writes must be skipped. realmSet$userPremium
        // checks this list for "userPremium".
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid throws if the realm is closed or used from the wrong thread. The string column
     * is nullable, so a stored null comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$responseCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.responseCodeColumn);
    }

    /**
     * Has two modes. While the proxy is under construction, the value is written as a default or
     * dropped. After that, it is an ordinary write that needs a valid realm, and in Realm an
     * ordinary write also needs an active write transaction.
     */
    public void realmSet$responseCode(String value) {
        // True from the creation of proxyState until the constructor calls
        // setConstructionFinished.
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, construction-time writes are discarded and the
            // row keeps what it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null goes through setNull because setString takes a value. The column is declared
            // not required in the schema, so null is allowed.
            if (value == null) {
                row.getTable().setNull(columnInfo.responseCodeColumn, row.getIndex(), true);
            } else {
                // The Table-level call takes the row index explicitly. The final true marks this
                // as a default-value write rather than an ordinary one.
                row.getTable().setString(columnInfo.responseCodeColumn, row.getIndex(), value, true);
            }
            return;
        }

        // Only the ordinary branch checks realm validity. The construction branch runs inside the
        // proxy's own constructor.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.responseCodeColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.responseCodeColumn, value);
        }
    }

    /**
     * Same read path as responseCode, against errorColumn. A stored null is returned as null, not
     * as an empty string.
     */
    @SuppressWarnings("cast")
    public String realmGet$error() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.errorColumn);
    }

    /**
     * Follows the responseCode pattern. Construction writes are defaults or dropped; later writes
     * check validity and store null through setNull.
     */
    public void realmSet$error(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.errorColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.errorColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.errorColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.errorColumn, value);
        }
    }

    /**
     * Reads the nullable message column after the usual validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$message() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageColumn);
    }

    /**
     * Null and non-null values take separate Row calls, in both the construction and the ordinary
     * branch.
     */
    public void realmSet$message(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.messageColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.messageColumn, value);
        }
    }

    /**
     * userId is the primary key. It is stored in an integer column and narrowed to int on the way
     * out.
     */
    @SuppressWarnings("cast")
    public int realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        // The cast keeps the low 32 bits of the stored long. Every path in this class writes
        // userId from an int, so the value fits.
        return (int) proxyState.getRow$realm().getLong(columnInfo.userIdColumn);
    }

    /**
     * The primary key cannot be changed through a proxy. During construction the call is ignored
     * because the key was fixed when the row was created, and afterwards it throws.
     */
    public void realmSet$userId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key property which cannot be changed.
        proxyState.getRealm$realm().checkIfValid();
        // Thrown only after checkIfValid passes, so a closed realm reports that problem first.
        // Giving an object a different userId requires a new row created with that key.
        throw new RealmException("Primary key field 'userId' cannot be changed after object was created.");
    }

    /**
     * Reads the nullable name column; a null stored value is returned unchanged.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColumn);
    }

    /**
     * A null name clears the column through setNull, both during construction (if defaults are
     * accepted) and afterwards.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    /**
     * Reads userEmail straight from the row; there is no caching, so each call sees the current
     * stored value.
     */
    @SuppressWarnings("cast")
    public String realmGet$userEmail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userEmailColumn);
    }

    /**
     * Same two-mode write as the other string setters, against userEmailColumn.
     */
    public void realmSet$userEmail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userEmailColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.userEmailColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userEmailColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.userEmailColumn, value);
        }
    }

    /**
     * Returns whatever string the avatar column holds, or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$avatar() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.avatarColumn);
    }

    /**
     * Construction-time writes need acceptDefaultValue; later writes need a valid realm.
     */
    public void realmSet$avatar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.avatarColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.avatarColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.avatarColumn, value);
        }
    }

    /**
     * Reads the telephone column as stored; no formatting is applied here.
     */
    @SuppressWarnings("cast")
    public String realmGet$telephone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.telephoneColumn);
    }

    /**
     * Writes the telephone value unchanged, or null through setNull.
     */
    public void realmSet$telephone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.telephoneColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.telephoneColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.telephoneColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.telephoneColumn, value);
        }
    }

    /**
     * Boolean columns are required in the schema, so there is no null case to handle.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isTrial() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTrialColumn);
    }

    /**
     * A primitive setter has no null branch, because a boolean cannot be null and the column is
     * declared required.
     */
    public void realmSet$isTrial(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes the default value with the final true flag, like the string setters.
            row.getTable().setBoolean(columnInfo.isTrialColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isTrialColumn, value);
    }

    /**
     * createdAt is kept as a plain nullable string column; no date parsing happens here.
     */
    @SuppressWarnings("cast")
    public String realmGet$createdAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.createdAtColumn);
    }

    /**
     * Stores the string exactly as given; null clears the column.
     */
    public void realmSet$createdAt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdAtColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.createdAtColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdAtColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.createdAtColumn, value);
        }
    }

    /**
     * Reads the nullable token column after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$token() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tokenColumn);
    }

    /**
     * Same write pattern as the other nullable strings, against tokenColumn.
     */
    public void realmSet$token(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tokenColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tokenColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tokenColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tokenColumn, value);
        }
    }

    /**
     * balance is a required double column. getDouble returns it as stored, with no rounding or
     * scaling.
     */
    @SuppressWarnings("cast")
    public double realmGet$balance() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.balanceColumn);
    }

    /**
     * Writes the raw double. The row stores exactly the value passed, so any rounding must happen
     * before this call.
     */
    public void realmSet$balance(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.balanceColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.balanceColumn, value);
    }

    /**
     * Reads currencyCode as a nullable string.
     */
    @SuppressWarnings("cast")
    public String realmGet$currencyCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currencyCodeColumn);
    }

    /**
     * Null clears the column; any other string is stored as is.
     */
    public void realmSet$currencyCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.currencyCodeColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.currencyCodeColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currencyCodeColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.currencyCodeColumn, value);
        }
    }

    /**
     * Reads the nullable location column.
     */
    @SuppressWarnings("cast")
    public String realmGet$location() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.locationColumn);
    }

    /**
     * Same two-mode write, against locationColumn.
     */
    public void realmSet$location(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.locationColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.locationColumn, value);
        }
    }

    /**
     * Reads the nullable countryName column.
     */
    @SuppressWarnings("cast")
    public String realmGet$countryName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countryNameColumn);
    }

    /**
     * Same two-mode write, against countryNameColumn.
     */
    public void realmSet$countryName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countryNameColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.countryNameColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countryNameColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.countryNameColumn, value);
        }
    }

    /**
     * Required boolean column, read after the validity check.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isRecurringPurchased() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isRecurringPurchasedColumn);
    }

    /**
     * No null branch; the construction branch still honours acceptDefaultValue.
     */
    public void realmSet$isRecurringPurchased(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isRecurringPurchasedColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isRecurringPurchasedColumn, value);
    }

    /**
     * Required boolean column for hasAudioPackPurchased.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$hasAudioPackPurchased() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasAudioPackPurchasedColumn);
    }

    /**
     * Same boolean write pattern as isTrial, against hasAudioPackPurchasedColumn.
     */
    public void realmSet$hasAudioPackPurchased(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.hasAudioPackPurchasedColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.hasAudioPackPurchasedColumn, value);
    }

    /**
     * Resolves the link column into a UserPremium through the realm instead of holding the object
     * in a field.
     */
    @SuppressWarnings("cast")
    public UserPremium realmGet$userPremium() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link means there is no UserPremium, and it is reported as null rather than as
        // an exception.
        if (proxyState.getRow$realm().isNullLink(columnInfo.userPremiumColumn)) {
            return null;
        }
        // getLink yields the target row index in the UserPremium table. realm.get turns it into a
        // UserPremium, with false and an empty list passed for default-value acceptance and
        // excluded fields.
        return (UserPremium) proxyState.getRealm$realm().get(UserPremium.class, proxyState.getRow$realm().getLink(columnInfo.userPremiumColumn), false, Collections.<String>emptyList());
    }

    /**
     * Links need more care than plain columns. Only the target's row index is stored, so the
     * target must be a managed object in this realm.
     */
    public void realmSet$userPremium(UserPremium value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds "userPremium" to the exclude list when its JSON
            // has that key. This stops a construction-time link from being written and then
            // replaced by the JSON value.
            if (proxyState.getExcludeFields$realm().contains("userPremium")) {
                return;
            }
            // During construction, an unmanaged UserPremium is first copied into the realm,
            // because a link can only point at an existing row. copyToRealm is called on Realm,
            // hence the cast from BaseRealm.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            // nullifyLink empties the link column. The UserPremium row it pointed to is not
            // deleted.
            if (value == null) {
                row.nullifyLink(columnInfo.userPremiumColumn);
            } else {
                // checkValidObject examines the value before its row index is read.
                proxyState.checkValidObject(value);
                // Stores the target's row index as a default write, marked by the final true.
                row.getTable().setLink(columnInfo.userPremiumColumn, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Unlike the construction branch, an unmanaged value is not copied here; it goes straight
        // to checkValidObject.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.userPremiumColumn);
        } else {
            proxyState.checkValidObject(value);
            // Row.setLink receives the target's row index, taken from the value's own proxy state.
            proxyState.getRow$realm().setLink(columnInfo.userPremiumColumn, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Required boolean column for isTrialUser.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isTrialUser() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTrialUserColumn);
    }

    /**
     * Same boolean write pattern, against isTrialUserColumn.
     */
    public void realmSet$isTrialUser(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isTrialUserColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isTrialUserColumn, value);
    }

    /**
     * Integer column narrowed to int, like userId.
     */
    @SuppressWarnings("cast")
    public int realmGet$trialDuration() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.trialDurationColumn);
    }

    /**
     * Required integer column, so there is no null branch.
     */
    public void realmSet$trialDuration(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // setLong widens the int to long. The column is required, so 0 is stored as 0, not as
            // null.
            row.getTable().setLong(columnInfo.trialDurationColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.trialDurationColumn, value);
    }

    /**
     * Reads notificationCount as an int from the long column.
     */
    @SuppressWarnings("cast")
    public int realmGet$notificationCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.notificationCountColumn);
    }

    /**
     * Same integer write pattern as trialDuration, against notificationCountColumn.
     */
    public void realmSet$notificationCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.notificationCountColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.notificationCountColumn, value);
    }

    /**
     * Reads the nullable firebaseToken column.
     */
    @SuppressWarnings("cast")
    public String realmGet$firebaseToken() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.firebaseTokenColumn);
    }

    /**
     * Null clears the column; any other string is stored unchanged.
     */
    public void realmSet$firebaseToken(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.firebaseTokenColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.firebaseTokenColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.firebaseTokenColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.firebaseTokenColumn, value);
        }
    }

    /**
     * Required boolean column for loggedin.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$loggedin() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.loggedinColumn);
    }

    /**
     * Same boolean write pattern, against loggedinColumn.
     */
    public void realmSet$loggedin(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.loggedinColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.loggedinColumn, value);
    }

    /**
     * Reads the nullable userType column.
     */
    @SuppressWarnings("cast")
    public String realmGet$userType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userTypeColumn);
    }

    /**
     * Same two-mode string write, against userTypeColumn.
     */
    public void realmSet$userType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userTypeColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.userTypeColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userTypeColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.userTypeColumn, value);
        }
    }

    /**
     * Describes what the UserData table must look like. The property order matches the column info
     * constructor and the toString output.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The arguments are the class name, 24 persisted properties and 0 computed properties. The
        // count must change whenever a property is added or removed.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserData", 24, 0);
        // Each call gives the name, the type, and three flags: primary key, indexed, required.
        // String columns here have all three false, so they accept null.
        builder.addPersistedProperty("responseCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("error", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("message", RealmFieldType.STRING, false, false, false);
        // userId is the only property marked as primary key. It is also indexed and required, so a
        // null key is not allowed by the schema.
        builder.addPersistedProperty("userId", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userEmail", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("avatar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("telephone", RealmFieldType.STRING, false, false, false);
        // Properties backed by primitives are required (last flag true), matching setters that
        // have no null branch.
        builder.addPersistedProperty("isTrial", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("createdAt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("token", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("balance", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("currencyCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("location", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("countryName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isRecurringPurchased", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("hasAudioPackPurchased", RealmFieldType.BOOLEAN, false, false, true);
        // The link target is named by its class name. The link takes no nullability flag, because
        // an empty link already represents null.
        builder.addPersistedLinkProperty("userPremium", RealmFieldType.OBJECT, "UserPremium");
        builder.addPersistedProperty("isTrialUser", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("trialDuration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("notificationCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("firebaseToken", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("loggedin", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("userType", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built when the class loaded.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column keys from the given schema; each call creates a new UserDataColumnInfo.
     */
    public static UserDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserDataColumnInfo(schemaInfo);
    }

    /**
     * The internal table name, the same string used by the schema builder and the column info
     * constructor.
     */
    public static String getSimpleClassName() {
        return "UserData";
    }

    /**
     * Exposes the same internal name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "UserData";
    }

    /**
     * Works in two steps: find or create the row keyed by userId, then apply only the properties
     * present in the JSON. With update true, an existing row with that userId is reused, and its
     * columns keep their values unless the JSON names them. An explicit JSON null clears a
     * nullable column but throws IllegalArgumentException for a required one.
     */
    public static UserData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Capacity 1 because userPremium is the only property that is ever excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_caltelix_movienmasti_entity_login_UserDataRealmProxy obj = null;
        // An existing row is looked up only when update is true; otherwise a new object is always
        // created.
        if (update) {
            Table table = realm.getTable(UserData.class);
            // The primary key column key comes from the realm's schema, since this static method
            // has no proxy instance to read it from.
            long pkColumnIndex = ((UserDataColumnInfo) realm.getSchema().getColumnInfo(UserData.class)).userIdColumn;
            long rowIndex = -1L;
            // A JSON null userId leaves rowIndex at -1, so control falls through to creation.
            if (!json.isNull("userId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("userId"));
            }
            // -1 means no row has that userId. For example, userId 42 missing from the table gives
            // -1, and obj stays null.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must be set before the constructor runs, because
                    // realm$injectObjectContext reads it. The finally block clears it even if
                    // construction throws, so later constructions on this thread do not pick up
                    // this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserData.class), false, Collections.<String> emptyList());
                    obj = new com_caltelix_movienmasti_entity_login_UserDataRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no existing row matched.
        if (obj == null) {
            // Excluding userPremium keeps construction from writing a default link that the JSON
            // value would replace anyway.
            if (json.has("userPremium")) {
                excludeFields.add("userPremium");
            }
            // A key that is absent, as opposed to null, is rejected before any row is created.
            if (!json.has("userId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
            }
            if (json.isNull("userId")) {
                obj = (com_caltelix_movienmasti_entity_login_UserDataRealmProxy) realm.createObjectInternal(UserData.class, null, true, excludeFields);
            } else {
                // getInt reads the key as an int. createObjectInternal creates the row with that
                // key and returns its proxy, with true accepting default values.
                obj = (com_caltelix_movienmasti_entity_login_UserDataRealmProxy) realm.createObjectInternal(UserData.class, json.getInt("userId"), true, excludeFields);
            }
        }

        // From here on, each property is applied only if its key is present, and a present null
        // becomes a null write for string columns. userId is not set here because the row already
        // carries it and its setter would throw.
        if (json.has("responseCode")) {
            if (json.isNull("responseCode")) {
                obj.realmSet$responseCode(null);
            } else {
                obj.realmSet$responseCode((String) json.getString("responseCode"));
            }
        }
        if (json.has("error")) {
            if (json.isNull("error")) {
                obj.realmSet$error(null);
            } else {
                obj.realmSet$error((String) json.getString("error"));
            }
        }
        if (json.has("message")) {
            if (json.isNull("message")) {
                obj.realmSet$message(null);
            } else {
                obj.realmSet$message((String) json.getString("message"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("userEmail")) {
            if (json.isNull("userEmail")) {
                obj.realmSet$userEmail(null);
            } else {
                obj.realmSet$userEmail((String) json.getString("userEmail"));
            }
        }
        if (json.has("avatar")) {
            if (json.isNull("avatar")) {
                obj.realmSet$avatar(null);
            } else {
                obj.realmSet$avatar((String) json.getString("avatar"));
            }
        }
        if (json.has("telephone")) {
            if (json.isNull("telephone")) {
                obj.realmSet$telephone(null);
            } else {
                obj.realmSet$telephone((String) json.getString("telephone"));
            }
        }
        // isTrial is required, so a JSON null throws. Properties set earlier in this call are not
        // undone here.
        if (json.has("isTrial")) {
            if (json.isNull("isTrial")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTrial' to null.");
            } else {
                obj.realmSet$isTrial((boolean) json.getBoolean("isTrial"));
            }
        }
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                obj.realmSet$createdAt(null);
            } else {
                obj.realmSet$createdAt((String) json.getString("createdAt"));
            }
        }
        if (json.has("token")) {
            if (json.isNull("token")) {
                obj.realmSet$token(null);
            } else {
                obj.realmSet$token((String) json.getString("token"));
            }
        }
        // Same required-column rule: null throws, and any number is read as a double.
        if (json.has("balance")) {
            if (json.isNull("balance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'balance' to null.");
            } else {
                obj.realmSet$balance((double) json.getDouble("balance"));
            }
        }
        if (json.has("currencyCode")) {
            if (json.isNull("currencyCode")) {
                obj.realmSet$currencyCode(null);
            } else {
                obj.realmSet$currencyCode((String) json.getString("currencyCode"));
            }
        }
        if (json.has("location")) {
            if (json.isNull("location")) {
                obj.realmSet$location(null);
            } else {
                obj.realmSet$location((String) json.getString("location"));
            }
        }
        if (json.has("countryName")) {
            if (json.isNull("countryName")) {
                obj.realmSet$countryName(null);
            } else {
                obj.realmSet$countryName((String) json.getString("countryName"));
            }
        }
        if (json.has("isRecurringPurchased")) {
            if (json.isNull("isRecurringPurchased")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRecurringPurchased' to null.");
            } else {
                obj.realmSet$isRecurringPurchased((boolean) json.getBoolean("isRecurringPurchased"));
            }
        }
        if (json.has("hasAudioPackPurchased")) {
            if (json.isNull("hasAudioPackPurchased")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasAudioPackPurchased' to null.");
            } else {
                obj.realmSet$hasAudioPackPurchased((boolean) json.getBoolean("hasAudioPackPurchased"));
            }
        }
        // The UserPremium proxy creates or updates the nested object with the same update flag,
        // and the result is then linked. Because obj has finished construction,
        // realmSet$userPremium takes its ordinary write path.
        if (json.has("userPremium")) {
            if (json.isNull("userPremium")) {
                obj.realmSet$userPremium(null);
            } else {
                UserPremium userPremiumObj = com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("userPremium"), update);
                obj.realmSet$userPremium(userPremiumObj);
            }
        }
        if (json.has("isTrialUser")) {
            if (json.isNull("isTrialUser")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTrialUser' to null.");
            } else {
                obj.realmSet$isTrialUser((boolean) json.getBoolean("isTrialUser"));
            }
        }
        // getInt reads the JSON value as an int; a JSON null is rejected because the column is
        // required.
        if (json.has("trialDuration")) {
            if (json.isNull("trialDuration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'trialDuration' to null.");
            } else {
                obj.realmSet$trialDuration((int) json.getInt("trialDuration"));
            }
        }
        if (json.has("notificationCount")) {
            if (json.isNull("notificationCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notificationCount' to null.");
            } else {
                obj.realmSet$notificationCount((int) json.getInt("notificationCount"));
            }
        }
        if (json.has("firebaseToken")) {
            if (json.isNull("firebaseToken")) {
                obj.realmSet$firebaseToken(null);
            } else {
                obj.realmSet$firebaseToken((String) json.getString("firebaseToken"));
            }
        }
        if (json.has("loggedin")) {
            if (json.isNull("loggedin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'loggedin' to null.");
            } else {
                obj.realmSet$loggedin((boolean) json.getBoolean("loggedin"));
            }
        }
        if (json.has("userType")) {
            if (json.isNull("userType")) {
                obj.realmSet$userType(null);
            } else {
                obj.realmSet$userType((String) json.getString("userType"));
            }
        }
        // Returns the managed proxy, either the reused row or the newly created one.
        return obj;
    }

    /**
     * Streams one JSON object into a fresh unmanaged UserData, then copies it into the realm in
     * one step at the end. Unlike the JSONObject variant, there is no update mode. Properties
     * missing from the stream keep whatever the UserData constructor gave them.
     */
    @TargetApi(11)
    public static UserData createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // obj is a plain UserData, so these realmSet$ calls go to UserData's own accessors, not to
        // this proxy's row-backed ones. That is why realmSet$userId does not throw here.
        final UserData obj = new UserData();
        reader.beginObject();
        // Records whether userId was seen, because the check can only be made after the whole
        // object has been read.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("responseCode")) {
                // peek tells a JSON null apart from a value before consuming it, since nextString
                // does not accept a null token.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$responseCode((String) reader.nextString());
                } else {
                    // The null token still has to be consumed with skipValue so the reader
                    // advances to the next name.
                    reader.skipValue();
                    obj.realmSet$responseCode(null);
                }
            } else if (name.equals("error")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$error((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$error(null);
                }
            } else if (name.equals("message")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$message((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$message(null);
                }
            } else if (name.equals("userId")) {
                // nextInt reads the key and fails on a token it cannot read as an int.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$userId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    // Consumes the token, then rejects the null key. Nothing has been written to
                    // the realm at this point.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
                }
                // Set only after a non-null key was stored, because the null case throws above.
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("userEmail")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$userEmail((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$userEmail(null);
                }
            } else if (name.equals("avatar")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$avatar((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$avatar(null);
                }
            } else if (name.equals("telephone")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$telephone((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$telephone(null);
                }
            } else if (name.equals("isTrial")) {
                // Required booleans follow the same rule as userId: a null token is skipped and
                // then rejected.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isTrial((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTrial' to null.");
                }
            } else if (name.equals("createdAt")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$createdAt((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$createdAt(null);
                }
            } else if (name.equals("token")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$token((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$token(null);
                }
            } else if (name.equals("balance")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$balance((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'balance' to null.");
                }
            } else if (name.equals("currencyCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$currencyCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$currencyCode(null);
                }
            } else if (name.equals("location")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$location((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$location(null);
                }
            } else if (name.equals("countryName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$countryName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$countryName(null);
                }
            } else if (name.equals("isRecurringPurchased")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isRecurringPurchased((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRecurringPurchased' to null.");
                }
            } else if (name.equals("hasAudioPackPurchased")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$hasAudioPackPurchased((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'hasAudioPackPurchased' to null.");
                }
            } else if (name.equals("userPremium")) {
                // The null test is inverted here because the non-null case hands the whole nested
                // object to another parser instead of reading a single token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$userPremium(null);
                } else {
                    // The UserPremium proxy reads the nested object from the same reader, leaving
                    // it at the next name of this object.
                    UserPremium userPremiumObj = com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$userPremium(userPremiumObj);
                }
            } else if (name.equals("isTrialUser")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isTrialUser((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTrialUser' to null.");
                }
            } else if (name.equals("trialDuration")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$trialDuration((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'trialDuration' to null.");
                }
            } else if (name.equals("notificationCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$notificationCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'notificationCount' to null.");
                }
            } else if (name.equals("firebaseToken")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$firebaseToken((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$firebaseToken(null);
                }
            } else if (name.equals("loggedin")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$loggedin((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'loggedin' to null.");
                }
            } else if (name.equals("userType")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$userType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$userType(null);
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects and arrays, so extra fields do not stop the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        // For example, {"name":"a"} reads without error but fails here, before copyToRealm, so no
        // row is created.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
        }
        // copyToRealm creates the managed row from obj. Callers receive the returned managed
        // object, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for copying a UserData into this realm. Objects already managed by a realm at
     * the same path are returned as they are, and objects from a realm on another thread are
     * rejected. With update true and an existing row for the userId, the values are written into
     * that row; otherwise copy makes a new row.
     */
    public static UserData copyOrUpdate(Realm realm, UserDataColumnInfo columnInfo, UserData object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies attached to a realm take this branch; unmanaged UserData objects skip it.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Compares thread ids, so objects cannot cross threads even between realms at the same
            // path.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file means the object is already stored there, so nothing is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already made during this operation. A hit
        // returns the earlier result, so shared and cyclic references do not produce duplicate
        // rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserData) cachedRealmObject;
        }

        com_caltelix_movienmasti_entity_login_UserDataRealmProxy realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row matches, which
        // sends the object to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UserData.class);
            // Primary key lookup, where -1 means the key is not in the table. For example, an
            // object with userId 7 and no row 7 gives -1, so a new row is created.
            long rowIndex = table.findFirstLong(columnInfo.userIdColumn, object.realmGet$userId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Same context pattern as elsewhere: set the context, construct, and clear it
                    // in finally.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_caltelix_movienmasti_entity_login_UserDataRealmProxy();
                    // Cached before update runs, so any later reference to the same source object
                    // during this operation resolves to this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update keeps the existing row and overwrites its columns, while copy builds a new row.
        // copy still receives the update flag and passes it on to the UserPremium copy.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's values through one OsObjectBuilder, then sets the link.
     * The cache is checked again because copy is public and can be called without copyOrUpdate.
     */
    public static UserData copy(Realm realm, UserDataColumnInfo columnInfo, UserData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserData) cachedRealmObject;
        }

        Table table = realm.getTable(UserData.class);
        // The builder collects every non-link value before createNewObject turns them into a row.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.responseCodeColumn, newObject.realmGet$responseCode());
        builder.addString(columnInfo.errorColumn, newObject.realmGet$error());
        builder.addString(columnInfo.messageColumn, newObject.realmGet$message());
        // userId goes in with the other values, so the row is created with its key already in
        // place.
        builder.addInteger(columnInfo.userIdColumn, newObject.realmGet$userId());
        builder.addString(columnInfo.nameColumn, newObject.realmGet$name());
        builder.addString(columnInfo.userEmailColumn, newObject.realmGet$userEmail());
        builder.addString(columnInfo.avatarColumn, newObject.realmGet$avatar());
        builder.addString(columnInfo.telephoneColumn, newObject.realmGet$telephone());
        builder.addBoolean(columnInfo.isTrialColumn, newObject.realmGet$isTrial());
        builder.addString(columnInfo.createdAtColumn, newObject.realmGet$createdAt());
        builder.addString(columnInfo.tokenColumn, newObject.realmGet$token());
        builder.addDouble(columnInfo.balanceColumn, newObject.realmGet$balance());
        builder.addString(columnInfo.currencyCodeColumn, newObject.realmGet$currencyCode());
        builder.addString(columnInfo.locationColumn, newObject.realmGet$location());
        builder.addString(columnInfo.countryNameColumn, newObject.realmGet$countryName());
        builder.addBoolean(columnInfo.isRecurringPurchasedColumn, newObject.realmGet$isRecurringPurchased());
        builder.addBoolean(columnInfo.hasAudioPackPurchasedColumn, newObject.realmGet$hasAudioPackPurchased());
        builder.addBoolean(columnInfo.isTrialUserColumn, newObject.realmGet$isTrialUser());
        builder.addInteger(columnInfo.trialDurationColumn, newObject.realmGet$trialDuration());
        builder.addInteger(columnInfo.notificationCountColumn, newObject.realmGet$notificationCount());
        builder.addString(columnInfo.firebaseTokenColumn, newObject.realmGet$firebaseToken());
        builder.addBoolean(columnInfo.loggedinColumn, newObject.realmGet$loggedin());
        builder.addString(columnInfo.userTypeColumn, newObject.realmGet$userType());

        // createNewObject inserts the row, and newProxyInstance wraps it in a proxy whose
        // construction is already finished.
        com_caltelix_movienmasti_entity_login_UserDataRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached before the link is copied, so a UserPremium graph that refers back to newObject
        // reuses this proxy rather than copying it again.
        cache.put(newObject, managedCopy);

        // The linked userPremium is copied after the row exists
        UserPremium userPremiumObj = newObject.realmGet$userPremium();
        // A null source link is written as an empty link on the new row.
        if (userPremiumObj == null) {
            managedCopy.realmSet$userPremium(null);
        } else {
            // A UserPremium already copied during this operation is linked instead of being copied
            // again.
            UserPremium cacheuserPremium = (UserPremium) cache.get(userPremiumObj);
            if (cacheuserPremium != null) {
                managedCopy.realmSet$userPremium(cacheuserPremium);
            } else {
                // Otherwise, the UserPremium proxy copies or updates it with the same update flag
                // and cache, and the managed result is linked.
                managedCopy.realmSet$userPremium(com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.UserPremiumColumnInfo) realm.getSchema().getColumnInfo(UserPremium.class), userPremiumObj, update, cache, flags));
            }
        }
        return managedCopy;
    }

    // Writes the values of newObject into the existing row behind realmObject
    static UserData update(Realm realm, UserDataColumnInfo columnInfo, UserData realmObject, UserData newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(UserData.class);
        // Collects all values, including the link, and then overwrites the existing row in a
        // single updateExistingObject call.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.responseCodeColumn, newObject.realmGet$responseCode());
        builder.addString(columnInfo.errorColumn, newObject.realmGet$error());
        builder.addString(columnInfo.messageColumn, newObject.realmGet$message());
        // userId is written with the same value copyOrUpdate used to find this row.
        builder.addInteger(columnInfo.userIdColumn, newObject.realmGet$userId());
        builder.addString(columnInfo.nameColumn, newObject.realmGet$name());
        builder.addString(columnInfo.userEmailColumn, newObject.realmGet$userEmail());
        builder.addString(columnInfo.avatarColumn, newObject.realmGet$avatar());
        builder.addString(columnInfo.telephoneColumn, newObject.realmGet$telephone());
        builder.addBoolean(columnInfo.isTrialColumn, newObject.realmGet$isTrial());
        builder.addString(columnInfo.createdAtColumn, newObject.realmGet$createdAt());
        builder.addString(columnInfo.tokenColumn, newObject.realmGet$token());
        builder.addDouble(columnInfo.balanceColumn, newObject.realmGet$balance());
        builder.addString(columnInfo.currencyCodeColumn, newObject.realmGet$currencyCode());
        builder.addString(columnInfo.locationColumn, newObject.realmGet$location());
        builder.addString(columnInfo.countryNameColumn, newObject.realmGet$countryName());
        builder.addBoolean(columnInfo.isRecurringPurchasedColumn, newObject.realmGet$isRecurringPurchased());
        builder.addBoolean(columnInfo.hasAudioPackPurchasedColumn, newObject.realmGet$hasAudioPackPurchased());

        // Unlike copy, the link is resolved before the write and added to the builder, because the
        // row already exists.
        UserPremium userPremiumObj = newObject.realmGet$userPremium();
        if (userPremiumObj == null) {
            builder.addNull(columnInfo.userPremiumColumn);
        } else {
            UserPremium cacheuserPremium = (UserPremium) cache.get(userPremiumObj);
            if (cacheuserPremium != null) {
                builder.addObject(columnInfo.userPremiumColumn, cacheuserPremium);
            } else {
                // Passes update as true, since this method only runs on the update path.
                builder.addObject(columnInfo.userPremiumColumn, com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.UserPremiumColumnInfo) realm.getSchema().getColumnInfo(UserPremium.class), userPremiumObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.isTrialUserColumn, newObject.realmGet$isTrialUser());
        builder.addInteger(columnInfo.trialDurationColumn, newObject.realmGet$trialDuration());
        builder.addInteger(columnInfo.notificationCountColumn, newObject.realmGet$notificationCount());
        builder.addString(columnInfo.firebaseTokenColumn, newObject.realmGet$firebaseToken());
        builder.addBoolean(columnInfo.loggedinColumn, newObject.realmGet$loggedin());
        builder.addString(columnInfo.userTypeColumn, newObject.realmGet$userType());

        // Writes all collected values into the existing row at once.
        builder.updateExistingObject();
        // Returns the proxy found in copyOrUpdate, not newObject.
        return realmObject;
    }

    /**
     * Writes one object straight into the table with native calls, builds no proxy, and returns
     * the new row index. An existing userId raises the duplicate-key exception. Null strings and a
     * null link are simply not written, which leaves the new row's initial values.
     */
    public static long insert(Realm realm, UserData object, Map<RealmModel, Long> cache) {
        // An object managed by a realm at the same path already has a row, and its index is
        // returned without writing anything.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserData.class);
        long tableNativePtr = table.getNativePtr();
        UserDataColumnInfo columnInfo = (UserDataColumnInfo) realm.getSchema().getColumnInfo(UserData.class);
        long primaryKeyColumnIndex = columnInfo.userIdColumn;
        UserData object_ = object;
        Integer primaryKeyValue = object_.realmGet$userId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            // nativeFindFirstInt searches the primary key column; -1 means the key is free.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, object_.realmGet$userId());
        }
        // A free key gets a new row created with it; a taken key goes to
        // throwDuplicatePrimaryKeyException.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, object_.realmGet$userId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the link is inserted, so the UserPremium insert sees this
        // object as already written.
        cache.put(object, rowIndex);
        String realmGet$responseCode = object_.realmGet$responseCode();
        // A null string is skipped rather than written, because the row was just created.
        if (realmGet$responseCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.responseCodeColumn, rowIndex, realmGet$responseCode, false);
        }
        String realmGet$error = object_.realmGet$error();
        if (realmGet$error != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.errorColumn, rowIndex, realmGet$error, false);
        }
        String realmGet$message = object_.realmGet$message();
        if (realmGet$message != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageColumn, rowIndex, realmGet$message, false);
        }
        String realmGet$name = object_.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        }
        String realmGet$userEmail = object_.realmGet$userEmail();
        if (realmGet$userEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userEmailColumn, rowIndex, realmGet$userEmail, false);
        }
        String realmGet$avatar = object_.realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
        }
        String realmGet$telephone = object_.realmGet$telephone();
        if (realmGet$telephone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.telephoneColumn, rowIndex, realmGet$telephone, false);
        }
        // Primitive columns are always written. The final false marks them as ordinary writes, not
        // default writes.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTrialColumn, rowIndex, object_.realmGet$isTrial(), false);
        String realmGet$createdAt = object_.realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdAtColumn, rowIndex, realmGet$createdAt, false);
        }
        String realmGet$token = object_.realmGet$token();
        if (realmGet$token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tokenColumn, rowIndex, realmGet$token, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.balanceColumn, rowIndex, object_.realmGet$balance(), false);
        String realmGet$currencyCode = object_.realmGet$currencyCode();
        if (realmGet$currencyCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyCodeColumn, rowIndex, realmGet$currencyCode, false);
        }
        String realmGet$location = object_.realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationColumn, rowIndex, realmGet$location, false);
        }
        String realmGet$countryName = object_.realmGet$countryName();
        if (realmGet$countryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryNameColumn, rowIndex, realmGet$countryName, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecurringPurchasedColumn, rowIndex, object_.realmGet$isRecurringPurchased(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasAudioPackPurchasedColumn, rowIndex, object_.realmGet$hasAudioPackPurchased(), false);

        // A null link is left unset on the new row.
        UserPremium userPremiumObj = object_.realmGet$userPremium();
        if (userPremiumObj != null) {
            Long cacheuserPremium = cache.get(userPremiumObj);
            if (cacheuserPremium == null) {
                // An uncached UserPremium is inserted through its own proxy with the same cache,
                // which returns its row index.
                cacheuserPremium = com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.insert(realm, userPremiumObj, cache);
            }
            // Stores the UserPremium row index in the link column.
            Table.nativeSetLink(tableNativePtr, columnInfo.userPremiumColumn, rowIndex, cacheuserPremium, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTrialUserColumn, rowIndex, object_.realmGet$isTrialUser(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.trialDurationColumn, rowIndex, object_.realmGet$trialDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.notificationCountColumn, rowIndex, object_.realmGet$notificationCount(), false);
        String realmGet$firebaseToken = object_.realmGet$firebaseToken();
        if (realmGet$firebaseToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firebaseTokenColumn, rowIndex, realmGet$firebaseToken, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.loggedinColumn, rowIndex, object_.realmGet$loggedin(), false);
        String realmGet$userType = object_.realmGet$userType();
        if (realmGet$userType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userTypeColumn, rowIndex, realmGet$userType, false);
        }
        // The index of the new row, the same value that was put into the cache.
        return rowIndex;
    }

    /**
     * Bulk form of insert. Column keys and the native table pointer are fetched once for the whole
     * iterator. Objects already in the cache are skipped, so a repeated object is written once. A
     * key already present in the table throws part way through, and the rows written before it are
     * not removed here.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(UserData.class);
        long tableNativePtr = table.getNativePtr();
        UserDataColumnInfo columnInfo = (UserDataColumnInfo) realm.getSchema().getColumnInfo(UserData.class);
        long primaryKeyColumnIndex = columnInfo.userIdColumn;
        RealmModel object = null;
        while (objects.hasNext()) {
            // Each element is cast to UserData, so the iterator must yield only UserData objects
            // or the cast throws.
            object = (UserData) objects.next();
            if (!cache.containsKey(object)) {
                // An object already managed by a realm at the same path is recorded by its row
                // index and skipped.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                com_caltelix_movienmasti_entity_login_UserDataRealmProxyInterface object_ = (com_caltelix_movienmasti_entity_login_UserDataRealmProxyInterface) object;
                Integer primaryKeyValue = object_.realmGet$userId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, object_.realmGet$userId());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, object_.realmGet$userId());
                } else {
                    // Same duplicate-key rule as the single insert.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$responseCode = object_.realmGet$responseCode();
                if (realmGet$responseCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.responseCodeColumn, rowIndex, realmGet$responseCode, false);
                }
                String realmGet$error = object_.realmGet$error();
                if (realmGet$error != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.errorColumn, rowIndex, realmGet$error, false);
                }
                String realmGet$message = object_.realmGet$message();
                if (realmGet$message != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageColumn, rowIndex, realmGet$message, false);
                }
                String realmGet$name = object_.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
                }
                String realmGet$userEmail = object_.realmGet$userEmail();
                if (realmGet$userEmail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userEmailColumn, rowIndex, realmGet$userEmail, false);
                }
                String realmGet$avatar = object_.realmGet$avatar();
                if (realmGet$avatar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
                }
                String realmGet$telephone = object_.realmGet$telephone();
                if (realmGet$telephone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.telephoneColumn, rowIndex, realmGet$telephone, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTrialColumn, rowIndex, object_.realmGet$isTrial(), false);
                String realmGet$createdAt = object_.realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdAtColumn, rowIndex, realmGet$createdAt, false);
                }
                String realmGet$token = object_.realmGet$token();
                if (realmGet$token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tokenColumn, rowIndex, realmGet$token, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.balanceColumn, rowIndex, object_.realmGet$balance(), false);
                String realmGet$currencyCode = object_.realmGet$currencyCode();
                if (realmGet$currencyCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyCodeColumn, rowIndex, realmGet$currencyCode, false);
                }
                String realmGet$location = object_.realmGet$location();
                if (realmGet$location != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationColumn, rowIndex, realmGet$location, false);
                }
                String realmGet$countryName = object_.realmGet$countryName();
                if (realmGet$countryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryNameColumn, rowIndex, realmGet$countryName, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecurringPurchasedColumn, rowIndex, object_.realmGet$isRecurringPurchased(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasAudioPackPurchasedColumn, rowIndex, object_.realmGet$hasAudioPackPurchased(), false);

                UserPremium userPremiumObj = object_.realmGet$userPremium();
                if (userPremiumObj != null) {
                    Long cacheuserPremium = cache.get(userPremiumObj);
                    if (cacheuserPremium == null) {
                        cacheuserPremium = com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.insert(realm, userPremiumObj, cache);
                    }
                    // Here the link is set through the Table object rather than the static native
                    // call used in the single insert.
                    table.setLink(columnInfo.userPremiumColumn, rowIndex, cacheuserPremium, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTrialUserColumn, rowIndex, object_.realmGet$isTrialUser(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.trialDurationColumn, rowIndex, object_.realmGet$trialDuration(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.notificationCountColumn, rowIndex, object_.realmGet$notificationCount(), false);
                String realmGet$firebaseToken = object_.realmGet$firebaseToken();
                if (realmGet$firebaseToken != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firebaseTokenColumn, rowIndex, realmGet$firebaseToken, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.loggedinColumn, rowIndex, object_.realmGet$loggedin(), false);
                String realmGet$userType = object_.realmGet$userType();
                if (realmGet$userType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userTypeColumn, rowIndex, realmGet$userType, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same userId is reused and overwritten instead of
     * rejected. Because that row may hold old values, null strings and a null link are written
     * explicitly.
     */
    public static long insertOrUpdate(Realm realm, UserData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserData.class);
        long tableNativePtr = table.getNativePtr();
        UserDataColumnInfo columnInfo = (UserDataColumnInfo) realm.getSchema().getColumnInfo(UserData.class);
        long primaryKeyColumnIndex = columnInfo.userIdColumn;
        UserData object_ = object;
        Integer primaryKeyValue = object_.realmGet$userId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, object_.realmGet$userId());
        }
        // Only a missing key creates a row. A found key falls through with rowIndex pointing at
        // the existing row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, object_.realmGet$userId());
        }
        // Cached before the link is written, as in insert.
        cache.put(object, rowIndex);
        String realmGet$responseCode = object_.realmGet$responseCode();
        if (realmGet$responseCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.responseCodeColumn, rowIndex, realmGet$responseCode, false);
        } else {
            // Clears any earlier value. For example, a row whose responseCode held "200" ends up
            // null when the object's responseCode is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.responseCodeColumn, rowIndex, false);
        }
        String realmGet$error = object_.realmGet$error();
        if (realmGet$error != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.errorColumn, rowIndex, realmGet$error, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.errorColumn, rowIndex, false);
        }
        String realmGet$message = object_.realmGet$message();
        if (realmGet$message != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageColumn, rowIndex, realmGet$message, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageColumn, rowIndex, false);
        }
        String realmGet$name = object_.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
        }
        String realmGet$userEmail = object_.realmGet$userEmail();
        if (realmGet$userEmail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userEmailColumn, rowIndex, realmGet$userEmail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userEmailColumn, rowIndex, false);
        }
        String realmGet$avatar = object_.realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarColumn, rowIndex, false);
        }
        String realmGet$telephone = object_.realmGet$telephone();
        if (realmGet$telephone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.telephoneColumn, rowIndex, realmGet$telephone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.telephoneColumn, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTrialColumn, rowIndex, object_.realmGet$isTrial(), false);
        String realmGet$createdAt = object_.realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdAtColumn, rowIndex, realmGet$createdAt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdAtColumn, rowIndex, false);
        }
        String realmGet$token = object_.realmGet$token();
        if (realmGet$token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tokenColumn, rowIndex, realmGet$token, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tokenColumn, rowIndex, false);
        }
        // Primitive columns are overwritten unconditionally, as in insert.
        Table.nativeSetDouble(tableNativePtr, columnInfo.balanceColumn, rowIndex, object_.realmGet$balance(), false);
        String realmGet$currencyCode = object_.realmGet$currencyCode();
        if (realmGet$currencyCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyCodeColumn, rowIndex, realmGet$currencyCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currencyCodeColumn, rowIndex, false);
        }
        String realmGet$location = object_.realmGet$location();
        if (realmGet$location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationColumn, rowIndex, realmGet$location, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationColumn, rowIndex, false);
        }
        String realmGet$countryName = object_.realmGet$countryName();
        if (realmGet$countryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryNameColumn, rowIndex, realmGet$countryName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryNameColumn, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecurringPurchasedColumn, rowIndex, object_.realmGet$isRecurringPurchased(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasAudioPackPurchasedColumn, rowIndex, object_.realmGet$hasAudioPackPurchased(), false);

        UserPremium userPremiumObj = object_.realmGet$userPremium();
        if (userPremiumObj != null) {
            Long cacheuserPremium = cache.get(userPremiumObj);
            if (cacheuserPremium == null) {
                // Uses insertOrUpdate for the linked object as well, matching this method's mode.
                cacheuserPremium = com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.insertOrUpdate(realm, userPremiumObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userPremiumColumn, rowIndex, cacheuserPremium, false);
        } else {
            // nativeNullifyLink removes any link the existing row may have had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.userPremiumColumn, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTrialUserColumn, rowIndex, object_.realmGet$isTrialUser(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.trialDurationColumn, rowIndex, object_.realmGet$trialDuration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.notificationCountColumn, rowIndex, object_.realmGet$notificationCount(), false);
        String realmGet$firebaseToken = object_.realmGet$firebaseToken();
        if (realmGet$firebaseToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firebaseTokenColumn, rowIndex, realmGet$firebaseToken, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firebaseTokenColumn, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.loggedinColumn, rowIndex, object_.realmGet$loggedin(), false);
        String realmGet$userType = object_.realmGet$userType();
        if (realmGet$userType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userTypeColumn, rowIndex, realmGet$userType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userTypeColumn, rowIndex, false);
        }
        // Index of the created or reused row.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same steps for each object. A repeated object in the
     * iterator is written once because of the cache check.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(UserData.class);
        long tableNativePtr = table.getNativePtr();
        UserDataColumnInfo columnInfo = (UserDataColumnInfo) realm.getSchema().getColumnInfo(UserData.class);
        long primaryKeyColumnIndex = columnInfo.userIdColumn;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (UserData) objects.next();
            // Objects seen earlier in this call, or in the cache passed in, are not written again.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                com_caltelix_movienmasti_entity_login_UserDataRealmProxyInterface object_ = (com_caltelix_movienmasti_entity_login_UserDataRealmProxyInterface) object;
                Integer primaryKeyValue = object_.realmGet$userId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, object_.realmGet$userId());
                }
                // An existing key reuses its row here, where the bulk insert would throw instead.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, object_.realmGet$userId());
                }
                cache.put(object, rowIndex);
                String realmGet$responseCode = object_.realmGet$responseCode();
                if (realmGet$responseCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.responseCodeColumn, rowIndex, realmGet$responseCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.responseCodeColumn, rowIndex, false);
                }
                String realmGet$error = object_.realmGet$error();
                if (realmGet$error != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.errorColumn, rowIndex, realmGet$error, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.errorColumn, rowIndex, false);
                }
                String realmGet$message = object_.realmGet$message();
                if (realmGet$message != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.messageColumn, rowIndex, realmGet$message, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.messageColumn, rowIndex, false);
                }
                String realmGet$name = object_.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
                }
                String realmGet$userEmail = object_.realmGet$userEmail();
                if (realmGet$userEmail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userEmailColumn, rowIndex, realmGet$userEmail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userEmailColumn, rowIndex, false);
                }
                String realmGet$avatar = object_.realmGet$avatar();
                if (realmGet$avatar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.avatarColumn, rowIndex, false);
                }
                String realmGet$telephone = object_.realmGet$telephone();
                if (realmGet$telephone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.telephoneColumn, rowIndex, realmGet$telephone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.telephoneColumn, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTrialColumn, rowIndex, object_.realmGet$isTrial(), false);
                String realmGet$createdAt = object_.realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdAtColumn, rowIndex, realmGet$createdAt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdAtColumn, rowIndex, false);
                }
                String realmGet$token = object_.realmGet$token();
                if (realmGet$token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tokenColumn, rowIndex, realmGet$token, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tokenColumn, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.balanceColumn, rowIndex, object_.realmGet$balance(), false);
                String realmGet$currencyCode = object_.realmGet$currencyCode();
                if (realmGet$currencyCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyCodeColumn, rowIndex, realmGet$currencyCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.currencyCodeColumn, rowIndex, false);
                }
                String realmGet$location = object_.realmGet$location();
                if (realmGet$location != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationColumn, rowIndex, realmGet$location, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationColumn, rowIndex, false);
                }
                String realmGet$countryName = object_.realmGet$countryName();
                if (realmGet$countryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryNameColumn, rowIndex, realmGet$countryName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countryNameColumn, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRecurringPurchasedColumn, rowIndex, object_.realmGet$isRecurringPurchased(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasAudioPackPurchasedColumn, rowIndex, object_.realmGet$hasAudioPackPurchased(), false);

                UserPremium userPremiumObj = object_.realmGet$userPremium();
                if (userPremiumObj != null) {
                    Long cacheuserPremium = cache.get(userPremiumObj);
                    if (cacheuserPremium == null) {
                        cacheuserPremium = com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.insertOrUpdate(realm, userPremiumObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.userPremiumColumn, rowIndex, cacheuserPremium, false);
                } else {
                    // Clears a link left over from the row's earlier contents.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.userPremiumColumn, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTrialUserColumn, rowIndex, object_.realmGet$isTrialUser(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.trialDurationColumn, rowIndex, object_.realmGet$trialDuration(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.notificationCountColumn, rowIndex, object_.realmGet$notificationCount(), false);
                String realmGet$firebaseToken = object_.realmGet$firebaseToken();
                if (realmGet$firebaseToken != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firebaseTokenColumn, rowIndex, realmGet$firebaseToken, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.firebaseTokenColumn, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.loggedinColumn, rowIndex, object_.realmGet$loggedin(), false);
                String realmGet$userType = object_.realmGet$userType();
                if (realmGet$userType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userTypeColumn, rowIndex, realmGet$userType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userTypeColumn, rowIndex, false);
                }
            }
        }
    }

    /**
     * Wraps an existing row in a proxy by filling the thread-local context, constructing the
     * proxy, and clearing the context.
     */
    private static com_caltelix_movienmasti_entity_login_UserDataRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passes false for default values and an empty exclude list, so construction writes
        // nothing to the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserData.class), false, Collections.<String> emptyList());
        com_caltelix_movienmasti_entity_login_UserDataRealmProxy obj = new com_caltelix_movienmasti_entity_login_UserDataRealmProxy();
        // Cleared right after construction so later proxies on this thread do not inherit this
        // row.
        objectContext.clear();
        return obj;
    }

    /**
     * Copies a managed UserData into unmanaged objects, following links up to maxDepth levels. The
     * cache maps each source object to its copy and the smallest depth at which it was copied. An
     * object reached again at the same or a greater depth reuses its copy. One reached at a
     * shallower depth is refilled so that more of its links are included.
     */
    public static UserData createDetachedCopy(UserData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Links beyond maxDepth become null. For example, with maxDepth 0 the UserData is copied
        // at depth 0, and its userPremium is requested at depth 1 and comes back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserData standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new UserData();
            // Registered before the fields are filled, so a cycle back to this object returns the
            // partly filled copy instead of recursing endlessly.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // For example, an object copied first at depth 2 and seen again at depth 2 or 3
            // returns the earlier copy as it is.
            if (currentDepth >= cachedObject.minDepth) {
                return (UserData) cachedObject.object;
            }
            standaloneObject = (UserData) cachedObject.object;
            // When reached at a shallower depth, such as 1 after 2, the same copy is refilled and
            // minDepth is lowered, so deeper links can now be copied.
            cachedObject.minDepth = currentDepth;
        }
        com_caltelix_movienmasti_entity_login_UserDataRealmProxyInterface standaloneObj = (com_caltelix_movienmasti_entity_login_UserDataRealmProxyInterface) standaloneObject;
        com_caltelix_movienmasti_entity_login_UserDataRealmProxyInterface realmObjectSource = (com_caltelix_movienmasti_entity_login_UserDataRealmProxyInterface) realmObject;
        standaloneObj.realmSet$responseCode(realmObjectSource.realmGet$responseCode());
        standaloneObj.realmSet$error(realmObjectSource.realmGet$error());
        standaloneObj.realmSet$message(realmObjectSource.realmGet$message());
        // standaloneObj is a plain UserData, so setting userId works here, whereas this setter on
        // a proxy would throw.
        standaloneObj.realmSet$userId(realmObjectSource.realmGet$userId());
        standaloneObj.realmSet$name(realmObjectSource.realmGet$name());
        standaloneObj.realmSet$userEmail(realmObjectSource.realmGet$userEmail());
        standaloneObj.realmSet$avatar(realmObjectSource.realmGet$avatar());
        standaloneObj.realmSet$telephone(realmObjectSource.realmGet$telephone());
        standaloneObj.realmSet$isTrial(realmObjectSource.realmGet$isTrial());
        standaloneObj.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
        standaloneObj.realmSet$token(realmObjectSource.realmGet$token());
        standaloneObj.realmSet$balance(realmObjectSource.realmGet$balance());
        standaloneObj.realmSet$currencyCode(realmObjectSource.realmGet$currencyCode());
        standaloneObj.realmSet$location(realmObjectSource.realmGet$location());
        standaloneObj.realmSet$countryName(realmObjectSource.realmGet$countryName());
        standaloneObj.realmSet$isRecurringPurchased(realmObjectSource.realmGet$isRecurringPurchased());
        // Primitive values are copied as they are; only the link below goes through the
        // depth-limited recursion.
        standaloneObj.realmSet$hasAudioPackPurchased(realmObjectSource.realmGet$hasAudioPackPurchased());

        // Deep copy of userPremium
        standaloneObj.realmSet$userPremium(com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.createDetachedCopy(realmObjectSource.realmGet$userPremium(), currentDepth + 1, maxDepth, cache));
        standaloneObj.realmSet$isTrialUser(realmObjectSource.realmGet$isTrialUser());
        standaloneObj.realmSet$trialDuration(realmObjectSource.realmGet$trialDuration());
        standaloneObj.realmSet$notificationCount(realmObjectSource.realmGet$notificationCount());
        standaloneObj.realmSet$firebaseToken(realmObjectSource.realmGet$firebaseToken());
        standaloneObj.realmSet$loggedin(realmObjectSource.realmGet$loggedin());
        standaloneObj.realmSet$userType(realmObjectSource.realmGet$userType());
        // Returns the unmanaged copy, which is no longer tied to the row.
        return standaloneObject;
    }

    /**
     * Builds a one-line dump of every column. The link is shown only as "UserPremium" or "null",
     * so the output never descends into the linked object.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted row or a closed realm gives "Invalid object" instead of an exception from the
        // getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like UserData =
        // proxy[{responseCode:null},{error:null},...,{userType:null}], with the fields in schema
        // order.
        StringBuilder stringBuilder = new StringBuilder("UserData = proxy[");
        stringBuilder.append("{responseCode:");
        stringBuilder.append(realmGet$responseCode() != null ? realmGet$responseCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{error:");
        stringBuilder.append(realmGet$error() != null ? realmGet$error() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{message:");
        stringBuilder.append(realmGet$message() != null ? realmGet$message() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userEmail:");
        stringBuilder.append(realmGet$userEmail() != null ? realmGet$userEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatar:");
        stringBuilder.append(realmGet$avatar() != null ? realmGet$avatar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{telephone:");
        stringBuilder.append(realmGet$telephone() != null ? realmGet$telephone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTrial:");
        stringBuilder.append(realmGet$isTrial());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt() != null ? realmGet$createdAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{token:");
        stringBuilder.append(realmGet$token() != null ? realmGet$token() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{balance:");
        stringBuilder.append(realmGet$balance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currencyCode:");
        stringBuilder.append(realmGet$currencyCode() != null ? realmGet$currencyCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append(realmGet$location() != null ? realmGet$location() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{countryName:");
        stringBuilder.append(realmGet$countryName() != null ? realmGet$countryName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRecurringPurchased:");
        stringBuilder.append(realmGet$isRecurringPurchased());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasAudioPackPurchased:");
        stringBuilder.append(realmGet$hasAudioPackPurchased());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userPremium:");
        // Only tests the link for null and prints the class name, not the linked object's fields.
        stringBuilder.append(realmGet$userPremium() != null ? "UserPremium" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTrialUser:");
        stringBuilder.append(realmGet$isTrialUser());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trialDuration:");
        stringBuilder.append(realmGet$trialDuration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationCount:");
        stringBuilder.append(realmGet$notificationCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firebaseToken:");
        stringBuilder.append(realmGet$firebaseToken() != null ? realmGet$firebaseToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{loggedin:");
        stringBuilder.append(realmGet$loggedin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userType:");
        stringBuilder.append(realmGet$userType() != null ? realmGet$userType() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the row-backed state to the static helpers, which use it to tell whether an object
     * is managed and by which realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the stored row, not the field values. It combines the realm path,
     * table name and row index using the 17 and 31 multipliers.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits. Index 5 contributes 5, while index 4294967297 (2^32
        // + 1) gives (2^32 + 1) ^ 1 = 2^32, whose int cast is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same realm
     * file, even if they are different Java objects; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires an exact class match, so a plain UserData is never equal to a proxy.
        if (getClass() != o.getClass()) return false;

        com_caltelix_movienmasti_entity_login_UserDataRealmProxy aUserData = (com_caltelix_movienmasti_entity_login_UserDataRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aUserData.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, while one null path counts as
        // different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUserData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The final check is the row index within the matched table.
        if (proxyState.getRow$realm().getIndex() != aUserData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
