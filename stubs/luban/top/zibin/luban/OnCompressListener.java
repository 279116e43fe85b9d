/*
 * Stand-in for Luban's top.zibin.luban.OnCompressListener (not served by any registry): told, on
 * the main thread, when compressing an image starts, and its result file or error.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
