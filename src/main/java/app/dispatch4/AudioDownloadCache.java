package app.dispatch4;

import android.util.SparseArray;

import app.ui.binding.DirectionStepsBinding;
import core.HomeUtils;
import app.dispatch2.BackgroundTask;
import app.dao.welverex.AlphabetItemBinding;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The fields are shared by three uses, chosen by the constructor:
 * the cache index storage (File), the cache write request (cache and editor)
 * and the chapter download queue (no arguments).
 */
public final class AudioDownloadCache implements u1.l_2 {
    private static final int VERSION_2 = 2;
    private static final int NO_UID = 0;
    private static final int IV_SIZE = 16;

    public static AudioDownloadCache instance;
    public final Object store;
    public Object holder;
    public boolean flag;
    public Object worker;
    public Object current;

    /**
     * Download-queue use. store holds pending tasks and holder their names for duplicate checks.
     * worker is a pool of ten download threads.
     */
    public AudioDownloadCache() {
        this.store = new ArrayList<SettingsData>();
        this.holder = new ArrayList<String>();
        this.flag = false;
        this.worker = Executors.newFixedThreadPool(10);
    }

    /**
     * Checksum term for one entry. Version 1 hashes only the length from the metadata, version 2
     * the whole metadata. The version passed must match the format being read or written.
     */
    public static int entryHash(u1.j_2 entry, int version) {
        int result = entry.a;
        result = 31 * result + entry.b.hashCode();
        if (version < 2) {
            long length = u1.m_2.a(entry.e);
            // Folds the 64-bit length into 32 bits, as Long.hashCode does.
            result = 31 * result + (int) (length ^ (length >>> 32));
        } else {
            result = 31 * result + entry.e.hashCode();
        }
        return result;
    }

    /**
     * Layout is int, UTF key, then metadata. Version 1 files kept only a length, which is rebuilt
     * as metadata under "exo_len".
     */
    public static u1.j_2 readEntry(int version, DataInputStream input) throws IOException {
        int id = input.readInt();
        String key = input.readUTF();

        u1.n_2 metadata;
        if (version < 2) {
            long length = input.readLong();
            u1.f_2 metadataMutations = new u1.f_2();
            metadataMutations.a(length, "exo_len");
            metadata =
                    u1.n_2.c.b(metadataMutations);
        } else {
            metadata = DirectionStepsBinding.readMetadata(input);
        }
        return new u1.j_2(id, key, metadata);
    }

    /**
     * Any entry change marks the index dirty so c() rewrites it.
     */
    @Override
    public void a(u1.j_2 key) {
        flag = true;
    }

    @Override
    public boolean b() {
        AlphabetItemBinding file = (AlphabetItemBinding) store;
        return ((File) file.baseFile).exists() || ((File) file.backupFile).exists();
    }

    @Override
    public void c(HashMap index) throws IOException {
        // Nothing has changed since the last write, so the file is left as it is.
        if (!flag) {
            return;
        }
        e(index);
    }

    @Override
    public void d(long totalSize) {
        // do nothing.
    }

    /**
     * Always writes version 2 with uid 0, so the output is never encrypted. Layout is count,
     * entries, then the sum of entry hashes. A sum does not depend on HashMap iteration order.
     */
    @Override
    public void e(HashMap index) throws IOException {
        AlphabetItemBinding file = (AlphabetItemBinding) store;
        DataOutputStream output = null;
        try {
            q1.a_2 fos = file.startWrite();
            u1.q_2 bufferedOutput = (u1.q_2) holder;

            if (bufferedOutput == null) {
                // The buffered stream is kept across writes and only re-pointed at each new file
                // stream.
                holder = new u1.q_2(fos);
            } else {
                bufferedOutput.b(fos);
            }
            output = new DataOutputStream((u1.q_2) holder);

            output.writeInt(VERSION_2);
            output.writeInt(NO_UID);
            output.writeInt(index.size());

            int hash = 0;

            for (Object value : index.values()) {
                u1.j_2 entry = (u1.j_2) value;
                output.writeInt(entry.a);
                output.writeUTF(entry.b);
                DirectionStepsBinding.writeMetadata(entry.e, output);
                hash += entryHash(entry, VERSION_2);
            }
            output.writeInt(hash);
            // The backup is deleted only after a full close. An interrupted write leaves it for
            // g() to restore.
            output.close();
            ((File) file.backupFile).delete();
        } catch (Throwable e) {
            // flag stays true on failure, so the next c() tries again.
            q1.f0_2.g(output);
            throw e;
        }
        flag = false;
    }

    @Override
    public void f(u1.j_2 key, boolean removed) {
        flag = true;
    }

    @Override
    public void g(HashMap index, SparseArray uidToKey) {

        // Loading is allowed only while there are no unsaved changes.
        com.google.common.base.h.p(!flag);
        // In this use worker holds the cipher and current the key. Both are null from the File
        // constructor, so encrypted files count as unreadable.
        Cipher cipher = (Cipher) worker;
        AlphabetItemBinding file = (AlphabetItemBinding) store;
        File file1 = (File) file.baseFile;
        File file2 = (File) file.baseFile;
        File file3 = (File) file.backupFile;
        if (!file1.exists() && !file3.exists()) {
            // The cache hasn't been used before.
            return;
        }

        boolean loaded = false;
        DataInputStream input = null;
        try {
            read:
            {
                // A leftover backup means the last write did not finish. It replaces the base file
                // before reading.
                if (file3.exists()) {
                    file2.delete();
                    file3.renameTo(file2);
                }
                BufferedInputStream inputStream1 = new BufferedInputStream(new FileInputStream(file2));
                input = new DataInputStream(inputStream1);
                int version = input.readInt();
                // Negative versions or versions above 2 count as corrupt.
                if (version < 0 || version > VERSION_2) {
                    break read;
                }
                int uid = input.readInt();
                // Bit 0 of the uid marks encryption. A 16-byte IV follows unencrypted, then the
                // encrypted rest.
                boolean encrypted = (uid & 1) != 0;
                if (encrypted) {
                    if (cipher == null) {
                        break read;
                    }

                    byte[] iv = new byte[IV_SIZE];
                    input.readFully(iv);
                    IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                    try {
                        SecretKeySpec secretKeySpec = (SecretKeySpec) this.current;
                        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
                    } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
                        // A rejected key or IV is a setup error, not a corrupt file, so it escapes
                        // instead of clearing the index.
                        throw new IllegalStateException(e);
                    }
                    input = new DataInputStream(new CipherInputStream(inputStream1, cipher));
                }
                int count = input.readInt();
                int hash = 0;
                for (int i = 0; i < count; i++) {
                    u1.j_2 entry = readEntry(version, input);
                    String key = entry.b;
                    index.put(key, entry);
                    uidToKey.put(entry.a, key);
                    // Uses the file's own version, so version 1 files verify against the
                    // length-only formula.
                    hash += entryHash(entry, version);
                }
                int expectedHashCode = input.readInt();
                // A trailing byte after the checksum also counts as corruption.
                boolean isEOF = input.read() == -1;
                if (expectedHashCode != hash || !isEOF) {
                    // Data is corrupted.
                    break read;
                }
                loaded = true;
            }
        } catch (IOException e) {
            // Treated as a corrupted index below.
        } finally {
            if (input != null) {
                q1.f0_2.g(input);
            }
        }
        if (loaded) {
            return;
        }
        // The cache is corrupted. Delete it and give up.
        index.clear();
        uidToKey.clear();
        file2.delete();
        file3.delete();

    }


    @Override
    public void h() {
        AlphabetItemBinding file = (AlphabetItemBinding) store;
        ((File) file.baseFile).delete();
        ((File) file.backupFile).delete();
    }


    /**
     * Write-request use. Only the first call aborts; the lock on holder keeps concurrent calls
     * from both passing.
     */
    public void cancel() {
        synchronized ((okhttp3.g_2) holder) {
            if (flag) {
                return;
            }
            flag = true;
        }
        oo.b_2.c((zo.w_2) current);
        try {
            ((okhttp3.internal.cache.c_2) worker).a();
        } catch (IOException ignored) {
        }
    }


    /**
     * Names are the duplicate key, so a task whose name is already queued is dropped.
     */
    public void enqueue(SettingsData chapterDownloadTask) {
        ArrayList<String> chaptersReciterName = (ArrayList<String>) holder;
        if (!chaptersReciterName.contains(chapterDownloadTask.arabicFont)) {
            ((ArrayList<SettingsData>) store).add(chapterDownloadTask);
            chaptersReciterName.add(chapterDownloadTask.arabicFont);
        }
    }

    /** A chapter's files are all in: the next queued chapter starts. */
    public void onDownloadComplete() { dequeueNext(); }

    /**
     * The head task is removed as soon as its files are submitted, not when they finish. flag is
     * false only once the queue is empty.
     */
    public void dequeueNext() {
        ArrayList<SettingsData> downloadTasks = (ArrayList<SettingsData>) store;

        if (!downloadTasks.isEmpty()) {
            SettingsData chapter = downloadTasks.get(0);
            downloadChapters(chapter);
            ((ArrayList<String>) holder).remove(downloadTasks.get(0).arabicFont);
            downloadTasks.remove(downloadTasks.get(0));
            flag = true;
        } else {
            current = null;
            flag = false;
        }
    }

    /**
     * Verses run from 1 to arabicFontSize (the chapter's verse count) as three-digit names, e.g.
     * 7 gives 007.mp3. Files that already exist are skipped.
     */
    public void downloadChapters(SettingsData chapter) {

        current = chapter;
        flag = true;
        for (int z = 1; z <= ((SettingsData) current).arabicFontSize; z++) {
            if (!Thread.currentThread().isInterrupted()) {
                File existingFile = new File(((SettingsData) current).sourceName + "/" + HomeUtils.formatThreeDigits(z) + ".mp3");
                if (!existingFile.exists()) {
                    BackgroundTask backgroundTask = new BackgroundTask((SettingsData) current, HomeUtils.formatThreeDigits(z));
                    // A pool shut down by cancelPrefix is replaced so later downloads still run.
                    if (((ExecutorService) worker).isShutdown()) {
                        worker = Executors.newFixedThreadPool(10);
                    }
                    ((ExecutorService) worker).execute(backgroundTask);
                }
            } else {
                break;
            }
        }
    }

    /**
     * Stops all running downloads and drops queued tasks whose name starts with the current
     * languageCode (the reciter prefix), then starts the next. current must be non-null, and the
     * name and task lists must stay index-aligned.
     */
    public void cancelPrefix() {
        ArrayList<SettingsData> downloadTasks = (ArrayList<SettingsData>) this.store;
        ArrayList<String> chaptersReciterName = (ArrayList<String>) this.holder;
        ((ExecutorService) worker).shutdownNow();
        ArrayList<String> namesToRemoved = new ArrayList<>();
        ArrayList<SettingsData> recitationToRemoved = new ArrayList<>();
        for (int i = 0; i < chaptersReciterName.size(); i++) {
            if (chaptersReciterName.get(i).startsWith(((SettingsData) current).languageCode)) {

                namesToRemoved.add(chaptersReciterName.get(i));
                recitationToRemoved.add(downloadTasks.get(i));
            }
        }
        chaptersReciterName.removeAll(namesToRemoved);
        downloadTasks.removeAll(recitationToRemoved);
        dequeueNext();
    }

    /**
     * Write-request use: keeps the cache and editor and opens the editor's sink for index 1.
     */
    public AudioDownloadCache(okhttp3.g_2 cache, okhttp3.internal.cache.c_2 editor) {
        this.holder = cache;
        this.worker = editor;
        zo.w_2 sink = editor.d(1);
        this.current = sink;
        this.store = new okhttp3.f_2(cache, this, sink);
    }

    /**
     * Index-storage use. With no cipher or key, only unencrypted index files load.
     */
    public AudioDownloadCache(File file1) {
        this.worker = null;
        this.current = null;
        this.store = new AlphabetItemBinding(file1);
    }

}
