package RenleNia;

/**
 * Represents a parameter of a use case as a name and a type
 *
 */
public class Parameter {
	
	/**
	 * Name of the parameter
	 */
	protected String name;
	
	/**
	 * Type of the parameter
	 */
	protected Type type;
	
	/**
	 * Holds a name and type pair.
	 */
	public Parameter(String _name, Type _type) {
		name=_name;
		type=_type;
	}
	
	public String getName() {
		return name;
	}
	public Type getType() {
		return type;
	}
}
