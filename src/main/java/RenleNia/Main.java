package RenleNia;

import graph.Graph;
import graph.Vertex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;

/**
 * Main class parsing the input file and creating
 * the graph corresponding to the model
 */
public class Main {
  public static void main(String[] args) {
    // checks args
    if(args.length!=1) {
      System.err.println("Usage : UCSystem [input_file]");
      // Exits with status 0 even on wrong usage.
      System.exit(0);
    }
    
    // creates the infile name
    File f=new File(args[0]);
    String inpath=f.getAbsolutePath();

    // parses the source file
    System.out.println("Parsing input file...");
    UCSystem sys=null;
    try{
      sys=UCParser.parse(inpath);
    }
    catch(IOException e){  e.printStackTrace();}
    catch(ParseException e){ System.err.println(e.getMessage()); e.printStackTrace();}
    
    // Parse failures are only printed above, so a null system ends the run here.
    if(sys==null) {
      System.err.println("Exiting...");
      System.exit(0);
    }
    sys.dump();
      
    // compute the graph
    System.out.println("Computing graph...");
    Graph g=sys.buildGraph();
    System.out.println("   Nb edges : "+g.cardEdges());
    System.out.println("Nb vertices : "+g.cardVertices());

    // saves the graph as a dot file
    System.out.println("Saving graph...");
    try {
      g.saveToDotFile(inpath+".dot");
    }
    catch(IOException e){ e.printStackTrace(); }

    // computes deep paths
    System.out.println("Computing \"deep\" paths...");
    // All three path searches start from the vertex of the initial knowledge.
    Vertex entry=g.getVertex(sys.getInitKnowledge());
    ArrayList l=Paths.deepTree(entry);
    System.out.println("Nb paths : "+l.size());
    int taillemoy=0;
    for(int i=0; i<l.size(); ++i)
    	taillemoy+=((Stack)l.get(i)).size();
    // Integer division truncates the average; it stays 0 for an empty path list.
    if(l.size()>0) taillemoy/=l.size();
    System.out.println("paths avg size: "+taillemoy);
    
    // computes large paths
    System.out.println("Computing \"large\" paths...");
    entry=g.getVertex(sys.getInitKnowledge());
    l=Paths.largeTree(entry);
    System.out.println("Nb paths : "+l.size());
    taillemoy=0;
    for(int i=0; i<l.size(); ++i)
    	taillemoy+=((Stack)l.get(i)).size();
    // Same truncating average.
    if(l.size()>0) taillemoy/=l.size();
    System.out.println("paths avg size: "+taillemoy);
    
    // computes large paths (node)
    System.out.println("Computing \"large\" paths (NODES...");
    entry=g.getVertex(sys.getInitKnowledge());
    l=Paths.largeTreeNode(entry);
    System.out.println("Nb paths : "+l.size());
    taillemoy=0;
    for(int i=0; i<l.size(); ++i)
    	taillemoy+=((Stack)l.get(i)).size();
    // Same truncating average.
    if(l.size()>0) taillemoy/=l.size();
    System.out.println("paths avg size: "+taillemoy);
    
    // dumps the paths
    for(int i=0; i<l.size(); ++i) {
    	System.out.println();
    	System.out.println(l.get(i));
    }
  }
}
