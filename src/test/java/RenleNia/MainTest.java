/*
 * Runs Main end to end on a copy of the example placed in a temporary folder, so the ".dot" graph
 * file it writes beside its input lands there. The test then checks the printed statistics and the
 * saved graph.
 */
package RenleNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void analysesTheExampleAndSavesItsGraph() throws Exception {
    File uc = new File(tmp.getRoot(), "library.uc");
    Files.copy(new File("examples/library.uc").toPath(), uc.toPath());
    // Clears the shared static instance so Main starts without one left by an earlier test.
    UCSystem.instance = null;
    String out = Console.out(() -> Main.main(new String[] { uc.getPath() }));
    assertTrue(out.contains("borrow(u:user, b:book)"));
    assertTrue(out.contains("   Nb edges : 37\nNb vertices : 14\n"));
    assertTrue(out.contains("Computing \"deep\" paths...\nNb paths : 5\npaths avg size: 9\n"));
    assertTrue(out.contains("[open(), register(u2), borrow(u2, b1), borrow(u2, b2)]"));
    String dot = TestCriterionTest.read(new File(uc.getPath() + ".dot"));
    // Splitting on the arrow gives one more piece than there are arrows, so subtracting 1 counts
    // the edges, matching the 37 printed above.
    assertEquals(37, dot.split(" -> ").length - 1);
  }
}
