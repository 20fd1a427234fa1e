package br.com.garvirio.ICPBravo.tsp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ntpserver.NtpServer;

public class NtpTimeTest {

	/** The responder runs an hour ahead: NtpTime's clock follows it, not the local one. */
	@Test
	public void timeComesFromTheNtpServer() throws Exception {
		long hour = 3600 * 1000;
		NtpServer ntp = new NtpServer(0, hour);
		try {
			NtpTime time = new NtpTime(new String[] { "127.0.0.1:" + ntp.getPort() });
			assertEquals("127.0.0.1:" + ntp.getPort(), time.currentServer);
			assertEquals(System.currentTimeMillis() + hour, time.getCurrentDate().getTime(), 2000);
		} finally {
			ntp.stop();
		}
	}
}
