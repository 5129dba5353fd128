/*
 * Parse-tree node for a universal quantifier holding parameters and a body expression. It uses the
 * same odometer expansion of parameter values into binding maps, which the evaluator iterates
 * over.
 */
package RenleNia;

import java.util.ArrayList;
import java.util.Hashtable;

public
class ASTForAll extends SimpleNode {
  public ASTForAll(int id) {
    super(id);
  }

  public ASTForAll(RenleNia.UCParser p, int id) {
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
   * Cached in all_params_cache after the first call. Each map binds every parameter name to one
   * value of its type, and the first parameter varies fastest.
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
      for(int i=0;i<params.size();i++){
        Parameter p=(Parameter)params.get(i);
        if(index[i]!=p.getType().getValues().size()-1){index[i]++;break;}
        else {
          // The walk ends once the last parameter wraps, after producing the product of all
          // value-list sizes.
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
}
