/*
 * Keeps a size-bounded cache of response bodies on disk, each stored as a body file named by its
 * key plus a sibling ".properties" file of metadata. An in-memory index of CacheHeader objects, a
 * most-recent-first key list and a running byte total are rebuilt from the directory's properties
 * files by initialize, then kept in step by get, put and the removal methods. put writes the
 * properties file before the body, records the combined size of both, then calls trimToSize and
 * pruneOldEntries, which evict entries until the total drops below fixed fractions of maxSize.
 * trimToSize, pruneOldEntries and putHeader are not synchronized themselves and are called from
 * inside the synchronized put and initialize.
 */
package in.redbus.networkmodule.cache;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import in.redbus.networkmodule.utils.NetworkUtility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class DiskBasedCache implements Cache<File, File> {

    public final File rootDir;

    /**
     * Byte limit for totalSize; put, trimToSize and pruneOldEntries compare against it, against
     * 90% of it and against 75% of it.
     */
    public final int maxSize;


    /**
     * Because of access order, each get or put on this map moves that key to the end, so iteration
     * starts at the least recently touched entry; pruneOldEntries relies on that order.
     */
    public final LinkedHashMap<String,CacheHeader> headers = new LinkedHashMap<String, CacheHeader>(
            16,  /* Capacity is only initial sizing */
            .75f, /* default load factor */
            true  /* We want access-order rather than insertion order */);


    /**
     * Most recent key at index 0: get and putHeader move a key to the front, and trimToSize evicts
     * from the tail.
     */
    public final LinkedList<String> recentKeys = new LinkedList<>();

    /**
     * Sum of field a over the indexed headers; put and initialize set a to body length plus
     * properties file length.
     */
    public long totalSize = 0;


    public static class DiskBaseCacheCommunicator
    {
        /**
         * Later calls ignore their arguments and return the instance built by the first call.
         */
        public static Cache provideDiscBaseCachecInstance(File rootdir, int maxsize) {
            if (null == instance) {
                synchronized (DiskBasedCache.class) {
                    if (null == instance) {
                        instance = new DiskBasedCache(rootdir,maxsize);
                    }
                }
            }
            return instance;
        }

    }

    /**
     * Assigned only by provideDiscBaseCachecInstance; constructing a DiskBasedCache directly does
     * not set it.
     */
    public static DiskBasedCache instance = null;

    public DiskBasedCache(File rootDirectory, int maxCacheSizeInBytes) {
        rootDir = rootDirectory;
        maxSize = maxCacheSizeInBytes;
        // Runs the directory scan at once, so the index and totalSize reflect what is already on
        // disk before any get or put.
        initialize(rootDirectory);
    }

    @Override
    public File getNodeForKey(String key, File rootDir) {
        // The key is used as the file name unchanged; hashKeyForDisk is not applied here.
        File file = new File(rootDir, key);
        return file;
    }


    @Override
    public File getRootContainer() {
        return rootDir;
    }

    @Override
    public synchronized FileEntry get(String key, File rootDir) {
        // A miss, or a header whose c is null, returns null without touching the disk or
        // recentKeys.
        CacheHeader entry = headers.get(key);
        String currentKey = null;
        if (null != entry && null != entry.c) {
            currentKey = entry.c;
            recentKeys.remove(currentKey);
            recentKeys.add(0, key);

        } else {
            entry = null;
        }
        if (entry == null) {
            return null;
        }
        // b is stamped before the properties file is rewritten, because writeHeader stores b under
        // "lastAccessTime".
        entry.b = System.currentTimeMillis();
        File file = getNodeForKey(key, rootDir);
        try {
            CountingInputStream cis = new CountingInputStream(new BufferedInputStream(new FileInputStream(file)), file.length());
            try {
                String absoluteFilePath = file.getAbsolutePath();

                String propertiesPath = absoluteFilePath + ".properties";

                // writeHeader deletes and recreates the properties file, returning false if
                // anything in that throws.
                boolean sucess = writeHeader(propertiesPath, entry);
                if (!TextUtils.equals(key, entry.c) || !sucess) {
                    // Key mismatch or the header could not be rewritten: drop the entry.
                    System.out.println(String.format("%s: key=%s, found=%s", file.getAbsolutePath(), key, entry.c));
                    CacheHeader prevEntry = headers.remove(key);
                    recentKeys.remove(key);
                    if (prevEntry != null) {
                        totalSize = totalSize - prevEntry.a;
                    }
                    deleteFile(file.getAbsolutePath() + ".properties");
                    file.delete();
                    return null;
                }
                // The length passed is cis.b - cis.c, the same expression streamToBytes uses as
                // its upper bound, so its range check passes whenever that value is non-negative
                // and fits in an int.
                FileEntry rawResponse = entry.a(streamToBytes(cis, cis.b - cis.c));
                return rawResponse;
            } finally {
                cis.close();
            }
        } catch (IOException e) {
            // Reached when the body file cannot be opened or fully read; removeEntry drops the
            // index entry, its size and the body file.
            Log.e("Response", String.format(" %s: %s", file.getAbsolutePath(), e.toString()));
            removeEntry(rootDir,key);
            return null;
        }
    }

    @Override
    public synchronized void put(String key, FileEntry entry, File rootDir) {

        long totalBytesRead = this.totalSize;

        long length = entry.data.length;

        // An entry is refused only when both tests hold: with maxSize 1,000,000 and 500,000
        // already stored, a 950,000-byte entry exceeds the limit and 900,000, so it is skipped,
        // while an 800,000-byte one is written and trimming then makes room.
        if (totalBytesRead + entry.data.length > maxSize && length > maxSize * 0.9f) {
            // Skip entries that would overflow the cache and take up most of it.
            return;
        }

        File file = getNodeForKey(key, rootDir);
        String propertiesFilePath = file.getAbsolutePath() + ".properties";
        File metadataFile = new File(propertiesFilePath);
        FileOutputStream fos = null;

        try {

            // Opening the stream truncates any existing body for this key before the new
            // properties file exists.
            fos = new FileOutputStream(file);
            OutputStream bufferedfos = new BufferedOutputStream(fos);
            CacheHeader headerWritten = new CacheHeader(key, entry);
            // Writes the properties file from the FileEntry fields and returns its length, or 0 if
            // any step threw.
            long headerWrittenLength = writeEntryHeader(entry, file.getAbsolutePath(),key);
            if (headerWrittenLength <= 0) {
                headerWrittenLength = 0;
            }

            if (headerWrittenLength != 0) {
                bufferedfos.write(entry.data);
            } else {
                bufferedfos.close();
                System.out.println(String.format("Failed to write header for %s", file.getAbsolutePath()));
                // Thrown so the catch block below closes the stream and deletes both the body and
                // the properties file.
                throw new IOException();
            }
            bufferedfos.close();
            // The recorded size covers both files: a 2,000-byte body with a 300-byte properties
            // file counts as 2,300. If the header write returned 0, the write is abandoned and
            // both files are removed.
            headerWritten.a = file.length() + headerWrittenLength;
            // putHeader swaps the old size for the new one when the key is already indexed and
            // moves the key to the front of recentKeys.
            putHeader(key, headerWritten);
            // Both calls return at once while totalSize is below maxSize, so they only work after
            // an insert pushed the total to the limit.
            trimToSize(headers, rootDir, recentKeys);
            pruneOldEntries(rootDir);

        } catch (IOException e) {
            // The buffered stream may already be closed; closing fos again releases the descriptor
            // when the failure came before that.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            boolean deleted = file.delete();
            boolean deletedAssociatedFile = metadataFile.delete();
            if (!deleted) {
                System.out.println(String.format("Could not clean up file %s", file.getAbsolutePath()));
            }
            if (!deletedAssociatedFile) {
                System.out.println(String.format("Could not clean up file %s", metadataFile.getAbsolutePath()));
            }
            if (!this.rootDir.exists()) {
                // Re-initialize the cache if the directory was deleted.
                System.out.println("Re-initializing cache after external clearing.");
                headers.clear();
                recentKeys.clear();
                totalSize = 0;
                initialize(this.rootDir);
            }
        }
    }


    /**
     * A missing directory is created and the method returns with nothing indexed; an existing one
     * is scanned file by file.
     */
    public final synchronized void initialize(File rootDirectory) {
        if (!rootDirectory.exists()) {

            if (!rootDirectory.mkdirs()) {
                System.out.println(String.format("Unable to create cache dir %s", rootDirectory.getAbsolutePath()));
            }
            return;
        }

        File[] files = rootDirectory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            try {
                String fileAbsolutePath = file.getAbsolutePath();
                // Paths with no '.' anywhere are skipped and stay on disk.
                if (!file.getAbsolutePath().contains(".")) {
                    continue;
                }
                // The text after the last '.' is the extension; a body file whose key has no dot
                // is handled by the else branch.
                String extensionString = fileAbsolutePath.substring(fileAbsolutePath.lastIndexOf(".") + 1);
                if (extensionString.contains("properties")) {
                    // A metadata file: load its header into the index.
                    long length = file.length();
                    CountingInputStream cis = new CountingInputStream(new BufferedInputStream(new FileInputStream(file)), length);
                    try {
                        CacheHeader entry = readHeader(fileAbsolutePath);
                        String absoluteFileName;
                        // Only headers whose g (written as "ttl") is later than now are indexed;
                        // expired ones have both files deleted, and a null header leaves the files
                        // alone.
                        if (entry != null && entry.g > System.currentTimeMillis()) {
                            // Strips the suffix: with c equal to "abc", ".../abc.properties"
                            // becomes ".../abc".
                            absoluteFileName = fileAbsolutePath.replace(entry.c + ".properties", entry.c); // Point this metadata file to the original file.
                            File originalFile = new File(absoluteFileName);
                            if (!originalFile.exists()) {
                                deleteFile(fileAbsolutePath);
                            } else {

                                absoluteFileName = fileAbsolutePath.replace(entry.c + ".properties", entry.c); // Point this metadata file to the original file.
                                File keyFile = new File(absoluteFileName);
                                // Same sum as put records: properties length plus body length, so
                                // totalSize matches across restarts.
                                entry.a = length + keyFile.length();
                                putHeader(entry.c, entry);
                            }
                        } else if (entry != null) {
                            File fileForKey = new File(rootDirectory, entry.c);
                            File fileForKeyProperties = new File(rootDirectory, entry.c + ".properties");
                            fileForKey.delete();
                            fileForKeyProperties.delete();
                        }
                    } finally {
                        cis.close();
                    }
                } else {
                    // A body file is kept only if its properties sibling exists; its size is
                    // counted when that sibling is processed.
                    String propertiesPath = file.getAbsolutePath();
                    File metadataFile = new File(propertiesPath + ".properties");
                    if (!metadataFile.exists()) {
                        // Reject orphaned files.
                        deleteFile(file.getAbsolutePath());
                    }
                }
            } catch (IOException e) {
                // Any IOException for this file deletes the file and a ".properties" sibling of
                // its path.
                deleteFile(file.getAbsolutePath() + ".properties");
                file.delete();
            }
        }
    }

    /**
     * Runs two passes once totalSize reaches maxSize: first expired entries, then least recently
     * used ones.
     */
    public final void trimToSize(LinkedHashMap<String, CacheHeader> itemsInCache, File rootDir, LinkedList<String> recentKeys) {
        if (totalSize < maxSize) {
            return;
        }
        // First drop expired entries.

        Iterator<Map.Entry<String, CacheHeader>> iterator = itemsInCache.entrySet().iterator();
        long currentTime = System.currentTimeMillis();
        while (iterator.hasNext()) {
            Map.Entry<String, CacheHeader> entry = iterator.next();
            CacheHeader header = entry.getValue();
            // An expired entry leaves the index and the total only when its body file was actually
            // deleted.
            if (header.g < currentTime) {
                boolean deleteSuccessful = getNodeForKey(entry.getKey(), rootDir).delete();
                if (deleteSuccessful) {
                    totalSize -= entry.getValue().a;
                    iterator.remove();
                }
            }
        }

        LinkedList<String> keysIter = this.recentKeys;

        // Then evict from the least recently used end until below 75% of the limit.
        LinkedList<String> keysCopy = (LinkedList<String>) this.recentKeys.clone();
        // Starts from the tail, the least recently used key.
        Iterator<String> keyIterator = keysCopy.descendingIterator();
        while (keyIterator.hasNext()) {
            String keyCopy = keyIterator.next();
            CacheHeader cacheHeader = headers.remove(keyCopy);
            keysIter.remove(keyCopy);
            File propertiesFileName, fileName;
            // A key in recentKeys with no header is still removed from both structures but changes
            // no size.
            if (cacheHeader != null) {

                fileName = getNodeForKey(keyCopy, rootDir);
                fileName.delete();

                propertiesFileName = getNodeForKey(keyCopy + ".properties", rootDir);
                propertiesFileName.delete();

                totalSize -= cacheHeader.a;
            }
            recentKeys.remove(keyCopy);
            itemsInCache.remove(keyCopy);
            // With maxSize 1,000,000 eviction stops as soon as the total falls below 750,000; if
            // the whole list is walked first, the method just ends.
            if (totalSize < maxSize * 0.75) {
                return;
            }
        }
    }

    /**
     * Removes entries in the map's access order, oldest first, whatever their expiry.
     */
    public final void pruneOldEntries(File rootDir) {
        if (totalSize < maxSize) {
            return;
        }
        System.out.println(String.format("Pruning old cache entries."));

        long before = totalSize;
        int prunedFiles = 0;
        long startTime = SystemClock.elapsedRealtime();

        Iterator<Map.Entry<String, CacheHeader>> iterator = headers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CacheHeader> entry = iterator.next();
            CacheHeader header = entry.getValue();
            boolean deleted = getNodeForKey(header.c, rootDir).delete();
            boolean deletedProperties = getNodeForKey(header.c + ".properties", rootDir).delete();
            totalSize -= header.a;
            if (!deleted || !deletedProperties) {
                System.out.println(String.format("Could not delete cache entry for key=%s, filename=%s", header.c, hashKeyForDisk(header.c)));
            }
            iterator.remove();
            prunedFiles++;

            // Stops once totalSize is under 90% of maxSize, e.g. below 900,000 for a 1,000,000
            // limit. Entries leave the index, and their size is subtracted, even when their files
            // could not be deleted.
            if (totalSize < maxSize * 0.9f) {
                break;
            }
        }

        // The middle figure is totalSize minus before, so it prints as zero or negative.
        System.out.println(String.format("pruned %d files, %d bytes, %d ms", prunedFiles, (totalSize - before), (SystemClock.elapsedRealtime() - startTime)));
    }


    /**
     * A new key adds its size; a known key replaces the old header's size with the new one.
     */
    public final void putHeader(String key, CacheHeader entry) {
        if (!headers.containsKey(key)) {
            totalSize += entry.a;
        } else {
            CacheHeader oldEntry = headers.get(key);//get old one and replace entries size
            String currentKey = null;
            if (null != oldEntry && null != oldEntry.c) {
                currentKey = oldEntry.c;
                recentKeys.remove(currentKey);
                recentKeys.add(0, key);

            } else {
                oldEntry = null;
            }

            if (oldEntry != null) {
                long oldEntrySize = oldEntry.a;
                totalSize -= oldEntrySize;
                totalSize += entry.a;
            }
        }
        // The key ends at index 0 of recentKeys whether it was new or already present.
        this.headers.put(key, entry);
        this.recentKeys.remove(key);
        recentKeys.add(0, key);
    }

    /**
     * Deletes only the body file; the index entry is removed and its size subtracted even when
     * that delete fails.
     */
    public final synchronized void removeEntry(File rootDir, String key) {
        File file = getNodeForKey(key, rootDir);
        boolean deleted = file.delete();
        CacheHeader entry = headers.remove(key);
        recentKeys.remove(key);
        if (entry != null) {
            totalSize -= entry.a;
        }
        if (!deleted) {
            System.out.println(String.format("Could not delete cache entry for key=%s, filename=%s", key, hashKeyForDisk(key)));
        }
    }

    @Override
    public synchronized boolean deleteCachedNodeandEntry(String key) {
        // Index and size are updated first, so the entry is gone from memory whatever the file
        // deletes return.
        CacheHeader entry = headers.remove(key);
        recentKeys.remove(key);
        if (entry != null) {
            totalSize -= entry.a;
        }
        File originalFile = getNodeForKey(key, getRootContainer());
        String absoluteFileName = originalFile.getAbsolutePath();
        String propertiesFilePath = absoluteFileName + ".properties";
        File metadataFile = new File(propertiesFilePath);
        // The && short-circuits: when the body cannot be deleted, the properties file is kept.
        // The entry's size is subtracted from totalSize.
        return originalFile.delete() && metadataFile.delete();
    }

    /**
     * Builds a file name for a key from the hash codes of its two halves.
     */
    public static String hashKeyForDisk(String key) {
        // For "abcd" the halves are "ab" and "cd", whose hash codes 3105 and 3169 give "31053169";
        // for odd lengths the second half gets the extra character, and a negative hash code adds
        // a '-'.
        int half = key.length() / 2;
        String part = key.substring(0, half);
        int hash = part.hashCode();
        StringBuilder builder = new StringBuilder();
        builder.append(String.valueOf(hash));
        part = key.substring(half);
        hash = part.hashCode();
        builder.append(String.valueOf(hash));
        return builder.toString();
    }

    public static boolean writeHeader(String filePath, CacheHeader header) {
        try {

            // Removing the old file first means a failure below leaves no properties file, which
            // initialize then treats as an orphaned body.
            deleteFile(filePath);
            Properties prop = new Properties();
            // Properties rejects null values with NullPointerException, so a null c or d lands in
            // the catch and returns false.
            prop.put("key", header.c);
            prop.put("etag", header.d);
            prop.put("serverDate", "" + header.e);
            prop.put("lastAccessTime", "" + header.b);
            prop.put("ttl", "" + header.g);
            prop.put("softTtl", "" + header.h);
            Map<java.lang.String, java.lang.String> map = header.i;
            for (Map.Entry<java.lang.String, java.lang.String> entry : map.entrySet()) {
                java.lang.String key = entry.getKey();
                java.lang.String value = entry.getValue();
                // Response headers are added after the fixed fields, so one named "ttl" or "key"
                // overwrites that fixed value.
                prop.setProperty(key, value);
            }
            FileWriter fw = new FileWriter(filePath);
            try {
                prop.store(fw, "");
            } finally {
                fw.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Response", filePath);
            return false;
        }
    }

    /**
     * Does nothing if the file is absent and ignores the result of the delete.
     */
    public static void deleteFile(String filename) {
        File file = new File(filename);
        if (file.exists())
            file.delete();
    }

    public static CacheHeader readHeader(String propertiesPath) {
        Map<String, String> headerMap;
        try {
            FileReader fr = new FileReader(propertiesPath);
            Properties mProperties = new Properties();
            try {
                mProperties.load(fr);
            } finally {
                fr.close();
            }
            headerMap = new HashMap<>();
            Set<Map.Entry<Object, Object>> entries = mProperties.entrySet();
            for (Map.Entry<Object, Object> entry : entries) {
                // Keys and values are turned into strings by concatenation, giving a flat map of
                // the stored text.
                headerMap.put(entry.getKey() + "", entry.getValue() + "");
            }

        } catch (Exception e) {
            headerMap = null;
            e.printStackTrace();
        }
        if (headerMap == null) {
            return null;
        }
        // A null result from parsing makes this return null, which initialize treats as a header
        // to skip.
        FileEntry response = NetworkUtility.parseCacheHeaders(headerMap, null);
        if(response == null){
            return null;
        }
        // The key comes from the "key" property; if that property is missing the header is built
        // with null.
        CacheHeader header = new CacheHeader(headerMap.get("key"), response);
        return header;
    }

    public static byte[] streamToBytes(CountingInputStream in, long length) throws IOException {

        long maxLength = in.b - in.c;
        // The cast check rejects lengths above Integer.MAX_VALUE, since the byte array is indexed
        // by int.
        if (length < 0 || length > maxLength || (int) length != length) {
            throw new IOException("streamToBytes length=" + length + ", maxLength=" + maxLength);
        }
        byte[] bytes = new byte[(int) length];
        DataInputStream dis = new DataInputStream(in);
        // readFully throws EOFException if the stream ends before length bytes, which get handles
        // as a failed read.
        dis.readFully(bytes);
        return bytes;
    }

    /**
     * Mirrors writeHeader but takes its values from a FileEntry and the given key, and returns the
     * written file's length instead of a flag.
     */
    public static long writeEntryHeader(FileEntry headerWritten, String absoluteFilePath, String key) {
        try {
            String fileAbsolutePath = absoluteFilePath + ".properties";
            deleteFile(fileAbsolutePath);
            Properties prop = new Properties();
            prop.put("key", key);
            prop.put("etag", headerWritten.etag);
            prop.put("serverDate", "" + headerWritten.serverDate);
            prop.put("lastAccessTime", "" + headerWritten.lastAccessTime);
            prop.put("ttl", "" + headerWritten.ttl);
            prop.put("softTtl", "" + headerWritten.softTtl);
            Map<String, String> map = headerWritten.responseHeaders;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String headerName = entry.getKey();
                String value = entry.getValue();
                prop.setProperty(headerName, value);
            }
            FileWriter fw = new FileWriter(fileAbsolutePath);
            try {
                prop.store(fw, "");
            } finally {
                fw.close();
            }
            // This length is the part of the entry's recorded size that comes from metadata.
            return new File(fileAbsolutePath).length();
        } catch (Exception e) {
            e.printStackTrace();
            // A 0 return makes put abandon the write and delete both files.
            return 0;
        }
    }
}
