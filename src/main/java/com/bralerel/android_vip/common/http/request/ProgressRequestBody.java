/*
 * Wraps another RequestBody and reports bytes as they are written. writeTo sends the delegate's
 * output through a CountingSink, which adds each write's byte count to a running total. After each
 * write it calls the listener with that total and the delegate's content length.
 */
package com.bralerel.android_vip.common.http.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    protected RequestBody delegate;
    protected ProgressListener listener;
    protected CountingSink countingSink;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // -1 is OkHttp's marker for an unknown length; it is returned when reading the delegate's
        // length throws.
        return -1;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new CountingSink on each writeTo call restarts the count at zero, so a repeated write
        // reports from the start.
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        delegate.writeTo(bufferedSink);
        // Flushing pushes the remaining buffered bytes through the CountingSink; without it the
        // last chunk would be neither counted nor sent.
        bufferedSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // The total is added only after the delegate write succeeds, so a failing write is not
            // counted.
            bytesWritten += byteCount;
            // contentLength is fetched again on every write instead of being cached.
            listener.onProgress(bytesWritten, contentLength());
        }
    }

    public interface ProgressListener {
        void onProgress(long len, long total);
    }
}
