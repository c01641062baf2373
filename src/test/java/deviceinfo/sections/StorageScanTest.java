/*
 * Runs a storage scan over a document tree served by an in-memory provider, then checks the file
 * count, category totals, largest files and progress messages. Tree answers each child query with
 * a MatrixCursor in the requested projection. The scan goes from root r into folder a, skips the
 * throwing folder bad, and posts progress to the UriViewModel passed in through
 * DatabaseOpenHelperFactory. The test reads that model after running main-looper tasks.
 */
package deviceinfo.sections;

import static android.provider.DocumentsContract.Document.MIME_TYPE_DIR;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import app.sync.UriViewModel;
import app.ui.DatabaseOpenHelperFactory;
import com.peltario.deviceinfo.model.*;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class StorageScanTest {
    // Not a DocumentsProvider: Robolectric calls the query form it rejects. Root "r" holds folder
    // "a" (500 files i.jpg / i.mp3 of i bytes), folder "bad" that throws, then an empty Z.PDF.
    public static class Tree extends ContentProvider {
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            // The parent id comes from the children URI. Any id other than r and bad lists the 500
            // files.
            String parent = DocumentsContract.getDocumentId(uri);
            if (parent.equals("bad")) throw new IllegalStateException();
            // Row values are placed by position, so they match only a projection of document id,
            // display name, size, MIME type and a fifth column, in that order.
            MatrixCursor c = new MatrixCursor(projection);
            if (parent.equals("r")) {
                c.addRow(new Object[] {"a", "a", 0, MIME_TYPE_DIR, 0});
                c.addRow(new Object[] {"bad", "bad", 0, MIME_TYPE_DIR, 0});
                c.addRow(new Object[] {"z", "Z.PDF", 0, null, 0});
            } else for (int i = 0; i < 500; i++) c.addRow(new Object[] {"f" + i, i + (i % 2 == 0 ? ".jpg" : ".mp3"), i, null, 0});
            return c;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void scanSumsTreeSkipsFailingFolderAndPostsProgress() {
        // Registers Tree under authority t, the authority named by the tree URI below.
        Robolectric.setupContentProvider(Tree.class, "t");
        var main = shadowOf(Looper.getMainLooper());
        main.idle(); // the app's start-up posts
        UriViewModel model = new UriViewModel();
        StorageStats stats = new StorageScanner(RuntimeEnvironment.getApplication())
                .scanStorage(DocumentsContract.buildTreeDocumentUri("t", "r"), new DatabaseOpenHelperFactory(model));
        // The 500 files in a plus Z.PDF make 501; folder bad adds nothing.
        assertEquals(501, stats.getScannedFileCount());
        String cats = "";
        for (CategorySummary s : stats.getCategories()) cats += s.getCategory() + "=" + s.getSize() + "/" + s.getCount() + " ";
        // The odd sizes 1+3+…+499 = 250² = 62500 go to audio. The even sizes 0+2+…+498 = 62250 go
        // to images. Z.PDF goes to DOCUMENTS with size 0 despite its upper-case extension.
        // Categories are listed by size, largest first.
        assertEquals("AUDIO=62500/250 IMAGES=62250/250 DOCUMENTS=0/1 ", cats);
        // Only the 20 largest are kept, largest first: 499 down to 480. Each path is prefixed with
        // its folder's name.
        List<FileEntry> top = stats.getLargestFiles();
        assertEquals(20, top.size());
        assertEquals("a/499.mp3", top.get(0).getPath());
        assertEquals(480, top.get(19).getSize());
        // Progress is posted to the main looper rather than set directly. The first task sets the
        // start message; once the rest run, the message reports 500 files although 501 were
        // scanned.
        main.runOneTask();
        assertEquals("Starting scan\u2026", model.progressMessage);
        main.idle();
        assertEquals("Scanned 500 files\u2026", model.progressMessage);
    }
}
