// Stand-in for the gomobile `doh` package of the VPN tunnel (native code that can't be had): the
// DNS-over-HTTPS transport that the tunnel sends the device's DNS queries to.
package doh;

/**
 * Sends nothing and only keeps the URL it was built with.
 */
public class Transport {
    public final String url;

    public Transport(String url) {
        this.url = url;
    }
}
