// Stand-in for the gomobile tunnel's listener (native code that can't be had): the tunnel reports
// socket and DNS query summaries to it; the stand-in tunnel carries no packets, so it reports none.
package golistener;

public class Listener {
}
