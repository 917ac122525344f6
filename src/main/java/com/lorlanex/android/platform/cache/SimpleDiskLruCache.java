/*
 * Stores Java-serialized values on disk by string key: each key is hashed to a hex name, each
 * entry holds one stream, and every public method is synchronized on the instance. A failed open
 * leaves a null cache, so the object acts as closed from the start. Errors in any call are logged
 * and turned into false, null or a dropped write rather than thrown.
 */
package com.lorlanex.android.platform.cache;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;
import com.yy.android.educommon.log.YLog;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A small persistent store of key -> {@link Serializable} on disk, over {@link DiskLruCache},
 * under the app's cache dir. Thread-safe. After {@link #close()} reads find nothing and writes
 * are dropped.
 */
public class SimpleDiskLruCache {

    private static final String DIR_NAME = "simple_disk_lru_cache";
    /**
     * Changing this version makes DiskLruCache discard the existing cache contents on open.
     */
    private static final int APP_VERSION = 1;
    /**
     * 1024 * 1024 bytes is 1 MiB in total; DiskLruCache evicts least recently used entries beyond
     * it.
     */
    private static final long MAX_SIZE = 1024 * 1024;

    private DiskLruCache mCache;

    private SimpleDiskLruCache(DiskLruCache cache) {
        mCache = cache;
    }

    public static SimpleDiskLruCache newInstance(Context context) {
        File dir = new File(context.getCacheDir(), DIR_NAME);
        try {
            // A value count of 1 means each entry keeps exactly one stream, index 0.
            return new SimpleDiskLruCache(DiskLruCache.open(dir, APP_VERSION, 1, MAX_SIZE));
        } catch (IOException e) {
            YLog.error(SimpleDiskLruCache.class.getSimpleName(), "cannot open " + dir, e);
            return new SimpleDiskLruCache(null);
        }
    }

    public synchronized boolean contains(String key) {
        if (isClosed()) {
            return false;
        }
        try {
            DiskLruCache.Snapshot snapshot = mCache.get(diskKey(key));
            if (snapshot == null) {
                return false;
            }
            // The snapshot holds open file streams, so it is closed as soon as existence is known.
            snapshot.close();
            return true;
        } catch (IOException e) {
            YLog.error(this, e);
            return false;
        }
    }

    /**
     * @return the stored value, or null when the key is absent or unreadable
     */
    public synchronized Serializable getSerializable(String key) {
        if (isClosed()) {
            return null;
        }
        try {
            DiskLruCache.Snapshot snapshot = mCache.get(diskKey(key));
            if (snapshot == null) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(snapshot.getInputStream(0))) {
                // A class missing from the classpath or a corrupt stream ends in a logged null,
                // not an exception.
                return (Serializable) in.readObject();
            } finally {
                // Closing the snapshot after the stream releases the entry's file handles even
                // when reading throws.
                snapshot.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            YLog.error(this, e);
            return null;
        }
    }

    public synchronized void set(String key, Serializable value) {
        if (isClosed()) {
            return;
        }
        DiskLruCache.Editor editor = null;
        try {
            editor = mCache.edit(diskKey(key));
            // edit returns null while another edit of the same key is open, so this write is
            // silently skipped.
            if (editor == null) {
                return;
            }
            try (ObjectOutputStream out = new ObjectOutputStream(editor.newOutputStream(0))) {
                out.writeObject(value);
            }
            // commit makes the new value visible; flush then writes the journal so the entry
            // survives a restart.
            editor.commit();
            mCache.flush();
        } catch (IOException e) {
            YLog.error(this, e);
            if (editor != null) {
                try {
                    // abort discards the partial write, so a half-written stream never becomes the
                    // entry.
                    editor.abort();
                } catch (IOException ignored) {
                    // the entry stays as it was
                }
            }
        }
    }

    public synchronized void close() {
        if (isClosed()) {
            return;
        }
        try {
            mCache.close();
        } catch (IOException e) {
            YLog.error(this, e);
        }
        // Setting null makes every later call take the closed path, since isClosed checks null
        // first.
        mCache = null;
    }

    private boolean isClosed() {
        return mCache == null || mCache.isClosed();
    }

    /**
     * DiskLruCache keys must match [a-z0-9_-]{1,64}: any key is stored under its MD5 in hex.
     */
    private static String diskKey(String key) {
        try {
            // Any key yields a 16-byte digest, which becomes 32 hex characters, well inside the
            // 64-character key limit.
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // %02x pads each byte to two lowercase digits, so 0x0a gives "0a", and a negative
                // byte is formatted as its unsigned value.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
