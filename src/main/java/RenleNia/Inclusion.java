package RenleNia;

import graph.Edge;
import graph.Graph;
import graph.Vertex;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Checks that all the paths are routed in the
 * given graph
 */
public class Inclusion {
  /**
   * Expects args[0] as the system file and args[1] as a serialized ArrayList of Vector paths of
   * HistoryItem.
   */
  public static void main(String[] args) {
    Vector path=null;
    ArrayList paths=null;
    Graph g=null;
    Vertex v=null;

    // loads the system and the path list
    try{
      UCSystem.load(args[0]);

      try(FileInputStream file=new FileInputStream(args[1]); ObjectInputStream in=new ObjectInputStream(file)){
        paths=(ArrayList)in.readObject();
      }
    }
    catch(IOException e){ e.printStackTrace();}
    catch(ParseException e){ e.printStackTrace();}
    catch(ClassNotFoundException e){ e.printStackTrace();}
    // the error is printed above; without paths there is nothing to check
    if(paths==null) return;

    // routes the paths in the graph
    int notinclus=0;
    // Paths are replayed from the vertex of the initial knowledge.
    g=UCSystem.getInstance().buildGraph();
    v=g.getVertex(UCSystem.getInstance().getInitKnowledge());
    // for all the paths
    boolean found=false;
    for(int i=0; i<paths.size(); ++i) {
    	path=(Vector)paths.get(i);

    	// routs the graph for this path
    	Vertex current=v;
    	for(int j=0; j<path.size(); ++j) {
    		// get a vertex which satisfied the knowledge and
    		// the label of the path
    		String tag=((HistoryItem)path.get(j)).getLabel();
    		ArrayList outs=current.getOutEdges();

    		// search for the next vertex according to the path tag and the current vertex
    		found=false;
    		// The first out edge with the matching label is taken; other edges with the same label
    		// are never tried.
    		for(int k=0; k<outs.size(); ++k) {
    			Edge ed=(Edge)outs.get(k);
    			if(((HistoryItem)ed.getTag()).getLabel().equals(tag)) { // candidate
    				found=true;
    				current=ed.getDest();
    				break;
    			}
    		}

    		// A path counts as not included at its first unmatched step and is printed.
    		if(!found) { // no compatible edges, it is not routable, get next path
    			notinclus++;
    			System.out.println(""+path);
    			break;
    		}
    	}
    }
    System.out.println("Inclus = "+(paths.size()-notinclus)+"/"+paths.size());
  }
}
