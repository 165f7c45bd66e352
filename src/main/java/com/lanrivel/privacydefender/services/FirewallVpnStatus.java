package com.lanrivel.privacydefender.services;

/**
 * Mutable holder for the VPN service's active, running and state values. Only active has a setter;
 * the rest change through the public fields.
 */
public final class FirewallVpnStatus {
    public boolean active;
    public boolean running;
    public FirewallVpnService.State state;

    public FirewallVpnStatus(boolean active, boolean running, FirewallVpnService.State state) {
        this.active = active;
        this.running = running;
        this.state = state;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }
}
