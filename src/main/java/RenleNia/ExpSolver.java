/*
 * Expands a boolean expression tree into a list of alternative conjunctions, each describing one
 * way the expression can take a requested truth value. A visit receives that value as a Boolean in
 * data and returns an ArrayList of nodes. Disjunctions and conjunctions are reduced to binary
 * form. Both children are then expanded for true and/or false, and their alternatives are paired
 * by processOR and processAND. Negation flips the requested value. Quantifiers, implications,
 * equalities, differences and predicates are kept whole as single positive or negated terms, and
 * the top-level visit wraps each alternative in its own ASTBoolExpression.
 */
package RenleNia;

import java.util.ArrayList;

/**
 * BoolExpression solver (DNF form generator)
 */
public class ExpSolver implements UCParserVisitor {
	/**
	 * Pairs two alternatives in a fresh binary conjunction under a new ASTBoolExpression, so
	 * results from deeper levels nest as whole expressions.
	 */
	protected SimpleNode makeConjonction(SimpleNode t1, SimpleNode t2) {
		ASTBoolExpression exp=new ASTBoolExpression(0);
		ASTConjonction conj=new ASTConjonction(0);
		conj.jjtAddChild(t1);
		conj.jjtAddChild(t2);
		exp.jjtAddChild(conj);
		return exp;
	}

	/**
	 * For a false value an existing negation is unwrapped rather than wrapped again, so not-not-x
	 * comes back as x.
	 */
	protected SimpleNode processTerm(SimpleNode t, boolean value) {
		// positive term
		if(value)
			return t;
		if(t instanceof ASTNegation) // negative term
			return (SimpleNode)t.jjtGetChild(0);
		ASTNegation neg=new ASTNegation(0);
		neg.jjtAddChild(t);
		return neg;
	}

	protected ArrayList processOR(SimpleNode t1, SimpleNode t2, boolean value) {
		// positive 
		if(value)
			return positiveOR(t1, t2);
		return negativeOR(t1, t2);
	} 

	protected ArrayList processAND(SimpleNode t1, SimpleNode t2, boolean value) {
		if(value)
			return positiveAND(t1, t2);
		return negativeAND(t1, t2);
	}

	/**
	 * A disjunction is false only when both sides are false, so each false alternative of t1 is
	 * paired with each of t2, giving size(lt1)*size(lt2) results; an empty side yields none.
	 */
	protected ArrayList negativeOR(SimpleNode t1, SimpleNode t2) {
		ArrayList lt1=(ArrayList)t1.jjtAccept(this, new Boolean(false));
		ArrayList lt2=(ArrayList)t2.jjtAccept(this, new Boolean(false));
		ArrayList result=new ArrayList();

		for(int i=0; i<lt1.size(); ++i) {
			SimpleNode r1=(SimpleNode)lt1.get(i);
			for(int j=0; j<lt2.size(); ++j) {
				SimpleNode r2=(SimpleNode)lt2.get(j);
				result.add(makeConjonction(r1, r2));
			}
		}
		return result;
	}
	
	
	/**
	 * Same pairing as negativeOR, but for true: a conjunction is true only when both sides are
	 * true.
	 */
	protected ArrayList positiveAND(SimpleNode t1, SimpleNode t2) {
		ArrayList lt1=(ArrayList)t1.jjtAccept(this, new Boolean(true));
		ArrayList lt2=(ArrayList)t2.jjtAccept(this, new Boolean(true));
		ArrayList result=new ArrayList();

		for(int i=0; i<lt1.size(); ++i) {
			SimpleNode r1=(SimpleNode)lt1.get(i);
			for(int j=0; j<lt2.size(); ++j) {
				SimpleNode r2=(SimpleNode)lt2.get(j);
				result.add(makeConjonction(r1, r2));
			}
		}
		return result;
	}

	/**
	 * Enumerates the three mutually exclusive true cases (true/true, true/false, false/true). For
	 * a or (b or c), the inner part gives 3 true and 1 false alternatives, so 1*3 + 1*1 + 1*3 = 7
	 * results.
	 */
	protected ArrayList positiveOR(SimpleNode t1, SimpleNode t2) {
		// records all the expression
		ArrayList lt1f=(ArrayList)t1.jjtAccept(this, new Boolean(false));
		ArrayList lt2f=(ArrayList)t2.jjtAccept(this, new Boolean(false));
		ArrayList lt1t=(ArrayList)t1.jjtAccept(this, new Boolean(true));
		ArrayList lt2t=(ArrayList)t2.jjtAccept(this, new Boolean(true));
		ArrayList result=new ArrayList();

		// + + 
		for(int i=0; i<lt1t.size(); ++i) {
			SimpleNode r1=(SimpleNode)lt1t.get(i);
			for(int j=0; j<lt2t.size(); ++j) {
				SimpleNode r2=(SimpleNode)lt2t.get(j);
				result.add(makeConjonction(r1, r2));
			}
		}
		
		// + -
		for(int i=0; i<lt1t.size(); ++i) {
			SimpleNode r1=(SimpleNode)lt1t.get(i);
			for(int j=0; j<lt2f.size(); ++j) {
				SimpleNode r2=(SimpleNode)lt2f.get(j);
				result.add(makeConjonction(r1, r2));
			}
		}
		
		// - + 
		for(int i=0; i<lt1f.size(); ++i) {
			SimpleNode r1=(SimpleNode)lt1f.get(i);
			for(int j=0; j<lt2t.size(); ++j) {
				SimpleNode r2=(SimpleNode)lt2t.get(j);
				result.add(makeConjonction(r1, r2));
			}
		}		
		
		return result;
	}
	
	/**
	 * Mirror of positiveOR for a false conjunction: false/false, true/false and false/true, each
	 * built from the cross product of the matching lists.
	 */
	protected ArrayList negativeAND(SimpleNode t1, SimpleNode t2) {
		// records all the expression
		ArrayList lt1f=(ArrayList)t1.jjtAccept(this, new Boolean(false));
		ArrayList lt2f=(ArrayList)t2.jjtAccept(this, new Boolean(false));
		ArrayList lt1t=(ArrayList)t1.jjtAccept(this, new Boolean(true));
		ArrayList lt2t=(ArrayList)t2.jjtAccept(this, new Boolean(true));
		ArrayList result=new ArrayList();

		// -- 
		for(int i=0; i<lt1f.size(); ++i) {
			SimpleNode r1=(SimpleNode)lt1f.get(i);
			for(int j=0; j<lt2f.size(); ++j) {
				SimpleNode r2=(SimpleNode)lt2f.get(j);
				result.add(makeConjonction(r1, r2));
			}
		}
		
		// +	-
		for(int i=0; i<lt1t.size(); ++i) {
			SimpleNode r1=(SimpleNode)lt1t.get(i);
			for(int j=0; j<lt2f.size(); ++j) {
				SimpleNode r2=(SimpleNode)lt2f.get(j);
				result.add(makeConjonction(r1, r2));
			}
		}
		
		// -	+ 
		for(int i=0; i<lt1f.size(); ++i) {
			SimpleNode r1=(SimpleNode)lt1f.get(i);
			for(int j=0; j<lt2t.size(); ++j) {
				SimpleNode r2=(SimpleNode)lt2t.get(j);
				result.add(makeConjonction(r1, r2));
			}
		}
		
		return result;
	}
	
	
  /**
   * Returns null rather than a list, so any node reaching this generic visit breaks the ArrayList
   * casts in its callers.
   */
  public Object visit(SimpleNode node, Object data){
  	return null;
  }
  
  /**
   * Entry point: data must already be a Boolean, because every child visit unboxes it.
   */
  public Object visit(ASTBoolExpression node, Object data){
    ArrayList org=(ArrayList)node.jjtGetChild(0).jjtAccept(this, data);
    
    // creates a list of boolean expression
    ArrayList result=new ArrayList();
    for(int i=0; i<org.size(); ++i) {
    	ASTBoolExpression exp=new ASTBoolExpression(0);
    	exp.jjtAddChild((SimpleNode)org.get(i));
    	result.add(exp);
    }
    return result;
  }
  
  public Object visit(ASTDisjonction node, Object data){
  	boolean value=((Boolean)data).booleanValue();
  	
  	// recompute the disjonction as binary
  	ASTDisjonction dis=node;
  	// With three or more children, the node is rebuilt as child 0 plus a new node holding the
  	// rest, e.g. a|b|c becomes a|(b|c); recursion splits the remainder the same way.
  	if(node.jjtGetNumChildren()>2) {
  		// uses binary representation
  		dis=new ASTDisjonction(0);
  		ASTDisjonction tmp=new ASTDisjonction(0);
  		dis.jjtAddChild(node.jjtGetChild(0));
  		dis.jjtAddChild(tmp);
  		for(int i=1; i<node.jjtGetNumChildren(); ++i)
  			tmp.jjtAddChild(node.jjtGetChild(i));  			
  	}  	
    
  	// computes sub expressions according to the evaluation value
  	ArrayList result=new ArrayList(); 
  	// Expects at least two children: with exactly two the original node is used as is.
  	result.addAll(processOR((SimpleNode)dis.jjtGetChild(0), (SimpleNode)dis.jjtGetChild(1), value));
  	return result;
  }
  
  public Object visit(ASTConjonction node, Object data){
  	boolean value=((Boolean)data).booleanValue();
  	
    // recompute the conjonction as binary
  	ASTConjonction dis=node;
  	// Same binary rebuild as for disjunctions, so a&b&c is expanded as a&(b&c).
  	if(node.jjtGetNumChildren()>2) {
  		// uses binary representation
  		dis=new ASTConjonction(0);
  		ASTConjonction tmp=new ASTConjonction(0);
  		dis.jjtAddChild(node.jjtGetChild(0));
  		dis.jjtAddChild(tmp);
  		for(int i=1; i<node.jjtGetNumChildren(); ++i)
  			tmp.jjtAddChild(node.jjtGetChild(i));  			
  	}
  	
  	// computes sub expressions according to the evaluation value
  	ArrayList result=new ArrayList(); 
  	result.addAll(processAND((SimpleNode)dis.jjtGetChild(0), (SimpleNode)dis.jjtGetChild(1), value));
  	return result;
  }

  public Object visit(ASTNegation node, Object data){
  	// negates the value
    boolean value=((Boolean)data).booleanValue();
    // No alternative is built for the negation itself; the child is simply expanded for the
    // opposite value.
    return node.jjtGetChild(0).jjtAccept(this, new Boolean(!value));
  }
  
  /**
   * Quantifiers, and the atomic kinds below, are not expanded further: each yields a one-element
   * list holding the node or its negation.
   */
  public Object visit(ASTForAll node, Object data){
    boolean value=((Boolean)data).booleanValue();
   
    ArrayList result=new ArrayList();
    result.add(processTerm(node, value));
    return result;
  }
  
  public Object visit(ASTExists node, Object data){
    boolean value=((Boolean)data).booleanValue();
    
    ArrayList result=new ArrayList();
    result.add(processTerm(node, value));
    return result;
  }
  
  public Object visit(ASTImplies node, Object data){
    boolean value=((Boolean)data).booleanValue();
    ArrayList result=new ArrayList();
    result.add(processTerm(node, value));
    return result;
  }
  
  public Object visit(ASTEqual node, Object data){
    boolean value=((Boolean)data).booleanValue();
    ArrayList result=new ArrayList();
    result.add(processTerm(node, value));
    return result;
  }

  public Object visit(ASTDiff node, Object data){
    boolean value=((Boolean)data).booleanValue();
    ArrayList result=new ArrayList();
    result.add(processTerm(node, value));
    return result;
  }
  
  public Object visit(ASTPredicate node, Object data){
    boolean value=((Boolean)data).booleanValue();
    ArrayList result=new ArrayList();
    result.add(processTerm(node, value));
    return result;
  }
  
  
}
