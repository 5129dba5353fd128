/*
 * Holds the use-case model as a process-wide singleton: the initial Knowledge, the declared types
 * and the use cases. From these it explores the state space, in which each vertex is a Knowledge
 * and each edge a HistoryItem for one use-case call with concrete parameters. Exploration is
 * either complete (and cached) or limited to a depth. It also checks invariants, runs a
 * breadth-first search to a state satisfying an expression, solves preconditions into cases, and
 * rebuilds a smaller graph from chosen paths. References obtained before load keep pointing at the
 * old model.
 */
package RenleNia;

import graph.Edge;
import graph.Graph;
import graph.Vertex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**

    Singleton representant le modele de haut niveau (use cases)

*/

public class UCSystem {

    protected Knowledge initKnowledge;
    protected ArrayList types;
    protected ArrayList useCases;

    protected static UCSystem instance;

    public static UCSystem getInstance() {
        if (instance == null) instance = new UCSystem();
        return instance;
    }

    public static UCSystem load(String file) throws IOException, ParseException {
        // Clearing the instance first makes the next getInstance call create a new model instead
        // of returning the previous one.
        UCSystem.instance = null;
        return UCParser.parse(file);
    }

    protected UCSystem() {
        initKnowledge = new Knowledge();
        types = new ArrayList();
        useCases = new ArrayList();
    }

    public void addUseCase(UseCase uc) {
        useCases.add(uc);
    }

    public Type getType(String var) {
        for (int i=0;i<types.size();i++) {
            Type t = (Type)types.get(i);
            if (t.getValues().contains(var)) return t;
        }
        return null;
    }

    /**
     * Unlike existsType, an unknown name creates and registers an empty type, so lookups by name
     * never return null.
     */
    public Type getTypeByName(String tname) {
        for (int i=0;i<types.size();i++) {
            Type t = (Type)types.get(i);
            if (t.getName().equals(tname)) return t;
        }
        Type t = new Type(tname);
        types.add(t);
        return t;
    }

    public boolean existsType(String tname) {
        for (int i=0;i<types.size();i++) {
            Type t = (Type)types.get(i);
            if (t.getName().equals(tname)) return true;
        }
        return false;
    }

    public Knowledge getInitKnowledge() {
        return initKnowledge;
    }

    public ArrayList getTypes() {
        return types;
    }

    public ArrayList getUseCases() {
        return useCases;
    }

    /*
     Graph Construction Methods
    */

    protected Graph graph_cache = null;

    /**
     * Explores every Knowledge reachable from the initial one with a worklist. Each vertex is
     * taken from the front, and every valid transition of every use case adds an edge; a target
     * Knowledge seen for the first time becomes a new vertex queued for expansion. Later calls
     * return the same cached Graph, and exploration ends only once no new Knowledge appears.
     */
    public Graph buildGraph() {

        if (graph_cache == null) {
			ArrayList vertices = new ArrayList();

			Graph result = new Graph();

			Vertex vertex = new Vertex(getInitKnowledge());

			result.addVertex(vertex);

			vertices.add(vertex);

			while (!vertices.isEmpty()) {
				vertex = (Vertex)vertices.get(0);
				Knowledge knowledge = (Knowledge)vertex.getTag();

				// Pour chaque action possible dans le Use Case System
				for (int j=0;j<useCases.size();j++) {
					UseCase usecase = (UseCase)useCases.get(j);
					ArrayList validTransitions=usecase.getValidTransitions(knowledge);
					for (int k=0;k<validTransitions.size();k++) {
						HistoryItem edgeLabel = (HistoryItem)validTransitions.get(k);
						Knowledge new_knowledge = edgeLabel.getKnowledge();
						// Vertices are found by their Knowledge, so two transitions reaching the
						// same state share one vertex, and that vertex is expanded once.
						Vertex new_vertex = result.getVertex(new_knowledge);
						if (new_vertex==null) {
							new_vertex = new Vertex(new_knowledge);
							result.addVertex(new_vertex);
							vertices.add(new_vertex);
						}

						Edge edge = new Edge(vertex,new_vertex,edgeLabel);
						result.addEdge(edge);

					}
				}

				vertices.remove(vertex);

			}
			graph_cache = result;
		}
        return graph_cache;
    }
    
    /**
     * Level-by-level exploration limited to profondeur expansions, and not cached. With profondeur
     * 2, the initial vertex and its successors are expanded, while states first reached at depth 2
     * get no outgoing edges. Known states receive new incoming edges but are not expanded again;
     * profondeur 0 or less yields the initial vertex alone.
     */
    public Graph buildGraph(int profondeur) {
        System.out.println("Building graph with max deepth : "+profondeur);
        ArrayList vertices = new ArrayList();
        ArrayList nvertices = new ArrayList();

        Graph result = new Graph();

        Vertex vertex = new Vertex(getInitKnowledge());

        result.addVertex(vertex);

        vertices.add(vertex);

        int p=0;
        while (!vertices.isEmpty()&&p<profondeur) {
        	nvertices = new ArrayList();
        	for (int i=0;i<vertices.size();i++) {
				vertex = (Vertex)vertices.get(i);
				Knowledge knowledge = (Knowledge)vertex.getTag();

				// Pour chaque action possible dans le Use Case System
				for (int j=0;j<useCases.size();j++) {
					UseCase usecase = (UseCase)useCases.get(j);
					ArrayList validTransitions=usecase.getValidTransitions(knowledge);
					for (int k=0;k<validTransitions.size();k++) {
						HistoryItem edgeLabel = (HistoryItem)validTransitions.get(k);
						Knowledge new_knowledge = edgeLabel.getKnowledge();
						Vertex new_vertex = result.getVertex(new_knowledge);
						if (new_vertex==null) {
							new_vertex = new Vertex(new_knowledge);
							result.addVertex(new_vertex);
							nvertices.add(new_vertex);
						}

						Edge edge = new Edge(vertex,new_vertex,edgeLabel);
						result.addEdge(edge);

					}
				}
			}
			vertices = nvertices;
			p++;
        }
        return result;
    }

    /*
     Verify if a boolexpression is truth for every accessible knowledges
     from the initial one. Returns the number of broken cases
    */

    // NE PAS UTILISER CETTE METHODE SANS CONNAITRE L'ALGO

    public int verifyInvariant(ASTBoolExpression exp) {
        // Counts vertices of the full graph whose Knowledge makes exp false, evaluated with no
        // parameter bindings; 0 means the invariant holds in every reachable state.
        Graph g = buildGraph();
        int result = 0;
        for (int i=0;i<g.cardVertices();i++) {
            Knowledge k = (Knowledge)g.getVertex(i).getTag();
            if(!ExpEvaluator.evalExpr(exp,new Hashtable(),k)) {
                result++;
            }
        }
        return result;
    }

    /**
     Retourne tous les appels de use cases valides depuis une connaissance donnee
     Associees avec la nouvelle connaissance obtenue apres l'appel.

    */

    public ArrayList getValidTransitions(Knowledge k) {
        // Concatenates the transitions of each use case in declaration order; each HistoryItem
        // carries the call and the Knowledge it leads to.
        ArrayList result = new ArrayList();
        for (int i=0;i<useCases.size();i++) {
            UseCase uc = (UseCase)useCases.get(i);
            result.addAll(uc.getValidTransitions(k));
        }
        return result;
    }

    public ASTBoolExpression getExpression(String s) throws ParseException {
        return UCParser.parseExpression(s);
    }

    /**
     * Runs the ExpSolver visitor with the wanted truth value and returns its list; UseCase treats
     * each element as an ASTBoolExpression.
     */
    public ArrayList solve(ASTBoolExpression exp,boolean result) {
        ExpSolver solver = new ExpSolver();
        return (ArrayList)solver.visit(exp,new Boolean(result));
    }

    /*
     Compute a path between one knowledge and another one described by
     an expression.
     Returns the array of HistoryItem used to do so.
     Uses a breadth-first search.
     NE PAS UTILISER CETTE METHODE SANS CONNAITRE L'ALGO
    */

    public Stack findShortestPath(Knowledge from,ASTBoolExpression to) {

        ArrayList visited = new ArrayList(); // ArrayList de Knowledges
        ArrayList visit = new ArrayList(); // ArrayList de Stacks de History Items
        // The seed item has no use case or parameters; it only carries the start Knowledge and is
        // removed from the path before the path is returned.
        HistoryItem init = new HistoryItem(null,null,from);
        Stack s = new Stack(); s.push(init);
        visit.add(s);
        // A start that already satisfies the target yields an empty path, which is distinct from
        // the null returned when no reachable state satisfies it.
        if (ExpEvaluator.evalExpr(to,new Hashtable(),init.getKnowledge())) return new Stack();
        visited.add(init.getKnowledge());
        while (!visit.isEmpty()) {
            s = (Stack)visit.get(0);
            visit.remove(0);
            HistoryItem it = (HistoryItem)s.peek();
            ArrayList nt = getValidTransitions(it.getKnowledge());
            for (int i=0;i<nt.size();i++) {
                HistoryItem label = (HistoryItem)nt.get(i);
                // A Knowledge is marked visited when first enqueued, not when dequeued, so each
                // state enters the queue once and the first path found to it has the fewest steps;
                // membership is tested with equals.
                if (!visited.contains(label.getKnowledge())) {
                    visited.add(label.getKnowledge());
                    Stack ns = (Stack)s.clone();
                    ns.push(label);
                    // The target is tested as each successor is generated, so the search stops at
                    // the first matching state without expanding the rest of its level.
                    if (ExpEvaluator.evalExpr(to,new Hashtable(),label.getKnowledge())) {
                        ns.remove(init);// On vire le premier element
                        return ns;
                    }
                    visit.add(ns);
                }
            }
        }
        return null; // pas de solution

    }

    /**
	Compute a graph from use cases that were used in one or more
	paths.
	Each path contain HistoryItems.
	**/

    public Graph getPartialGraph(ArrayList paths,Knowledge init) {
        Graph g = new Graph();
        for (int i=0;i<paths.size();i++) {
            Stack path = (Stack)paths.get(i);
            addPartialGraph(path,init,g);
        }
        return g;
    }

    public Graph getPartialGraph(Vector path,Knowledge init) {
        Graph g = new Graph();
        addPartialGraph(path,init,g);
        return g;
    }

    /**
     * Walks the path from init, looking up each target vertex by Knowledge. When the target
     * already exists, the edge is skipped if any out-edge of the current vertex already carries
     * the same label, whatever its target. The walk then moves on from the target.
     */
    protected void addPartialGraph(Vector path,Knowledge init,Graph g) {
        Vertex debut = g.getVertex(init);
        if (debut==null) {
            debut = new Vertex(init);
            g.addVertex(debut);
        }
        for (int i=0;i<path.size();i++) {
            HistoryItem it = (HistoryItem)path.get(i);
			Vertex fin = g.getVertex(it.getKnowledge());
			boolean toadd = true;
			if (fin!=null) {// Le vertex existe, on verifie si l'edge existe
				ArrayList vs = debut.getOutEdges();
				for (int j=0;j<vs.size();j++) {
					Edge v = (Edge)vs.get(j);
					if (v.getTag().equals(it.getLabel())) {
						toadd = false;
						break;
					}
				}
			} else {
				fin = new Vertex(it.getKnowledge());
				g.addVertex(fin);
			}

			if (toadd) {
				Edge v = new Edge(debut,fin,it.getLabel());
				g.addEdge(v);
			}

            debut = fin;
        }
    }

    public void dump() {
        System.out.println("* Dumping Use Case System *");
        System.out.println("***************************");
        System.out.println("\n  + Global variables and types:");
        System.out.println("  -----------------------------");
        for (int i=0;i<types.size();i++) {
            System.out.println("      "+types.get(i).toString());
        }
        System.out.println("\n  + Initial Knowledge of the system:");
        System.out.println("  ----------------------------------");
        System.out.println("      "+initKnowledge);
        System.out.println("\n  + Use case definitions:");
        System.out.println("  -------------------------");
        for (int i=0;i<useCases.size();i++) {
            System.out.println(((UseCase)useCases.get(i)).getString("      "));
        }
    }

}
