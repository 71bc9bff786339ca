package com.pridarel.wifihotspot2018.model;

/**
 * One neighbour from the kernel ARP table: its IP address, hardware address and network device.
 */
public class ArpEntry {
    private final String ip;
    private final String mac;
    private final String device;

    public ArpEntry(String ip, String mac, String device) {
        this.ip = ip;
        this.mac = mac;
        this.device = device;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }
}
