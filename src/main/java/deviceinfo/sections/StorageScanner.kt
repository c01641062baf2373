/*
 * Gathers device storage figures and walks a document tree picked by the user, but one class also
 * builds an alert dialog, sets a bottom sheet state, pages a list and forwards flow values with an
 * index. Each of these reads the shared owner and limit fields with its own meaning, decided by
 * the constructor used. scanStorage reads disk totals with StatFs, then calls scanDirectory, which
 * recurses depth-first through the tree's children, adds sizes and counts per category and keeps a
 * bounded heap of the largest files. At the end, scanStorage turns the per-category maps and the
 * heap into sorted lists for StorageStats.
 */
package deviceinfo.sections

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.provider.DocumentsContract
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ListAdapter
import android.widget.ListView

import androidx.appcompat.app.AlertController
import androidx.appcompat.app.AlertController.RecycleListView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.accessibility.AccessibilityViewCommand

import app.sync.UriViewModel
import app.ui.DatabaseOpenHelperFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peltario.deviceinfo.model.CategorySummary
import com.peltario.deviceinfo.model.FileCategory
import com.peltario.deviceinfo.model.FileEntry
import com.peltario.deviceinfo.model.StorageStats
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield
import tasks.DispatchRunnable

import java.util.Comparator
import java.util.EnumMap
import java.util.PriorityQueue

/**
 * Scans a user-selected document tree via DocumentsContract and collects storage statistics.
 */
public class StorageScanner : AccessibilityViewCommand, FlowCollector<Any?> {
    
        /**
         * Untyped holder that each method casts to its own type, so a method called on a scanner
         * built by a constructor that stored something else fails with a cast error.
         */
        @JvmField val owner: Any?
        @JvmField var limit: Int
        
    constructor(limit: Int, owner: Any?){
        this.owner = owner
        this.limit = limit
    }

    
    /**
     * limit starts at 0, so hasMore is true for any non-empty list.
     */
    public constructor(list: ArrayList<*>?){
        owner = list
        limit = 0
    }
    
    /**
     * owner holds the application Context that scanDirectory queries through, and the 20 caps how
     * many largest files scanStorage returns.
     */
    constructor(application: Application){
        this.limit = 20
        this.owner = application.applicationContext
    }
    
    constructor(context: Context){
        val themeId = AlertDialog.resolveDialogTheme(context, 0)
        
        val themedContext = ContextThemeWrapper(context, AlertDialog.resolveDialogTheme(context, themeId))
        // Here limit holds the resolved theme id, which buildDialog passes on to AlertDialog.
        this.limit = themeId
        
        // AlertParams collects the builder settings that buildDialog later copies onto the
        // dialog's AlertController.
        this.owner = AlertController.AlertParams(themedContext)
    }
    
    
    constructor(thumbsize: Int, itemsMatrix: Array<M.g_2>?){
        this.limit = thumbsize
        this.owner = itemsMatrix
    }
    
    
    /**
     * Needs the Context constructor, since it casts owner to AlertParams and uses limit as the
     * theme.
     */
    fun buildDialog(): AlertDialog {
        val p = this.owner as AlertController.AlertParams
		val dialog = AlertDialog(p.mContext, this.limit)
		val alert: AlertController = dialog.mAlert
		// When a custom title is set, the title and icon are not applied.
		if (p.mCustomTitleView != null) {
			alert.mCustomTitleView = p.mCustomTitleView
		} else {
			if (p.mTitle != null) {
				alert.mTitle = p.mTitle
				// The title view may not exist yet, so the text is also kept in mTitle for when
				// the view is set up.
				if (alert.mTitleView != null) alert.mTitleView.setText(p.mTitle)
			}
			if (p.mIcon != null) {
				alert.mIcon = p.mIcon
				// Clearing mIconId makes the drawable set here win over any icon resource id.
				alert.mIconId = 0
				if (alert.mIconView != null) {
					alert.mIconView.setVisibility(View.VISIBLE)
					alert.mIconView.setImageDrawable(p.mIcon)
				}
			}
		}
		if (p.mAdapter != null) {
			val listView: RecycleListView = p.mInflater.inflate(alert.mListLayout, null) as RecycleListView
			val itemLayout = (if (p.mIsSingleChoice) alert.mSingleChoiceItemLayout else alert.mListItemLayout)
			// Inside this block p.mAdapter is non-null, so the adapter used is p.mAdapter.
			val adapter: ListAdapter = if (p.mAdapter != null) p.mAdapter else AlertController.CheckedItemAdapter(p.mContext, itemLayout, android.R.id.text1, null)
			alert.mAdapter = adapter
			// Copying the checked position lets a single-choice list show its preselected row.
			alert.mCheckedItem = p.mCheckedItem
			if (p.mOnClickListener != null) listView.setOnItemClickListener(
				AlertController.ListItemClickListener(
					p,
					alert
				)
			)
			if (p.mIsSingleChoice) listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE)
			alert.mListView = listView
		}
		// The dialog is always cancelable and closes on an outside touch, and no cancel or dismiss
		// listener is carried over from p.
		dialog.setCancelable(true)
		dialog.setCanceledOnTouchOutside(true)
		dialog.setOnCancelListener(null)
		dialog.setOnDismissListener(null)
		if (p.mOnKeyListener != null) {
			dialog.setOnKeyListener(p.mOnKeyListener)
		}
		
		return dialog
    }
    
    
    /**
     * Casts owner to BottomSheetBehavior and uses limit as the state to set; returning true
     * reports the action as handled.
     */
    override fun perform(view: View): Boolean {
        (this.owner as BottomSheetBehavior<*>).setState(this.limit)
        return true
    }
    
    
    fun hasMore(): Boolean {
        val options = this.owner as List<*> 
        
        // Example: limit 3 with 5 options gives true, and limit 5 gives false.
        return this.limit < options.size
    }
    
    
    fun scanStorage(treeUri: Uri, task: DatabaseOpenHelperFactory ): StorageStats {
        var totalBytes = 0L
        var freeBytes  = 0L
        try {
            // If StatFs throws, both totals stay 0, so usedBytes is also 0.
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            // Example: 1,000,000 blocks of 4096 bytes gives 4,096,000,000 bytes.
            totalBytes = stat.blockCountLong * stat.blockSizeLong
            freeBytes  = stat.availableBlocksLong * stat.blockSizeLong
        } catch (_: Exception) {}

        // maxOf keeps the used figure from going negative if available ever exceeds total.
        val usedBytes = maxOf(0L, totalBytes - freeBytes)

        val categoryMap   = EnumMap<FileCategory, Long>(FileCategory::class.java)
        val categoryCount = EnumMap<FileCategory, Int>(FileCategory::class.java)
        // Every category starts at zero, so later merges add onto a present value.
        for (cat in FileCategory.values()) { categoryMap[cat] = 0L; categoryCount[cat] = 0 }

        // A min-heap by size: the smallest file sits at the head, ready to be dropped. The
        // capacity is limit + 1 because scanDirectory offers before it polls.
        val topFiles = PriorityQueue<FileEntry>(limit + 1) { a, b -> a.size.compareTo(b.size) }
        // A one-element array acts as a counter that the recursive calls can all change.
        val filesScanned = intArrayOf(0)

        val viewModel = task.viewModel as UriViewModel
        viewModel.mainHandler.post(
            DispatchRunnable(
                viewModel,
                15,
                "Starting scan\u2026"
            )
        )

        val rootDocId = DocumentsContract.getTreeDocumentId(treeUri)

        scanDirectory(
            treeUri,
            rootDocId,   // list children of the tree root
            "",          // root relative path
            categoryMap,
            categoryCount,
            topFiles,
            filesScanned,
            task
        )

        val categorySummaries = ArrayList<CategorySummary>()
        for (cat in FileCategory.values()) {
            val s = categoryMap[cat] ?: 0L
            val c = categoryCount[cat] ?: 0
            // Categories with no bytes and no files are left out of the summary.
            if (s > 0 || c > 0) categorySummaries.add(CategorySummary(cat, s, c))
        }
        java.util.Collections.sort(
            categorySummaries,
            Comparator<CategorySummary> { a, b -> b.size.compareTo(a.size) }
        )

        // Heap iteration order is not sorted, so the entries are copied and sorted largest first.
        val topList = ArrayList<FileEntry>(topFiles)
        java.util.Collections.sort(topList, Comparator<FileEntry> { a, b -> b.size.compareTo(a.size) })

        return StorageStats(totalBytes, freeBytes, usedBytes, categorySummaries, topList, filesScanned[0])
    }

    /**
     * Each value is paired with the current limit, which then goes up by one: starting at 0, the
     * values get indexes 0, 1, 2 in turn.
     */
    override suspend fun emit(`value` : Any?) {
        val m : IndexedValue<Any?> = IndexedValue(
            this.limit++, `value`
        )
        
        val flow = this.owner as FlowCollector<Any?>
        flow.emit(m)
        // give other coroutines a chance to run before the next value
        yield()
    }

    /**
     * Casts owner to Context for its contentResolver. Each call has its own try, so an exception
     * in a subdirectory ends only that subdirectory's listing. The parent keeps scanning, and the
     * totals gathered so far are kept.
     */
    fun scanDirectory(
        treeUri:       Uri,
        parentDocId:   String?,  // doc ID whose CHILDREN we want to list
        currentPath:   String,   // relative path prefix e.g. "photos/Vacation/"
        categoryMap:   EnumMap<FileCategory, Long>,
        categoryCount: EnumMap<FileCategory, Int>,
        topFiles:      PriorityQueue<FileEntry>,
        filesScanned:  IntArray,
        task: DatabaseOpenHelperFactory
    ) {
        // Build the URI listing the children of parentDocId
        val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, parentDocId)
        val projection  = arrayOf(
            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
            DocumentsContract.Document.COLUMN_SIZE,
            DocumentsContract.Document.COLUMN_MIME_TYPE,
            DocumentsContract.Document.COLUMN_LAST_MODIFIED
        )

        try {
            val cursor: Cursor? = (owner as Context).contentResolver
                .query(childrenUri, projection, null, null, null)
            // A null cursor means no children could be listed, so this directory adds nothing.
            if (cursor == null) return
            cursor.use {
                while (it.moveToNext()) {
                    val childDocId   = it.getString(0)
                    val displayName  = it.getString(1)
                    val size         = it.getLong(2)
                    val mimeType     = it.getString(3) ?: ""
                    val lastModified = it.getLong(4)

                    // Directories are found by their MIME type, not by name.
                    val isDirectory = mimeType == DocumentsContract.Document.MIME_TYPE_DIR

                    if (isDirectory) {
                        // Recurse: pass the child's own docId as the new parentDocId
                        scanDirectory(
                            treeUri, childDocId,
                            "$currentPath$displayName/",
                            categoryMap, categoryCount, topFiles, filesScanned, task
                        )
                    } else {
                        // Example: "photo.jpg" gives "jpg"; a name with no dot, or a null name,
                        // gives "".
                        val ext      = displayName?.substringAfterLast('.', "") ?: ""
                        val category = FileCategory.fromExtension(ext)
                        // merge adds the file's size to its category's running total.
                        categoryMap.merge(category, size, Long::plus)
                        categoryCount.merge(category, 1, Int::plus)
                        filesScanned[0]++

                        if (size > 0) {
                            // Zero-size files still count toward their category, but only files
                            // with a positive size can enter the largest-files list.
                            topFiles.offer(FileEntry(displayName, currentPath + displayName, size, category, lastModified))
                            // Example with limit 2 and sizes 5, 9, 3: after 3 is offered the heap
                            // holds 3, 5 and 9, so poll removes 3 and leaves the two largest.
                            if (topFiles.size > limit) topFiles.poll()
                        }

                        // Progress is posted to the main handler once every 500 files, not for
                        // each file.
                        if (filesScanned[0] % 500 == 0) {
                            val viewModel = task.viewModel as UriViewModel
                            viewModel.mainHandler.post(
                                DispatchRunnable(
                                    viewModel,
                                    15,
                                    "Scanned ${filesScanned[0]} files\u2026"
                                )
                            )
                        }
                    }
                }
            }
        } catch (_: Exception) { }
    }

}
