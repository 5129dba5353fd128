/*
 * Vertex with a tag and lists of incoming and outgoing edges; the add and remove methods are
 * package-private, so only classes in package graph change the lists, and the getters return
 * shallow copies that stay usable while the originals change.
 */
package graph;

import java.util.ArrayList;

public class Vertex
{
	protected ArrayList vpreds, vsuccs;
	protected Object tag;

	public Vertex(Object _tag)
	{
		vpreds = new ArrayList();
		vsuccs = new ArrayList();
		tag = _tag;
	}

	public ArrayList getOutEdges()
	{
		return (ArrayList)(vsuccs.clone());
	}

	public ArrayList getInEdges()
	{
		return (ArrayList)(vpreds.clone());
	}

	void addInEdge(Edge e)
	{
		if (!vpreds.contains(e))
			vpreds.add(e);
	}

	void addOutEdge(Edge e)
	{
		if (!vsuccs.contains(e))
			vsuccs.add(e);
	}

	void removeInEdge(Edge e)
	{
		if (vpreds.contains(e))
			vpreds.remove(e);
	}

	void removeOutEdge(Edge e)
	{
		if (vsuccs.contains(e))
			vsuccs.remove(e);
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
