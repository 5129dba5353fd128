package RenleNia;

/**
 * Base of every AST node: its id and its children, in order. Beside the calls the parser makes,
 * the solver and the test case builder append children with jjtAddChild(Node).
 */
public
class SimpleNode implements Node {
  protected Node parent;
  /**
   * Starts empty, not null, so a leaf reports 0 children and childrenAccept visits nothing.
   */
  protected Node[] children = new Node[0];
  protected int id;

  public SimpleNode(int i) {
    id = i;
  }

  /**
   * The parser is not kept; only the id is stored.
   */
  public SimpleNode(UCParser p, int i) {
    this(i);
  }

  public void jjtOpen() {
  }

  public void jjtClose() {
  }

  public void jjtSetParent(Node n) { parent = n; }
  public Node jjtGetParent() { return parent; }

  /**
   * Puts the child at index i, growing the list when i is past its end.
   */
  public void jjtAddChild(Node n, int i) {
    // Any slots between the old end and i are left null.
    if (i >= children.length) {
      Node[] c = new Node[i + 1];
      System.arraycopy(children, 0, c, 0, children.length);
      children = c;
    }
    children[i] = n;
  }

  /**
   * Appends the child after the last one.
   */
  public void jjtAddChild(Node n) {
    // Each append copies the whole array, so n appends copy about n²/2 references.
    jjtAddChild(n, children.length);
  }

  public Node jjtGetChild(int i) {
    return children[i];
  }

  public int jjtGetNumChildren() {
    return children.length;
  }

  public int getId() {
    return id;
  }

  /** Accept the visitor. **/
  public Object jjtAccept(UCParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

  /** Accept the visitor on every child, in order, with the same data. **/
  public Object childrenAccept(UCParserVisitor visitor, Object data) {
    // The children's return values are dropped and data comes back unchanged.
    for (int i = 0; i < children.length; ++i) {
      children[i].jjtAccept(visitor, data);
    }
    return data;
  }
}
