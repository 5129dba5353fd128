/*
 * Directed edge with an origin vertex, a destination vertex and an arbitrary tag; Graph.addEdge
 * registers it in both endpoints' edge lists, and toString prints the tag.
 */
package graph;

public class Edge
{
    protected Vertex orig;
    protected Vertex dest;
    protected Object tag;

    public Edge(Vertex _orig, Vertex _dest, Object _tag)
    {
        orig = _orig;
        dest = _dest;
        tag = _tag;
    }

    public Vertex getDest()
    {
        return dest;
    }

    public Vertex getOrig()
    {
        return orig;

    }

    public Object getTag()
    {
        return tag;
    }

    public void setTag(Object t)
    {
        tag = t;
    }

    public String toString()
    {
        return tag.toString();
    }
}
