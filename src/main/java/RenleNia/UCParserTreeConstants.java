/*
 * Numeric node kinds for the expression syntax tree; each constant is the index of its display
 * name in jjtNodeName, so both must keep the same order.
 */
package RenleNia;

public interface UCParserTreeConstants
{
  public int JJTVOID = 0;
  public int JJTBOOLEXPRESSION = 1;
  public int JJTDISJONCTION = 2;
  public int JJTCONJONCTION = 3;
  public int JJTNEGATION = 4;
  public int JJTFORALL = 5;
  public int JJTEXISTS = 6;
  public int JJTIMPLIES = 7;
  public int JJTEQUAL = 8;
  public int JJTDIFF = 9;
  public int JJTPREDICATE = 10;

  public String[] jjtNodeName = {
    "void",
    "BoolExpression",
    "Disjonction",
    "Conjonction",
    "Negation",
    "ForAll",
    "Exists",
    "Implies",
    "Equal",
    "Diff",
    "Predicate",
  };
}
