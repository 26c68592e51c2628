/*
 * Abstract DataConverter base that keeps a name and an arbitrary value for subclasses.
 */
package model;

public abstract class NamedValue implements DataConverter{
	
	protected String name;
	protected Object value;
	
	public NamedValue(String name, Object value) {
		super();
		this.name = name;
		this.value = value;
	}

}
