/*
 * Stand-in for an NTP server (ntp.NtpClient, tsp.NtpTime, the Quavovan signer's clock sync): answers
 * each NTP client packet on a UDP port of 127.0.0.1 with a stratum-1 server reply carrying this
 * machine's clock, shifted by an optional offset in milliseconds (to show the client takes the
 * server's time). Port 0 picks a free one:
 *   java $EXPORTS -cp "$CP" ntpserver.NtpServer <port> [offsetMillis]
 */
package ntpserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;

public class NtpServer {

	private final DatagramSocket socket;
	private final long offset;

	/**
	 * Starts answering at once, on a daemon thread.
	 */
	public NtpServer(int port, long offsetMillis) throws IOException {
		offset = offsetMillis;
		socket = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"));
		Thread thread = new Thread(this::serve, "ntp-stand-in");
		thread.setDaemon(true);
		thread.start();
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	public void stop() {
		socket.close();
	}

	private void serve() {
		while (!socket.isClosed()) {
			try {
				NtpV3Impl request = new NtpV3Impl();
				DatagramPacket in = request.getDatagramPacket();
				socket.receive(in);
				TimeStamp now = TimeStamp.getNtpTime(System.currentTimeMillis() + offset);
				if (request.getMode() != NtpV3Packet.MODE_CLIENT)
					continue;
				NtpV3Impl reply = new NtpV3Impl();
				reply.setMode(NtpV3Packet.MODE_SERVER);
				reply.setVersion(request.getVersion());
				reply.setStratum(1);
				reply.setReferenceId(0x4C4F434C); // "LOCL"
				reply.setPrecision(-20);
				reply.setReferenceTime(now);
				// The client matches the reply to its request by this field.
				reply.setOriginateTimeStamp(request.getTransmitTimeStamp());
				reply.setReceiveTimeStamp(now);
				reply.setTransmitTime(TimeStamp.getNtpTime(System.currentTimeMillis() + offset));
				DatagramPacket out = reply.getDatagramPacket();
				out.setAddress(in.getAddress());
				out.setPort(in.getPort());
				socket.send(out);
			} catch (IOException e) {
				if (!socket.isClosed())
					e.printStackTrace();
			}
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1 || args.length > 2) {
			System.err.println("usage: ntpserver.NtpServer <port> [offsetMillis]");
			System.exit(2);
		}
		NtpServer ntpServer = new NtpServer(Integer.parseInt(args[0]), args.length > 1 ? Long.parseLong(args[1]) : 0);
		System.out.println("NTP at 127.0.0.1:" + ntpServer.getPort());
		Thread.currentThread().join();
	}
}
