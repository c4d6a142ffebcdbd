/*
 * Wraps one request and response on a codec. Body bytes pass through a counting sink and a
 * counting source, each checked against an expected length. Each wrapper reports the end of its
 * body through bodyComplete, guarded by its bodyDone flag. bodyComplete records any failure and
 * hands the result to the call's c method. trackFailure marks the finder and updates counters on
 * the codec's connection under that connection's lock.
 */
package net.melroro;

import ag.j_2;
import ag.x_2;
import ag.y_2;

import java.io.IOException;
import java.net.ProtocolException;

import javax.annotation.Nullable;

import qf.d0_2;
import qf.n_2;

import wf.u_2;

public final class Exchange {
    public final i a_5;
    public final n_2 b;
    public final d_2 c;
    public final uf.c_2 d;
    public boolean e;

    public Exchange(i call, qf.d_2 callRef, n_2 listener, d_2 finder, uf.c_2 codec) {
        this.a_5 = call;
        this.b = listener;
        this.c = finder;
        this.d = codec;
    }

    public final class ResponseBodySource extends j_2 {
        public long byteRead;
        public boolean bodyDone;
        public boolean closed;
        /**
         * A value of -1 means the length is unknown, so no limit is checked and only a -1 read
         * ends the body.
         */
        public final long expectedLength;

        public ResponseBodySource(y_2 source, long expectedLength) {
            super(source);
            this.expectedLength = expectedLength;
            // A zero-length body is reported complete at once, even if it is never read.
            if (expectedLength == 0) {
                endBody(null);
            }
        }

        @Nullable
        public final IOException endBody(@Nullable IOException iOException) {
            // Later calls return the exception unchanged without notifying the call again.
            if (this.bodyDone) {
                return iOException;
            }
            this.bodyDone = true;
            return Exchange.this.bodyComplete(true, false, iOException);
        }

        @Override
        public final void close() throws IOException {
            if (this.closed) {
                return;
            }
            this.closed = true;
            // Closed is set first, so a second close returns at once even if the first one threw.
            try {
                super.close();
                endBody(null);
            } catch (IOException e) {
                throw endBody(e);
            }
        }

        @Override
        public final long e(ag.e_2 sink, long byteCount) throws IOException {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            try {
                long read = n.e(sink, byteCount);
                // A -1 result ends the body.
                if (read == -1) {
                    endBody(null);
                    return -1L;
                }
                long total = this.byteRead + read;
                long expected = this.expectedLength;
                // With expected 100, byteRead 90 and read 20, total 110 throws ProtocolException.
                // The catch below routes it through endBody, and byteRead stays 90.
                if (expected != -1 && total > expected) {
                    throw new ProtocolException("expected " + this.expectedLength + " bytes but received " + total);
                }
                this.byteRead = total;
                // Reaching the expected count ends the body right after the last byte, without
                // waiting for a -1 read. With expected -1 this never matches, because total is not
                // negative.
                if (total == expected) {
                    endBody(null);
                }
                return read;
            } catch (IOException e2) {
                throw endBody(e2);
            }
        }
    }

    @Nullable
    public final IOException bodyComplete(boolean responseDone, boolean requestDone, @Nullable IOException iOException) {
        // Failure state is updated only when there is an exception.
        if (iOException != null) {
            trackFailure(iOException);
        }
        // The wrappers throw whatever this returns instead of their own exception.
        return this.a_5.c(this, requestDone, responseDone, iOException);
    }

    // Flags the finder and updates the connection's failure state for this error
    public final void trackFailure(IOException iOException) {
        d_2 finder = this.c;
        synchronized (finder.c) {
            finder.h = true;
        }
        e_2 connection = this.d.d();
        synchronized (connection.b) {
            // For u_2, code 5 is counted in n, and only the second and later ones set k and
            // increment l. Code 6 changes nothing, and any other code sets k and increments l at
            // once.
            if (iOException instanceof u_2) {
                int code = ((u_2) iOException).n;
                if (code == 5) {
                    int count = connection.n + 1;
                    connection.n = count;
                    if (count > 1) {
                        connection.k = true;
                        connection.l++;
                    }
                } else if (code != 6) {
                    connection.k = true;
                    connection.l++;
                }
            } else if (connection.h == null || iOException instanceof wf.a_2) {
                connection.k = true;
                if (connection.m == 0) {
                    if (iOException != null) {
                        connection.b.a(connection.c, iOException);
                    }
                    connection.l++;
                }
            }
        }
    }

    public final e_2 getConnection() {
        return this.d.d();
    }

    @Nullable
    public final d0_2.a_2 readResponseHeaders(boolean expectContinue) throws IOException {
        try {
            d0_2.a_2 builder = this.d.c(expectContinue);
            // The codec may return null, and only a non-null builder is tied to this exchange.
            if (builder != null) {
                builder.m = this;
            }
            return builder;
        } catch (IOException e) {
            trackFailure(e);
            // Unlike the body wrappers, the original exception is rethrown, not the result of
            // bodyComplete.
            throw e;
        }
    }

    public final class RequestBodySink extends ag.i {
        public long expectedLength;
        public boolean bodyDone;
        public boolean closed;
        public long bytesWritten;

        public RequestBodySink(x_2 sink, long expectedLength) {
            super(sink);
            this.expectedLength = expectedLength;
        }

        @Nullable
        public final IOException endBody(@Nullable IOException iOException) {
            if (this.bodyDone) {
                return iOException;
            }
            this.bodyDone = true;
            return Exchange.this.bodyComplete(false, true, iOException);
        }

        @Override
        public final void close() throws IOException {
            if (this.closed) {
                return;
            }
            this.closed = true;
            long expected = this.expectedLength;
            // With expected 50 and 30 bytes written, close throws before closing the delegate or
            // calling endBody. Because closed is already set, later closes return silently.
            if (expected != -1 && this.bytesWritten != expected) {
                throw new ProtocolException("unexpected end of stream");
            }
            try {
                super.close();
                endBody(null);
            } catch (IOException e) {
                throw endBody(e);
            }
        }

        @Override
        public final void flush() throws IOException {
            try {
                super.flush();
            } catch (IOException e) {
                // A flush failure ends the request body and throws the result of bodyComplete.
                throw endBody(e);
            }
        }

        @Override
        public final void r(ag.e_2 source, long byteCount) throws IOException {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            long expected = this.expectedLength;
            // The limit is checked before writing. With expected 10, 8 written and byteCount 5,
            // the sum 13 throws, outside the try, so endBody is not called.
            if (expected != -1 && this.bytesWritten + byteCount > expected) {
                throw new ProtocolException("expected " + this.expectedLength + " bytes but received " + (this.bytesWritten + byteCount));
            }
            try {
                n.r(source, byteCount);
                // The count grows only after the write succeeds.
                this.bytesWritten += byteCount;
            } catch (IOException e) {
                throw endBody(e);
            }
        }
    }
}
