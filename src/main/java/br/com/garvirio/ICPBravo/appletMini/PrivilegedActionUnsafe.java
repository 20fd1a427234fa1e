/*
 * Generic action returning a T whose run may throw any exception.
 */
package br.com.garvirio.ICPBravo.appletMini;

public interface PrivilegedActionUnsafe<T> {
	public T run() throws Exception;
}
