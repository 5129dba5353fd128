/*
 * Test criterion that uses the same breadth-first path expansion as the all-edges criterion, but
 * keeps only paths that cover a not-yet-covered edge tag (cast to HistoryItem). It returns as soon
 * as every distinct tag has been covered by a kept path.
 */
package RenleNia;

import graph.Edge;
import graph.Graph;
import graph.Vertex;

import java.util.ArrayList;
import java.util.Stack;

public class AllInstanceOfUseCase extends TestCriterion{
	
	public String getDescription() {
		return "Set of path that covers at least once each instance of each use case (computed in large)";
	}

	protected ArrayList  computePaths(Vertex entryPoint, Graph g) {
		// Collects the distinct tags of all graph edges, de-duplicated through contains and
		// therefore through HistoryItem equality.
		ArrayList tocover= new ArrayList();
		for(int i=0;i<g.cardEdges();i++){
			HistoryItem label = (HistoryItem)g.getEdge(i).getTag();
			if(!tocover.contains(label))tocover.add(label);
		}
		System.out.println("Ce qu'il faut couvrir : "+tocover+" : "+tocover.size());
		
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
				Stack s=(Stack)vertices.get(0);
				vertices.remove(0);
				succ=((Edge)s.peek()).getDest().getOutEdges();
				found=false;
				for(int i=0;i<succ.size();i++){
					if(!visited.contains(succ.get(i))){
						Stack ns=(Stack)s.clone();
						ns.push(succ.get(i));
						vertices.add(ns);
						found=true;
						visited.add(succ.get(i));	
					}
				}
				if(!found){//no successors or only already visited ones, the path can be added to the path set
					Stack hs=new Stack();
					// Set when the path removes at least one tag from tocover; a path whose tags
					// earlier paths already covered is dropped.
					boolean bien=false;
					for(int i=0;i<s.size();i++){
						Edge tmp=(Edge)s.get(i);
						hs.push(tmp.getTag());
						if(tocover.contains(tmp.getTag())){tocover.remove(tmp.getTag());bien=true;}
					}
					if(bien)
						result .add(hs);
					// Early exit: if the graph has 3 tags and the first two emitted paths cover
					// them, the queued paths are never examined.
					if(tocover.isEmpty())
						return result;
				}
			}
		return result;
	}

}
