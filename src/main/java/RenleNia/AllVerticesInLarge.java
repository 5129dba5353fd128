/*
 * Test criterion with the same breadth-first path expansion as the edge criterion, but it marks
 * destination vertices as visited instead of edges. Each reachable vertex is therefore entered by
 * the last edge of exactly one queued path, and leaf paths are emitted as stacks of edge tags.
 */
package RenleNia;

import graph.Edge;
import graph.Graph;
import graph.Vertex;

import java.util.ArrayList;
import java.util.Stack;

public class AllVerticesInLarge extends TestCriterion{
	
	public String getDescription() {
		return "Set of path computed in large to cover all vertices of the graph";
	}
	

	protected ArrayList  computePaths(Vertex entryPoint, Graph g) {
		ArrayList result= new ArrayList(); //set of useful path
		ArrayList visited=new ArrayList();
		ArrayList vertices=new ArrayList(); //currently visited paths
		boolean found=false;
		ArrayList succ;
			succ=entryPoint.getOutEdges();
			for(int i=0;i<succ.size();i++){
				Edge suc=(Edge)succ.get(i);
				Stack s=new Stack();
				s.push(succ.get(i));
				vertices.add(s);
				// The entry vertex is not marked here, so one edge back into it can still extend a
				// path.
				visited.add(suc.getDest());
			}
			while(!vertices.isEmpty()){
				Stack s=(Stack)vertices.get(0);
				vertices.remove(0);
				succ=((Edge)s.peek()).getDest().getOutEdges();
				found=false;
				for(int i=0;i<succ.size();i++){
					Edge suc=(Edge)succ.get(i);
					// An edge into an already reached vertex is skipped, so such edges may lie on
					// no emitted path.
					if(!visited.contains(suc.getDest())){
						Stack ns=(Stack)s.clone();
						ns.push(succ.get(i));
						vertices.add(ns);
						found=true;
						visited.add(suc.getDest());	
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
