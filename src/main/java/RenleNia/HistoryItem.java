package RenleNia;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Represents an item of the history of the system
 * which is represented by a use case with effective
 * parameters and the knowledge associated with this
 * use case. An history item could also represent
 * the changing of the knowledge with the use case 'is null'
 */
public class HistoryItem implements Serializable {
	/**
	 * Use case causing the change; not saved with the item, whose label names the call
	 */
	protected transient UseCase usecase;
	
	/**
	 * Parameters of the use case
	 */
	protected Hashtable parameters;
	
	/**
	 * Error. Do not use. History items should contain the knowledge
	 * resulting of the application of the use case
	 */
	protected Knowledge knowledge;
	
	/**
	 * Label of the history item. This corresponds 
	 * to the label of the use case with effective parameters
	 */
	protected String label;
	
	/**
	 * Without both a use case and parameters the item is the initial state and is labelled
	 * "<init>".
	 */
	public HistoryItem(UseCase useCase, Hashtable params, Knowledge k) {
		usecase=useCase;
		parameters=params;
		knowledge=k;
		if(usecase!=null && parameters!=null) {
			// sets the label
			label=usecase.getLabel(parameters);
		}
		else
			label="<init>";
	}
	
	/**
	 * Computes and returns the command linked
	 * to this history item. The command is the
	 * java command to be run to perform the action
	 */
	public String getCommand() {
		if(usecase!=null && parameters!=null)
			return usecase.getCommand(parameters);
		
		// The initial item has no command, so callers get an empty string.
		return "";
	}
	
	/**
	 * Compares two items. Only labels are compared
	 */
	public boolean equals(Object other) {
		// Items with equal labels are equal whatever their knowledge; a non-HistoryItem argument
		// throws ClassCastException. hashCode is not overridden to match.
		return ((HistoryItem)other).getLabel().equals(label);
	}
	
	public Knowledge getKnowledge() {
		return knowledge;
	}
	public void setKnowledge(Knowledge knowledge) {
		this.knowledge = knowledge;
	}
	
	public String getLabel() {
		return label;
	}
	
	public String toString() {
		return label;
	}
	
	public Hashtable getParameters() {
		return parameters;
	}

	public UseCase getUsecase() {
		return usecase;
	}


}
