package RenleNia;

import graph.Edge;
import graph.Graph;
import graph.Vertex;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Stack;

public class AllEdgesInDeep extends TestCriterion{
	
	public String getDescription() {
		return "Set of path computed in deep to cover all edges of the graph (buggy)";
	}

	/**
	 * Depth-first walk in which each edge is taken at most once. A path is recorded only on the
	 * first backtrack after a forward step, so shared prefixes are not repeated.
	 */
	protected ArrayList  computePaths(Vertex entryPoint, Graph g) {
		ArrayList result= new ArrayList(); //set of path
		//std deep search on graph
		boolean mem=true;// true if the top of the stack has not been added to one of the path
		Hashtable visited=new Hashtable();
		Stack nodes=new Stack();
		Stack history=new Stack();
		nodes.push(entryPoint);
		while(!nodes.empty()){
			Vertex e=(Vertex)nodes.peek();
			ArrayList vs=e.getOutEdges();
			boolean found=false;
			for(int i=0;i<vs.size();i++){
				Edge v=(Edge)vs.get(i);
				if(visited.get(v)==null){
					history.push(v.getTag());
					nodes.push(v.getDest());
					visited.put(v,v.getTag());
					found=true;
					mem=true;
					break;
				}
			}
			if(!found){
				nodes.pop();
				if(history.size()>0){
					if(mem){//we add history in the path set
						// Cloned because history keeps being pushed and popped after this point.
						result .add(history.clone());
						mem=false;
					}
					history.pop();
				}
			}
		}
		return result;
	}

}
