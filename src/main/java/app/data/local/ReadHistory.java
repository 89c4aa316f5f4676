/*
 * Records a user's reading progress in one chapter: the chapter URL and titles, page count,
 * position and last page, plus the user id and a time stamp. update refreshes everything except
 * the URL, which updateUrl sets on its own, so a new record needs both calls before every field is
 * filled. Getters read through the overridden accessors rather than the fields.
 */
package app.data.local;

import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.models.User;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.w0_2;

public class ReadHistory extends RealmObject implements w0_2 {

    private String chapterUrl;
    private String chapterTitle;
    private String mangaTitle;
    private int lastPage;
    private long updatedAt;
    private long userId;
    private int position;
    private int pageCount;

    public ReadHistory() {
        // Only a Realm proxy instance injects its object context; an unmanaged instance skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getChapterUrl() {
        return r();
    }

    public String getMangaTitle() {
        return l();
    }

    public int getLastPage() {
        return h();
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setMangaTitle(String mangaTitle) {
        this.mangaTitle = mangaTitle;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void update(int pageCount, int position, int lastPage, String chapterTitle, String mangaTitle) {
        setPageCount(pageCount);
        setMangaTitle(mangaTitle);
        setChapterTitle(chapterTitle);
        setPosition(position);
        setLastPage(lastPage);

        // With no signed-in user the earlier userId stays, which is 0 on a fresh record.
        User user = ApplicationEx.currentUser;
        if (user != null) {
            setUserId(user.id);
        }

        // Stamped last, in epoch milliseconds, so it reflects the time of this save.
        setUpdatedAt(System.currentTimeMillis());
    }

    public void updateUrl(String chapterUrl) {
        setChapterUrl(chapterUrl);
    }

    @Override
    public long a() {
        return this.userId;
    }

    @Override
    public long b() {
        return this.updatedAt;
    }

    @Override
    public String c() {
        return this.chapterTitle;
    }

    @Override
    public int d() {
        return this.position;
    }

    @Override
    public int e() {
        return this.pageCount;
    }

    /**
     * Backs getLastPage; getMangaTitle and getChapterUrl go through l() and r() in the same way.
     */
    @Override
    public int h() {
        return this.lastPage;
    }

    @Override
    public String l() {
        return this.mangaTitle;
    }

    @Override
    public String r() {
        return this.chapterUrl;
    }
}
