/*
 * Migrates offline novel books from a legacy storage location to the current one, then later
 * deletes the legacy copies. moveOfflineBooks copies each selected book's folder, catalog folder
 * and file in that order, and after each successful step records the book's gid or old file path
 * in one of three JSON lists kept in the "sp_novel" shared preferences. deleteOfflineBooks reads
 * those lists, deletes the recorded legacy items and drops each entry. Both entry points require
 * storage permission and a background thread, and only log and return otherwise. folderLock,
 * catalogLock and the class monitor guard the read-modify-write of the gid list, the catalog gid
 * list and the file-path list respectively.
 */
package novel.file;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import core.context.AppContextHolder;
import app.core.lib.base.download.FileOperations;
import app.core.lib.base.provider.DownloadsProvider;
import app.core.lib.common.json.JsonHelper;
import novel.base.AppLogger;
import novel.base.offline.NovelOfflineManager;
import app.core.lib.util.FilePathUtils;
import app.core.lib.util.model.OfflineBookItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class NovelFileUtils {
    /**
     * Both permissions must be granted for isStorageGranted to return true.
     */
    public static String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Held around every read-modify-write of the "Key_novel_offline_book_gid" list in this class,
     * so a record added by a move is not lost to a concurrent removal during delete; catalogLock
     * does the same for the catalog gid list.
     */
    public static Object folderLock = new Object();
    public static Object catalogLock = new Object();

    // Moves up to copyCount offline books (folder, catalog and file) to the current storage location.
    public static void moveOfflineBooks(final int copyCount) {
        List<OfflineBookItem> offlineList;
        if (!isStorageGranted()) {
            AppLogger.d("NovelFileUtils", "offlineBooksMove 无存储权限");
        } else if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            AppLogger.d("NovelFileUtils", "offlineBooksMove 需要在子线程调用");
        } else {
            try {
                List<OfflineBookItem> books = NovelOfflineManager.getInstance().getOfflineBooks();
                // This is the same directory that book files are copied into further down, so the
                // filter below keeps only books whose file path is not already under the current
                // offline directory.
                String oldDirPath = StoragePaths.getOfflineBookDir();
                offlineList = new ArrayList<>();
                AppLogger.d("NovelFileUtils", "getOfflineBookInfo oldDirPath" + oldDirPath);
                for (OfflineBookItem offlineBookItem : books) {
                    String path = offlineBookItem.filePath;
                    AppLogger.d("NovelFileUtils", "getOfflineBookInfo item" + path);
                    // The check is a substring match, and books with an empty path are skipped
                    // entirely.
                    if (!TextUtils.isEmpty(path) && !path.contains(oldDirPath)) {
                        offlineList.add(offlineBookItem);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                offlineList = null;
            }
            if (offlineList != null) {
                int size = offlineList.size();
                // Caps the work per call: with 5 pending books and copyCount 3, only the first 3
                // are processed; a copyCount of 0 or less processes none.
                if (size > copyCount) {
                    size = copyCount;
                }
                for (int i = 0; i < size; i++) {
                    AppLogger.d("NovelFileUtils", "offlineBooksMove copy " + i + " 个");
                    OfflineBookItem bookItem = offlineList.get(i);
                    long gid = bookItem.gid;
                    String folderOldPath = FilePathUtils.getLegacyBookFolder(gid);
                    String folderNewPath = FilePathUtils.getBookFolder(gid);
                    AppLogger.d("NovelFileUtils", "offlineBooksMove copy folder " + folderOldPath + " to " + folderNewPath);
                    // Each step runs only if the previous one succeeded. A failure after the
                    // folder copy leaves the folder's gid recorded, so deleteOfflineBooks still
                    // removes that legacy folder.
                    if (!copyFolder(folderOldPath, folderNewPath)) {
                        AppLogger.d("NovelFileUtils", "offlineBooksMove copy folder fail");
                    } else {
                        // Recording happens only after the whole folder copied, so deletion never
                        // removes a legacy folder whose copy failed.
                        synchronized (folderLock) {
                            recordFolderCopy(gid);
                        }
                        // Catalogs live under a separate cache directory keyed by gid, with the
                        // legacy and current roots resolved differently.
                        String catalogOldPath = StoragePaths.getLegacyPath("/examplecorp/searchbox/download_novel_cache") + "/" + gid;
                        String catalogNewPath = StoragePaths.getStoragePath("download_novel_cache") + "/" + gid;
                        AppLogger.d("NovelFileUtils", "offlineBooksMove copy catalog " + catalogOldPath + " to " + catalogNewPath);
                        if (!copyFolder(catalogOldPath, catalogNewPath)) {
                            AppLogger.d("NovelFileUtils", "offlineBooksMove copy CatalogFolder fail");
                        } else {
                            synchronized (catalogLock) {
                                recordCatalogFolderCopy(gid);
                            }
                            String oldFilePath = bookItem.filePath;
                            String folder = StoragePaths.getOfflineBookDir();
                            String newFilePath = "";
                            File folderFile = new File(folder);
                            // If the target directory is missing and cannot be created,
                            // newFilePath stays empty and the "copy fail" branch below is taken.
                            if (!folderFile.exists() && !folderFile.mkdirs()) {
                                AppLogger.d("NovelFileUtils", "copyFolder: cannot create directory.");
                            } else {
                                File oldFile = new File(oldFilePath);
                                if (oldFile.exists() && oldFile.isFile() && oldFile.canRead()) {
                                    String filename = oldFile.getName();
                                    // The file keeps its name; for example, a legacy file named
                                    // abc.txt becomes folder + "/abc.txt" in the current offline
                                    // directory.
                                    String fileAbsPathCopyFile = folder + File.separator + filename;
                                    if (copyFile(oldFile.getAbsolutePath(), fileAbsPathCopyFile)) {
                                        newFilePath = fileAbsPathCopyFile;
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(newFilePath)) {
                                NovelOfflineManager manager = NovelOfflineManager.getInstance();
                                long downloadId = bookItem.downloadId;
                                // The manager is marked changed before the update runs, so it is
                                // set even when the update throws.
                                manager.dataChanged = true;
                                // The four values fill the placeholders in order: status 200,
                                // visible in the downloads UI 1, deleted not equal to 1, and the
                                // book's download id.
                                String[] selectionArgs = {String.valueOf(200), String.valueOf(1), String.valueOf(1), Long.toString(downloadId)};
                                try {
                                    ContentValues values = new ContentValues();
                                    values.put("_data", newFilePath);
                                    AppContextHolder.getAppContext().getContentResolver().update(DownloadsProvider.CONTENT_URI, values, "status= ? AND is_visible_in_downloads_ui= ? AND deleted!= ? AND _id= ?", selectionArgs);
                                } catch (Exception e) {
                                    // The old file path is recorded only after this update returns
                                    // without an exception.
                                    e.printStackTrace();
                                    // The row still names the old file, so it is not recorded
                                    // for deletion.
                                    continue;
                                }
                                // The class monitor guards the file-path list, matching the lock
                                // taken when deleteOfflineBooks removes entries from it.
                                synchronized (NovelFileUtils.class) {
                                    recordFileCopy(oldFilePath);
                                }
                            } else {
                                AppLogger.d("NovelFileUtils", "offlineBooksMove copy fail");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only if every entry in storagePermissions is granted. Below Android 6.0 each
     * check passes without asking the context, and an empty array also yields true.
     */
    public static boolean isStorageGranted() {
        boolean hasPermission = true;
        Context cxt = AppContextHolder.getAppContext();
        String[] permissions = storagePermissions;
        int length = permissions.length;
        boolean granted = false;
        int index = 0;
        while (true) {
            if (index >= length) {
                granted = hasPermission;
                break;
            }
            String perm = permissions[index];
            hasPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || cxt.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED;
            // The loop stops at the first denied permission, leaving granted false.
            if (!hasPermission) {
                break;
            }
            index++;
        }
        AppLogger.d("NovelFileUtils", "isStorageGranted = " + granted);
        return granted;
    }

    /**
     * Appends the gid to the stored JSON list without checking for duplicates, so a gid recorded
     * twice appears twice. Callers hold folderLock because the list is read, changed and written
     * back as a whole.
     */
    public static void recordFolderCopy(long gid) {
        SharedPreferences.Editor editor = AppContextHolder.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE).edit();
        List<Long> records = getOfflineGidRecords();
        if (records == null) {
            records = new ArrayList<>();
        }
        AppLogger.d("NovelFileUtils", "recordFolderCopy gid = " + gid);
        records.add(Long.valueOf(gid));
        try {
            // If serialization throws, the new record is dropped and the stored list is left as it
            // was.
            editor.putString("Key_novel_offline_book_gid", new JsonHelper().toJson(records));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like recordFolderCopy but on the catalog gid list; callers hold catalogLock.
     */
    public static void recordCatalogFolderCopy(long gid) {
        SharedPreferences.Editor editor = AppContextHolder.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE).edit();
        List<Long> records = getOfflineCatalogGidRecords();
        if (records == null) {
            records = new ArrayList<>();
        }
        AppLogger.d("NovelFileUtils", "recordCatalogFolderCopy gid = " + gid);
        records.add(Long.valueOf(gid));
        try {
            editor.putString("Key_novel_offline_book_catalog_gid", new JsonHelper().toJson(records));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the old path only when it is non-empty and lies under the legacy offline directory;
     * other paths are ignored, so deleteOfflineBooks never targets them.
     */
    public static void recordFileCopy(String oldPath) {
        if (!TextUtils.isEmpty(oldPath)) {
            String offlinePath = null;
            try {
                offlinePath = StoragePaths.getLegacyOfflineBookDir();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (oldPath.contains(offlinePath)) {
                SharedPreferences.Editor editor = AppContextHolder.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE).edit();
                List<String> records = getOfflineCopyRecords();
                if (records == null) {
                    records = new ArrayList<>();
                }
                AppLogger.d("NovelFileUtils", "recordFileCopy bookPath = " + oldPath);
                records.add(oldPath);
                try {
                    editor.putString("Key_novel_offline_book", new JsonHelper().toJson(records));
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when the key is missing or empty or when parsing fails, so callers must check
     * for null as well as for an empty list.
     */
    public static ArrayList<String> getOfflineCopyRecords() {
        String offlineStr = AppContextHolder.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE).getString("Key_novel_offline_book", "");
        AppLogger.d("NovelFileUtils", "getOfflineCopyRecords offlineStr = " + offlineStr);
        if (!TextUtils.isEmpty(offlineStr)) {
            try {
                return new JsonHelper().fromJson(offlineStr, new OfflineBookListType().type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same contract as getOfflineCopyRecords, reading the folder gid list.
     */
    public static ArrayList<Long> getOfflineGidRecords() {
        String offlineStr = AppContextHolder.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE).getString("Key_novel_offline_book_gid", "");
        AppLogger.d("NovelFileUtils", "getOfflineGidCopyRecords offlineStr = " + offlineStr);
        if (!TextUtils.isEmpty(offlineStr)) {
            try {
                return new JsonHelper().fromJson(offlineStr, new OfflineGidListType().type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same contract as getOfflineCopyRecords, reading the catalog gid list.
     */
    public static ArrayList<Long> getOfflineCatalogGidRecords() {
        String offlineStr = AppContextHolder.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE).getString("Key_novel_offline_book_catalog_gid", "");
        AppLogger.d("NovelFileUtils", "getOfflineCatalogGidCopyRecords offlineStr = " + offlineStr);
        if (!TextUtils.isEmpty(offlineStr)) {
            try {
                return new JsonHelper().fromJson(offlineStr, new OfflineCatalogGidListType().type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Does nothing if the list is null or empty or lacks the gid. Otherwise one occurrence is
     * removed and the list is written back.
     */
    public static void removeGid(long gid) {
        SharedPreferences.Editor editor = AppContextHolder.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE).edit();
        List<Long> records = getOfflineGidRecords();
        if (records != null && records.size() > 0) {
            try {
                if (records.contains(Long.valueOf(gid))) {
                    // Boxing to Long selects List.remove(Object); passing the raw long would not
                    // compile against remove(int index), and an int would remove by position.
                    records.remove(Long.valueOf(gid));
                    editor.putString("Key_novel_offline_book_gid", new JsonHelper().toJson(records));
                    editor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirror of removeGid for the catalog gid list; callers hold catalogLock.
     */
    public static void removeCatalogGid(long gid) {
        SharedPreferences.Editor editor = AppContextHolder.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE).edit();
        List<Long> records = getOfflineCatalogGidRecords();
        if (records != null && records.size() > 0) {
            try {
                if (records.contains(Long.valueOf(gid))) {
                    records.remove(Long.valueOf(gid));
                    editor.putString("Key_novel_offline_book_catalog_gid", new JsonHelper().toJson(records));
                    editor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes the legacy copies recorded by moveOfflineBooks in three passes: files, book folders,
     * then catalog folders. Each entry is removed from its list after its delete is attempted,
     * whether or not the delete succeeded.
     */
    public static void deleteOfflineBooks() {
        if (!isStorageGranted()) {
            AppLogger.d("NovelFileUtils", "deleteOfflineBooks 无存储权限");
        } else if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            AppLogger.d("NovelFileUtils", "deleteOfflineBooks 需要在子线程调用");
        } else {
            // Iterates a snapshot, but re-reads the stored list under the lock for each removal,
            // so paths recorded concurrently by a move are kept rather than overwritten.
            ArrayList<String> copyrecords = getOfflineCopyRecords();
            if (copyrecords != null && copyrecords.size() > 0) {
                Iterator<String> it = copyrecords.iterator();
                while (it.hasNext()) {
                    String fileAbsPath = it.next();
                    // The returned flag is not used; the entry is removed even if the file was
                    // already gone or could not be deleted.
                    deleteFile(fileAbsPath);
                    AppLogger.d("NovelFileUtils", "deleteOfflineBooks path = " + fileAbsPath);
                    synchronized (NovelFileUtils.class) {
                        SharedPreferences.Editor editor = AppContextHolder.getAppContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE).edit();
                        ArrayList<String> list = getOfflineCopyRecords();
                        if (list != null && list.size() > 0) {
                            try {
                                if (list.contains(fileAbsPath)) {
                                    list.remove(fileAbsPath);
                                    editor.putString("Key_novel_offline_book", new JsonHelper().toJson(list));
                                    editor.apply();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            ArrayList<Long> gidrecords = getOfflineGidRecords();
            if (gidrecords != null && gidrecords.size() > 0) {
                for (Long gid : gidrecords) {
                    long gidValue = gid.longValue();
                    // Only legacy folders are targeted; the copies made under the current folder
                    // are left untouched.
                    FileOperations.INSTANCE.deleteFolder(FilePathUtils.getLegacyBookFolder(gidValue));
                    AppLogger.d("NovelFileUtils", "deleteOfflineBooks folder path = " + FilePathUtils.getLegacyBookFolder(gidValue));
                    synchronized (folderLock) {
                        removeGid(gidValue);
                    }
                }
            }
            ArrayList<Long> catalogGidRecords = getOfflineCatalogGidRecords();
            if (catalogGidRecords != null && catalogGidRecords.size() > 0) {
                for (Long catalogGid : catalogGidRecords) {
                    long catalogGidValue = catalogGid.longValue();
                    // The path is built the same way as the catalog source in moveOfflineBooks, so
                    // it points at the legacy catalog for that gid.
                    String catalogoffline = StoragePaths.getLegacyPath("/examplecorp/searchbox/download_novel_cache") + "/" + catalogGidValue;
                    FileOperations.INSTANCE.deleteFolder(catalogoffline);
                    AppLogger.d("NovelFileUtils", "deleteOfflineBooks catalog path = " + catalogoffline);
                    synchronized (catalogLock) {
                        removeCatalogGid(catalogGidValue);
                    }
                }
            }
        }
    }

    /**
     * Recursively copies the contents of oldPath into newPath, creating directories as needed. It
     * returns false at the first failure, leaving whatever was already copied in place. A missing
     * source gives a null list, whose iteration throws and is caught as false. An empty source
     * yields true with an empty target directory.
     */
    public static boolean copyFolder(String oldPath, String newPath) {
        File child;
        try {
            File newFile = new File(newPath);
            if (!newFile.exists() && !newFile.mkdirs()) {
                AppLogger.d("NovelFileUtils", "copyFolder: cannot create directory.");
                return false;
            }
            File oldFile = new File(oldPath);
            String[] names = oldFile.list();
            for (String name : names) {
                // Avoids a doubled separator when oldPath already ends with one.
                if (oldPath.endsWith(File.separator)) {
                    child = new File(oldPath + name);
                } else {
                    child = new File(oldPath + File.separator + name);
                }
                // A subdirectory is copied depth-first, and its failure aborts the whole copy.
                if (child.isDirectory()) {
                    if (!copyFolder(oldPath + "/" + name, newPath + "/" + name)) {
                        return false;
                    }
                } else if (!child.exists()) {
                    AppLogger.d("NovelFileUtils", "copyFolder:  oldFile not exist.");
                    return false;
                } else if (!child.isFile()) {
                    AppLogger.d("NovelFileUtils", "copyFolder:  oldFile not file.");
                    return false;
                } else if (!child.canRead()) {
                    AppLogger.d("NovelFileUtils", "copyFolder:  oldFile cannot read.");
                    return false;
                } else if (!copyFile(child.getAbsolutePath(), newPath + "/" + child.getName())) {
                    AppLogger.d("NovelFileUtils", "copyFolder:  copy failed.");
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes only an existing, writable regular file and reports whether the delete happened.
     * Directories and missing paths return false, and the log line is written in either case.
     */
    public static boolean deleteFile(String fileAbsPath) {
        boolean deleted = false;
        try {
            File file = new File(fileAbsPath);
            if (file.exists() && file.isFile() && file.canWrite()) {
                deleted = file.delete();
            }
            AppLogger.d("NovelFileUtils", "delete fileAbsPath = " + fileAbsPath + " success");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleted;
    }

    /**
     * Streams the file in 1024-byte chunks, creating or truncating the target. A 2500-byte file
     * takes reads of 1024, 1024 and 452 bytes, then -1 ends the loop. Any I/O error returns false
     * and may leave a partial target file.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try (FileInputStream inStream = new FileInputStream(oldPath);
             FileOutputStream outStream = new FileOutputStream(newPath)) {
            byte[] buffer = new byte[1024];
            while (true) {
                int length = inStream.read(buffer);
                if (length == -1) {
                    // The streams are closed here and again by try-with-resources; closing these
                    // file streams a second time has no effect.
                    inStream.close();
                    outStream.flush();
                    outStream.close();
                    return true;
                }
                outStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
