/*
 * Abstract ValueHolder base that keeps a reflection Type alongside a raw byte array for
 * subclasses.
 */
package model;

import java.lang.reflect.Type;

public abstract class TypedPayload implements ValueHolder {

	protected Type type;

	protected byte[] data;


	public TypedPayload(Type type, byte[] data) {
		super();
		this.type = type;
		this.data = data;
	}

}
