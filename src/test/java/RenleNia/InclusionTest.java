/*
 * Checks the Inclusion program on paths saved to a file. A criterion's paths on the example are
 * serialized as one object into a temporary file, then Inclusion's main is run on the example and
 * that file. Its printed output is compared with the expected summary.
 */
package RenleNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InclusionTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /** Saves the criterion's paths as the window's "Save paths (bin)..." does, then checks them. */
  String include(String criterion) throws Exception {
    File f = tmp.newFile();
    ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f));
    out.writeObject(TestCriterionTest.run(criterion).getPaths());
    // The stream is closed before main runs so that every byte of the object has reached the file
    // when Inclusion reads it.
    out.close();
    return Console.out(() -> Inclusion.main(new String[] { "examples/library.uc", f.getPath() }));
  }

  @Test
  public void savedPathsAreFollowedInTheGraph() throws Exception {
    assertEquals("Inclus = 4/4\n", include("AllPreconditions"));
    String out = include("Robustness");
    assertTrue(out, out.startsWith("[open(), open()]\n"));
    // Eleven lines in all: ten before the closing "Inclus" summary line.
    assertEquals(11, out.split("\n").length);
    assertTrue(out.endsWith("\nInclus = 0/10\n"));
  }
}
