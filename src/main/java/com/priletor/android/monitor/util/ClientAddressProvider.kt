/*
 * Scans the network interfaces in the order the platform lists them and returns the first IPv4
 * address that is not loopback, so an IPv6-only device gets "". Any exception while listing,
 * including a null enumeration, also yields "".
 */
package com.priletor.android.monitor.util

import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * The device's own IPv4 address (first non-loopback interface address), "" when it has none.
 */
class ClientAddressProvider {

    fun address(): String {
        try {
            for (networkInterface in NetworkInterface.getNetworkInterfaces()) {
                for (address in networkInterface.inetAddresses) {
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        return address.hostAddress ?: ""
                    }
                }
            }
        } catch (e: Exception) {
        }
        return ""
    }

    companion object {
        val instance = ClientAddressProvider()
    }
}
