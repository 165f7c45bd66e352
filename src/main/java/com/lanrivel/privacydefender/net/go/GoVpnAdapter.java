/*
 * Builds an Android VPN tun interface that routes all IPv4 traffic and hands its file descriptor
 * to a tun2socks tunnel that answers DNS over HTTPS. create calls establishTun and returns null
 * when the builder fails, so callers must check before calling start. start runs connect under the
 * adapter's lock. connect builds a listener, then a DoH transport on that listener, then the
 * tunnel, and passes the service as the Blocker. close disconnects the tunnel before closing the
 * descriptor, then clears both fields.
 */
package com.lanrivel.privacydefender.net.go;

import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.lanrivel.privacydefender.services.FirewallVpnService;

import doh.Transport;

import golistener.Listener;

import intra.Tunnel;

import java.io.IOException;
import java.util.Locale;

import protect.Blocker;

import tun2socks.Tun2socks;

public class GoVpnAdapter {

    /**
     * Replaced on every connect that gets past its guard, and shared by the DoH transport and the
     * tunnel built in the same call.
     */
    public Listener tunnelListener;
    public Tunnel tunnel;
    public ParcelFileDescriptor tunDescriptor;
    public final FirewallVpnService vpnService;
    public static final String dnsServer = LanIp.DNS.getAddress();

    public enum LanIp {
        GATEWAY(1),
        ROUTER(2),
        DNS(3);
        // All LAN IP addresses have the same prefix, and differ only in the last octet.
        private static final String lanIpPrefix = "10.111.222.";
        public final int number;

        LanIp(int n) {
            number = n;
        }

        /**
         * Builds a new array on each call, so callers may change it without affecting the
         * constants.
         */
        public static LanIp[] getAll() {
            return new LanIp[]{GATEWAY, ROUTER, DNS};
        }

        public String getAddress() {
            return String.format(Locale.ROOT, lanIpPrefix + "%d", number);
        }

    }

    public GoVpnAdapter(FirewallVpnService vpnService, ParcelFileDescriptor tun) {
        this.vpnService = vpnService;
        this.tunDescriptor = tun;
    }

    /**
     * Returns null, not an adapter without a descriptor, whenever establishTun failed.
     */
    public static GoVpnAdapter create(FirewallVpnService vpnService) {
        ParcelFileDescriptor tunFd = establishTun(vpnService);
        if (tunFd == null) {
            return null;
        }
        return new GoVpnAdapter(vpnService, tunFd);
    }

    public static ParcelFileDescriptor establishTun(FirewallVpnService vpnService) {
        try {
            VpnService.Builder builder = vpnService.newBuilder();
            final String PRIVATE_VLAN4_CLIENT = LanIp.GATEWAY.getAddress();
            final int MTU = 1500;

            // Route all IPv4 traffic through the tunnel.
            builder.setSession("Privacy Defender")
                    .setMtu(MTU)
                    .addAddress(PRIVATE_VLAN4_CLIENT, 24)
                    .addRoute("0.0.0.0", 0)
                    .addDnsServer(dnsServer);

            // Keep this app's own traffic outside the tunnel.
            builder.addDisallowedApplication(vpnService.getPackageName());

            // On Android 10 and later, mark the VPN as not metered.
            if (Build.VERSION.SDK_INT >= 29) {
                builder.setMetered(false);
            }
            // Any exception from the builder is logged and turned into a null return, the same
            // result the caller sees for any other failure.
            return builder.establish();
        } catch (Exception e) {
            Log.e("error", e.toString());
            return null;
        }
    }

    public synchronized void close() {
        if (tunnel != null) {
            // The tunnel is disconnected first, while the descriptor it was given is still open.
            tunnel.disconnect();
        }

        if (tunDescriptor != null) {
            try {
                tunDescriptor.close();
            } catch (IOException e) {
                Log.e("MPAndroidChart", e.getMessage(), e);
            }
        }

        // Both fields are cleared, so a second close skips both steps.
        tunDescriptor = null;
        tunnel = null;
    }

    public final void connect() {
        // This guard makes repeated start calls leave an existing tunnel alone.
        if (tunnel != null) {
            return;
        }
        String dnsAddress = dnsServer + ":53";
        Transport dohTransport = null;
        // The listener must exist before createDohTransport runs, because that method passes the
        // field along.
        tunnelListener = new Listener();
        try {
            dohTransport = createDohTransport("https://cloudflare-dns.com/dns-query");
            tunnel = Tun2socks.connectIntraTunnel(
                    tunDescriptor.getFd(), dnsAddress, dohTransport, null, tunnelListener, getBlocker());
        } catch (Exception e) {
            Log.e("MPAndroidChart", "GoVPNAdapter: " + e.getMessage(), e);
        }
    }

    public Blocker getBlocker() {
        // The service itself serves as the tunnel's Blocker.
        return vpnService;
    }

    public final Transport createDohTransport(String url) throws Exception {
        return Tun2socks.newDoHTransport(url, null, null, null, tunnelListener);
    }

    /**
     * Synchronized, so two concurrent starts cannot both pass connect's null check and build two
     * tunnels.
     */
    public synchronized void start() {
        this.connect();
    }
}
