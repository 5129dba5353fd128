/*
 * Checks UCSystem's state exploration on the example, which is reloaded before each test. The walk
 * helper replays named calls from the initial knowledge to get real history items. These are then
 * used for valid transitions, shortest paths, invariant counts and graphs built to a depth or
 * along a history.
 */
package RenleNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import graph.Graph;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class UCSystemTest {
  UCSystem sys;

  @Before
  public void loadExample() throws Exception {
    sys = UCSystem.load("examples/library.uc");
  }

  /** Walks the calls named, each taken among the valid ones of the state reached so far. */
  Vector walk(String... labels) {
    Vector history = new Vector();
    Knowledge k = sys.getInitKnowledge();
    for (String label : labels) {
      // Every valid transition whose text equals the label is appended, so a label matching
      // several would add them all.
      for (Object step : sys.getValidTransitions(k)) {
        if (step.toString().equals(label)) history.add(step);
      }
      // The next state comes from the last item. If a label matches nothing, the state stays that
      // of the previous step, or lastElement throws on an empty history.
      k = ((HistoryItem)history.lastElement()).getKnowledge();
    }
    return history;
  }

  @Test
  public void validActionsFollowTheState() {
    // From the initial knowledge only open() is valid.
    assertEquals("[open()]", sys.getValidTransitions(sys.getInitKnowledge()).toString());
    Vector h = walk("open()");
    // No borrow for u2 appears, since borrow needs registered(u) and only u1 starts registered.
    assertEquals("[register(u2), borrow(u1, b1), borrow(u1, b2)]",
        sys.getValidTransitions(((HistoryItem)h.get(0)).getKnowledge()).toString());
  }

  @Test
  public void shortestPathToAnExpression() throws Exception {
    Knowledge init = sys.getInitKnowledge();
    assertEquals("[open(), borrow(u1, b1)]",
        sys.findShortestPath(init, sys.getExpression("exists(u : user, b : book){ borrowed(u, b) }")).toString());
    // The initial knowledge has no opened() fact, so it already satisfies the goal and the path is
    // empty.
    assertTrue(sys.findShortestPath(init, sys.getExpression("not opened()")).isEmpty());
    // Null, unlike the empty list above, means no state satisfying the expression was found.
    assertNull(sys.findShortestPath(init, sys.getExpression("forall(u : user){ not registered(u) }")));
  }

  @Test
  public void invariantCountsTheStatesWhereItFails() throws Exception {
    assertEquals(0, sys.verifyInvariant(sys.getExpression("forall(u : user, b : book){ {borrowed(u, b)} implies {not available(b)} }")));
    // opened() is false in the initial knowledge, and the count says exactly one state fails it.
    assertEquals(1, sys.verifyInvariant(sys.getExpression("opened()")));
  }

  @Test
  public void graphToADepth() {
    // Depth 2: the initial state, the state after open(), and its three successors make 1 + 1 + 3
    // = 5 vertices, with 1 + 3 = 4 edges.
    Graph g = sys.buildGraph(2);
    assertEquals(5, g.cardVertices());
    assertEquals(4, g.cardEdges());
  }

  @Test
  public void historyGraphHasAVertexPerStateAndAnEdgePerStep() {
    Vector h = walk("open()", "register(u2)", "borrow(u1, b1)", "giveBack(u1, b1)");
    Graph g = sys.getPartialGraph(h, sys.getInitKnowledge());
    // Four steps visit five states but one is repeated, so there are four distinct vertices while
    // each step still adds an edge.
    assertEquals(4, g.cardVertices());
    assertEquals(4, g.cardEdges());
  }
}
