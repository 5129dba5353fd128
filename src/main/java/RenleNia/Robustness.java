/*
 * Builds the robustness test suite from the UCSystem singleton: each use case contributes test
 * cases that reach states where its precondition is false, concatenated in use-case order. The
 * entry vertex and graph passed in are not read.
 */
package RenleNia;

import graph.Graph;
import graph.Vertex;

import java.util.ArrayList;

public class Robustness extends TestCriterion {

    public String getDescription() {
        return "Test case computed to explore the invalid scope of uc preconditions";
    }

    protected ArrayList computePaths(Vertex entryPoint,Graph g) {

        ArrayList result = new ArrayList();

        UCSystem sys = UCSystem.getInstance();
        ArrayList ucs = sys.getUseCases();
        for (int i=0;i<ucs.size();i++) {
            UseCase uc = (UseCase)ucs.get(i);
            System.out.println("\nComputing test cases for use case "+uc.getName()+"...");
            result.addAll(uc.getAllInValidTestCases());
        }
        return result;

    }

}
