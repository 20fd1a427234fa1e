package br.com.garvirio.ICPBravo.ntp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.NtpUtils;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeInfo;
import org.apache.commons.net.ntp.TimeStamp;

/**
 * Queries an NTP server once, inside the constructor, and keeps a snapshot of the reply. Every
 * getter returns values fixed at construction.
 */
public class NtpClient {

	private static final NumberFormat numberFormat = new DecimalFormat("0.00");
	private int stratum;
	private int version;
	private int li;
	private int precision;
	private int mode;
	private int poll;
	private int pollExponent;
	private int refId;
	private long destTime;
	private Long offsetValue;
	private Long delayValue;
	private double disp;
	private double delay1;
	private String modeName;
	private String refType;
	private String refAddr;
	private String refName;
	private String delay;
	private String offset;
	private TimeStamp refNtpTime;
	private TimeStamp origNtpTime;
	private TimeStamp rcvNtpTime;
	private TimeStamp xmitNtpTime;
	private TimeStamp destNtpTime;

	/**
	 * Uses a default reply timeout of 1000 ms.
	 */
	public NtpClient(String url) throws IOException {
		this(url, 1000);
	}

	public NtpClient(String url, int timeout) throws IOException {
		NTPUDPClient client = new NTPUDPClient();
		// Time out if a response takes longer than the given milliseconds
		client.setDefaultTimeout(timeout);
		// Binds an ephemeral local UDP port.
		client.open();
		try {

		// "host:port" asks the server on that port; a bare host asks port 123.
		int port = NtpV3Packet.NTP_PORT;
		if (url.indexOf(':') > 0 && url.indexOf(':') == url.lastIndexOf(':')) {
			port = Integer.parseInt(url.substring(url.indexOf(':') + 1));
			url = url.substring(0, url.indexOf(':'));
		}

		// Accepts a host name or an IP literal. An unresolvable name ends construction with
		// UnknownHostException.
		InetAddress hostAddr = InetAddress.getByName(url);

		// Blocks for up to the timeout. No reply within that time surfaces as an IOException.
		TimeInfo info = client.getTime(hostAddr, port);
		NtpV3Packet message = info.getMessage();
		// Stratum should be 0..15...
		stratum = message.getStratum();
		// A stratum of 0 or below counts as unspecified. Only 1 is a primary reference.
		if (stratum <= 0)
			refType = "(Unspecified or Unavailable)";
		else if (stratum == 1)
			refType = "(Primary Reference; e.g., GPS)"; // GPS, radio clock,
														// etc.
		else
			refType = "(Secondary Reference; e.g. via NTP or SNTP)";

		version = message.getVersion();
		li = message.getLeapIndicator();
		precision = message.getPrecision();
		modeName = message.getModeName();
		mode = message.getMode();
		poll = message.getPoll();
		pollExponent = poll;
		// poll value (typically 6 - 10)
		// field is 8 bits, as a signed integer representing the
		// maximum interval between successive messages,
		// in log2 seconds. Suggested default limits for minimum
		// and maximum poll intervals are 6 and 10
		// respectively.
		// round to seconds
		if (poll <= 0)
			poll = 1;
		else
			poll = (int) Math.pow(2, poll);
		// root dispersion, can be NaN
		disp = message.getRootDispersionInMillisDouble();
		delay1 = message.getRootDelayInMillisDouble();

		refId = message.getReferenceId();
		refAddr = NtpUtils.getHostAddress(refId);
		refName = null;
		// A reference id of 0 leaves refName null, so refAddr stays the bare dotted address.
		if (refId != 0) {
			if (refAddr.equals("127.127.1.0")) {
				refName = "LOCAL"; // This is the ref address for the Local
									// Clock
			} else if (stratum >= 2) {
				// If reference id has 127.127 prefix then it uses its own
				// reference clock
				// defined in the form 127.127.clock-type.unit-num (e.g.
				// 127.127.8.0 mode 5
				// for GENERIC DCF77 AMérec).
				if (!refAddr.startsWith("127.127")) {
					try {
						// A literal IP resolves without a lookup. getHostName then tries a reverse
						// lookup and returns the literal itself when none exists, which is why
						// line 105 compares against refAddr.
						InetAddress addr = InetAddress.getByName(refAddr);
						String name = addr.getHostName();
						if (name != null && !name.equals(refAddr))
							refName = name;
					} catch (UnknownHostException e) {
						// some stratum-2 servers sync to ref clock device but
						// fudge stratum level higher... (e.g. 2)
						// ref not valid host maybe it's a reference clock name
						// otherwise just show the ref IP address.
						refName = NtpUtils.getReferenceClock(message);
					}
				}
			} else if (version >= 3 && (stratum == 0 || stratum == 1)) {
				// At stratum 0 or 1 the reference id holds a clock code rather than an address.
				refName = NtpUtils.getReferenceClock(message);
				// refname usually have at least 3 characters (e.g. GPS, WWV,
				// LCL, etc.)
			}
			// otherwise give up on naming the beast...
		}
		if (refName != null && refName.length() > 1)
			refAddr += " (" + refName + ")";
		// Basic properties
		refNtpTime = message.getReferenceTimeStamp();
		origNtpTime = message.getOriginateTimeStamp();
		// Local wall-clock millis when the reply arrived. It becomes destNtpTime below.
		destTime = info.getReturnTime(); // local time I get the message
		rcvNtpTime = message.getReceiveTimeStamp(); // remote time my request
													// was received
		xmitNtpTime = message.getTransmitTimeStamp(); // remote time the message
														// was sent

		destNtpTime = TimeStamp.getNtpTime(destTime);
		// Offset and delay need all four timestamps. When they can't be computed, the getters
		// return null and the strings read "N/A".
		info.computeDetails(); // compute offset/delay if possible
		offsetValue = info.getOffset();
		delayValue = info.getDelay();
		delay = (delayValue == null) ? "N/A" : delayValue.toString();
		offset = (offsetValue == null) ? "N/A" : offsetValue.toString();

		} finally {
			client.close();
		}

	}

	@Override
	public String toString() {
		String toReturn = " Stratum: " + stratum + " " + refType + "\n";
		toReturn += " leap: " + li + "\n";
		toReturn += " version: " + version + "\n";
		toReturn += " precision: " + precision + "\n";
		toReturn += " mode: " + modeName + " (" + mode + ")" + "\n";
		toReturn += " poll: " + poll + "\n";
		toReturn += " seconds (2 ** " + pollExponent + ")" + "\n";
		toReturn += " rootdelay: " + delay + "\n";
		toReturn += " rootdispersion(ms): " + disp + "\n";
		toReturn += " Reference Identifier: " + refAddr + "\n";
		toReturn += " Reference Timestamp: " + refNtpTime + "  " + refNtpTime.toDateString() + "\n";
		toReturn += " Originate Timestamp: " + origNtpTime + "  " + origNtpTime.toDateString() + "\n";
		toReturn += " Receive Timestamp: " + rcvNtpTime + "  " + rcvNtpTime.toDateString() + "\n";
		toReturn += " Transmit Timestamp: " + xmitNtpTime + "  " + xmitNtpTime.toDateString() + "\n";
		toReturn += " Destination Timestamp: " + destNtpTime + "  " + destNtpTime.toDateString() + "\n";
		toReturn += " Roundtrip delay(ms): " + delay + "\n";
		toReturn += " clock offset(ms): " + offset + "\n"; // offset in ms
		return toReturn;
	}

	/**
	 * This DecimalFormat is shared by all instances and isn't synchronized. Callers using it from
	 * several threads must synchronize themselves.
	 */
	public static NumberFormat getNumberformat() {
		return numberFormat;
	}

	public int getStratum() {
		return stratum;
	}

	public int getVersion() {
		return version;
	}

	public int getLi() {
		return li;
	}

	public int getPrecision() {
		return precision;
	}

	public int getMode() {
		return mode;
	}

	public int getPoll() {
		return poll;
	}

	public int getRefId() {
		return refId;
	}

	public long getDestTime() {
		return destTime;
	}

	/**
	 * Clock offset in ms, or null when computeDetails could not derive it.
	 */
	public Long getOffsetValue() {
		return offsetValue;
	}

	public Long getDelayValue() {
		return delayValue;
	}

	public double getDisp() {
		return disp;
	}

	/**
	 * Root delay reported by the server in ms. This is distinct from getDelay, which is the
	 * measured roundtrip.
	 */
	public double getDelay1() {
		return delay1;
	}

	public String getModeName() {
		return modeName;
	}

	public String getRefType() {
		return refType;
	}

	public String getRefAddr() {
		return refAddr;
	}

	public String getRefName() {
		return refName;
	}

	public String getDelay() {
		return delay;
	}

	public String getOffset() {
		return offset;
	}

	public TimeStamp getRefNtpTime() {
		return refNtpTime;
	}

	public TimeStamp getOrigNtpTime() {
		return origNtpTime;
	}

	public TimeStamp getRcvNtpTime() {
		return rcvNtpTime;
	}

	public TimeStamp getXmitNtpTime() {
		return xmitNtpTime;
	}

	public TimeStamp getDestNtpTime() {
		return destNtpTime;
	}

	
}
