/*
 * Test criterion that builds paths by a breadth-first walk from the entry vertex, extending each
 * path only with out-edges no path has used yet. A path is emitted, as the stack of its edge tags,
 * once its last vertex has no unused out-edge. Every edge reachable from the entry therefore lies
 * on some emitted path.
 */
package RenleNia;

import graph.Edge;
import graph.Graph;
import graph.Vertex;

import java.util.ArrayList;
import java.util.Stack;

public class AllEdgesInLarge extends TestCriterion{

	public String getDescription() {
		return "Set of path computed in large to cover all edges of the graph";
	}

	protected ArrayList computePaths(Vertex entryPoint, Graph g) {
		ArrayList result= new ArrayList(); //set of useful path
		ArrayList visited=new ArrayList();
		ArrayList vertices=new ArrayList(); //currently visited paths
		boolean found=false;
		ArrayList succ;
			succ=entryPoint.getOutEdges();
			for(int i=0;i<succ.size();i++){
				Stack s=new Stack();
				s.push(succ.get(i));
				vertices.add(s);
				visited.add(succ.get(i));
			}
			while(!vertices.isEmpty()){
				// Paths are taken from the front and appended at the back, so shorter paths are
				// extended first.
				Stack s=(Stack)vertices.get(0);
				vertices.remove(0);
				succ=((Edge)s.peek()).getDest().getOutEdges();
				found=false;
				for(int i=0;i<succ.size();i++){
					if(!visited.contains(succ.get(i))){
						// Cloning lets sibling extensions share the prefix without sharing one
						// stack.
						Stack ns=(Stack)s.clone();
						ns.push(succ.get(i));
						vertices.add(ns);
						found=true;
						visited.add(succ.get(i));	
					}
				}
				if(!found){//no successors or only already visited ones, the path can be added to the path set
					Stack hs=new Stack();
					for(int i=0;i<s.size();i++){
						Edge tmp=(Edge)s.get(i);
						hs.push(tmp.getTag());
					}
					result .add(hs);
				}
			}
		return result;
	}

}
