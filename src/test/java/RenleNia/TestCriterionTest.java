/*
 * Runs each test criterion on the example's state graph and checks how many paths it finds, its
 * coverage statistics and its exports. The static run helper loads the example, builds the graph
 * and starts the criterion from the vertex of the initial knowledge. The other tests use run, and
 * read for the files the criteria write.
 */
package RenleNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import graph.Graph;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TestCriterionTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /** Runs the criterion on the example's graph from its initial state, as the window does. */
  static TestCriterion run(String name) throws Exception {
    UCSystem sys = UCSystem.load("examples/library.uc");
    Graph g = sys.buildGraph();
    // The criterion class is looked up by its simple name in this package and built with its
    // no-argument constructor, so each name below must be such a class.
    TestCriterion c = (TestCriterion)Class.forName("RenleNia." + name).newInstance();
    c.process(g.getVertex(sys.getInitKnowledge()), g);
    return c;
  }

  /**
   * The limit covers all seven runs, each of which reloads the example and rebuilds its graph.
   */
  @Test(timeout = 30000)
  public void eachCriterionFindsItsPaths() throws Exception {
    String[] names = {"AllEdgesInLarge", "AllVerticesInLarge", "AllInstanceOfUseCase",
        "AllVerticesAndAllUCInstances", "AllPreconditions", "Robustness", "AllEdgesInDeep"};
    // Counts pair with names by index: AllEdgesInLarge must give 24 paths, AllVerticesInLarge 8,
    // and so on.
    int[] counts = {24, 8, 7, 15, 4, 10, 5};
    for (int i = 0; i < names.length; i++) {
      assertEquals(names[i], counts[i], run(names[i]).cardPaths());
    }
  }

  @Test
  public void deepPathsKeepTheirLastEdge() throws Exception {
    // All 37 edges of the example graph are covered.
    assertTrue(run("AllEdgesInDeep").getStats().contains("    Covered edges : 37/37\n"));
  }

  @Test
  public void statisticsAndExports() throws Exception {
    TestCriterion c = run("AllPreconditions");
    assertEquals("[[open()], [open(), register(u2)], [open(), borrow(u1, b1)], [open(), borrow(u1, b1), giveBack(u1, b1)]]",
        c.getPaths().toString());
    // The four paths reach 4 of the 14 vertices and use 6 of the 37 edges.
    assertTrue(c.getStats().contains(" Covered vertices : 4/14\n    Covered edges : 6/37\n"));
    File dir = tmp.getRoot();
    c.saveTestCases(dir.getPath());
    // This file holds the commands of the fourth path, so test case files are numbered from zero,
    // and each ends with DUMP and EXIT.
    assertEquals("open\nborrow u1 b1\ngiveBack u1 b1\nDUMP\nEXIT\n", read(new File(dir, "testcase3.tc")));
    c.saveToTextFile(new File(dir, "paths.txt").getPath());
    assertTrue(read(new File(dir, "paths.txt")).endsWith("\n[open(), borrow(u1, b1), giveBack(u1, b1)]\n"));
    c.saveToDotFile(new File(dir, "sub.dot").getPath());
    // The sub-graph file has one arrow per covered edge: six.
    assertEquals(6, read(new File(dir, "sub.dot")).split(" -> ").length - 1);
  }

  static String read(File f) throws Exception {
    return new String(Files.readAllBytes(f.toPath()));
  }
}
