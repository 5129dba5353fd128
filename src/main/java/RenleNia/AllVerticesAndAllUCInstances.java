/*
 * Test criterion that combines two others. It runs the use-case-instance criterion, then the
 * all-vertices criterion, and appends the second path list to the first.
 */
package RenleNia;

import graph.Graph;
import graph.Vertex;

import java.util.ArrayList;

public class AllVerticesAndAllUCInstances extends TestCriterion{
	
	public String getDescription() {
		return "Set of path computed in large to cover all vertices of the graph and all use cases instances";
	}
	

	protected ArrayList  computePaths(Vertex entryPoint, Graph g) {
		TestCriterion c =new AllInstanceOfUseCase();
		c.process(entryPoint,g);
		ArrayList result=c.getPaths();
		c=new AllVerticesInLarge(); 
		c.process(entryPoint,g);
		result.addAll(c.getPaths());
		return result;
	}

}
