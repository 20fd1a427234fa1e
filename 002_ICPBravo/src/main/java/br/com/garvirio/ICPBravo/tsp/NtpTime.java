package br.com.garvirio.ICPBravo.tsp;

import br.com.garvirio.ICPBravo.ntp.NtpClient;

import java.io.IOException;
import java.util.Date;

public class NtpTime
{

	public String[] servers;
	public String currentServer;

	long difNtpTime = 0;

	/**
	 * Ultima vez que a data foi sincronizada com o servidor NTP
	 * */
	Date ultimoSincronismo = new Date();
	long offSet;

	public NtpTime(String[] servers) throws Exception
	{
		this(servers, 24 * 60 * 60 * 1000);
	}

	/**
	 * Cria sincronização NTP
	 * 
	 * @param servers
	 *            Servidores NTP
	 * @param offSet
	 *            Tempo em milisegundos em que se deve sincronizar
	 *            novamente o relogio com o servidor NTP
	 * 
	 * @throws Exception
	 *             Se nenhum servidor NTP puder ser usado na sincronização
	 */
	public NtpTime(String[] servers, long offSet) throws Exception
	{
		this.servers = servers;
		this.offSet = offSet;
		if (hasServers())
		{
			sincronizar();
		}
	}

	public boolean hasServers()
	{
		if ((servers != null) && (servers.length > 0))
		{
			return true;
		}
		return false;
	}

	public boolean isSincronizado()
	{
		long diff = new Date().getTime() - ultimoSincronismo.getTime();
		if (!hasServers() || (difNtpTime == 0) || (diff >= offSet))
		{
			return false;
		}
		return true;
	}

	public void sincronizar() throws Exception
	{
		NtpClient ntp = getNtpClient();
		if (ntp != null)
		{
			Date now = new Date();
			Date ntpDate = ntp.getRcvNtpTime().getDate();
			difNtpTime = ntpDate.getTime() - now.getTime();
			ultimoSincronismo = new Date();
		}
		else
		{
			throw new Exception("Não foi possível sincronizar a data e hora");
		}
	}

	/**
	 * Retorna data atual sincronizada com o servidor NTP
	 * 
	 * @return Data sincronizada
	 */
	public Date getCurrentDate()
	{

		if (difNtpTime == 0)
		{
			return new Date();
		}
		 
		return new Date((new Date()).getTime() + difNtpTime);
	}

	private NtpClient getNtpClient()
	{
		for (String server : servers)
		{
			try
			{
				currentServer = server;
				return new NtpClient(server);
			}
			catch (IOException e)
			{
				//tenta próximo servidor.
			}
		}
		return null;
	}
}
