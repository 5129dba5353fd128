/*
 * Visitor contract for the expression syntax tree, with one visit overload per node class; data
 * and result are untyped Objects whose meaning each implementation chooses.
 */
package RenleNia;

public interface UCParserVisitor
{
  public Object visit(SimpleNode node, Object data);
  public Object visit(ASTBoolExpression node, Object data);
  public Object visit(ASTDisjonction node, Object data);
  public Object visit(ASTConjonction node, Object data);
  public Object visit(ASTNegation node, Object data);
  public Object visit(ASTForAll node, Object data);
  public Object visit(ASTExists node, Object data);
  public Object visit(ASTImplies node, Object data);
  public Object visit(ASTEqual node, Object data);
  public Object visit(ASTDiff node, Object data);
  public Object visit(ASTPredicate node, Object data);
}
