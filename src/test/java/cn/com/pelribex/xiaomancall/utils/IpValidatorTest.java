/*
 * Fixes what IpValidator.isValidIp accepts: exactly four dot-separated decimal parts, each at most
 * 255, with no surrounding spaces. Empty and null input give false rather than an exception.
 */
package cn.com.pelribex.xiaomancall.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IpValidatorTest {

    @Test
    public void acceptsDottedIpv4Only() {
        assertTrue(IpValidator.isValidIp("127.0.0.1"));
        assertTrue(IpValidator.isValidIp("255.255.255.0"));
        assertFalse(IpValidator.isValidIp("256.1.1.1"));
        assertFalse(IpValidator.isValidIp("1.2.3"));
        assertFalse(IpValidator.isValidIp("1.2.3.4.5"));
        assertFalse(IpValidator.isValidIp("1.2.3."));
        assertFalse(IpValidator.isValidIp("a.b.c.d"));
        assertFalse(IpValidator.isValidIp(" 1.2.3.4"));
        assertFalse(IpValidator.isValidIp(""));
        assertFalse(IpValidator.isValidIp(null));
    }
}
