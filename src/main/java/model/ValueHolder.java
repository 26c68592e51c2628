/*
 * Single-method contract for anything that returns its held value as an Object.
 */
package model;

public interface ValueHolder {

	public Object getValue();
}
