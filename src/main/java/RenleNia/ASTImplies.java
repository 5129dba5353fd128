/*
 * Parse-tree node for an implication. The operands are held in fields filled through setters
 * rather than as tree children, and visitors read them through the getters.
 */
package RenleNia;

public
class ASTImplies extends SimpleNode {
  public ASTImplies(int id) {
    super(id);
  }

  public ASTImplies(RenleNia.UCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(RenleNia.UCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
  
  /**
   * ExpEvaluator treats left as the premise and right as the conclusion.
   */
  protected ASTBoolExpression right;
  protected ASTBoolExpression left;

	public ASTBoolExpression getLeft() {
		return left;
	}

	public ASTBoolExpression getRight() {
		return right;
	}


	public void setLeft(ASTBoolExpression left) {
		this.left = left;
	}

	public void setRight(ASTBoolExpression right) {
		this.right = right;
	}
}
