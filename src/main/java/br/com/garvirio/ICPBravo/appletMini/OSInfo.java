/*
 * Classifies an OS name by case-insensitive substring in declaration order; findOS returns the
 * first match, e.g. "Mac OS X" gives MAC, or null.
 */
package br.com.garvirio.ICPBravo.appletMini;

public enum OSInfo
{
	WINDOWS("windows"), LINUX("linux"), MAC("mac");

	private String	name;

	public String getName()
	{
		return name;
	}

	public static OSInfo findOS(String osName)
	{
		for (OSInfo os : OSInfo.values())
		{
			if (osName.toLowerCase().contains(os.getName()))
				return os;
		}
		return null;
	}

	private OSInfo(String name)
	{
		this.name = name;
	}
}
