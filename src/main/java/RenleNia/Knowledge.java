package RenleNia;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Represents the knowledge of the system
 * as a list of the predicates that are true
 */
public class Knowledge implements Serializable {
	/*
	 * Knowledge predicates
	 */
	protected ArrayList predicates=new ArrayList();
	
	/**
	 * Creates a copy of the knowledge
	 */
	public Object clone() {
		// The list is copied shallowly, so the copy can gain or lose predicates without changing
		// this knowledge.
		Knowledge k=new Knowledge();
		k.predicates=(ArrayList)predicates.clone();
		return k;
	}
	
	/**
	 * Checks that all the predicate contained in this knowledge are in
	 * the other knowledge
	 */
	public boolean equals(Object other) {
		Knowledge o=(Knowledge)other;
		
		// Same size plus containment of every predicate means equal sets, since addPredicate never
		// stores duplicates.
		if(predicates.size()!=o.predicates.size())
			return false;
		
		// all the predicate of this should be in o
		for(int i=0; i<predicates.size(); ++i)
			if(!o.eval((String)predicates.get(i)))
				return false;
		
		return true;
	}
	
	/**
	 * Evaluate a predicate
	 */
	public boolean eval(String predicate) {
		return predicates.contains(predicate);
	}
	
	/**
	 * Sets the value of a predicate
	 */
	public void addPredicate(String predicate, boolean value) {
		// Adding is idempotent and removing an absent predicate does nothing, so the list stays
		// free of duplicates.
		if(value) {
			if(!predicates.contains(predicate))
				predicates.add(predicate);
		}
		else {
			if(predicates.contains(predicate))
				predicates.remove(predicate);
		}	
	}
	
	/**
	 * Displays the knowledge
	 */
	public String toString() {
		String result="";
		for(int i=0; i<predicates.size(); ++i) {
			result+=predicates.get(i);
			if(i!=predicates.size()-1)
				result+=", ";
		}
		
		// For predicates p and q this yields "{p, q}"; empty knowledge gives "{}".
		return "{"+result+"}";
	}
}
