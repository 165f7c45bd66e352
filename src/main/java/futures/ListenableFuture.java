/*
 * A Future with listener registration on an Executor, as used by Futures.addCallback.
 */
package futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract interface ListenableFuture extends Future {
    public abstract void addListener (Runnable listener, Executor executor);
}
