/*
 * Drives the Art tab of the signed-in app through its real screens against the test server. Setup
 * opens Main, switches to the Art tab and waits for the first genre's grid, and each test starts
 * from that state. grid() finds the list on the pager page now in view, details() taps a grid cell
 * and builds the details screen from the intent that tap sent, and confirmDownload() answers the
 * download dialog. FolderProvider serves document folders backed by its static dir, which must be
 * set before the provider is built so that a download lands in a folder the test can read.
 */
package com.telsafen.mangawebtoon;

import static com.telsafen.mangawebtoon.AppHost.nextStarted;
import static com.telsafen.mangawebtoon.AppHost.signIn;
import static com.telsafen.mangawebtoon.AppHost.texts;
import static com.telsafen.mangawebtoon.AppHost.waitFor;
import static com.telsafen.mangawebtoon.HomeJobsTest.page;
import static com.telsafen.mangawebtoon.HomeJobsTest.startMain;
import static com.telsafen.mangawebtoon.HomeJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.telsafen.mangawebtoon.features.main.ArtDetailsActivity;
import com.telsafen.mangawebtoon.features.main.ArtFragment;
import com.telsafen.mangawebtoon.features.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;

import technology.master.mangawebtoon.R;

/** The Art tab's jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ArtJobsTest extends AppTest {
    /**
     * Kept so the rotation test can feed a configuration change to this same activity.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;
    private MainActivity main;
    private View art;

    @Before
    public void start() throws Exception {
        signIn(server, "reader@example.com", "secret1");
        controller = startMain();
        main = controller.get();
        main.findViewById(R.id.menu_art).performClick();
        // art is assigned inside the condition because the Art fragment's view may not exist right
        // after the click; the wait ends only once the tab strip shows "Fan art" and the first
        // genre's grid has its two cells.
        waitFor(() -> (art = page(main, ArtFragment.class)) != null && texts(art).contains("Fan art|") && grid().getChildCount() == 2);
    }

    /**
     * The ViewPager keeps neighbouring pages attached, so the page in view is picked by its left
     * edge: with a page width of 1080 and current item 1, only the child whose left is 1080
     * matches.
     */
    private RecyclerView grid() {
        ViewPager pager = art.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth() && page.findViewById(R.id.rv_dataArticle) != null) {
                return page.findViewById(R.id.rv_dataArticle);
            }
        }
        // An empty, detached list is returned instead of null, so conditions such as
        // grid().getChildCount() == 2 stay false until the page is laid out, rather than throwing.
        return new RecyclerView(main);
    }

    private ArtDetailsActivity details(int index) throws Exception {
        // The tap only sends an intent; the details activity is then built from that intent, as
        // the system would build it.
        grid().getChildAt(index).performClick();
        Intent open = nextStarted();
        assertEquals(ArtDetailsActivity.class.getName(), open.getComponent().getClassName());
        ArtDetailsActivity details = Robolectric.buildActivity(ArtDetailsActivity.class, open).setup().visible().get();
        // A like count of "0" marks the details as loaded, and later assertions read the fields
        // that arrive with it.
        waitFor(() -> "0".contentEquals(((TextView) details.findViewById(R.id.tv_like)).getText()));
        return details;
    }

    @Test
    public void artTabShowsOneTabPerGenreAndLoadsTheChosenOne() throws Exception {
        assertTrue(texts(art).contains("Wallpapers|"));
        View tab = tap(art, "Fan art");
        // Tapping the second tab must move the pager to index 1 and load that genre's grid, which
        // holds a single cell.
        waitFor(() -> ((ViewPager) art.findViewById(R.id.pager)).getCurrentItem() == 1 && grid().getChildCount() == 1);
        assertTrue(tab.isSelected());
        // One genre request for the first tab at start, plus one for the Fan art tab.
        assertEquals(2, server.hits("story/art/genre/{id}"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "sw600dp-port")
    public void rotationChangesTheColumns() throws Exception {
        // On a 600dp-wide portrait screen the grid has four staggered columns, and after turning
        // to landscape it must have six.
        waitFor(() -> grid().getLayoutManager() instanceof StaggeredGridLayoutManager);
        assertEquals(4, ((StaggeredGridLayoutManager) grid().getLayoutManager()).getSpanCount());
        Configuration land = new Configuration(main.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Rotation changes both the orientation and the screen size, so both flags are passed with
        // the new configuration.
        controller.configurationChange(land, main.getResources().getDisplayMetrics(), ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_SCREEN_SIZE);
        waitFor(() -> ((StaggeredGridLayoutManager) grid().getLayoutManager()).getSpanCount() == 6);
    }

    @Test
    public void artDetailsShowsTheArtAndItsCountsAndLikeReloadsThem() throws Exception {
        // Cell 1 holds "Tower at night"; a first like must raise the shown count to 1, and a
        // second tap must bring it back to 0.
        ArtDetailsActivity details = details(1);
        assertEquals("Tower at night", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        details.findViewById(R.id.fl_like).performClick();
        waitFor(() -> "1".contentEquals(((TextView) details.findViewById(R.id.tv_like)).getText()));
        details.findViewById(R.id.fl_like).performClick();
        waitFor(() -> "0".contentEquals(((TextView) details.findViewById(R.id.tv_like)).getText()));
    }

    /**
     * The confirm dialog is a DialogFragment tagged "confirm"; the array carries it out of the
     * lambda, and the wait also requires its Dialog to exist before that dialog's decor view is
     * searched for the download_now text.
     */
    private static void confirmDownload(ArtDetailsActivity details) throws Exception {
        details.findViewById(R.id.fl_download).performClick();
        DialogFragment[] confirm = new DialogFragment[1];
        waitFor(() -> (confirm[0] = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("confirm")) != null && confirm[0].getDialog() != null);
        tap(confirm[0].getDialog().getWindow().getDecorView(), details.getString(R.string.download_now));
    }

    @Test
    public void downloadIntoThePickedFolderCountsAndSavesTheImage() throws Exception {
        // A fresh temporary folder on each run, so a file found in it can only have been written
        // by this test.
        File folder = java.nio.file.Files.createTempDirectory("picked").toFile();
        // Must be set before the provider is created and before the app writes through it.
        FolderProvider.dir = folder;
        ProviderInfo info = new ProviderInfo();
        info.authority = "host.folders";
        info.exported = info.grantUriPermissions = true;
        // DocumentsProvider refuses to attach unless it is exported, grants URI permissions and is
        // guarded by MANAGE_DOCUMENTS for both reading and writing.
        info.readPermission = info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(FolderProvider.class).create(info);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "host.documents";
        picker.activityInfo.name = "host.documents.Picker";
        // Registering an activity for ACTION_OPEN_DOCUMENT_TREE makes a folder picker resolvable;
        // without it the app takes the path checked by downloadWithoutAFolderPickerSaysSo.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), picker);

        ArtDetailsActivity details = details(0);
        confirmDownload(details);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
        // The picker's answer is the tree URI of the provider's "root" document, so the app then
        // creates and writes its file through FolderProvider.
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(DocumentsContract.buildTreeDocumentUri("host.folders", "root")));
        // The shown download count goes from 0 to 1 once the save completes.
        waitFor(() -> "1".contentEquals(((TextView) details.findViewById(R.id.tv_download)).getText()));
        assertEquals("Art saved", ShadowToast.getTextOfLatestToast());
        // The file name is the display name the app passed to createDocument, which FolderProvider
        // uses unchanged as the file name.
        byte[] saved = java.nio.file.Files.readAllBytes(new File(folder, "art_31").toPath());
        // In a PNG file, bytes 1 to 3 spell "PNG" right after the first signature byte; requiring
        // more than 100 bytes rules out a near-empty file.
        assertTrue(saved.length > 100 && saved[1] == 'P' && saved[2] == 'N' && saved[3] == 'G');
    }

    /** The host's document folders (what the system picker hands out): documents are files of dir. */
    public static class FolderProvider extends DocumentsProvider {
        /**
         * Static because Robolectric builds the provider itself, so the test cannot hand a folder
         * to the instance directly.
         */
        static File dir;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor queryRoots(String[] projection) {
            // No roots are listed; the app reaches the folder only through the tree URI it is
            // handed.
            return new MatrixCursor(new String[]{DocumentsContract.Root.COLUMN_ROOT_ID});
        }

        @Override
        public Cursor queryDocument(String documentId, String[] projection) {
            MatrixCursor c = new MatrixCursor(new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID});
            c.addRow(new Object[]{documentId});
            return c;
        }

        @Override
        public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
            // Children are answered with the same empty cursor, so the folder always looks empty
            // to the app.
            return queryRoots(projection);
        }

        @Override
        public boolean isChildDocument(String parentDocumentId, String documentId) {
            // Every document counts as a child of every parent, so document URIs built under the
            // "root" tree pass the check.
            return true;
        }

        @Override
        public String createDocument(String parentDocumentId, String mimeType, String displayName) throws FileNotFoundException {
            try {
                // The display name serves as both the file name and the returned document id,
                // which is how openDocument finds the file again; if a file of that name already
                // exists, createNewFile returns false and that file is reused.
                new File(dir, displayName).createNewFile();
            } catch (java.io.IOException e) {
                // An I/O failure is rethrown as FileNotFoundException, the only checked exception
                // this override may throw.
                throw new FileNotFoundException(e.getMessage());
            }
            return displayName;
        }

        @Override
        public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
            // parseMode turns the mode string, such as "w" or "rw", into the matching open flags.
            return ParcelFileDescriptor.open(new File(dir, documentId), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Test
    public void downloadWithoutAFolderPickerSaysSo() throws Exception {
        // No picker activity is registered here, so after the confirmation the app must say so in
        // a toast and never call the download endpoint.
        ArtDetailsActivity details = details(0);
        confirmDownload(details);
        waitFor(() -> details.getString(R.string.title_no_saf).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.hits("story/art/download/{id}"));
    }
}
