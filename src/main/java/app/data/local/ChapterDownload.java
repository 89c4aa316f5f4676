/*
 * Holds one chapter download record: the page range, file path, page total and completion flag,
 * tagged with the signed-in user's id. Callers fill it through update and updateCompleted. The
 * public getters read back through the overridden accessor methods rather than the fields, so any
 * subclass override of those accessors decides what the getters return.
 */
package app.data.local;

import com.telsafen.mangawebtoon.ApplicationEx;
import com.telsafen.mangawebtoon.models.User;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.y0_2;

public class ChapterDownload extends RealmObject implements y0_2 {

    private long userId;
    private int totalPages;
    private int endPage;
    private int startPage;
    private boolean completed;
    private String filePath;

    public ChapterDownload() {
        // Only a Realm proxy instance gets its object context injected here; a plain unmanaged
        // instance skips this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getTotalPages() {
        return m();
    }

    public int getEndPage() {
        return d();
    }

    public String getFilePath() {
        return f();
    }

    public boolean isCompleted() {
        return z();
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setEndPage(int endPage) {
        this.endPage = endPage;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Sets the four download fields in one call, then stamps the current user's id. With no
     * signed-in user the previous userId is kept, which is 0 for a new instance.
     */
    public void update(int startPage, int endPage, String filePath, int totalPages) {
        setStartPage(startPage);
        setEndPage(endPage);
        setFilePath(filePath);
        setTotalPages(totalPages);

        User user = ApplicationEx.currentUser;
        if (user != null) {
            setUserId(user.id);
        }
    }

    public void updateCompleted(boolean completed) {
        setCompleted(completed);
    }

    @Override
    public long a() {
        return this.userId;
    }

    @Override
    public int d() {
        return this.endPage;
    }

    @Override
    public int e() {
        return this.startPage;
    }

    @Override
    public String f() {
        return this.filePath;
    }

    @Override
    public int m() {
        return this.totalPages;
    }

    @Override
    public boolean z() {
        return this.completed;
    }
}
