/*
 * Parse-tree node for a disjunction whose children are the operands; accepting a visitor
 * dispatches to its disjunction overload, which combines them.
 */
package RenleNia;

public
class ASTDisjonction extends SimpleNode {
  public ASTDisjonction(int id) {
    super(id);
  }

  public ASTDisjonction(RenleNia.UCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(RenleNia.UCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
