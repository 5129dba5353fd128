package RenleNia;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Runs a program's main in the tests and gives back what it printed.
 */
class Console {
  static String out(Runnable main) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    System.setOut(new PrintStream(out, true));
    try {
      main.run();
    } finally {
      System.setOut(old);
    }
    return out.toString();
  }
}
