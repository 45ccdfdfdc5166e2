/*
 * Declares no fields or methods, only a public no-argument constructor.
 */
package biz.melralor.attrs;

public final class ResourceHolder {

	public ResourceHolder() {}
}
