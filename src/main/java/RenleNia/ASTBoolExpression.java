/*
 * Parse-tree node that wraps a boolean expression; accepting a visitor hands the node to that
 * visitor's matching visit overload.
 */
package RenleNia;

public
class ASTBoolExpression extends SimpleNode {
  public ASTBoolExpression(int id) {
    super(id);
  }

  public ASTBoolExpression(RenleNia.UCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(RenleNia.UCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
