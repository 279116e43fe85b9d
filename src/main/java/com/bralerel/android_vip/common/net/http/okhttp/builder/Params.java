package com.bralerel.android_vip.common.net.http.okhttp.builder;

import java.io.File;

/**
 * Parts of a request built with common.http.request.
 */
public class Params {

    /** A file sent as a multipart part under key, with the given file name. */
    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
