package RenleNia;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Knowledge update evaluator. This evaluator runs
 * when a transition is taken and update the knowledge
 * of the system
 */ 
public class PostEvaluator implements UCParserVisitor {
	/**
	 * Effective parameters of the use case on which
	 * the postcondition should be applied
	 */
	protected Hashtable effectiveParams;
	
	/**
	 * Knowledge to be updated to reach the new knowledge of the system
	 */
	protected Knowledge knowledge;
	
	
	/**
	 * Precondition knowledge
	 */
	protected Knowledge preknowledge;
	
	/**
	 * Static function used to start evaluation
	 */
	public static Knowledge evalPost(ASTBoolExpression exp, Hashtable _effectiveParams, Knowledge _knowledge) {
		// Works on a clone as the new knowledge, leaving the given knowledge as the precondition
		// state.
		return evalPost(exp, _effectiveParams, _knowledge, (Knowledge)_knowledge.clone(), true);
	}
	
	public static Knowledge evalPost(ASTBoolExpression exp, Hashtable _effectiveParams, Knowledge pre_knowledge, Knowledge _knowledge, boolean value) {
		// An empty postcondition returns a copy of the current knowledge unchanged.
		if(exp==null) // empty postcondition leaves the knowledge unchanged
      return (Knowledge)_knowledge.clone();
    
  	PostEvaluator pe=new PostEvaluator(_effectiveParams, _knowledge, pre_knowledge);
		exp.jjtAccept(pe, new Boolean(value)); // evaluates with the requested value
		// Returns the field because quantifier and implication visits replace it with a new
		// object.
		return pe.knowledge;
	}
	
	protected PostEvaluator(Hashtable _effectiveParams, Knowledge _knowledge, Knowledge pre_knowledge) {
		effectiveParams=_effectiveParams;
		knowledge=_knowledge;
		preknowledge=pre_knowledge;
	}
	
	
  public Object visit(SimpleNode node, Object data){
  	return null;
  }
  
  public Object visit(ASTBoolExpression node, Object data){
    node.jjtGetChild(0).jjtAccept(this, data);
    return null;
  }
  
  public Object visit(ASTDisjonction node, Object data){
  	// A true disjunction gives no single update; a false one sets every disjunct false.
  	if(((Boolean)data).booleanValue()) { // or without else is not decidable in postcondition
  		notdecidable();
  		return null;
  	}
    node.childrenAccept(this, data);
    return null;
  } 
  
  public Object visit(ASTConjonction node, Object data){
  	// Likewise a false conjunction is ambiguous, while a true one sets every conjunct true.
  	if(!((Boolean)data).booleanValue()) { // and without else is not decidable in postcondition
  		notdecidable();
  		return null;
  	}
    node.childrenAccept(this, data);
    return null;
  }

  public Object visit(ASTNegation node, Object data){
  	boolean value=((Boolean)data).booleanValue();
  	// just evaluates the value of the inner expression in the opposite state
    node.jjtGetChild(0).jjtAccept(this, new Boolean(!value));
    return null;
  }
  
  public Object visit(ASTPredicate node, Object data){
  	// A predicate is the only node that writes into the knowledge.
  	node.forceValue(effectiveParams, knowledge, (Boolean)data);
  	return null;
  }
  
  /**
   * Only prints a warning; evaluation continues and the knowledge stays as already updated.
   */
  protected void notdecidable() {
  	System.err.println("Not decidable predicat found computing new knowlege set. Check your postconditions.");
  }
  
  public Object visit(ASTForAll node, Object data){
    boolean value=((Boolean)data).booleanValue();
    
    // fails if the expression is false for more than one value of the 
    // quantified variable
    if(!value && node.getAllEffictiveParams().size()>1){
      notdecidable();
      return null;
    }
    
    ArrayList pe=node.getAllEffictiveParams();
    for(int i=0; i<pe.size(); ++i) {
    	// Cloned so each quantified binding applies to its own parameter table.
    	Hashtable ps=(Hashtable)effectiveParams.clone();
    	ps.putAll((Hashtable)pe.get(i));
    	// Each binding updates the knowledge left by the previous binding.
    	knowledge=evalPost(node.getExp(), ps, preknowledge, knowledge, value);
    }
    
    return null;
  }
  
  public Object visit(ASTImplies node, Object data){
    boolean r=((Boolean)data).booleanValue();
    // A false implication is ignored and leaves the knowledge unchanged.
    if(!r) // allows only direct implication in postcondition
    	return null;
    
    // evaluates the left expression in the knowledge before (cf VDM-SL)
    // if it is true, do a positive evaluation of the second expression
    // Anyway do nothing because the knowledge is not changed
    boolean value=ExpEvaluator.evalExpr(node.getLeft(), effectiveParams, preknowledge);
    if(value) {
    	knowledge=evalPost(node.getRight(), effectiveParams, preknowledge, knowledge, true);
    }
    return null;
  }

  public Object visit(ASTExists node, Object data){
    boolean value=((Boolean)data).booleanValue();
      
    // fails if the expression is true for more than one value of the 
    // quantified variable
    if(value && node.getAllEffictiveParams().size()>1){
      notdecidable();
      return null;
    }
    
    ArrayList pe=node.getAllEffictiveParams();
    for(int i=0; i<pe.size(); ++i) {
    	Hashtable ps=(Hashtable)effectiveParams.clone();
    	ps.putAll((Hashtable)pe.get(i));
    	knowledge=evalPost(node.getExp(), ps, preknowledge, knowledge, value);
    }
    
    return null;
  }
  
  public Object visit(ASTEqual node, Object data){
    System.err.println("Equal operator not allowed in postcondition");
    return null;
  }

  public Object visit(ASTDiff node, Object data){
    System.err.println("Different operator not allowed in postcondition");
    return null;
  }
}
