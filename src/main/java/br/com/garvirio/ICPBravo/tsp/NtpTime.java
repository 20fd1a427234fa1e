/*
 * Keeps a millisecond offset between the local clock and an NTP server and applies it to the
 * current time. The constructor synchronizes once when servers are given. sincronizar tries
 * servers in order and records the offset and when it was taken. isSincronizado reports whether
 * that offset is still fresh. getCurrentDate adds the offset to the local clock.
 */
package br.com.garvirio.ICPBravo.tsp;

import br.com.garvirio.ICPBravo.ntp.NtpClient;

import java.io.IOException;
import java.util.Date;

public class NtpTime {

    public String[] servers;
    public String currentServer;

    /**
     * Zero means no offset is known; getCurrentDate then returns the plain local time.
     */
    long difNtpTime = 0;
    Date ultimoSincronismo = new Date();
    /**
     * Validity window in milliseconds for a synchronization, compared against the time since
     * ultimoSincronismo.
     */
    long offSet;

    public NtpTime(String[] servers) throws Exception {
        // Default interval is 24*3600*1000 = 86,400,000 ms, one day.
        this(servers, 24 * 3600 * 1000);
    }

    /**
     * @param servers     - Array de url dos servidores NTP
     * @param ntpInterval Intervalo para sincronizar com o servidor NTP.
     * @throws Exception
     */
    public NtpTime(String[] servers, long ntpInterval) throws Exception {
        this.servers = servers;
        offSet = ntpInterval;
        if (hasServers())
            sincronizar();
    }

    /**
     * Verifica se existe servidores previamente definidos
     */
    public boolean hasServers() {
        return servers != null && servers.length > 0;
    }

    public boolean isSincronizado() {
        long diff = new Date().getTime() - ultimoSincronismo.getTime();

        // Without servers this is always true; otherwise it needs a nonzero offset taken less than
        // offSet ms ago, so a measured offset of exactly 0 still counts as unsynchronized.
        return !hasServers() || (difNtpTime != 0 && diff < offSet);
    }

    public void sincronizar() throws Exception {
        NtpClient ntp = getNtpClient();
        if (ntp != null) {
            Date now = new Date();
            Date ntpDate = ntp.getRcvNtpTime().getDate();
            //calcula a diferenca entre o ntp e o current
            difNtpTime = ntpDate.getTime() - now.getTime();
            ultimoSincronismo = new Date();
        } else {
            throw new Exception("Não foi possível sincronizar a data e hora");
        }
    }

    public Date getCurrentDate() {
        if (difNtpTime == 0)
            return new Date();
        else
            return new Date(new Date().getTime() + difNtpTime);
    }

    private NtpClient getNtpClient() {
        // Returns the first server whose NtpClient constructor does not throw IOException;
        // currentServer ends up as the last server tried, and null comes back when all fail.
        for (String server : servers) {
            try {
                currentServer = server;
                return new NtpClient(server);
            } catch (IOException ex) {
                continue;
            }
        }
        return null;
    }
}
