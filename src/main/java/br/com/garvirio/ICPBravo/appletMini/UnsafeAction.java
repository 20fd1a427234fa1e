package br.com.garvirio.ICPBravo.appletMini;

/**
 * Action whose execution may throw any exception.
 */
public interface UnsafeAction<T>
{
	public T run() throws Exception;
}
