/*
 * Declares the Realm accessor contract for one home-screen item record: each stored field has a
 * realmGet$ reader and a realmSet$ writer, and Realm routes field access on a managed object
 * through these pairs to the database instead of plain Java fields. The one record type carries
 * movie, channel, karaoke, contestant and media fields side by side. Scalars are boxed, so every
 * one of them can hold null, and lists are RealmList links to other model tables.
 */
package io.realm;

import com.caltelix.movienmasti.entity.livetv.ChannelPrice;
import com.caltelix.movienmasti.entity.movies.MoviePrice;

public interface com_caltelix_movienmasti_entity_home_HomeItemRealmProxyInterface {

    /**
     * id is a boxed Integer, so a row may have no id at all; unboxing it into an int without a
     * null check throws NullPointerException.
     */
    public Integer realmGet$id();

    /**
     * On a managed object, every realmSet$ call here needs an open write transaction, because
     * Realm rejects writes outside one.
     */
    public void realmSet$id(Integer value);

    public String realmGet$videoId();

    public void realmSet$videoId(String value);

    public String realmGet$title();

    public void realmSet$title(String value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$description();

    public void realmSet$description(String value);

    public String realmGet$logo();

    public void realmSet$logo(String value);

    public String realmGet$background();

    public void realmSet$background(String value);

    public String realmGet$redirectLink();

    public void realmSet$redirectLink(String value);

    public String realmGet$streamType();

    public void realmSet$streamType(String value);

    public String realmGet$streamUrl();

    public void realmSet$streamUrl(String value);

    public Integer realmGet$count();

    public void realmSet$count(Integer value);

    /**
     * moviePrice is a to-many link; on a managed object the returned RealmList is live, so changes
     * made to it inside a transaction write through to the stored list.
     */
    public RealmList<MoviePrice> realmGet$moviePrice();

    public void realmSet$moviePrice(RealmList<MoviePrice> value);

    public RealmList<ChannelPrice> realmGet$channelPrice();

    public void realmSet$channelPrice(RealmList<ChannelPrice> value);

    /**
     * karaokePrice uses the same MoviePrice element type as moviePrice, so both lists point into
     * one table and price-reading code can treat them alike.
     */
    public RealmList<MoviePrice> realmGet$karaokePrice();

    public void realmSet$karaokePrice(RealmList<MoviePrice> value);

    /**
     * These flag getters return Boolean, not boolean, so each has three states; a bare test such
     * as if (item.realmGet$isTrending()) throws NullPointerException when the stored value is
     * null.
     */
    public Boolean realmGet$isTrending();

    public void realmSet$isTrending(Boolean value);

    public Boolean realmGet$isFeatured();

    public void realmSet$isFeatured(Boolean value);

    public Boolean realmGet$isPopular();

    public void realmSet$isPopular(Boolean value);

    public Boolean realmGet$isPremium();

    public void realmSet$isPremium(Boolean value);

    public Boolean realmGet$playlist();

    public void realmSet$playlist(Boolean value);

    public Integer realmGet$channelId();

    public void realmSet$channelId(Integer value);

    public String realmGet$epgUrl();

    public void realmSet$epgUrl(String value);

    public String realmGet$crbtMessage();

    public void realmSet$crbtMessage(String value);

    public String realmGet$crbtReceipent();

    public void realmSet$crbtReceipent(String value);

    /**
     * dvrFree and parentalLock are Integer values, not Boolean flags, and this contract sets no
     * range for them.
     */
    public Integer realmGet$dvrFree();

    public void realmSet$dvrFree(Integer value);

    public Integer realmGet$parentalLock();

    public void realmSet$parentalLock(Integer value);

    public Boolean realmGet$dvrPath();

    public void realmSet$dvrPath(Boolean value);

    public String realmGet$channelName();

    public void realmSet$channelName(String value);

    /**
     * isPurchase is a String despite its prefix, so checks must compare text rather than test
     * truth.
     */
    public String realmGet$isPurchase();

    public void realmSet$isPurchase(String value);

    public String realmGet$purchasedId();

    public void realmSet$purchasedId(String value);

    public Integer realmGet$roundId();

    public void realmSet$roundId(Integer value);

    public String realmGet$roundName();

    public void realmSet$roundName(String value);

    public String realmGet$artist();

    public void realmSet$artist(String value);

    /**
     * This date and publishedDate, createdDate, releasedDate and expiryDate are kept as plain
     * strings, so the caller must parse them before ordering or comparing.
     */
    public String realmGet$createdAt();

    public void realmSet$createdAt(String value);

    public Integer realmGet$mediaId();

    public void realmSet$mediaId(Integer value);

    public String realmGet$mediaTitle();

    public void realmSet$mediaTitle(String value);

    public String realmGet$mediaArt();

    public void realmSet$mediaArt(String value);

    public String realmGet$publishedDate();

    public void realmSet$publishedDate(String value);

    public String realmGet$mediaUrl();

    public void realmSet$mediaUrl(String value);

    public String realmGet$purchaseType();

    public void realmSet$purchaseType(String value);

    public String realmGet$type();

    public void realmSet$type(String value);

    public String realmGet$createdDate();

    public void realmSet$createdDate(String value);

    public Boolean realmGet$isExplicit();

    public void realmSet$isExplicit(Boolean value);

    public String realmGet$slug();

    public void realmSet$slug(String value);

    public String realmGet$releasedDate();

    public void realmSet$releasedDate(String value);

    public String realmGet$duration();

    public void realmSet$duration(String value);

    public String realmGet$vendor();

    public void realmSet$vendor(String value);

    public Integer realmGet$epgToken();

    public void realmSet$epgToken(Integer value);

    public Integer realmGet$contestantId();

    public void realmSet$contestantId(Integer value);

    public String realmGet$contestantPhoto();

    public void realmSet$contestantPhoto(String value);

    public String realmGet$contestantLocation();

    public void realmSet$contestantLocation(String value);

    public String realmGet$contestantHighlight();

    public void realmSet$contestantHighlight(String value);

    public String realmGet$contestantAbout();

    public void realmSet$contestantAbout(String value);

    public String realmGet$contestantBanner();

    public void realmSet$contestantBanner(String value);

    public Integer realmGet$contestantVoteId();

    public void realmSet$contestantVoteId(Integer value);

    public Integer realmGet$channelCategoryId();

    public void realmSet$channelCategoryId(Integer value);

    public Integer realmGet$channelPriority();

    public void realmSet$channelPriority(Integer value);

    /**
     * hd and isEliminated are Integer, so a caller reading them as flags must choose how to treat
     * null and values other than 0 and 1.
     */
    public Integer realmGet$hd();

    public void realmSet$hd(Integer value);

    public Integer realmGet$isEliminated();

    public void realmSet$isEliminated(Integer value);

    public String realmGet$channelLogo();

    public void realmSet$channelLogo(String value);

    /**
     * expiryFlag and expiryDate are separate stored fields, and nothing in this contract keeps
     * them consistent.
     */
    public Boolean realmGet$expiryFlag();

    public void realmSet$expiryFlag(Boolean value);

    public String realmGet$expiryDate();

    public void realmSet$expiryDate(String value);
}
