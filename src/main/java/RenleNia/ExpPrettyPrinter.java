/*
 * Renders a parsed boolean expression as readable text by visiting the tree and concatenating each
 * subtree's string. Operands of and/or are wrapped in parentheses, negation is printed as not
 * (...), and implication as {...} implies {...}. Predicates use their own name(args) form.
 */
package RenleNia;

public class ExpPrettyPrinter implements RenleNia.UCParserVisitor {

	protected ExpPrettyPrinter(){	
	}
	
	/**
	 * A null expression prints as an empty string.
	 */
	public static String prettyPrint(ASTBoolExpression exp){
		if(exp==null)return "";
		ExpPrettyPrinter pp=new ExpPrettyPrinter();
		return exp==null?"NULL":exp.jjtAccept(pp,null).toString();
	}
	
	public Object visit(SimpleNode node, Object data) {return null;}

	public Object visit(ASTBoolExpression node, Object data) {
			return node.jjtGetChild(0).jjtAccept(this, null);
	}

	/**
	 * Example: children p(x) and q(y) print as (p(x)) or (q(y)).
	 */
	public Object visit(ASTDisjonction node, Object data) {
		String result="";
		for (int i=0;i<node.jjtGetNumChildren();i++) {
			result+="("+node.jjtGetChild(i).jjtAccept(this, null)+")";
			if(i!=node.jjtGetNumChildren()-1)result+=" or ";
		}
		return result;
	}

	public Object visit(ASTConjonction node, Object data) {
		String result="";
		for (int i=0;i<node.jjtGetNumChildren();i++) {
			result+="("+node.jjtGetChild(i).jjtAccept(this, null)+")";
			if(i!=node.jjtGetNumChildren()-1)result+=" and ";
		}
		return result;
	}

	public Object visit(ASTNegation node, Object data) {
		return "not ("+node.jjtGetChild(0).jjtAccept(this, null)+")";
	}

	public Object visit(ASTPredicate node, Object data) {
		return node.toString();
	}

	/**
	 * Prints the fixed text PARAMS rather than the quantified parameter names.
	 */
	public Object visit(ASTForAll node, Object data) {
		return "forall("+"PARAMS){"+node.getExp().jjtAccept(this,data)+"}";
	}

	public Object visit(ASTExists node, Object data) {
		return "exists("+"PARAMS){"+node.getExp().jjtAccept(this,data)+"}";
	}

	public Object visit(ASTImplies node, Object data) {
		return "{"+node.getLeft().jjtAccept(this,data)+"} implies {"+node.getRight().jjtAccept(this,data)+"}";
	}
	
  /**
   * Prints the raw operand names, e.g. x=y, not their bound values; the Diff visit uses /=
   * instead.
   */
  public Object visit(ASTEqual node, Object data) {
  	return node.getLeft()+"="+node.getRight();
  }	
  
  public Object visit(ASTDiff node, Object data) {
  	return node.getLeft()+"/="+node.getRight();
  }	
}
