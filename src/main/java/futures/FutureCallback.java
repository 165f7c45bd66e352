package futures;

/**
 * Callback interface for receiving the results of a {@link ListenableFuture}
 * computation once it becomes available.
 */
public interface FutureCallback {

  /**
   * Invoked with the result of the {@code Future} computation when it is
   * successful.
   *
   *
   * @param v the result of the {@code Future} computation
   */
  void onSuccess(Object v);

  /**
   * Invoked when a {@code Future} computation fails.
   *
   * @param t the exception not handled within the {@code Future} {@code task}
   */
  void onFailure(Throwable t);
}
