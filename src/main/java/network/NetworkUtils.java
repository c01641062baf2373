/*
 * Picks one textual IP address of the device by scanning its network interfaces.
 */
package network;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public final class NetworkUtils {

    /**
     * The first IPv4 or IPv6 address on an up, non-loopback interface, IPv6 without its %scope,
     * or null when there is none.
     */
    public static String ipAddress(boolean ipv6) {
        try {
            // Interfaces and addresses are scanned in enumeration order, and the first matching
            // address is returned at once.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (ipv6 ? address instanceof Inet6Address : address instanceof Inet4Address) {
                        String host = address.getHostAddress();
                        // A scoped IPv6 address such as fe80::1%wlan0 has everything from % onward
                        // cut off, giving fe80::1.
                        int scope = host.indexOf('%');
                        return scope >= 0 ? host.substring(0, scope) : host;
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException from the enumeration or from isUp gives null, as does finding no
            // match.
            return null;
        }
        return null;
    }
}
