/*
 * Named domain type holding an ordered list of string values; toString renders values a and b of
 * type T as "a, b : T".
 */
package RenleNia;

import java.util.ArrayList;

public class Type {

    protected String name;
    protected ArrayList values;

    public Type(String _name) {
        name = _name;
        values = new ArrayList();
    }

    /**
     * Duplicates are kept, and values are not checked against other types.
     */
    public void addValue(String value) {
        values.add(value);
    }
    
    public void addValues(ArrayList _values) {
    	values.addAll(_values);
    }

    public String getName() {
        return name;
    }

    public ArrayList getValues() {
        return values;
    }

    public String toString() {
        String result = "";
        for (int i=0;i<values.size();i++) {
            result+=values.get(i);
            if (i!=values.size()-1) result+=", ";
        }
        result+=" : "+name;
        return result;
    }

}
