package RenleNia;

import graph.Edge;
import graph.Vertex;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Stack;

/**
 * List functions used to get lists of paths
 * from the graph.
 * Warining: the function does not check that the 
 * path are routable in the graph due to guards on nodes
 */
public class Paths {
	/**
	 * Creates a list of deep paths (the path is stopped
	 * when no edge left from the current vertex is unvisited)
	 */
	public static ArrayList deepTree(Vertex entryPoint) {
		// Each edge is followed at most once in a depth-first walk; a path is saved only at the
		// first backtrack after a forward step, so one branch gives one path.
		ArrayList result=new ArrayList();

		// boolean used to detect leafs
		boolean mem=true;

		// initializes
		Hashtable visited=new Hashtable(); 
		Stack nodes=new Stack();
		Stack vertices=new Stack();
		nodes.push(entryPoint);

		while(!nodes.empty()) {
			Vertex e=(Vertex)nodes.peek();
			ArrayList vs=e.getOutEdges();

			// searches for a valid successor
			boolean found=false;
			for(int i=0; i<vs.size(); ++i) {
				Edge v=(Edge)vs.get(i);

				// we have set on the edges if they have been visited
				if(visited.get(v)==null) { // not visited
					vertices.push(v.getTag()); // adds the edge to the historic 
					nodes.push(v.getDest()); // adds the destination to the nodes to process
					// Edges, not vertices, are marked, so a vertex can be entered again through
					// another edge.
					visited.put(v, v.getTag()); // marks the edge as visited
					found=true;
					mem=true;
					break;
				}
			}

			if(!found) { // no successors, leaf 
				nodes.pop();	// discards processed node
				if(vertices.size()>0) { // gets the tail of the vertices and update node tag
					// empty, dumps the vertices if those vertices have not been yet saved
					if(mem) {
						// Cloned because the stack keeps changing after the save.
						result.add(vertices.clone());
						mem=false;
					}

					// The tag of the edge into the dead-end vertex is popped once the path is saved.
					vertices.pop();
				}
			}
		}
		return result;
	}


	/**
	 * Builds the list of "big" paths in the graph.
	 * The path is a path in which we do not come back
	 * to an edge already visited.
	 * Warning: residual paths can be generated due to the fact that
	 * we only process outgoing links.
	 */
	public static ArrayList largeTree(Vertex entryPoint) {
		ArrayList result=new ArrayList();

		// keeps the list of visited edges
		ArrayList visited=new ArrayList();

		// list of stack represented vertices held in a stack
		ArrayList vertices=new ArrayList();

		boolean found=false;
		// Breadth-first from every out edge of the entry; the entry vertex itself is never marked.
		ArrayList succ=entryPoint.getOutEdges();
		for(int i=0; i<succ.size(); ++i) {
			Stack s=new Stack();
			s.push(succ.get(i));			
			vertices.add(s);
			visited.add(succ.get(i));
		}

		while(!vertices.isEmpty()) {
			// takes one element of the list
			Stack s=(Stack)vertices.get(0);
			// Taken from the front, so shorter paths extend first.
			vertices.remove(0);

			// process the elemnt
			succ=((Edge)s.peek()).getDest().getOutEdges();
			found=false;
			for(int i=0; i<succ.size(); ++i) {
				if(!visited.contains(succ.get(i))) {
					// records the visited place
					// processes succ in a new stack
					Stack ns=(Stack)s.clone();
					ns.push(succ.get(i));
					vertices.add(ns);
					found=true;
					// An edge is claimed by the first path that reaches it, so each edge appears
					// as the last step of at most one extended path.
					visited.add(succ.get(i));
				}
			}

			if(!found) { // end of path, large enough
				// Saved only when no edge can extend it; the list holds edges, not tags.
				result.add(s);
			}
		}

		return result;
	}
	
	
	/**
	 * Builds the list of "big" paths in the graph.
	 * The path is a path in which we do not come back
	 * to a vertex already visited.
	 * Warning: residual paths can be generated due to the fact that
	 * we only process outgoing links.
	 */
	public static ArrayList largeTreeNode(Vertex entryPoint) {
		ArrayList result=new ArrayList();

		// keeps the list of visited vertices
		ArrayList visited=new ArrayList();

		// list of stack represented paths held in a stack at the bottom
		ArrayList vertices=new ArrayList();

		boolean found=false;
		ArrayList succ=entryPoint.getOutEdges();
		for(int i=0; i<succ.size(); ++i) {
			Edge suc=(Edge)succ.get(i);
			Stack s=new Stack();
			s.push(succ.get(i));			
			vertices.add(s);
			// Marks destinations instead of edges, so each vertex is reached by only one path; the
			// entry vertex can still appear as a destination.
			visited.add(suc.getDest());
		}

		while(!vertices.isEmpty()) {
			// takes one element of the list
			Stack s=(Stack)vertices.get(0);
			vertices.remove(0);

			// process the element
			succ=((Edge)s.peek()).getDest().getOutEdges();
			found=false;
			for(int i=0; i<succ.size(); ++i) {
				Edge suc=(Edge)succ.get(i);
				if(!visited.contains(suc.getDest())) {
					// records the visited place
					// processes succ in a new stack
					Stack ns=(Stack)s.clone();
					ns.push(succ.get(i));
					vertices.add(ns);
					found=true;
					// Marked on enqueue, so later paths cannot reach this vertex.
					visited.add(suc.getDest());
				}
			}

			if(!found) { // end of path, large enough
				result.add(s);
			}
		}

		return result;
	}
}
