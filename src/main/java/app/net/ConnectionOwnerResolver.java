/*
 * Finds the app UID owning a TCP or UDP connection from endpoint strings and ports, through
 * ConnectivityManager.getConnectionOwnerUid.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import java.net.InetSocketAddress;

public class ConnectionOwnerResolver {
  public final ConnectivityManager connectivityManager;

  public ConnectionOwnerResolver(Context context) {
    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public int getConnectionOwnerUid(int protocol, String sourceAddr, int sourcePort, String destinationAddr, int destinationPort) {
    // -2000 is returned when no lookup is attempted, either with no connectivity service or for an
    // unsupported protocol, apart from the -1 of a refused lookup.
    if (connectivityManager == null) return -2000;

    // Only TCP (6) and UDP (17) can be looked up.
    if (protocol != 6 && protocol != 17) return -2000;

    // Build InetSocketAddress arguments for getConnectionOwnerUid method.
    InetSocketAddress source;
    if (!TextUtils.isEmpty(sourceAddr) && sourceAddr.split("\\.").length >= 4) {
      source = new InetSocketAddress(sourceAddr, sourcePort);
    } else {
      source = new InetSocketAddress(sourcePort);
    }

    InetSocketAddress destination;
    if (!TextUtils.isEmpty(destinationAddr) && destinationAddr.split("\\.").length >= 4) {
      destination = new InetSocketAddress(destinationAddr, destinationPort);
    } else {
      Log.w("LOG_TAG", "empty/invalid destIp " + destinationAddr);
      destination = new InetSocketAddress(destinationPort);
    }

    try {
      return connectivityManager.getConnectionOwnerUid(
          protocol,
          source,
          destination);
    } catch (SecurityException exception) {
      return -1;
    }
  }
}
