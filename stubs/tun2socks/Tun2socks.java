// Stand-in for the gomobile `tun2socks` package of the VPN tunnel (native code that can't be had):
// builds the stand-in tunnel on the tun descriptor and the DNS-over-HTTPS transport.
package tun2socks;

import doh.Transport;
import golistener.Listener;
import intra.Tunnel;
import protect.Blocker;
import protect.Protector;

/**
 * Checks only that fd is not negative; fakeDns, dohTransport, protector, ips and auth are all
 * ignored.
 */
public final class Tun2socks {
    private Tun2socks() {
    }

    public static Tunnel connectIntraTunnel(long fd, String fakeDns, Transport dohTransport, Protector protector,
                                            Listener listener, Blocker blocker) throws Exception {
        if (fd < 0) throw new Exception("no tun descriptor");
        return new Tunnel(fd, listener, blocker);
    }

    public static Transport newDoHTransport(String url, String ips, Protector protector, Object auth,
                                            Listener listener) throws Exception {
        return new Transport(url);
    }
}
