/*
 * Two-method contract: serialize(Object) accepts a value, and getBytes() returns a byte array.
 */
package model;

public interface DataConverter {
	
	public void serialize(Object obj);
	
	public byte[] getBytes();
	

}
