package RenleNia;

/**
 * Node for "/=": the names of the two parameters whose values must differ.
 */
public
class ASTDiff extends SimpleNode {
  public ASTDiff(int id) {
    super(id);
  }

  public ASTDiff(RenleNia.UCParser p, int id) {
    super(p, id);
  }


  /** Accept the visitor. **/
  public Object jjtAccept(RenleNia.UCParserVisitor visitor, Object data) {
    // Java picks the visitor's ASTDiff overload from the static type of this.
    return visitor.visit(this, data);
  }

  /**
   * Both names stay null until the setters run; neither constructor sets them.
   */
  protected String right;
  protected String left;

	public String getLeft() {
		return left;
	}

	public String getRight() {
		return right;
	}


	public void setLeft(String left) {
		this.left = left;
	}

	public void setRight(String right) {
		this.right = right;
	}
}
