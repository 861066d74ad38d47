package com.landetia.io;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * File read utilities.
 *
 */
public final class FileUtils {
    /** Largest file size that these methods will attempt to read */
    public static final int MAX_READ_FILE_SIZE = 20 * 1024 * 1024;

    /**
     * Read contents of a file up to a certain size.
     * @param conf  File to read
     * @param maxSize Maximum size to allow for sanity checking
     * @return File contents or null if file was too large or could not be read.
     */
    public static String readFile(File conf, int maxSize) {
        // null is returned when the file cannot be read; an I/O failure below returns "" instead.
        String results = null;
        if (conf.canRead()) {
            long size = conf.length();
            // The size is checked before allocating the buffer, so the buffer never exceeds
            // maxSize chars.
            if (size > maxSize) {
                //It is unexpected that config is so large
                return null;
            }

            // An empty file returns "" without opening a reader.
            if (size == 0) {
                return "";
            }

            FileReader in = null;

            try {
                // This cast cannot overflow, because size <= maxSize and maxSize is an int.
                int bsize = (int) size;
                char buf[] = new char[bsize];
                in = new FileReader(conf);
                int slen = 0;
                int n;
                while (slen < bsize && (n = in.read(buf, slen, bsize - slen)) > 0) {
                    slen += n;
                }
                in.close();
                // Only slen chars are copied, because decoding can yield fewer chars than bytes. A
                // 4-byte file holding two 2-byte UTF-8 characters gives slen 2.
                results = String.copyValueOf(buf, 0, slen);
            } catch (IOException ignore) {
                // Callers cannot tell this failure apart from an empty file; both return "".
                results = "";
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        //Ignore
                    }
                }
            }
        }

        return results;
    }

    /**
     * Read contents of a stream up to a certain size.
     * @param in InputStream to read from.  Stream is closed on exit.
     * @param maxSize Maximum size to allow for sanity checking
     * @return Stream contents or null if stream was too large or could not be read.
     */
    public static String readStream(InputStream in, int maxSize) {
        String results = null;

        try {
            InputStreamReader reader = new InputStreamReader(in);
            char[] lineBuf = new char[8096];
            StringBuilder sbuf = new StringBuilder();
            boolean done = false;

            int cnt = reader.read(lineBuf);
            while (cnt > 0 && !done) {
                // Chars already buffered plus the chars just read are compared with the limit.
                // Exceeding it throws, and the catch turns that into a null result.
                if (sbuf.length() + cnt > maxSize) {
                    throw new IOException("read exceeded max size limit");
                }
                sbuf.append(lineBuf, 0, cnt);
                cnt = reader.read(lineBuf);
            }
            results = sbuf.toString();
        } catch (IOException ignore) {
            //Return null
        }

        // The stream is closed on every path, including the size-limit and read-failure paths.
        try {
            in.close();
        } catch (IOException e) {
            //Ignore
        }

        return results;
    }

    /**
     * Read contents of a file up to MAX_READ_FILE_SIZE.
     * @param conf  File to read
     * @return File contents or null if file was too large or could not be read.
     */
    public static String readFile(File conf) {
        return readFile(conf, MAX_READ_FILE_SIZE);
    }

    /**
     * Read contents of a file up to a certain size.
     * @param conf  File to read
     * @param maxSize Maximum size to allow for sanity checking
     * @return File contents or null if file was too large or could not be read.
     */
    public static String readFile(String conf, int maxSize) {
        return readFile(new File(conf), maxSize);
    }

    /**
     * Read contents of a file up to MAX_READ_FILE_SIZE.
     * @param conf  File to read
     * @return File contents or null if file was too large or could not be read.
     */
    public static String readFile(String conf) {
        return readFile(new File(conf));
    }

    /**
     * Write new string contents to a file.
     * @param conf  File to write
     * @param contents The contents to write into 'conf'.
     * @return True if file was successfully updated.
     */
    public static boolean writeFile(File conf, String contents) {
        boolean ok = false;
        // Null contents throw instead of returning false.
        if (contents == null) {
            throw new NullPointerException("Contents to write to file may not be null");
        }
        // PrintWriter(File) creates or truncates the file, and try-with-resources closes it. Only
        // opening can throw here, because print reports no IOException.
        try (PrintWriter out = new PrintWriter(conf)) {
            out.print(contents);
            ok = !out.checkError();
        } catch (IOException e) {
            //Ignore
        }

        return ok;
    }

    /**
     * Write new string contents to a file.
     * @param conf  File to write
     * @param contents The contents to write into 'conf'.
     * @return True if file was successfully updated.
     */
    public static boolean writeFile(String conf, String contents) {
        return writeFile(new File(conf), contents);
    }
}
