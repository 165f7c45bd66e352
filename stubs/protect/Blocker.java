// Stand-in for the gomobile `protect` package of the VPN tunnel (native code that can't be had):
// the callback through which the tunnel asks the app about each new connection.
package protect;

public interface Blocker {
    /**
     * Returns true to drop the connection. protocol is the IP protocol number (6 TCP, 17 UDP);
     * domain is the name the destination address was resolved from ("" when unknown).
     */
    boolean block(int protocol, String sourceIp, int sourcePort, String destinationIp, int destinationPort, String domain);
}
