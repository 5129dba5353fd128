/*
 * Base for test-selection criteria: process stores the entry vertex and graph, hands path
 * computation to the subclass's computePaths, and clears the partial-graph cache. Every other
 * method then reads the resulting list of paths, each a Stack of HistoryItems. The statistics,
 * coverage table, text dump, per-path command scripts and partial graph all come from that list.
 * The partial graph is built lazily by UCSystem and cached until the next process call. Until
 * process runs, paths is null and most queries return 0, null or a fixed message.
 */
package RenleNia;

import graph.Graph;
import graph.Vertex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

/**

  Une classe pour faire le lien entre le critère de selection
  des cas de test, le graphe manipulé, et la notion de chemin
  de test.

  D'abord on construit l'instance de critère, puis on lui
  fournit le graphe qu'il doit traiter.

  Une fois qu'il a déterminé quel est l'ensemble des cas de test
  à utiliser, il est possible de les récupérer sous forme d'un
  tableau.

*/

public abstract class TestCriterion {

    /**
     * List of Stacks of HistoryItems, null until process has run; the size and coverage methods
     * cast each element to Stack.
     */
    protected ArrayList paths;
    protected Vertex entry;

    protected Graph processed;
    protected Graph cache;
    
    public abstract String getDescription(); 
    
    public String toString() {
    	if (paths==null) return "No graph processed.";
    	
    	String result = "";
    	for (int i=0;i<paths.size();i++) {
    		result+=paths.get(i)+"\n";
    	}
    	return result; 
    }

    public TestCriterion() {
        processed = null;
        cache = null;
    }

    public void process(Vertex entryPoint,Graph g) {
    	// Cleared first so that a graph built for earlier paths is not returned for the new ones.
    	cache = null;
        paths = computePaths(entryPoint,g);
        entry = entryPoint;
        processed = g;
    }

    protected abstract ArrayList computePaths(Vertex entryPoint,Graph g);

    public ArrayList getPaths() { 
		return paths; 
	}
	
	public int cardPaths() {
		if (paths==null) return 0;
		return paths.size();
	}
	
	/**
	 * Integer mean: path sizes 3 and 4 give 7/2 = 3.
	 */
	public int getPathAvgSize() {
		if (this.cardPaths()==0) return 0;
		int avg = 0;
		for (int i=0;i<paths.size();i++) {
			avg+=((Stack)paths.get(i)).size();
		}
		avg/=this.cardPaths();
		return avg;
	}
	
	public int getPathMinSize() {
		if (this.cardPaths()==0) return 0;
		int min = Integer.MAX_VALUE;
		for (int i=0;i<paths.size();i++) {
			min = min>((Stack)paths.get(i)).size()?((Stack)paths.get(i)).size():min;
		}
		return min;					
	}
	
	public int getPathMaxSize() {
		if (this.cardPaths()==0) return 0;
		int max = 0;
		for (int i=0;i<paths.size();i++) {
			max = max<((Stack)paths.get(i)).size()?((Stack)paths.get(i)).size():max;
		}
		return max;
	}
	
	/**
	 * Counts HistoryItems per use case over all paths, keyed by the UseCase object; paths [A,B]
	 * and [A] give A=2, B=1.
	 */
	public Hashtable getUCCoverage() {
		Hashtable result = new Hashtable();
		
		if (this.cardPaths()==0) return result;
		
		for (int i=0;i<paths.size();i++) {
			Stack path=(Stack)paths.get(i);
			for (int j=0;j<path.size();j++) {
				HistoryItem it = (HistoryItem)path.get(j);
				Integer count = (Integer)result.get(it.getUsecase());
				if (count==null) count = new Integer(1);
				else count = new Integer(count.intValue()+1); 
				result.put(it.getUsecase(),count);
			}
		}

		return result;
	}
	
	public void saveToTextFile(String file) throws IOException {
		try (java.io.FileWriter fw = new java.io.FileWriter(file)) {
			fw.write(toString());
		}
	}
	
	/**
	 * Writes testcaseN.tc for the path at index N, one command per HistoryItem followed by DUMP
	 * and EXIT lines. A missing or non-directory target writes nothing, and the first IOException
	 * stops the remaining files.
	 */
	public void saveTestCases(String dir) {
		File fdir = new File(dir);
		if (!fdir.isDirectory() || !fdir.exists()) return;
		try {
			for (int i=0;i<paths.size();i++) {
				Stack path=(Stack)paths.get(i);
				try (BufferedWriter out = new BufferedWriter(new FileWriter(fdir.getAbsolutePath()+File.separator+"testcase"+i+".tc"))) {
					for (int j=0;j<path.size();j++) {
						HistoryItem it = (HistoryItem)path.get(j);
						out.write(it.getUsecase().getCommand(it.getParameters())+"\n");
					}
					out.write("DUMP\nEXIT\n");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public Graph getPartialGraph() {
		if (paths==null) return null;
		// The entry vertex's tag is taken as the starting Knowledge for every path.
		if (cache==null) cache = UCSystem.getInstance().getPartialGraph(paths,(Knowledge)entry.getTag()); 
		return cache;
	}
	
	public void saveToDotFile(String file) throws IOException {
		Graph g = getPartialGraph();
		g.saveToDotFile(file);
	}
    
	public String getStats() {
		
		if (paths==null) return "no graph processed !";
		
		String result = getDescription()+"\n";
		result+="     # Path found : "+this.cardPaths()+"\n";
		result+="    Avg Path size : "+this.getPathAvgSize()+"\n";
		result+="    Min Path size : "+this.getPathMinSize()+"\n";
		result+="    Max Path size : "+this.getPathMaxSize()+"\n";
		// Coverage compares the partial graph built from the paths against the graph given to
		// process.
		result+=" Covered vertices : "+this.getPartialGraph().cardVertices()+"/"+processed.cardVertices()+"\n";
		result+="    Covered edges : "+this.getPartialGraph().cardEdges()+"/"+processed.cardEdges()+"\n";

		result+="Use Case Coverage : \n";
		Hashtable ucs = this.getUCCoverage();
		Enumeration e = ucs.keys();
		while (e.hasMoreElements()) {
			UseCase uc = (UseCase)e.nextElement();
			result+="            "+uc.name+" : "+"" +ucs.get(uc).toString()+"\n";
		}
		return result;
	}
	
	public Vertex getEntry() { 
		return entry; 
	}	

}
