/*
 * Parse-tree node for a conjunction whose children are the operands; accepting a visitor
 * dispatches to its conjunction overload, which combines them.
 */
package RenleNia;

public
class ASTConjonction extends SimpleNode {
  public ASTConjonction(int id) {
    super(id);
  }

  public ASTConjonction(RenleNia.UCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(RenleNia.UCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
