/*
 * Declares no members; it serves only as a type that classes can implement.
 */
package br.com.garvirio.ICPBravo.cms;

public interface iXades {
}
