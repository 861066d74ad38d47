/*
 * Detects changes in one directory by polling. Each checkDirectory call builds a text snapshot of
 * the entries' names, modification times and sizes, compares it with the previous one, and runs
 * every registered listener when they differ. The first snapshot is taken in the constructor, so
 * only later changes are reported.
 */
package com.landetia.wx.common.service;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches one directory: {@link #checkDirectory()}, run periodically, tells the change listeners
 * when a file in it was added, removed or modified since the last check.
 */
public class BasicDirectoryWatcherListener {

    private final File directory;

    /**
     * A copy-on-write list lets listeners be added while checkDirectory is iterating over them.
     */
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();

    private String lastState;

    public BasicDirectoryWatcherListener(File directory) {
        this.directory = directory;
        this.lastState = state();
    }

    public File getDirectory() {
        return directory;
    }

    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    /**
     * Synchronized so comparing and replacing lastState happen as one step. Listeners run while
     * the lock is held.
     */
    public synchronized void checkDirectory() {
        String state = state();
        if (!Objects.equals(state, lastState)) {
            lastState = state;
            changeListeners.forEach(Runnable::run);
        }
    }

    private String state() {
        File[] files = directory.listFiles();
        // listFiles gives null when the directory is missing or unreadable. Because an empty
        // directory also yields the empty text, switching between missing and empty goes
        // unnoticed.
        if (files == null) {
            return "";
        }
        StringBuilder state = new StringBuilder();
        // Sorting keeps the snapshot independent of the unspecified order in which listFiles
        // returns entries.
        java.util.Arrays.sort(files);
        for (File file : files) {
            // Example: a file a.txt of 12 bytes last modified at 1000 ms adds the line
            // a.txt:1000:12.
            state.append(file.getName()).append(':').append(file.lastModified()).append(':').append(file.length()).append('\n');
        }
        return state.toString();
    }
}
