/*
 * Parse-tree node for a predicate call made of a name and a list of parameter names. Given a map
 * from parameter names to values, it builds the ground form name(v1, v2). It then either asks the
 * knowledge base whether that form is true or stores a truth value for it there.
 */
package RenleNia;

import java.util.ArrayList;
import java.util.Hashtable;

public
class ASTPredicate extends SimpleNode {
  public ASTPredicate(int id) {
    super(id);
  }

  public ASTPredicate(RenleNia.UCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(RenleNia.UCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

  protected ArrayList params = new ArrayList();
  protected String name;

  public String toString() {
    String result = name + "(";

    for (int i = 0; i < params.size(); i++) {
      result += params.get(i);
      if (i != params.size() - 1)	result += ", ";
    }
    result += ")";
    return result;
  }

  /**
   * Does nothing beyond the error message if a parameter is unbound, since getStringValue then
   * returns null.
   */
  public void forceValue( Hashtable effectiveParams,Knowledge knowledge, boolean value) {
    String pred = getStringValue(effectiveParams);
    if(pred!=null)
      knowledge.addPredicate(pred, value);
  }
  
  
  /**
   * An unbound parameter makes the predicate evaluate to false instead of raising an error.
   */
  public boolean eval(Hashtable effectiveParams,Knowledge knowledge){
    String pred = getStringValue(effectiveParams);
    if(pred!=null)
      return knowledge.eval(pred);
    return false;
  }

  /**
   * Example: name p and params [x, y] with bindings x→a, y→b give p(a, b); no params give p().
   */
  protected String getStringValue(Hashtable effectiveParams) {
    String pred = name + "(";
    for (int i = 0; i < params.size(); i++) {
      // Bound values are cast to String, so the bindings must map names to Strings.
      String p= (String)effectiveParams.get(params.get(i));
      if(p==null){
        System.err.println("Undeclared parameter found : "+params.get(i)+ " while computing "+this);
        return null;
      }
      pred += p;
      if (i != params.size() - 1) {
        pred += ", ";
      }
    }
    pred += ")";
    return pred;
  }

  public ArrayList getParams() {
    return params;
  }

  public void setParams(ArrayList params) {
    this.params = params;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
