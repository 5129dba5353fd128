/*
 * Test criterion that ignores the graph and entry vertex. It instead gathers the valid test cases
 * of each use case in the singleton use-case system, in list order, and prints progress for each
 * use case.
 */
package RenleNia;

import graph.Graph;
import graph.Vertex;

import java.util.ArrayList;

public class AllPreconditions extends TestCriterion{

	public String getDescription() {
		return "Test case computed to explore the valid scope of uc preconditions";
	}

	protected ArrayList computePaths(Vertex entryPoint, Graph g) {
    ArrayList result= new ArrayList(); //set of test cases
    UCSystem sys=UCSystem.getInstance();
    ArrayList ucs=sys.getUseCases();
    for(int i=0;i<ucs.size();i++){
      UseCase uc=(UseCase)ucs.get(i);
      System.out.println("\nComputing test cases for use case "+uc.getName()+"...");
      result.addAll(uc.getAllValidTestCases());
    }
		return result;
	}

}
