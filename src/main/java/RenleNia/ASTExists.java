/*
 * Parse-tree node for an existential quantifier holding a parameter list and a body expression. It
 * expands its parameters into every combination of their types' values and caches that list. It
 * also keeps the binding map that last made the body true, which the evaluator sets.
 */
package RenleNia;

import java.util.ArrayList;
import java.util.Hashtable;

public
class ASTExists extends SimpleNode {
  public ASTExists(int id) {
    super(id);
  }

  public ASTExists(RenleNia.UCParser p, int id) {
    super(p, id);
  }

  protected ASTBoolExpression exp;
  protected ArrayList params;

	public ASTBoolExpression getExp() {
		return exp;
	}

  public ArrayList getParams() {
    return params;
  }

  public void setExp(RenleNia.ASTBoolExpression exp) {
    this.exp = exp;
  }

  public void setParams(ArrayList params) {
    this.params = params;
  }

  protected ArrayList all_params_cache = null;

  /**
   * Enumerates bindings like an odometer: index i picks the value of parameter i, and the first
   * parameter advances fastest, carrying into the next when it wraps. Two parameters with 2 and 3
   * values give 6 maps. The list is cached on first call, so later changes to params or to their
   * value lists are not reflected.
   */
  protected ArrayList getAllEffictiveParams(){
    if(all_params_cache!=null)return all_params_cache;
    ArrayList result=new ArrayList();
    int index[]=new int[params.size()];
    for(int i=0;i<params.size();i++)index[i]=0;
    boolean fini=false;
    while(!fini){
      Hashtable hp=new Hashtable();
      for(int i=0;i<index.length;i++){
        Parameter p=(Parameter)params.get(i);
        hp.put(p.getName(),(p.getType().getValues()).get(index[i]));
      }
      result.add(hp);
      // Without parameters, one (empty) binding only
      if(params.isEmpty())fini=true;
      for(int i=0;i<params.size();i++){
        Parameter p=(Parameter)params.get(i);
        // Example: with indices [1,0] and 2 values for the first parameter, the first wraps to 0
        // and the second moves to 1.
        if(index[i]!=p.getType().getValues().size()-1){index[i]++;break;}
        else {
          // Only a wrap of the last parameter ends the walk.
          if(i==params.size()-1)fini=true;
          index[i]=0;
        }
      }
    }
    all_params_cache=result;
    return all_params_cache;
  }


  /** Accept the visitor. **/
  public Object jjtAccept(RenleNia.UCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
  
	public Hashtable getLast_found_params() {
		return last_found_params;
	}
	public void setLast_found_params(Hashtable last_found_params) {
		this.last_found_params = last_found_params;
	}
  
  /**
   * Binding map, outer bindings plus quantified ones, under which the body was last found true;
   * the evaluator updates it only on success.
   */
  protected Hashtable last_found_params;
}
