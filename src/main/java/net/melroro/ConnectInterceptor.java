/*
 * Opens a new exchange for a call inside the interceptor chain and passes the request on with it.
 * A call that is released or still holds an open response is refused. Any failure while finding a
 * codec sets the finder's flag before the exception is rethrown, and only a codec that was found
 * is recorded on the call.
 */
package net.melroro;

import java.io.IOException;

import qf.d0_2;
import qf.s_2;
import qf.v_2;
import qf.y_2;

public final class ConnectInterceptor implements s_2 {
    @Override
    public final d0_2 a(uf.f_2 chain) throws IOException {
        y_2 request = chain.e;
        i call = chain.b;
        // The flag is true for any method other than GET and is passed as the last argument of
        // finder.b.
        boolean equals = !request.b.equals("GET");
        synchronized (call.b) {
            if (call.o) {
                throw new IllegalStateException("released");
            }
            if (call.j != null) {
                throw new IllegalStateException("cannot make a new request because the previous response is still open: please call response.close()");
            }
        }
        d_2 finder = call.h;
        v_2 client = call.a;
        uf.c_2 codec;
        try {
            codec = finder.b(chain.g, chain.h, chain.i, client.R, client.M, equals).g(client, chain);
        } catch (g_2 e) {
            synchronized (finder.c) {
                finder.h = true;
            }
            throw e;
        } catch (IOException e2) {
            synchronized (finder.c) {
                finder.h = true;
            }
            // Other IOExceptions are wrapped in g_2, so connection setup only ever throws g_2
            // here.
            throw new g_2(e2);
        }
        Exchange exchange = new Exchange(call, call.c, call.d, call.h, codec);
        // The new exchange and the two cleared flags are set together under the call's lock, which
        // the open-response check above also reads.
        synchronized (call.b) {
            call.j = exchange;
            call.k = false;
            call.l = false;
        }
        return chain.b(request, call, exchange);
    }
}
