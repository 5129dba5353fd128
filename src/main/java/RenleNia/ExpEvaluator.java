/*
 * Evaluates a parsed boolean expression to true or false against a map of parameter bindings and a
 * knowledge base. Each visit returns a Boolean for its subtree, and predicates are looked up in
 * the knowledge. Quantifiers re-enter evalExpr once per binding their node generates, with the
 * outer bindings extended by the quantified ones.
 */
package RenleNia;

import java.util.ArrayList;
import java.util.Hashtable;

public class ExpEvaluator implements RenleNia.UCParserVisitor {

	/**
	 * A null expression counts as true.
	 */
	public static boolean evalExpr(ASTBoolExpression exp, Hashtable _effectiveParams,Knowledge _knowledge){
		if(exp==null)return true;
		ExpEvaluator ee=new ExpEvaluator(_effectiveParams,_knowledge);
		return (Boolean)exp.jjtAccept(ee,null);
				
	}
	
	protected ExpEvaluator(Hashtable _effectiveParams,Knowledge _knowledge){
		effectiveParams=_effectiveParams;
		knowledge=_knowledge;
	}
		
	public Object visit(SimpleNode node, Object data) {return null;}

	public Object visit(ASTBoolExpression node, Object data) {
			return node.jjtGetChild(0).jjtAccept(this, null);
	}

	/**
	 * Java's || short-circuits, so once a child yields true the remaining children are not
	 * visited.
	 */
	public Object visit(ASTDisjonction node, Object data) {
		boolean value=(Boolean)(node.jjtGetChild(0).jjtAccept(this, null));
		for (int i=1;i<node.jjtGetNumChildren();i++) {
			value=value||((Boolean)(node.jjtGetChild(i).jjtAccept(this, null))).booleanValue();
		}
		return new Boolean(value);
	}

	/**
	 * Likewise && stops visiting children after the first false one.
	 */
	public Object visit(ASTConjonction node, Object data) {
		boolean value=(Boolean)(node.jjtGetChild(0).jjtAccept(this, null));
		for (int i=1;i<node.jjtGetNumChildren();i++) {
			value=value&&((Boolean)(node.jjtGetChild(i).jjtAccept(this, null))).booleanValue();
		}
		return new Boolean(value);
	}

	public Object visit(ASTNegation node, Object data) {
		boolean value=(Boolean)(node.jjtGetChild(0).jjtAccept(this, null));
		return new Boolean(!value);
	}

	public Object visit(ASTPredicate node, Object data) {
		return new Boolean(node.eval(effectiveParams,knowledge));
	}

	public Object visit(ASTForAll node, Object data) {
		boolean value=true;
		ArrayList ps=node.getAllEffictiveParams();
		for(int i=0;i<ps.size();i++){
			// Copies the outer bindings so the quantified names are added only for this iteration;
			// a quantified name equal to an outer one overrides it.
			Hashtable p=(Hashtable)effectiveParams.clone();
			p.putAll((Hashtable)ps.get(i));
			value=value&&evalExpr(node.getExp(),p,knowledge);
		      if(!value)break;
		}
		return new Boolean(value);
	}

	public Object visit(ASTExists node, Object data) {
		boolean value=false;
		ArrayList ps=node.getAllEffictiveParams();
		for(int i=0;i<ps.size();i++){
			Hashtable p=(Hashtable)effectiveParams.clone();
			p.putAll((Hashtable)ps.get(i));
			value=value||evalExpr(node.getExp(),p,knowledge);
		      if(value){
		      	// Records the full binding map that satisfied the body, e.g. {x→a, y→b}; when
		      	// nothing satisfies it, the previously stored map is kept.
		      	node.setLast_found_params(p);
		    	  break;
		      }
		}
		return new Boolean(value);
	}

	/**
	 * A false premise makes the implication true without evaluating the right side.
	 */
	public Object visit(ASTImplies node, Object data) {
		boolean value=evalExpr(node.getLeft(),effectiveParams,knowledge);
		if(value){
			value=evalExpr(node.getRight(),effectiveParams,knowledge);
			return new Boolean(value);
		}
		else return new Boolean(true);
	}
	
  /**
   * Both operands are parameter names looked up in the bindings, so equality compares their bound
   * values.
   */
  public Object visit(ASTEqual node, Object data) {
  	boolean value=effectiveParams.get(node.getLeft()).equals(
  			effectiveParams.get(node.getRight()));
    return new Boolean(value);
  }	
  
  public Object visit(ASTDiff node, Object data) {
  	boolean value=effectiveParams.get(node.getLeft()).equals(
  			effectiveParams.get(node.getRight()));
    return new Boolean(!value);
  }	

	protected Hashtable effectiveParams;
	protected Knowledge knowledge;
	//Hashtable : name-> value (String)

}
