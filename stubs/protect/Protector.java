// Stand-in for the gomobile `protect` package of the VPN tunnel (native code that can't be had):
// the type of the socket protector that the tunnel may be handed (the app hands none).
package protect;

public interface Protector {
}
