/*
 * Directed graph that keeps its vertices and edges in two lists and mirrors each edge into its
 * endpoints' in and out lists. Edges must be added after both endpoints, and removals go through
 * removeEdge so all the lists stay in step. Lookups are by index or by tag, and saveToDotFile
 * writes the graph as Graphviz DOT.
 */
package graph;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class Graph {

    protected ArrayList vertices;
    protected ArrayList edges;

    public Graph() {
        vertices = new ArrayList();
        edges = new ArrayList();
    }

    public void addVertex(Vertex v) {
        if (!vertices.contains(v)) {
            vertices.add(v);
        }
    }

    /**
     * Edges whose endpoints are not both in the graph, or that are already present, are ignored
     * silently; Edge does not override equals, so two distinct edges with equal endpoints and tags
     * are both kept.
     */
    public void addEdge(Edge e) {
        if (vertices.contains(e.getOrig()) && vertices.contains(e.getDest())
                && !edges.contains(e)) {
            e.getOrig().addOutEdge(e);
            e.getDest().addInEdge(e);
            edges.add(e);
        }
    }

    public void removeEdge(Edge e)
    {
        if (edges.contains(e)) {
            e.getOrig().removeOutEdge(e);
            e.getDest().removeInEdge(e);
            edges.remove(e);
        }
    }
    
    /**
     * The loops walk copies returned by getInEdges and getOutEdges because removeEdge shrinks the
     * vertex's own lists; a self-loop appears in both copies, and the contains check skips the
     * second removal.
     */
    public void removeVertex(Vertex v)
    {
        if (vertices.contains(v)) {
            ArrayList listEdge = v.getInEdges();
            for(int i=0;i<listEdge.size();i++){
            	removeEdge((Edge) listEdge.get(i));
            }
            listEdge = v.getOutEdges();
            for(int i=0;i<listEdge.size();i++){
            	removeEdge((Edge)listEdge.get(i));
            }
            vertices.remove(v);
        }
    }

    public int cardVertices() {
        return vertices.size();
    }

    public int cardEdges() {
        return edges.size();
    }

    public Vertex getVertex(int i) {
        return (Vertex) vertices.get(i);
    }

    public Vertex getVertex(Object tag) {
        Vertex v;
        for (int i = 0; i < vertices.size(); i++) {
            v = (Vertex) vertices.get(i);
            if (v.getTag().equals(tag)) {
                return v;
            }
        }
        return null;
    }

    public Edge getEdge(int i) {
        return (Edge) edges.get(i);
    }

    public ArrayList getVertices() {
        return (ArrayList) (vertices.clone());
    }

    public ArrayList getEdges() {
        return (ArrayList) (edges.clone());
    }

    /**
     * Nodes are keyed by tag string and labeled with their list index, so two vertices whose tags
     * print alike merge into one DOT node; try-with-resources closes the writer even when a write
     * fails.
     */
    public void saveToDotFile(String filename) throws IOException {
        try (FileWriter fw = new FileWriter(filename)) {
            Vertex v;
            Edge e;
            fw.write("digraph G {\n");
            for (int i = 0; i < vertices.size(); i++) {
                v = (Vertex) vertices.get(i);
                fw.write(
                        "\"" + v.getTag().toString() + "\" [label=\"" + i +
                        "\"]\n");
            }
            for (int i = 0; i < edges.size(); i++) {
                e = (Edge) edges.get(i);
                fw.write(
                        "\"" + e.getOrig().getTag().toString() + "\"");
                fw.write(" -> ");
                fw.write(
                        "\"" + e.getDest().getTag().toString() + "\"");
                fw.write("[label=\"" + e.getTag().toString() + "\"]\n");
            }
            fw.write("}");
        }
    }
}
