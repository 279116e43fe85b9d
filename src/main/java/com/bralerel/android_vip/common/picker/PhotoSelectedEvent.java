package com.bralerel.android_vip.common.picker;

import java.util.List;

/**
 * Posted on the EventBus when the photo picker or its preview is done: the chosen local paths.
 */
public class PhotoSelectedEvent {

    public List<String> paths;

    public PhotoSelectedEvent(List<String> paths) {
        this.paths = paths;
    }
}
