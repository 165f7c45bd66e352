/*
 * Attaches a FutureCallback to a ListenableFuture. addCallback registers a CallbackRunnable as the
 * future's listener on the given executor. When that runnable runs, it reads the result through
 * getDone and passes it to onSuccess or onFailure.
 */
package futures;

import f9.g_2;
import f9.j_2;

import futures.c_2;
import futures.e_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class Futures extends c_2 {

    public static void addCallback(ListenableFuture future, FutureCallback callback,Executor executor) {
        j_2.j(callback);

        future.addListener(new CallbackRunnable(future ,callback), executor);
    }

    public static final class CallbackRunnable implements Runnable {
        public final FutureCallback callback;
        public final Future future;

        public CallbackRunnable(Future future, FutureCallback callback) {
            this.future = future;
            this.callback = callback;
        }

        @Override
        public void run() {
            Future future1 = future;
            Object result;
            try {
                result = getDone(future1);
            } catch (ExecutionException e) {
                // The ExecutionException is unwrapped, so the callback receives the task's own
                // exception rather than the wrapper.
                callback.onFailure(e.getCause());
                return;
            } catch (RuntimeException e) {
                // Runtime exceptions and Errors raised while reading the result are passed on as
                // they are.
                callback.onFailure(e);
                return;
            } catch (Error e) {
                callback.onFailure(e);
                return;
            }
            // The callback runs outside the try so its own exceptions are not reported as failures
            callback.onSuccess(result);
        }

        @Override
        public String toString () {
            return g_2.b(this).c(callback).toString();
        }
    }


    public static Object getDone(Future future) throws ExecutionException {
        // getDone is meant for futures that have already completed. The isDone result and a
        // message naming the future go to j_2.q before the value is read.
        j_2.q (future.isDone (),
                "Future was expected to be done: %s", future);
        return e_2.a(future);
    }
}
