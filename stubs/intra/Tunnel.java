// Stand-in for the gomobile `intra` package of the VPN tunnel (native code that can't be had). It
// carries no packets: a connection reaches it through connect(), which asks the tunnel's Blocker,
// as the native tunnel does for each new connection. The tunnel that is up is Tunnel.current.
package intra;

import golistener.Listener;
import protect.Blocker;

/**
 * fd is only stored, never read. disconnect closes nothing, and a new tunnel replaces current
 * without disconnecting the old one.
 */
public class Tunnel {
    public static volatile Tunnel current;

    public final long fd;
    public final Listener listener;
    public final Blocker blocker;
    private volatile boolean connected = true;

    public Tunnel(long fd, Listener listener, Blocker blocker) {
        this.fd = fd;
        this.listener = listener;
        this.blocker = blocker;
        current = this;
    }

    /** Returns true when the connection goes through, false when the Blocker drops it or the tunnel is down. */
    public boolean connect(int protocol, String sourceIp, int sourcePort, String destinationIp, int destinationPort, String domain) {
        return connected && (blocker == null
                || !blocker.block(protocol, sourceIp, sourcePort, destinationIp, destinationPort, domain));
    }

    public void disconnect() {
        connected = false;
        if (current == this) current = null;
    }
}
