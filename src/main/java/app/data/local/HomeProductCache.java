/*
 * Caches one home-screen product entry for the current user: update copies display data from a
 * HomeBlockProduct and stamps the copy time. Title and short title are not set by update; only
 * their own setters and the FromString wrappers set them. Public getters read through the
 * overridden single-letter accessors rather than the fields, so an overriding subclass supplies
 * what they return.
 */
package app.data.local;

import android.text.TextUtils;

import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.models.HomeBlockCategory;
import com.telsafen.mangawebtoon.models.HomeBlockProduct;
import com.telsafen.mangawebtoon.models.User;

import io.realm.RealmObject;
import io.realm.a1_2;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

public class HomeProductCache extends RealmObject implements a1_2 {

    private String title;
    private int chapterId;
    private String description;
    private String imageUrl;
    private String bannerUrl;
    private String name;
    private int ratingCount;
    private int viewCount;
    /**
     * Epoch milliseconds of the last update call, read back by getUpdatedAt through b().
     */
    private long updatedAt;
    private long userId;
    private int ratingNumber;
    private double rating;
    /**
     * Genre names joined with ", " into one string, which after update is either that joined text
     * or an empty string, never null.
     */
    private String genreList;
    private String shortTitle;
    /**
     * Copied from the product's userRatingStatus.
     */
    private boolean userRated;

    public HomeProductCache() {
        // Only a Realm proxy instance injects its object context; a plain unmanaged instance skips
        // this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getChapterId() {
        return D();
    }

    public String getDescription() {
        return g();
    }

    public int getRatingCount() {
        return d();
    }

    public String getTitle() {
        return x();
    }

    public String getShortTitle() {
        return t();
    }

    public String getName() {
        return f();
    }

    public double getRating() {
        return E();
    }

    public long getUpdatedAt() {
        return b();
    }

    public int getViewCount() {
        return k();
    }

    /**
     * Delegates to setTitle, so any override of setTitle also applies here.
     */
    public void setTitleFromString(String title) {
        setTitle(title);
    }

    public void setChapterIdFromInt(int chapterId) {
        setChapterId(chapterId);
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGenreList(String genreList) {
        this.genreList = genreList;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    @Override
    public long a() {
        return this.userId;
    }

    @Override
    public long b() {
        return this.updatedAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String c() {
        return this.imageUrl;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    @Override
    public int d() {
        return this.ratingCount;
    }

    public void setRatingNumber(int ratingNumber) {
        this.ratingNumber = ratingNumber;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String f() {
        return this.name;
    }

    public void setUserRated(boolean userRated) {
        this.userRated = userRated;
    }

    @Override
    public String g() {
        return this.description;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    @Override
    public boolean i() {
        return this.userRated;
    }

    @Override
    public int k() {
        return this.viewCount;
    }

    /**
     * Refreshes the cache from a product: updatedAt is taken first from the system clock in epoch
     * milliseconds, then each display field is copied over, replacing earlier values even when the
     * product's field is null.
     */
    public void update(HomeBlockProduct homeBlockProduct) {
        setUpdatedAt(System.currentTimeMillis());
        setDescription(homeBlockProduct.description);
        setImageUrl(homeBlockProduct.image);
        setBannerUrl(homeBlockProduct.banner);
        setName(homeBlockProduct.name);
        setRatingCount(homeBlockProduct.id);
        setChapterId(homeBlockProduct.currentChapterId);
        setRatingNumber(homeBlockProduct.ratingNumber);
        setViewCount(homeBlockProduct.viewCount);
        setRating(homeBlockProduct.rating);

        // A null genre list becomes an empty string; otherwise each category's toString is joined,
        // so two categories A and B give "A, B".
        List<HomeBlockCategory> genres = homeBlockProduct.genres;
        if (genres != null) {
            setGenreList(TextUtils.join(", ", genres));
        } else {
            setGenreList("");
        }

        setUserRated(homeBlockProduct.userRatingStatus);

        // userId changes only when a user is signed in; otherwise the earlier id stays, which is 0
        // for a fresh instance.
        User user = ApplicationEx.currentUser;
        if (user != null) {
            setUserId(user.id);
        }
    }

    public void setShortTitleFromString(String shortTitle) {
        setShortTitle(shortTitle);
    }

    @Override
    public int C() {
        return this.ratingNumber;
    }

    /**
     * Backs getChapterId; getRatingCount likewise goes through d() and getRating through E().
     */
    @Override
    public int D() {
        return this.chapterId;
    }

    @Override
    public double E() {
        return this.rating;
    }

    /**
     * The banner URL has no public getter; only this accessor returns it.
     */
    @Override
    public String F() {
        return this.bannerUrl;
    }

    @Override
    public String t() {
        return this.shortTitle;
    }

    /**
     * Returns the joined genre string built in update.
     */
    @Override
    public String u() {
        return this.genreList;
    }

    @Override
    public String x() {
        return this.title;
    }
}
